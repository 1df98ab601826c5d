/*
 * Records a member's training details and uploads them to the server. onCreate finds the views,
 * copies the MEMBER_ID extra into GlobalVariables and fills two spinners whose listeners keep the
 * selected position and text in fields. On save, validateRecordBeforeSaving checks the form and a
 * dialog lets the user go back to editing or upload. sendPendingData then packs a 24-slot array
 * from globals, the member's local M_PG_MEMBER row and the form, and hands it to UploadTRAINING.
 * On a success reply, once the user closes the message, the local member row gets the training
 * flag and the screen closes.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.db.SQLiteHelper;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.util.Calendar;
import java.util.Date;

/**
 * The activity itself handles clicks on the date icon, while saving and leaving go through the
 * public onClick_Save and onClick_Home methods, which take a View.
 */
public class TRAINING_ACTIVITY extends AppCompatActivity implements View.OnClickListener {
    DataBaseHelper localDBHelper;
    TextView lblInfo;
    ProgressDialog progressDialog;
    String ID = "0";
    private Calendar cal;
    private int day;
    private int month;
    private int year;
    private String mProviderName;
    LinearLayout linDATE_OF_TRAINING,linMEMBER_SHIP_FEE,linTRAINING_DONE,linAGENCY;
    EditText txtDATE_OF_TRAINING,txtMEMBER_SHIP_FEE;
    Spinner ddlTRAINING_DONE,ddlAGENCY;
    ImageView imgviewDATE_OF_TRAINING, btnSave;
    ArrayAdapter<String> TRAINING_DONEAdapter,AGENCYAdapter,TRAINING_DONEadapter,AGENCYadapter;
    String _varTRAINING_DONE_NAME,_varAGENCY_NAME;
    /**
     * Index 0 of each array is the placeholder prompt. The listeners store the spinner position as
     * the ID, so the placeholder is ID "0", "Yes" is "1" and "No" is "2".
     */
    public final String[] TRAINING_DONEArr = {"-कृपया चुनें-", "Yes", "No"};
    /**
     * Agency IDs follow array positions, so "KVIC" is sent as "1" and "OTHERS" as "5".
     */
    public final String[] AGENCYArr = {"-कृपया चुनें-", "KVIC", "KVK", "ValsaNix", "RSETI","OTHERS"};

    /**
     * Both start at "0", the placeholder's position, until a spinner reports a selection.
     */
    String _varTRAINING_DONE_ID = "0", _varAGENCY_ID = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training);
        localDBHelper= new DataBaseHelper(TRAINING_ACTIVITY.this);
        progressDialog= new ProgressDialog(TRAINING_ACTIVITY.this);
        progressDialog.setCancelable(false);
        // init must run before the loaders and listeners below, because they use the spinner
        // fields that it fills.
        init();//initialize view


        // The member ID goes into a global because sendPendingData reads it from there for its
        // local lookup. Without the extra, whatever value the global already held stays.
        if(getIntent().hasExtra("MEMBER_ID"))
            GlobalVariables.MEMBER_ID =getIntent().getStringExtra("MEMBER_ID");

        loadTRAINING_DONE();
        loadAGENCY();
        ddlTRAINING_DONE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The spinner position doubles as the ID, and the name comes from the same array
                // that backs the adapter.
                _varTRAINING_DONE_ID = String.valueOf(position);
                _varTRAINING_DONE_NAME = TRAINING_DONEArr[position].toString();
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        ddlAGENCY.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                _varAGENCY_ID = String.valueOf(position);
                _varAGENCY_NAME = AGENCYArr[position].toString();
            }
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });


    }

    /**
     * Finds the form views and wires the date icon to this activity's onClick. When an ID extra is
     * present, it also shows the member's name and ID from the intent in the header label.
     */
    private void init(){

        /*Member Ship Fee*/
        txtMEMBER_SHIP_FEE=(EditText)findViewById(R.id.txtMEMBER_SHIP_FEE);
        ddlTRAINING_DONE = (Spinner)findViewById(R.id.ddlTRAINING_DONE);
        ddlAGENCY= (Spinner)findViewById(R.id.ddlAGENCY);
        txtDATE_OF_TRAINING = (EditText) findViewById(R.id.txtDATE_OF_TRAINING);
        imgviewDATE_OF_TRAINING = (ImageView) findViewById(R.id.imgviewDATE_OF_TRAINING);
        imgviewDATE_OF_TRAINING.setOnClickListener(this);
        txtDATE_OF_TRAINING = (EditText) findViewById(R.id.txtDATE_OF_TRAINING);
        btnSave = (ImageView) findViewById(R.id.imgsave);
        lblInfo = (TextView)findViewById(R.id.lblInfo);
        if(getIntent().hasExtra("MEMBER_ID"))
            lblInfo.setText("MEMBER: "+getIntent().getStringExtra("MEMBER_NAME")+" [ "+getIntent().getStringExtra("MEMBER_ID")+" ]");

    }



    @Override
    public void onClick(View v) {
        // ID 3 is the date picker built in onCreateDialog. With showDialog the activity creates it
        // on the first request and reuses that dialog afterwards.
        if (v== imgviewDATE_OF_TRAINING)
            showDialog(3);
    }

    @Override
    @SuppressWarnings("deprecation")
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 3:
                Calendar calendar = Calendar.getInstance();
                calendar.add(Calendar.YEAR, 0);
                // The picker opens on today's date.
                DatePickerDialog _varDatePickerDialog = new DatePickerDialog(this, datePickerListener3, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // Dates after now cannot be picked.
                _varDatePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.WEEK_OF_MONTH),0, 0, 0);
                // This call sets the lower bound, so the picker spans 1 January 1995 to today.
                calendar.set(1995, Calendar.JANUARY, 1);
                _varDatePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());
                return _varDatePickerDialog;
            default:
                return null;
        }
    }

    private DatePickerDialog.OnDateSetListener datePickerListener3 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // DatePicker months are zero-based. Picking 5 March 2020 gives selectedMonth 2 and the
            // string "3/5/2020", which the Date(String) constructor reads as month/day/year before
            // Utiilties formats it for the text field.
            String _varSelectedDate = (selectedMonth + 1) + "/" + selectedDay + "/" + selectedYear;
            Date dateOfTraining = new Date(_varSelectedDate);
            txtDATE_OF_TRAINING.setText(Utiilties.getFormatedDateString(dateOfTraining));
        }
    };

    /**
     * Offers the upload only when validation returns "yes". Otherwise the validator has already
     * shown a toast and focused the field that failed.
     */
    public void onClick_Save(View view) {
        String _varValidationResult = validateRecordBeforeSaving();

        if (_varValidationResult.equalsIgnoreCase("yes")) {
            // ======================================
            //     Edit(संपादित)/Upload(अपलोड)
            // ======================================
            AlertDialog.Builder builder = new AlertDialog.Builder(TRAINING_ACTIVITY.this);
            builder.setCancelable(false);
            builder.setIcon(R.drawable.uploadimgn);
            builder.setTitle("Edit(संपादित)/Upload(अपलोड)");
            builder.setMessage("रिकॉर्ड अपलोड करने के लिए \"अपलोड\" बटन पर क्लिक करें। यदि आप अभिलेखों को संपादित करना चाहते हैं तो \"संपादित करें\" बटन पर क्लिक करें।");
            // The edit button only closes the dialog so the form stays open for changes; the
            // upload sits on the negative button.
            builder.setPositiveButton("संपादित करें", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            builder.setNegativeButton("अपलोड", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    sendPendingData();
                }
            });
            builder.show();

        }
    }

    /**
     * Builds the positional array the web service takes and starts the upload. Slot order matters,
     * since UploadTRAINING reads the member ID back from index 12.
     */
    private void sendPendingData() {
        String[] _varDatatoUpload = new String[24];
        String _varVillageID = "", _varVillageName = "", _varSHGID = "", _varSHGName = "";
        //
        SQLiteHelper dbOperations = new SQLiteHelper(this);
        dbOperations.getCount("M_PG_MEMBER", GlobalVariables.Block_ID);
        dbOperations.getSCSTCount();

        // Slots 0 to 5 come from district, block and group values held in GlobalVariables.
        _varDatatoUpload[0] = GlobalVariables.District_ID;
        _varDatatoUpload[1] = GlobalVariables.District_Name;
        _varDatatoUpload[2] = GlobalVariables.Block_ID;
        _varDatatoUpload[3] = GlobalVariables.Block_Name;
        _varDatatoUpload[4] = GlobalVariables.PG_ID;
        _varDatatoUpload[5] = GlobalVariables.PG_NAME;

        //fetch more data for upload
        SQLiteDatabase db = dbOperations.getReadableDatabase();
        // Only the current member's row is read. Because LIKE is used, any % or _ in the ID acts
        // as a wildcard.
        Cursor cursor = db.rawQuery(
                "select pm.SHG_ID,pm.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
                        "pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
                        "WHERE pm.MEMBER_ID LIKE ?", new String[]{String.valueOf(GlobalVariables.MEMBER_ID)});
        // With no matching row, slots 6 to 16 stay null. With several rows, each pass overwrites
        // them, so the last row's values remain.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Slots 6 and 7 are sent as empty strings, while the village ID and name go into
                // slots 8 and 9.
                _varVillageID = "";_varDatatoUpload[6] = _varVillageID;
                _varVillageName = "";_varDatatoUpload[7] = _varVillageName;
                _varVillageID = cursor.getString(cursor.getColumnIndex("VILLAGE_ID"));_varDatatoUpload[8] = _varVillageID;
                _varVillageName = cursor.getString(cursor.getColumnIndex("VILLAGE_NAME"));_varDatatoUpload[9] = _varVillageName;
                _varSHGID = cursor.getString(cursor.getColumnIndex("SHG_ID"));_varDatatoUpload[10] = _varSHGID;
                _varSHGName = cursor.getString(cursor.getColumnIndex("SHG_NAME"));_varDatatoUpload[11] = _varSHGName;
                _varDatatoUpload[12] = GlobalVariables.MEMBER_ID;
                _varDatatoUpload[13] = cursor.getString(cursor.getColumnIndex("MEMBER_NAME"));
                _varDatatoUpload[14] = cursor.getString(cursor.getColumnIndex("FATHER_HUSBAND_NAME"));
                _varDatatoUpload[15] = cursor.getString(cursor.getColumnIndex("CATEGORY_ID"));
                _varDatatoUpload[16] = cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));
            }
        }
        cursor.close();
        db.close();

        //New parameters
        _varDatatoUpload[17] =txtMEMBER_SHIP_FEE.getText().toString();
        // Any choice other than "Yes", including no selection made yet, is sent as "N".
        _varDatatoUpload[18] = _varTRAINING_DONE_NAME.equalsIgnoreCase("Yes") ? "Y" : "N";
        // The agency is sent as its position string plus its display text, for example "RSETI" as
        // "4" and "RSETI".
        _varDatatoUpload[19] = _varAGENCY_ID;
        _varDatatoUpload[20] = _varAGENCY_NAME;
        // The date goes in the display format set by the picker listener.
        _varDatatoUpload[21] = txtDATE_OF_TRAINING.getText().toString();
        _varDatatoUpload[22] = GlobalVariables.USER_ID;
        String versionNumber="0";
        try {
            // If the package lookup throws, versionNumber keeps "0".
            versionNumber=this.getPackageManager().getPackageInfo(TRAINING_ACTIVITY.this.getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {

        }
        _varDatatoUpload[23] = versionNumber;//APP VERSION NUMBER
        new UploadTRAINING().execute(_varDatatoUpload);
    }

    /**
     * Shows a non-cancelable progress dialog while WebServiceHelper sends the array off the UI
     * thread, then reports the reply in an alert.
     */
    private class UploadTRAINING extends AsyncTask<String, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(TRAINING_ACTIVITY.this);
        /**
         * Set in doInBackground from slot 12, so the success handler updates the same member whose
         * data was sent.
         */
        String MEMBER_ID="-1";
        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("अपलोड हो रहा है...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(String... param) {
            MEMBER_ID=param[12];
            return WebServiceHelper.UploadTRAINING(param);
        }

        @Override
        protected void onPostExecute(String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // A null result is treated as the server being busy or down.
            if (result != null) {
                try {
                    String _serverResponse = result.toString();
                    // The checks run in this order, so a reply containing both "Exception" and the
                    // success text is reported as an exception.
                    if (_serverResponse.contains("Exception")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TRAINING_ACTIVITY.this);
                        builder.setTitle("EXCEPTION");
                        builder.setMessage("Record Not Saved: " + _serverResponse);

                        builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                    else if (_serverResponse.contains("Duplicate")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TRAINING_ACTIVITY.this);
                        builder.setTitle("DUPLICATE");
                        builder.setMessage("Record Not Saved: " + _serverResponse);
                        builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else if (_serverResponse.contains("Record saved successfully")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(TRAINING_ACTIVITY.this);
                        builder.setTitle("SAVE");
                        builder.setMessage("Record Saved to server successfully.");
                        builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                                // The local IS_TRAINING_DONE flag is written only after the user
                                // closes the success message, using the same Y/N rule as slot 18,
                                // and the activity then finishes.
                                updateM_PG_MEMBER_TABLE(MEMBER_ID,_varTRAINING_DONE_NAME.equalsIgnoreCase("Yes") ? "Y" : "N");
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        //Record not saved
                        AlertDialog.Builder builder = new AlertDialog.Builder(TRAINING_ACTIVITY.this);
                        builder.setTitle("FAILED");
                        builder.setMessage("Record Not Saved\n" + _serverResponse);
                        builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                } catch (NumberFormatException e) {
                    if (result.contains("java.net.UnknownHostException"))
                        Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(getApplicationContext(), "अपलोड नहीं हुआ !", Toast.LENGTH_SHORT).show();
                }
            } else//Result is null...server down
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(TRAINING_ACTIVITY.this);
                builder.setTitle("सर्वर");
                builder.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");
                builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }
    /**
     * Writes the Y/N value into the member's IS_TRAINING_DONE column through
     * SQLiteHelper.UpdateModule.
     */
    private void updateM_PG_MEMBER_TABLE(String MEMBER_ID, String varValues) {
        SQLiteHelper dbHelper = new SQLiteHelper(this);
        dbHelper.UpdateModule(MEMBER_ID,"IS_TRAINING_DONE",varValues);
    }
    /**
     * Returns "yes" when every check passes. Otherwise it returns "no" after showing a toast and
     * focusing the first failing field, checking fee, training done, agency and date in that
     * order.
     */
    private String validateRecordBeforeSaving() {
        String result = "no";
        //MEMBER SHIP FEE: the field takes digits and one decimal point, and a point alone is no fee
        if (txtMEMBER_SHIP_FEE.getText().toString().trim().replace(".", "").length() <= 0) {
            Toast.makeText(TRAINING_ACTIVITY.this, "Please enter MEMBER SHIP FEE", Toast.LENGTH_SHORT).show();
            txtMEMBER_SHIP_FEE.requestFocus();
            return result;
        } else if (Double.parseDouble(txtMEMBER_SHIP_FEE.getText().toString().trim()) == 0) {
            Toast.makeText(TRAINING_ACTIVITY.this, "MEMBER SHIP FEE can not zero", Toast.LENGTH_SHORT).show();
            txtMEMBER_SHIP_FEE.requestFocus();
            return result;
        }
        //TRAINING_DONE
        if (ddlTRAINING_DONE != null && ddlTRAINING_DONE.getSelectedItem() != null && ddlTRAINING_DONE.getSelectedItem() == "-कृपया चुनें-") {
            Toast.makeText(TRAINING_ACTIVITY.this, "Please select TRAINING DONE", Toast.LENGTH_SHORT).show();
            ddlTRAINING_DONE.requestFocus();
            return result;
        }
        //AGENCY
        if (ddlAGENCY != null && ddlAGENCY.getSelectedItem() != null && ddlAGENCY.getSelectedItem() == "-कृपया चुनें-") {
            Toast.makeText(TRAINING_ACTIVITY.this, "Please select AGENCY", Toast.LENGTH_SHORT).show();
            ddlAGENCY.requestFocus();
            return result;
        }

        //DATE OF TRAINING
        if (txtDATE_OF_TRAINING.getText().toString().trim().length() <= 0) {
            Toast.makeText(TRAINING_ACTIVITY.this, "Please enter DATE OF TRAINING", Toast.LENGTH_SHORT).show();
            txtDATE_OF_TRAINING.requestFocus();
            return result;
        }
        result = "yes";
        return result;
    }

    /**
     * Closes the screen without saving or uploading anything.
     */
    public void onClick_Home(View view) {
        finish();
    }
    /**
     * Binds TRAINING_DONEArr to the spinner, using the same row layout for the closed view and the
     * dropdown. The null check skips binding if the layout has no such spinner.
     */
    private void loadTRAINING_DONE() {
        TRAINING_DONEAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, TRAINING_DONEArr);
        TRAINING_DONEAdapter.setDropDownViewResource(R.layout.dropdownlist);
        if (ddlTRAINING_DONE != null) {
            ddlTRAINING_DONE.setAdapter(TRAINING_DONEAdapter);
        }
    }
    /**
     * Binds AGENCYArr to the agency spinner the same way, with the same null guard.
     */
    private void loadAGENCY() {
        AGENCYAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, AGENCYArr);
        AGENCYAdapter.setDropDownViewResource(R.layout.dropdownlist);
        if (ddlAGENCY != null) {
            ddlAGENCY.setAdapter(AGENCYAdapter);
        }
    }

}

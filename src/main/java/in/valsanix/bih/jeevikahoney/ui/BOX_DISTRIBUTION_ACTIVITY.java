/*
 * Records whether bee boxes were handed out to the member passed in the launch intent, with the
 * village, place and date, and uploads the record to a web service. The two spinners' listeners
 * copy each choice into the _var fields; validation and upload then read those fields. The upload
 * merges district, block and group values from GlobalVariables with the member's row from the
 * local M_PG_MEMBER table, and the text fields, into one 25-entry array. A successful upload marks
 * the member locally as done and closes the screen. The village list comes from the local database
 * and is fetched from the server on a background task only when that list is empty.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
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
import in.valsanix.bih.jeevikahoney.entity.VILLAGE;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The spinner listeners fill the selection state in the _var fields, and validation, upload and
 * the village reload all read it.
 */
public class BOX_DISTRIBUTION_ACTIVITY extends AppCompatActivity implements View.OnClickListener {
    DataBaseHelper localDBHelper;
    ProgressDialog progressDialog;
    ImageView btnSave;
    LinearLayout linIS_BOX_DISTRIBUTION, linVILLAGE, linPLACE_NAME, linDISTRIBUTION_DATE;
    Spinner ddlIS_BOX_DISTRIBUTION, ddlVILLAGE;
    EditText txtPLACE_NAME;
    TextView lblInfo;
    EditText txtDATE_OF_DISTRIBUTION;
    LinearLayout linDATE_OF_DISTRIBUTION;
    ArrayAdapter<String> IS_BOX_DISTRIBUTIONAdapter;

    String ID = "0";
    ArrayAdapter<String> VILLAGEAdapter;
    /**
     * The spinner position doubles as the stored ID, so 0 is the placeholder, 1 is "Yes" and 2 is
     * "No".
     */
    public final String[] IS_BOX_DISTRIBUTIONArr = {"-कृपया चुनें-", "Yes", "No"};

    /**
     * The spinner shows these villages after a placeholder entry, so spinner position p holds list
     * item p - 1.
     */
    ArrayList<VILLAGE> VILLAGEList = new ArrayList<VILLAGE>();
    ArrayAdapter<String> VILLAGEadapter;

    /**
     * Holds the string form of the selected spinner position, kept as "0" until the listener
     * reports a choice.
     */
    String _varIS_BOX_DISTRIBUTION_ID = "0";
    String _varIS_BOX_DISTRIBUTION_NAME;

    /**
     * "0" means no village has been chosen, and loadVILLAGE uses this to decide whether to
     * re-select and lock the village spinner.
     */
    String _varVILLAGE_ID = "0";
    String _varVILLAGE_NAME;

    ImageView imgviewDATE_OF_DISTRIBUTION;
    private int year;
    private int month;
    private int day;
    private String mProviderName;
    private Calendar cal;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // init must run before the loaders, because they set adapters on the spinners it looks up,
        // and the listeners are attached after the adapters exist.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_box_distribution);
        localDBHelper = new DataBaseHelper(this);
        progressDialog = new ProgressDialog(BOX_DISTRIBUTION_ACTIVITY.this);
        progressDialog.setCancelable(false);
        init();

        if (getIntent().hasExtra("MEMBER_ID")) {
            // The member ID is copied into shared state because sendPendingData queries the member
            // row by GlobalVariables.MEMBER_ID rather than by the intent.
            GlobalVariables.MEMBER_ID = getIntent().getStringExtra("MEMBER_ID");
        }


        loadIS_BOX_DISTRIBUTION();
        loadVILLAGE();


        ddlIS_BOX_DISTRIBUTION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long arg3) {

                // Choosing "Yes" gives position 1, so the ID becomes "1" and the name "Yes".
                _varIS_BOX_DISTRIBUTION_ID = String.valueOf(position);
                _varIS_BOX_DISTRIBUTION_NAME = IS_BOX_DISTRIBUTIONArr[position].toString();
                // On "No" the date picker icon is disabled and any picked date is cleared, so a
                // "No" record uploads an empty date. The placeholder and "Yes" re-enable it.
                if (_varIS_BOX_DISTRIBUTION_NAME.equalsIgnoreCase("No")) {
                    imgviewDATE_OF_DISTRIBUTION.setEnabled(false);
                    txtDATE_OF_DISTRIBUTION.setText("");
                } else {
                    imgviewDATE_OF_DISTRIBUTION.setEnabled(true);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });


        ddlVILLAGE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long arg3) {
                // Position 0 is the placeholder, so selecting it keeps the previous village ID and
                // name.
                if (position != 0) {
                    VILLAGE obj = VILLAGEList.get(position - 1);
                    _varVILLAGE_ID = obj.getVillage_Code();
                    _varVILLAGE_NAME = obj.getVillage_Name();

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

    }

    /**
     * Looks up the form views and registers this activity as the click handler for the calendar
     * icon.
     */
    private void init() {

        ddlIS_BOX_DISTRIBUTION = (Spinner) findViewById(R.id.ddlIS_BOX_DISTRIBUTION);
        ddlVILLAGE = (Spinner) findViewById(R.id.ddlVILLAGE);
        txtPLACE_NAME = (EditText) findViewById(R.id.txtPLACE_NAME);
        txtDATE_OF_DISTRIBUTION = (EditText) findViewById(R.id.txtDATE_OF_DISTRIBUTION);
        imgviewDATE_OF_DISTRIBUTION = (ImageView) findViewById(R.id.imgviewDATE_OF_DISTRIBUTION);
        imgviewDATE_OF_DISTRIBUTION.setOnClickListener(this);
        txtDATE_OF_DISTRIBUTION = (EditText) findViewById(R.id.txtDATE_OF_DISTRIBUTION);
        btnSave = (ImageView) findViewById(R.id.imgsave);
        lblInfo = (TextView) findViewById(R.id.lblInfo);

        if (getIntent().hasExtra("MEMBER_ID")) {
            // The label shows the member name and ID from the intent extras, for example "MEMBER:
            // name [ id ]".
            lblInfo.setText("MEMBER: " + getIntent().getStringExtra("MEMBER_NAME") + " [ " + getIntent().getStringExtra("MEMBER_ID") + " ]");
        }

    }

    /**
     * Nothing is sent until validation returns "yes". After that a dialog asks whether to keep
     * editing or upload.
     */
    public void onClick_Save(View view) {
        if (validateRecordBeforeSaving().equalsIgnoreCase("yes")) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(BOX_DISTRIBUTION_ACTIVITY.this);

            builder.setCancelable(false);
            builder.setIcon(R.drawable.uploadimgn);
            builder.setTitle("Edit(संपादित)/Upload(अपलोड)");
            builder.setMessage("रिकॉर्ड अपलोड करने के लिए \"अपलोड\" बटन पर क्लिक करें। यदि आप अभिलेखों को संपादित करना चाहते हैं तो \"संपादित करें\" बटन पर क्लिक करें।");
            // The positive button only closes the dialog, so the user stays on the form with the
            // entered values intact.
            builder.setPositiveButton("संपादित करें", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            // Upload is on the negative button, and only this path calls sendPendingData.
            builder.setNegativeButton("अपलोड", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    sendPendingData();
                }
            });
            builder.show();

        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onClick(View v) {
        if (v == imgviewDATE_OF_DISTRIBUTION) {

            showDialog(0);
        }

    }

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {

        switch (id) {
            case 0:
                final Calendar c = Calendar.getInstance();
                c.add(Calendar.YEAR, 0);
                DatePickerDialog dp = new DatePickerDialog(this, datePickerListener0,
                        c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                // Future dates cannot be picked, because the maximum is the current moment.
                dp.getDatePicker().setMaxDate(new Date().getTime());
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),
                        c.get(Calendar.WEEK_OF_MONTH), 0, 0, 0);
                // The earliest selectable date is 1 January 1995, set through the same calendar
                // and applied as the picker's minimum.
                c.set(1995, Calendar.JANUARY, 1);
                dp.getDatePicker().setMinDate(c.getTimeInMillis());

                return dp;
            default:
                return null;
        }
    }

    private DatePickerDialog.OnDateSetListener datePickerListener0 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {

            // DatePicker months are zero-based, so the month is incremented. Picking month index 2
            // and day 5 builds "3/5/<year>", which the Date(String) constructor parses before it
            // is formatted for display.
            String dateStr = (selectedMonth + 1) + "/" + selectedDay + "/"
                    + selectedYear;
            Date date = new Date(dateStr);
            txtDATE_OF_DISTRIBUTION.setText(Utiilties.getFormatedDateString(date));


        }
    };


    /**
     * Packs the upload payload in a fixed index order that the web service call reads
     * positionally: 0 to 5 are location and group globals, 6 to 16 are member details, 17 to 22
     * are form values, 23 is the user and 24 is the app version.
     */
    private void sendPendingData() {
        String[] data = new String[25];

        SQLiteHelper sqLiteHelper = new SQLiteHelper(this);

        data[0] = GlobalVariables.District_ID;
        data[1] = GlobalVariables.District_Name;
        data[2] = GlobalVariables.Block_ID;
        data[3] = GlobalVariables.Block_Name;
        data[4] = GlobalVariables.PG_ID;
        data[5] = GlobalVariables.PG_NAME;


        SQLiteDatabase sqLiteDatabase = sqLiteHelper.getReadableDatabase();
        // The member ID is bound as a LIKE pattern, so any % or _ in it would act as a wildcard.
        String sql = "select pm.SHG_ID,pm.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
                "pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
                "WHERE pm.MEMBER_ID LIKE ?";
        Cursor cursor = sqLiteDatabase.rawQuery(sql, new String[]{GlobalVariables.MEMBER_ID});
        // If several rows match, each pass overwrites entries 6 to 16, so the last row wins. If
        // none match, those entries stay null.
        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                // Entries 6 and 7 are always sent as empty strings.
                data[6] = "";
                data[7] = "";
                data[8] = cursor.getString(cursor.getColumnIndex("VILLAGE_ID"));
                data[9] = cursor.getString(cursor.getColumnIndex("VILLAGE_NAME"));
                data[10] = cursor.getString(cursor.getColumnIndex("SHG_ID"));
                data[11] = cursor.getString(cursor.getColumnIndex("SHG_NAME"));
                // The member ID is written to index 12 because the upload task reads it back from
                // there to update the local table after a successful save.
                data[12] = GlobalVariables.MEMBER_ID;
                data[13] = cursor.getString(cursor.getColumnIndex("MEMBER_NAME"));
                data[14] = cursor.getString(cursor.getColumnIndex("FATHER_HUSBAND_NAME"));
                data[15] = cursor.getString(cursor.getColumnIndex("CATEGORY_ID"));
                data[16] = cursor.getString(cursor.getColumnIndex("CATEGORY_NAME"));


            }
        }
        cursor.close();
        sqLiteDatabase.close();


        data[17] = _varIS_BOX_DISTRIBUTION_ID;
        // Sends a one-letter flag: "Yes" becomes "Y", and anything else, including "No", becomes
        // "N".
        data[18] = _varIS_BOX_DISTRIBUTION_NAME.equalsIgnoreCase("Yes") ? "Y" : "N";

        data[19] = _varVILLAGE_ID;
        data[20] = _varVILLAGE_NAME;

        data[21] = txtPLACE_NAME.getText().toString();
        data[22] = txtDATE_OF_DISTRIBUTION.getText().toString();

        data[23] = GlobalVariables.USER_ID;

        // If the package lookup fails, the version is sent as "0".
        String versionName = "0";
        try {
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        data[24] = versionName;

        // The network call runs off the main thread. Results are handled in onPostExecute.
        new UploadBOX_DISTRIBUTION().execute(data);


    }

    /**
     * Shows a non-cancellable progress dialog, calls the web service in the background, then
     * classifies the text response.
     */
    private class UploadBOX_DISTRIBUTION extends AsyncTask<String, Void, String> {
        String MEMBER_ID = "-1";
        private final ProgressDialog dialog = new ProgressDialog(BOX_DISTRIBUTION_ACTIVITY.this);

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("अपलोड हो रहा है...");
            this.dialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            // Captured in the background so onPostExecute can flag the same member after the
            // server confirms the save.
            MEMBER_ID = params[12];
            return WebServiceHelper.UploadBOX_DISTRIBUTION(params);

        }

        @Override
        protected void onPostExecute(String success) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            // A null result is treated as the server being busy or down, handled in the final else
            // branch.
            if (success != null) {
                try {
                    String response = success.toString();
                    // The checks run in order, so a response containing both "Exception" and
                    // "Duplicate" is reported as an exception. Only the exact phrase "Record saved
                    // successfully" counts as success.
                    if (response.contains("Exception")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BOX_DISTRIBUTION_ACTIVITY.this);
                        builder.setTitle("EXCEPTION");
                        builder.setMessage("Record Not Saved: " + response);
                        builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else if (response.contains("Duplicate")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BOX_DISTRIBUTION_ACTIVITY.this);
                        builder.setTitle("DUPLICATE");
                        builder.setMessage("Record Not Saved: " + response);
                        builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    } else if (response.contains("Record saved successfully")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BOX_DISTRIBUTION_ACTIVITY.this);
                        builder.setTitle("SAVE");
                        builder.setMessage("Record Saved to server successfully.");
                        builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // The local member row is flagged, and the activity closed, only
                                // when the user dismisses the success dialog, not when the
                                // response arrives.
                                updateM_PG_MEMBER_TABLE(MEMBER_ID, (_varIS_BOX_DISTRIBUTION_NAME.equalsIgnoreCase("Yes") ? "Y" : "N"));
                                finish();
                            }
                        });
                        builder.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(BOX_DISTRIBUTION_ACTIVITY.this);
                        builder.setTitle("FAILED");
                        builder.setMessage("Record Not Saved: " + response);
                        builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                } catch (NumberFormatException ne) {
                    if (success.contains("java.net.UnknownHostException")) {
                        Toast.makeText(getApplicationContext(),
                                "Unable to resolve host mobapp.....!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "अपलोड नहीं हुआ !",
                                Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // Shown when the web service returned null.
                AlertDialog.Builder builder = new AlertDialog.Builder(BOX_DISTRIBUTION_ACTIVITY.this);
                builder.setTitle("सर्वर");
                builder.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");
                builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Sets the IS_BOX_DISTRIBUTION_DONE column of the member's local row to "Y" or "N", so local
     * data reflects what was uploaded.
     */
    private void updateM_PG_MEMBER_TABLE(String MEMBER_ID, String BOX_DISTRIBUTION) {
        SQLiteHelper sqLiteHelper = new SQLiteHelper(this);
        sqLiteHelper.UpdateModule(MEMBER_ID, "IS_BOX_DISTRIBUTION_DONE", BOX_DISTRIBUTION);
    }

    /**
     * Runs the checks in order: distribution choice, village, place name, then the date. The first
     * failure shows a toast, focuses that field and returns "no". Callers compare the result with
     * "yes", ignoring case.
     */
    private String validateRecordBeforeSaving() {

        if (ddlIS_BOX_DISTRIBUTION != null && ddlIS_BOX_DISTRIBUTION.getSelectedItem() != null && ((String) ddlIS_BOX_DISTRIBUTION.getSelectedItem() == "-कृपया चुनें-")) {
            Toast.makeText(this, "Please select IS BOX DISTRIBUTED", Toast.LENGTH_SHORT).show();
            ddlIS_BOX_DISTRIBUTION.requestFocus();
            return "no";
        }

        if (ddlVILLAGE != null && ddlVILLAGE.getSelectedItem() != null && ((String) ddlVILLAGE.getSelectedItem() == "-कृपया चुनें-")) {
            Toast.makeText(this, "Please select VILLAGE", Toast.LENGTH_SHORT).show();
            ddlVILLAGE.requestFocus();
            return "no";
        }

        // Trimming means a place name made only of spaces is rejected.
        if (txtPLACE_NAME.getText().toString().trim().length() <= 0) {
            Toast.makeText(this, "Please enter PLACE NAME", Toast.LENGTH_SHORT).show();
            txtPLACE_NAME.requestFocus();
            return "no";
        }


        // A date is required only when the answer is "Yes". For "No" the listener has already
        // cleared the date.
        if (_varIS_BOX_DISTRIBUTION_NAME.equalsIgnoreCase("Yes")) {
            if (txtDATE_OF_DISTRIBUTION.getText().toString().trim().length() <= 0) {
                Toast.makeText(this, "Please enter DISTRIBUTION DATE", Toast.LENGTH_SHORT).show();
                txtDATE_OF_DISTRIBUTION.requestFocus();
                return "no";
            }
        }
        return "yes";
    }


    /**
     * Loads a saved BOX_DISTRIBUTION row by ID into the form. With several matching rows, the last
     * one fills the fields.
     */
    public void showDataForUpdating(String ID) {
        DataBaseHelper localDBHelper = new DataBaseHelper(BOX_DISTRIBUTION_ACTIVITY.this);
        SQLiteDatabase sqLiteDatabase = localDBHelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.rawQuery("SELECT * FROM BOX_DISTRIBUTION where ID=?", new String[]{ID});
        cursor.getCount();

        if (cursor.getCount() > 0) {
            while (cursor.moveToNext()) {

                _varIS_BOX_DISTRIBUTION_ID = cursor.getString(cursor.getColumnIndex("IS_BOX_DISTRIBUTION_ID"));
                _varIS_BOX_DISTRIBUTION_NAME = cursor.getString(cursor.getColumnIndex("IS_BOX_DISTRIBUTION_NAME"));

                // The stored ID is the spinner position written by the selection listener, so "1"
                // re-selects "Yes".
                int spinnerPosition = Integer.parseInt(_varIS_BOX_DISTRIBUTION_ID);
                ddlIS_BOX_DISTRIBUTION.setSelection(spinnerPosition);


                _varVILLAGE_ID = cursor.getString(cursor.getColumnIndex("VILLAGE_ID"));
                _varVILLAGE_NAME = cursor.getString(cursor.getColumnIndex("VILLAGE_NAME"));

                int spinnerPosition1 = Integer.parseInt(_varVILLAGE_ID);
                ddlVILLAGE.setSelection(spinnerPosition1);


                // The place and date text are restored as stored, without reformatting.
                txtPLACE_NAME.setText(cursor.getString(cursor.getColumnIndex("PLACE_NAME")));
                txtDATE_OF_DISTRIBUTION.setText(cursor.getString(cursor.getColumnIndex("DISTRIBUTION_DATE")));

            }
        }
        sqLiteDatabase.close();
        cursor.close();
    }

    /**
     * Reloads villages when the app is in offline mode or a network is available. Otherwise it
     * offers to open the wireless settings.
     */
    public void onClick_SyncVILLAGE(View v) {
        // loadVILLAGE only contacts the server when the local list is empty, so this click
        // rebuilds the spinner from local data when villages are already stored.
        if (GlobalVariables.isOffline || Utiilties.isOnline(BOX_DISTRIBUTION_ACTIVITY.this)) {
            loadVILLAGE();
        } else {
            AlertDialog.Builder adb = new AlertDialog.Builder(BOX_DISTRIBUTION_ACTIVITY.this);
            adb.setIcon(R.drawable.wifi);
            adb.setTitle("NO INTERNET");
            adb.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection.");
            adb.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent turnOnWiFi = new Intent(
                                    Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(turnOnWiFi);
                        }
                    });
            AlertDialog dialog = adb.create();
            // The custom animation is set on the dialog's window, so the dialog must be created
            // before show().
            dialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialog.show();
        }
    }


    /**
     * Closes this screen without saving anything.
     */
    public void onClick_Home(View view) {
        this.finish();

    }


    /**
     * Fills the distribution spinner from the fixed array, so item positions match the IDs the
     * listener stores.
     */
    private void loadIS_BOX_DISTRIBUTION() {


        IS_BOX_DISTRIBUTIONAdapter = new ArrayAdapter<String>(BOX_DISTRIBUTION_ACTIVITY.this, R.layout.dropdownlist, IS_BOX_DISTRIBUTIONArr);
        IS_BOX_DISTRIBUTIONAdapter
                .setDropDownViewResource(R.layout.dropdownlist);
        if (ddlIS_BOX_DISTRIBUTION != null) {
            ddlIS_BOX_DISTRIBUTION.setAdapter(IS_BOX_DISTRIBUTIONAdapter);
        }


    }

    /**
     * Builds the village spinner from the villages stored locally for the current block.
     */
    private void loadVILLAGE() {
        localDBHelper = new DataBaseHelper(BOX_DISTRIBUTION_ACTIVITY.this);

        VILLAGEList = localDBHelper.getVillageList(GlobalVariables.Block_ID);

        // An empty local list starts a background sync. The spinner below is built straight away
        // with only the placeholder, and the sync calls this method again once data has been
        // stored.
        if (VILLAGEList.size() <= 0) {
            new SYNCVILLAGEDetails().execute();
        }

        int i = 1;
        // Index 0 holds the placeholder, so an array for 3 villages has 4 entries with the
        // villages at 1 to 3, matching the listener's position - 1 lookup.
        String[] VILLAGEArr = new String[VILLAGEList.size() + 1];
        VILLAGEArr[0] = "-कृपया चुनें-";
        int spinnerPostion = 0;
        for (VILLAGE obj : VILLAGEList) {
            VILLAGEArr[i] = obj.getVillage_Name();
            if (_varVILLAGE_ID.equalsIgnoreCase(obj.getVillage_Code())) {
                spinnerPostion = i;
            }
            i++;
        }
        VILLAGEAdapter = new ArrayAdapter<String>(BOX_DISTRIBUTION_ACTIVITY.this, R.layout.dropdownlist, VILLAGEArr);
        VILLAGEAdapter.setDropDownViewResource(R.layout.dropdownlist);
        ddlVILLAGE.setAdapter(VILLAGEAdapter);

        // Once a village has been chosen, a reload re-selects it by matching its code and disables
        // the spinner so it cannot be changed.
        if (!_varVILLAGE_ID.equals("0")) {
            ddlVILLAGE.setSelection(spinnerPostion);
            ddlVILLAGE.setEnabled(false);
        }

    }

    /**
     * Fetches the block's villages from the web service while the shared progress dialog is shown,
     * stores them locally and rebuilds the spinner.
     */
    @SuppressLint("NewApi")
    private class SYNCVILLAGEDetails extends AsyncTask<Void, Void, ArrayList<VILLAGE>> {

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Please wait syncing VILLAGE data.");
            progressDialog.show();
        }

        @Override
        protected ArrayList<VILLAGE> doInBackground(Void... params) {
            // The block ID is read from shared state when the task runs, not when it is created.
            return WebServiceHelper.loadVILLAGEData(GlobalVariables.Block_ID);
        }

        @Override
        protected void onPostExecute(ArrayList<VILLAGE> v) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(BOX_DISTRIBUTION_ACTIVITY.this);
            builder.setCancelable(false);
            // A non-null list is inserted even when empty. Only a non-empty list shows the toast
            // and triggers a reload.
            if (v != null) {
                SQLiteHelper sqLiteHelper = new SQLiteHelper(BOX_DISTRIBUTION_ACTIVITY.this);
                sqLiteHelper.insertVillageDetails(v);
                if (v.size() > 0) {
                    Toast.makeText(
                            BOX_DISTRIBUTION_ACTIVITY.this,
                            "VILLAGE Details updated", Toast.LENGTH_SHORT)
                            .show();
                    loadVILLAGE();
                }

            } else {
                // A null list means the web service gave no data, reported as the server being
                // busy or down.
                builder.setTitle("SERVER IS BUSY");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                    }
                });
                builder.show();

            }

        }
    }

}

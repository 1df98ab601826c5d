/*
 * Collects one producer-group member's production and sale figures on a single form and uploads
 * them as one record through WebServiceHelper. onCreate binds the views, fills the fixed spinners
 * and wires listeners that copy each choice into paired _var..._ID and _var..._NAME fields. A Yes
 * on the migration-doing spinner shows a state, district and block cascade, and each level is
 * loaded from the local DataBaseHelper when the level above changes. Text watchers keep the total
 * equal to sell times rate and reject a sell figure above production, while a background task
 * fills the box distribution date for the member. Saving checks the form, asks for confirmation
 * and sends every field in a fixed order to an upload task, whose reply text decides which dialog
 * is shown.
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
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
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
import in.valsanix.bih.jeevikahoney.entity.Block;
import in.valsanix.bih.jeevikahoney.entity.District;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PRODUCTION_AND_SELL_DETAILS_ACTIVITY extends AppCompatActivity implements View.OnClickListener {
    Spinner ddlYEAR_OF_SELECTION,ddlSEASON,ddlIS_MIGRATION,ddlIS_MIGRATION_DOING,ddlDISTRICT_NEW,ddlBLOCK_NEW,ddlVENDAR,ddlSTATE;
    LinearLayout linYEAR_OF_SELECTION,linSEASON,linCADRE_NAME_BK,linIS_MIGRATION,linSERVICE_DAY,linIS_MIGRATION_DOING,
            linDISTRICT_NEW,linBLOCK_NEW,linPRODUCTION_IN_KG , linSELL_IN_KG, linRATE_PER_KG, linTOTAL_AMOUNT,linVENDAR,linSTATE ;
    EditText txtCADRE_NAME_BK,txtSERVICE_DAY,txtPRODUCTION_IN_KG, txtSELL_IN_KG,txtRATE_PER_KG , txtTOTAL_AMOUNT,txtDATE_OF_BOX_DISTRIBTION ;
    String ID = "0";
    DataBaseHelper localDBHelper;
    ImageView btnSave;
    ProgressDialog progressDialog;
    ArrayAdapter<String> YEAR_OF_SELECTIONAdapter,SEASONAdapter,IS_MIGRATIONAdapter,IS_MIGRATION_DOINGAdapter,
            DISTRICT_NEWAdapter,BLOCK_NEWAdapter,VENDARAdapter,STATEAdapter;
    ArrayAdapter<String> DISTRICT_NEWadapter,BLOCK_NEWadapter;
    /**
     * Seven slots, filled by loadYEAR_OF_SELECTION: the placeholder, then the six years from five
     * years ago up to the current year. The size must change if that span changes.
     */
    public final String[] YEAR_OF_SELECTIONArr = new String[7];
    /**
     * The spinner position becomes _varSTATE_ID and the text becomes _varSTATE_NAME. Only the
     * exact text "BIHAR" (case ignored) sends the district and block queries to the Bihar tables.
     */
    public final String[] STATEArr = new String[] {"-कृपया चुनें-","BIHAR","ASSAM","CHHATTISGARH","JHARKHAND","MADHYA PRADESH","RAJASTHAN","UTTAR PRADESH"};
    String _varSTATE_NAME,_varSTATE_ID="0";
    /**
     * The spinner position is uploaded as _varSEASON_ID, so reordering or inserting entries
     * changes the IDs sent for existing choices.
     */
    public final String[] SEASONArr = new String[] {"-कृपया चुनें-","Mustard","Lichi","Jamun","Van Tulsi","Serbuza","Til","Macca","Drumstick","Drumstick","Other"};
    public final String[] IS_MIGRATIONArr = new String[] {"-कृपया चुनें-","Yes","No"};
    public final String[] IS_MIGRATION_DOINGArr = new String[] {"-कृपया चुनें-","Yes","No"};
    /**
     * loadDISTRICT_NEW builds a local array of the same name, so this field never feeds the
     * district spinner.
     */
    public final String[] DISTRICT_NEWArr = new String[] {"-कृपया चुनें-",".."};
    /**
     * Kept in the same order as the district spinner shifted by one: list index i is spinner
     * position i + 1, because position 0 holds the placeholder.
     */
    ArrayList<District> DISTRICT_NEWList = new ArrayList<District>();
    ArrayList<Block> BLOCK_NEWList = new ArrayList<Block>();
    public final String[] VENDARArr = new String[] {"-कृपया चुनें-","Madhugram","Local"};
    String _varYEAR_OF_SELECTION_NAME,_varSEASON_NAME,_varIS_MIGRATION_NAME,_varIS_MIGRATION_DOING_NAME,_varDISTRICT_NEW_NAME,_varBLOCK_NEW_NAME,_varVENDAR_NAME ;
    /**
     * For the fixed spinners an ID is the spinner position as text, so "0" means the placeholder.
     * For district and block it is the code from the database, and "0" means none chosen.
     */
    String _varYEAR_OF_SELECTION_ID="0",_varSEASON_ID="0",_varIS_MIGRATION_ID="0",_varIS_MIGRATION_DOING_ID="0",_varDISTRICT_NEW_ID="0",_varBLOCK_NEW_ID="0",_varVENDAR_ID="0";
    /**
     * Stored as year-month-day without zero padding, for example year-3-5, and uploaded in that
     * form. The text fields show day-month-year instead.
     */
    String DATE_OF_PS_FROM,DATE_OF_PS_TO;
    EditText txtDATE_OF_PS_FROM,txtDATE_OF_PS_TO ;
    ImageView imgviewDATE_OF_PS_FROM, imgviewDATE_OF_PS_TO ;
    private Calendar cal;
    private int year;
    private int month;
    private int day;
    TextView lblInfo;
    private String mProviderName;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_production_and_sell_details);
        localDBHelper = new DataBaseHelper(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        // Must run before the load methods. They only attach an adapter when the spinner field is
        // non-null, so loading earlier would leave the spinners empty without an error.
        init();
        loadYEAR_OF_SELECTION();
        loadSTATES();
        loadSEASON();
        loadIS_MIGRATION();
        loadIS_MIGRATION_DOING();
        loadVENDAR();
        // Overwrites the shared member ID. Both the box distribution lookup at the end of onCreate
        // and the upload read this global value, not the intent.
        if (getIntent().hasExtra("MEMBER_ID")) {
            GlobalVariables.MEMBER_ID = getIntent().getStringExtra("MEMBER_ID");
        }


        ddlYEAR_OF_SELECTION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,int position, long id) {
                // A position, not the year. For example, the second year entry gives "2", and the
                // year text itself goes into _varYEAR_OF_SELECTION_NAME.
                _varYEAR_OF_SELECTION_ID = String.valueOf(position);
                _varYEAR_OF_SELECTION_NAME = YEAR_OF_SELECTIONArr[position].toString();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ddlSEASON.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,int position, long id) {
                _varSEASON_ID = String.valueOf(position);
                _varSEASON_NAME = SEASONArr[position].toString();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ddlIS_MIGRATION.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,int position, long id) {
                _varIS_MIGRATION_ID = String.valueOf(position);
                _varIS_MIGRATION_NAME = IS_MIGRATIONArr[position].toString();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // The cascade rows start hidden and are shown only while the migration-doing spinner reads
        // Yes.
        linSTATE.setVisibility(linSTATE.GONE) ;
        linDISTRICT_NEW.setVisibility(linDISTRICT_NEW.GONE) ;
        linBLOCK_NEW.setVisibility(linBLOCK_NEW.GONE) ;
        ddlIS_MIGRATION_DOING.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,int position, long id) {
                _varIS_MIGRATION_DOING_ID = String.valueOf(position);
                // validateRecordBeforeSaving reads this name to decide whether state, district and
                // block must be chosen.
                _varIS_MIGRATION_DOING_NAME = IS_MIGRATION_DOINGArr[position].toString();
                if (_varIS_MIGRATION_DOING_NAME.equalsIgnoreCase("Yes"))
                {
                    linSTATE.setVisibility(linSTATE.VISIBLE) ;
                    linDISTRICT_NEW.setVisibility(linDISTRICT_NEW.VISIBLE) ;
                    linBLOCK_NEW.setVisibility(linBLOCK_NEW.VISIBLE) ;

                }
                else
                {
                    linSTATE.setVisibility(linSTATE.GONE) ;
                    linDISTRICT_NEW.setVisibility(linDISTRICT_NEW.GONE) ;
                    linBLOCK_NEW.setVisibility(linBLOCK_NEW.GONE) ;
                    // Returning the state spinner to its placeholder and clearing all six cascade
                    // fields makes a hidden cascade upload as ID "0" with empty names, instead of
                    // an earlier choice.
                    ddlSTATE.setSelection(0);
                    _varSTATE_ID = "0";
                    _varSTATE_NAME = "";
                    _varDISTRICT_NEW_ID = "0";
                    _varDISTRICT_NEW_NAME = "";
                    _varBLOCK_NEW_ID = "0";
                    _varBLOCK_NEW_NAME = "";
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ddlSTATE.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,int position, long id) {
                // Like the other fixed spinners, the ID is the position in STATEArr. For example,
                // choosing the third state gives "3".
                _varSTATE_ID = String.valueOf(position);
                _varSTATE_NAME = STATEArr[position].toString();
                // Every state change reloads districts from the local database. The stored
                // district ID is kept only to preselect a match in the new list.
                loadDISTRICT_NEW();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ddlDISTRICT_NEW.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,int position, long id) {
                // Position 0 is the placeholder. Choosing it again leaves the earlier district ID
                // and name unchanged and does not reload blocks.
                if(position!=0) {
                    // The minus one undoes the placeholder offset. Spinner position 3 reads list
                    // index 2.
                    District district = DISTRICT_NEWList.get(position - 1);
                    _varDISTRICT_NEW_ID = district.get_DistCode();
                    _varDISTRICT_NEW_NAME = district.get_DistName();
                    // Blocks are queried with the district code just stored, so these two
                    // assignments must come before the reload.
                    loadBLOCK_NEW();
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ddlBLOCK_NEW.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,int position, long id) {
                // As with districts, selecting the placeholder keeps the earlier block values.
                if(position!=0) {
                    Block block = BLOCK_NEWList.get(position - 1);

                    _varBLOCK_NEW_ID = block.getBlockCode();
                    _varBLOCK_NEW_NAME = block.getBlockName();
                }
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        ddlVENDAR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,int position, long id) {
                _varVENDAR_ID = String.valueOf(position);
                _varVENDAR_NAME = VENDARArr[position].toString();
            }
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        txtSELL_IN_KG.addTextChangedListener(new TextWatcher() {
             @Override
             public void onTextChanged(CharSequence s, int start, int before, int count) {
                 // Clearing the field yields length 0 and skips everything, so the total keeps its
                 // last value until another edit arrives.
                 if (s.length() > 0) {
                     try {
                         // Production is read fresh on every sell keystroke; an empty production
                         // counts as 0. Editing production afterwards does not recheck the sell
                         // already entered.
                         double productionValue = Double.parseDouble(txtPRODUCTION_IN_KG.getText().length() > 0
                                 ? txtPRODUCTION_IN_KG.getText().toString() : "0");
                         if(isValidEntry(productionValue, Double.parseDouble(s.toString())))
                         {
                             // performCalculation rereads both the sell and rate fields itself, so
                             // the parsed value only triggers the recalculation.
                             performCalculation(Double.parseDouble(s.toString()));
                         }
                         else
                         {
                             Toast.makeText(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this,"Sell can not be more then production", Toast.LENGTH_SHORT).show();
                             // Setting "0" runs this watcher again. "0" never exceeds a
                             // non-negative production, so the total is recalculated to 0.0. For
                             // example, with production 10, typing "1" then "12" computes a total
                             // for 1 and then resets to 0.
                             txtSELL_IN_KG.setText("0");
                         }
                     } catch (NumberFormatException e) {
                         // A lone decimal point in a field is not a number yet; the next key is
                         // read again.
                     }

                 }
             }
             @Override
             public void beforeTextChanged(CharSequence s, int start, int count, int after) {

             }

             @Override
             public void afterTextChanged(Editable s) {

             }
         });
        // Rate edits only recalculate the total; no bound is checked against production here.
        txtRATE_PER_KG.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0) {
                    try {
                        // A lone "." in the sell field makes performCalculation throw, and this
                        // catch absorbs that too.
                        performCalculation(Double.parseDouble(s.toString()));
                    } catch (NumberFormatException e) {
                        // a lone decimal point is not a number yet
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Runs once per creation of the activity, after the intent has had the chance to replace
        // the global member ID.
        getLoanDisburseDate(GlobalVariables.MEMBER_ID);

    }


    /**
     * The task is given GlobalVariables.MEMBER_ID rather than the parameter; onCreate passes that
     * same global, so the two agree there.
     */
    private void getLoanDisburseDate(String MEMBER_ID) {
        String[] params = null;
        // GlobalVariables.isOffline skips the connectivity check and starts the request anyway.
        if (GlobalVariables.isOffline || Utiilties.isOnline(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this)) {
            params = new String[1];
            params[0] = GlobalVariables.MEMBER_ID;
            new getBoxDistributionDate().execute(params);
        } else {
            // Only a shortcut to the wireless settings is offered. Nothing retries the lookup
            // afterwards, so the box distribution field stays empty until the activity is created
            // again.
            AlertDialog.Builder builder1 = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
            builder1.setIcon(R.drawable.wifi);
            builder1.setTitle("NO INTERNET");
            builder1.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection.");
            builder1.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                        }
                    });
            AlertDialog alert1 = builder1.create();
            alert1.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            alert1.show();
        }
    }

    /**
     * Gives sell times rate when both fields have text, otherwise 0. For example, sell 12.5 and
     * rate 40 give 500.0. Either field empty gives 0.0. A field holding only "." throws
     * NumberFormatException to the calling watcher.
     */
    private void performCalculation(double value) {
        double sellKg = 0, amt = 0;
        if(txtSELL_IN_KG.getText().toString().trim().length()>0 && txtRATE_PER_KG.getText().toString().trim().length()>0) {
            sellKg = Double.parseDouble(txtSELL_IN_KG.getText().toString());
            amt = Double.parseDouble(txtRATE_PER_KG.getText().toString());
            amt = sellKg * amt;
        }
        // Double-to-text conversion always includes a decimal part, such as "500.0", and this
        // exact string is uploaded as the total.
        txtTOTAL_AMOUNT.setText(""+amt);
    }


    private void init() {
        ddlYEAR_OF_SELECTION = (Spinner) findViewById(R.id.ddlYEAR_OF_SELECTION);
        ddlSEASON = (Spinner) findViewById(R.id.ddlSEASON);
        txtCADRE_NAME_BK = (EditText) findViewById(R.id.txtCADRE_NAME_BK);
        ddlIS_MIGRATION = (Spinner) findViewById(R.id.ddlIS_MIGRATION);
        txtSERVICE_DAY = (EditText) findViewById(R.id.txtSERVICE_DAY);
        ddlIS_MIGRATION_DOING = (Spinner) findViewById(R.id.ddlIS_MIGRATION_DOING);
        ddlDISTRICT_NEW = (Spinner) findViewById(R.id.ddlDISTRICT_NEW);
        ddlBLOCK_NEW = (Spinner) findViewById(R.id.ddlBLOCK_NEW);
        txtPRODUCTION_IN_KG = (EditText) findViewById(R.id.txtPRODUCTION_IN_KG);
        txtSELL_IN_KG = (EditText) findViewById(R.id.txtSELL_IN_KG);
        txtRATE_PER_KG = (EditText) findViewById(R.id.txtRATE_PER_KG);
        txtTOTAL_AMOUNT = (EditText) findViewById(R.id.txtTOTAL_AMOUNT);
        linDISTRICT_NEW = (LinearLayout) findViewById(R.id.linDISTRICT_NEW);
        linBLOCK_NEW = (LinearLayout) findViewById(R.id.linBLOCK_NEW);
        // Disabled so the total can only come from performCalculation, never from typing.
        txtTOTAL_AMOUNT.setEnabled(false);
        ddlVENDAR = (Spinner) findViewById(R.id.ddlVENDAR);
        ddlSTATE = (Spinner) findViewById(R.id.ddlSTATE);
        linSTATE = (LinearLayout) findViewById(R.id.linSTATE);
        txtDATE_OF_BOX_DISTRIBTION = (EditText) findViewById(R.id.txtDATE_OF_BOX_DISTRIBTION);
        btnSave = (ImageView) findViewById(R.id.imgsave);
        txtDATE_OF_PS_FROM = (EditText) findViewById(R.id.txtDATE_OF_PS_FROM);
        imgviewDATE_OF_PS_FROM = (ImageView) findViewById(R.id.imgviewDATE_OF_PS_FROM);
        imgviewDATE_OF_PS_FROM.setOnClickListener(this);
        txtDATE_OF_PS_TO = (EditText) findViewById(R.id.txtDATE_OF_PS_TO);
        imgviewDATE_OF_PS_TO = (ImageView) findViewById(R.id.imgviewDATE_OF_PS_TO);
        imgviewDATE_OF_PS_TO.setOnClickListener(this);
        lblInfo = (TextView) findViewById(R.id.lblInfo);
        // Both the name and the ID come from the intent. A missing MEMBER_NAME extra shows as
        // "null" in the label.
        if (getIntent().hasExtra("MEMBER_ID")) {
            lblInfo.setText("MEMBER: " + getIntent().getStringExtra("MEMBER_NAME") + " [ " + getIntent().getStringExtra("MEMBER_ID") + " ]");
        }
    }

    /**
     * Ids 0 and 1 select the from and to pickers in onCreateDialog. A managed dialog is created
     * once per id and reused, so reopening shows the last chosen date rather than today.
     */
    public void onClick(View view) {
        if (view == imgviewDATE_OF_PS_FROM) {
            showDialog(0);
        }
        if (view == imgviewDATE_OF_PS_TO) {
            showDialog(1);
        }
    }

    private DatePickerDialog.OnDateSetListener fromDatePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            // selectedMonth is zero-based, hence the plus one. Month index 2, day 5 gives
            // year-3-5. Changing the from date later does not recheck a to date that is already
            // set.
            String dt = selectedYear + "-" + (selectedMonth+1) + "-" + selectedDay;
            DATE_OF_PS_FROM = dt;
            txtDATE_OF_PS_FROM.setText(selectedDay + "-" + (selectedMonth+1) + "-" + selectedYear);
        }
    };

    private DatePickerDialog.OnDateSetListener toDatePickerListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
            String dt = selectedYear + "-" + (selectedMonth+1) + "-" + selectedDay;
            DATE_OF_PS_TO = dt;
            // Used as a test that a from date was picked. The shortest display text, d-M-yyyy, has
            // exactly 8 characters.
            if (txtDATE_OF_PS_FROM.getText().toString().trim().length()>=8) {
                // Equal dates pass. A to date earlier than the from date clears both the text and
                // the stored value, so the upload would send an empty to date.
                boolean isValidFromDate = isValidDate(DATE_OF_PS_FROM, DATE_OF_PS_TO);
                if (isValidFromDate) {
                    DATE_OF_PS_TO = dt;
                    txtDATE_OF_PS_TO.setText(selectedDay + "-" + (selectedMonth+1) + "-" + selectedYear);
                } else {
                    txtDATE_OF_PS_TO.setText("");
                    DATE_OF_PS_TO = "";
                    showMessage("Invalid date. From Date can not be greater then To Date");
                }
            }
            else {
                showMessage("Please enter From Date");
            }
        }
    };

    @SuppressWarnings("deprecation")
    @Override
    protected Dialog onCreateDialog(int id) {
        switch (id) {
            case 0:
                Calendar c = Calendar.getInstance();
                // Adding zero years leaves the calendar at the current moment, which becomes the
                // initial date shown.
                c.add(Calendar.YEAR, 0);
                // the picker opens at today
                DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this, fromDatePickerListener, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                DatePicker fromDatePicker = fromDatePickerDialog.getDatePicker();
                // Dates after today cannot be picked.
                fromDatePicker.setMaxDate(new Date().getTime());
                // This set only contributes the zeroed hour, minute and second. The next call
                // replaces the year, month and day, so the minimum is midnight of that fixed day,
                // plus any leftover milliseconds from getInstance.
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.WEEK_OF_MONTH), 0, 0, 0);
                c.set(2015, Calendar.JANUARY, 1);
                fromDatePicker.setMinDate(c.getTimeInMillis());
                return fromDatePickerDialog;
            case 1:
                // Same limits as the from picker: today as the upper bound and the same fixed
                // lower day. The from/to order is enforced only in toDatePickerListener.
                c = Calendar.getInstance();
                c.add(Calendar.YEAR, 0);
                DatePickerDialog toDatePickerDialog = new DatePickerDialog(this, toDatePickerListener, c.get(Calendar.YEAR),
                        c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                DatePicker toDatePicker = toDatePickerDialog.getDatePicker();
                toDatePicker.setMaxDate(new Date().getTime());
                c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.WEEK_OF_MONTH), 0, 0, 0);
                c.set(2015, Calendar.JANUARY, 1);
                toDatePicker.setMinDate(c.getTimeInMillis());
                return toDatePickerDialog;
        }
        // Any other id yields no dialog.
        return null;
    }

    public void showMessage(String message) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Warning");
        alertDialog.setMessage(message);
        alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Returns true when the from date is on or before the to date. Any parse failure, including a
     * null from date, is caught and gives false. For numeric fields, SimpleDateFormat accepts the
     * unpadded year-M-d strings the pickers store, so "yyyy-MM-dd" still parses them.
     */
    private boolean isValidDate(String fromDate, String toDate){
        boolean dateValid = false;
        try{
            // dates are stored as year-month-day
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date date1 = format.parse(fromDate);
            Date date2 = format.parse(toDate);
            //if date1 is before or equal to date2
            if (date1.compareTo(date2) <= 0)
            {   //if date1 is before date2
                if (date1.compareTo(date2) < 0) {
                    dateValid = true ;
                }
                //if both dates are equal
                else if (date1.compareTo(date2) == 0) {
                    dateValid = true ;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateValid;
    }

    public void onClick_Save(View view) {
        String isValid= validateRecordBeforeSaving();
        // validateRecordBeforeSaving has already shown a toast for the first missing field when it
        // returns "no", so nothing more is needed on that path.
        if (isValid.equalsIgnoreCase("yes")) {
            AlertDialog.Builder  builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setIcon(R.drawable.uploadimgn);
            builder.setTitle("Edit(संपादित)/Upload(अपलोड)");
            builder.setMessage("रिकॉर्ड अपलोड करने के लिए \"अपलोड\" बटन पर क्लिक करें। यदि आप अभिलेखों को संपादित करना चाहते हैं तो \"संपादित करें\" बटन पर क्लिक करें।");
            // The positive button only closes the dialog and keeps the form for editing. Upload is
            // wired to the negative button.
            builder.setPositiveButton("संपादित करें",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });

            builder.setNegativeButton("अपलोड",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // The record goes straight to the server; nothing in this class keeps
                            // a local copy if the upload fails.
                            sendPendingData();
                        }
                    });
            AlertDialog alert1 = builder.create();
            alert1.show();
        }
    }

    private void sendPendingData() {
        String versionName = "0";
        try {
            // If the package lookup fails, "0" is sent as the app version.
            versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        // The 27 arguments are positional. The upload task reads index 22 as the member ID, so
        // inserting or removing an argument shifts that index as well as whatever WebServiceHelper
        // expects. The two date fields are sent as stored and are null if no date was picked.
        new UploadPRODUCTION_AND_SELL_DETAILS().execute(_varYEAR_OF_SELECTION_ID,_varYEAR_OF_SELECTION_NAME,_varSEASON_ID,
                _varSEASON_NAME,txtCADRE_NAME_BK.getText().toString(),_varIS_MIGRATION_ID,_varIS_MIGRATION_NAME,
                txtSERVICE_DAY.getText().toString(),_varIS_MIGRATION_DOING_ID,_varIS_MIGRATION_DOING_NAME,
                _varDISTRICT_NEW_ID,_varDISTRICT_NEW_NAME,_varBLOCK_NEW_ID,_varBLOCK_NEW_NAME,
                txtPRODUCTION_IN_KG.getText().toString(),txtSELL_IN_KG.getText().toString(),
                txtRATE_PER_KG.getText().toString(),txtTOTAL_AMOUNT.getText().toString(),_varVENDAR_ID,
                _varVENDAR_NAME,GlobalVariables.USER_ID, versionName, GlobalVariables.MEMBER_ID,
                DATE_OF_PS_FROM , DATE_OF_PS_TO, _varSTATE_ID,_varSTATE_NAME);

    }


    public void onClick_GetCADRE_NAME_BK(View view) {

        // Unlike the other network actions here, this check has no GlobalVariables.isOffline
        // bypass.
        if (Utiilties.isOnline(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
            builder.setIcon(R.drawable.downloadmn);
            builder.setTitle("GET CADRE NAME");
            builder.setMessage("Are you sure, want to continue?");
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            // The confirming "Yes" is the negative button, and only it starts the fetch. The
            // district, block and PG IDs come from GlobalVariables, not from this form.
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    new SYNCCADRE_NAME_BK().execute(GlobalVariables.District_ID,GlobalVariables.Block_ID,GlobalVariables.PG_ID);

                }
            });
            AlertDialog alert = builder.create();
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            alert.show();
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
            builder1.setIcon(R.drawable.wifi);
            builder1.setTitle("NO INTERNET");
            builder1.setMessage("Internet connection required to upload data to remote server.");
            builder1.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                        }
                    });

            builder1.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            return;
                        }
                    });
            AlertDialog alert1 = builder1.create();
            alert1.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            alert1.show();
        }


    }

    /**
     * Writes the IS_PRODUCTION_DONE column for the given member through SQLiteHelper.UpdateModule,
     * passing the column name as text.
     */
    private void updateM_PG_MEMBER_TABLE(String MEMBER_ID, String IS_PRODUCTION_DONE) {
        SQLiteHelper sqLiteHelperobj = new SQLiteHelper(this);
        sqLiteHelperobj.UpdateModule(MEMBER_ID,"IS_PRODUCTION_DONE",IS_PRODUCTION_DONE);
    }

    /**
     * Returns "yes" or "no" rather than a boolean and stops at the first failure, after a toast
     * and focusing that field. The order of checks decides which message the user sees first.
     * Year, IS_MIGRATION, cadre name, service days and the dates are not among the checks.
     */
    private String validateRecordBeforeSaving() {
        if (ddlSEASON != null && ddlSEASON.getSelectedItem() != null)
        {
            if ((String)ddlSEASON.getSelectedItem() =="-कृपया चुनें-")
            {
                Toast.makeText(this, "Please select SEASON", Toast.LENGTH_SHORT).show();
                ddlSEASON.requestFocus();
                return "no";
            }
        }
        if (ddlIS_MIGRATION_DOING != null && ddlIS_MIGRATION_DOING.getSelectedItem() != null)
        {
            if ((String)ddlIS_MIGRATION_DOING.getSelectedItem() =="-कृपया चुनें-")
            {
                Toast.makeText(this, "Please select IS MIGRATION DOING", Toast.LENGTH_SHORT).show();
                ddlIS_MIGRATION_DOING.requestFocus();
                return "no";
            }
        }
        // The state, district and block checks run only when the migration-doing choice reads Yes.
        // When it reads No, its listener has already cleared those fields.
        if (_varIS_MIGRATION_DOING_NAME.equalsIgnoreCase("Yes")) {
            if (ddlSTATE != null && ddlSTATE.getSelectedItem() != null) {
                if ((String) ddlSTATE.getSelectedItem() == "-कृपया चुनें-") {
                    Toast.makeText(this, "Please select State", Toast.LENGTH_SHORT).show();
                    ddlSTATE.requestFocus();
                    return "no";
                }
            }
            if (ddlDISTRICT_NEW != null && ddlDISTRICT_NEW.getSelectedItem() != null) {
                if ((String) ddlDISTRICT_NEW.getSelectedItem() == "-कृपया चुनें-") {
                    Toast.makeText(this, "Please select DISTRICT NEW", Toast.LENGTH_SHORT).show();
                    ddlDISTRICT_NEW.requestFocus();
                    return "no";
                }
            }
            if (ddlBLOCK_NEW != null && ddlBLOCK_NEW.getSelectedItem() != null) {
                if ((String) ddlBLOCK_NEW.getSelectedItem() == "-कृपया चुनें-") {
                    Toast.makeText(this, "Please select BLOCK NEW", Toast.LENGTH_SHORT).show();
                    ddlBLOCK_NEW.requestFocus();
                    return "no";
                }
            }
        }
        if (txtPRODUCTION_IN_KG.getText().toString().trim().length()<=0)
        {
            Toast.makeText(this, "Please enter PRODUCTION IN KG", Toast.LENGTH_SHORT).show();
            txtPRODUCTION_IN_KG.requestFocus();
            return "no";
        }
        if (txtSELL_IN_KG.getText().toString().trim().length()<=0)
        {
            Toast.makeText(this, "Please enter SELL IN KG", Toast.LENGTH_SHORT).show();
            txtSELL_IN_KG.requestFocus();
            return "no";
        }
        if (txtRATE_PER_KG.getText().toString().trim().length()<=0)
        {
            Toast.makeText(this, "Please enter RATE PER KG", Toast.LENGTH_SHORT).show();
            txtRATE_PER_KG.requestFocus();
            return "no";
        }
        // The total is disabled and set only by performCalculation, so this check fails only if
        // neither watcher has run yet.
        if (txtTOTAL_AMOUNT.getText().toString().trim().length()<=0)
        {
            Toast.makeText(this, "Please enter TOTAL AMOUNT", Toast.LENGTH_SHORT).show();
            txtTOTAL_AMOUNT.requestFocus();
            return "no";
        }
        if (ddlVENDAR != null && ddlVENDAR.getSelectedItem() != null)
        {
            if ((String)ddlVENDAR.getSelectedItem() =="-कृपया चुनें-")
            {
                Toast.makeText(this, "Please select VENDAR", Toast.LENGTH_SHORT).show();
                ddlVENDAR.requestFocus();
                return "no";
            }
        }
        return "yes";
    }



    public void onClick_SyncVENDAR(View view) {
        if (GlobalVariables.isOffline || Utiilties.isOnline(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this)) {
            // Only rebinds the fixed VENDARArr entries, so no data is fetched despite the
            // connectivity gate above.
            loadVENDAR();
        } else {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
            builder1.setIcon(R.drawable.wifi);
            builder1.setTitle("NO INTERNET");
            builder1.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection.");
            builder1.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                            startActivity(intent);
                        }
                    });
            AlertDialog alert1 = builder1.create();
            alert1.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            alert1.show();
        }
    }


    public void onClick_Home(View view) {
        finish();
    }

    private void loadYEAR_OF_SELECTION() {
        // With current year Y, the loop fills slots 1 to 6 with Y-5 through Y, exactly filling the
        // seven-slot array after the placeholder.
        int yourYear = Calendar.getInstance().get(Calendar.YEAR);
        int i = 0;
        YEAR_OF_SELECTIONArr[i] = "-कृपया चुनें-";
        i++;
        int currentYear = yourYear;
        yourYear=yourYear-5;
        for(int j = yourYear; j <= currentYear; j++) {
            YEAR_OF_SELECTIONArr[i] = Integer.toString(j);
            i++;
        }

        YEAR_OF_SELECTIONAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, YEAR_OF_SELECTIONArr);
        YEAR_OF_SELECTIONAdapter.setDropDownViewResource(R.layout.dropdownlist);
        // Skipped silently if init has not bound the spinner, leaving it empty.
        if (ddlYEAR_OF_SELECTION != null) {
            ddlYEAR_OF_SELECTION.setAdapter(YEAR_OF_SELECTIONAdapter);
        }
    }

    private void loadSEASON() {
        SEASONAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, SEASONArr);
        SEASONAdapter.setDropDownViewResource(R.layout.dropdownlist);
        if (ddlSEASON != null) {
            ddlSEASON.setAdapter(SEASONAdapter);
        }
    }
    private void loadSTATES() {
        STATEAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, STATEArr);
        STATEAdapter.setDropDownViewResource(R.layout.dropdownlist);
        if (ddlSTATE != null) {
            ddlSTATE.setAdapter(STATEAdapter);
        }
    }

    private void loadIS_MIGRATION() {
        IS_MIGRATIONAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, IS_MIGRATIONArr);
        IS_MIGRATIONAdapter.setDropDownViewResource(R.layout.dropdownlist);
        if (ddlIS_MIGRATION != null) {
            ddlIS_MIGRATION.setAdapter(IS_MIGRATIONAdapter);
        }
    }

    private void loadIS_MIGRATION_DOING() {
        IS_MIGRATION_DOINGAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, IS_MIGRATION_DOINGArr);
        IS_MIGRATION_DOINGAdapter.setDropDownViewResource(R.layout.dropdownlist);
        if (ddlIS_MIGRATION_DOING != null) {
            ddlIS_MIGRATION_DOING.setAdapter(IS_MIGRATION_DOINGAdapter);
        }
    }

    private void loadVENDAR() {
        VENDARAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, VENDARArr);
        VENDARAdapter.setDropDownViewResource(R.layout.dropdownlist);
        if (ddlVENDAR != null) {
            ddlVENDAR.setAdapter(VENDARAdapter);
        }

    }

    /**
     * "BIHAR" reads the main district table with an empty filter. Any other state name, including
     * the placeholder after a reset, is passed to getOtherDistrictList.
     */
    private void loadDISTRICT_NEW() {
        localDBHelper = new DataBaseHelper(this);
        if (_varSTATE_NAME.equalsIgnoreCase("BIHAR")) {
            DISTRICT_NEWList = localDBHelper.getDistrictList("");
        }
        else
        {
            DISTRICT_NEWList = localDBHelper.getOtherDistrictList(_varSTATE_NAME);
        }
        // Names start at index 1, so the array is one longer than the list. Three districts give
        // four entries.
        int i = 1;
        String[] DISTRICT_NEWArr = new String[DISTRICT_NEWList.size() + 1];
        DISTRICT_NEWArr[0] = "-कृपया चुनें-";
        int position = 0;
        for (District district : DISTRICT_NEWList) {
            DISTRICT_NEWArr[i] = district.get_DistName();
            // Codes are matched ignoring case. If several districts share a code, the last one
            // wins.
            if (_varDISTRICT_NEW_ID.equalsIgnoreCase(district.get_DistCode()))
            {
                position = i;
            }
            i++;
        }
        // A stored code that the new list lacks (another state was chosen) is dropped.
        if (position == 0) {
            _varDISTRICT_NEW_ID = "0";
            _varDISTRICT_NEW_NAME = "";
        }

        DISTRICT_NEWAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, DISTRICT_NEWArr);
        DISTRICT_NEWAdapter.setDropDownViewResource(R.layout.dropdownlist);
        ddlDISTRICT_NEW.setAdapter(DISTRICT_NEWAdapter);
        // A district code already stored is reselected and the spinner is locked. This class never
        // re-enables it. A code not in the new list was dropped above, so the spinner stays free.
        if (!_varDISTRICT_NEW_ID.equals("0")) {
            ddlDISTRICT_NEW.setSelection(position);
            ddlDISTRICT_NEW.setEnabled(false);
        }
    }

    /**
     * Keyed by the district code in _varDISTRICT_NEW_ID, so the district listener must store it
     * before calling here. The Bihar check again picks the table family.
     */
    private void loadBLOCK_NEW() {
        localDBHelper = new DataBaseHelper(this);
        if (_varSTATE_NAME.equalsIgnoreCase("BIHAR")) {
            BLOCK_NEWList = localDBHelper.getBlockList(_varDISTRICT_NEW_ID , "");
        }
        else
        {
            BLOCK_NEWList = localDBHelper.getOtherBlockList(_varDISTRICT_NEW_ID ,"");
        }
        int i = 1;
        String[] BLOCK_NEWArr = new String[BLOCK_NEWList.size() + 1];
        BLOCK_NEWArr[0] = "-कृपया चुनें-";
        int position = 0;
        // Same offset as districts: block i in the list sits at spinner position i + 1.
        for (Block block : BLOCK_NEWList) {
            BLOCK_NEWArr[i] = block.getBlockName();
            if (_varBLOCK_NEW_ID.equalsIgnoreCase(block.getBlockCode())) {
                position = i;
            }
            i++;
        }
        if (position == 0) {
            _varBLOCK_NEW_ID = "0";
            _varBLOCK_NEW_NAME = "";
        }
        BLOCK_NEWAdapter = new ArrayAdapter<String>(this, R.layout.dropdownlist, BLOCK_NEWArr);
        BLOCK_NEWAdapter.setDropDownViewResource(R.layout.dropdownlist);
        ddlBLOCK_NEW.setAdapter(BLOCK_NEWAdapter);
        // Same as districts: a stored block code is reselected and the spinner locked. An
        // unmatched code was dropped above and leaves the spinner free.
        if (!_varBLOCK_NEW_ID.equals("0")) {
            ddlBLOCK_NEW.setSelection(position);
            ddlBLOCK_NEW.setEnabled(false);
        }
    }

    @SuppressLint("NewApi")
    private class SYNCVENDARDetails extends AsyncTask<Void,Void, ArrayList<VENDAR>> {


        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Please wait syncing VENDAR data.");
            progressDialog.show();
        }
        @Override
        protected void onPostExecute(ArrayList<VENDAR> result) {

            if(progressDialog.isShowing()){
                progressDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
            builder.setCancelable(false);
            if (result != null) {
                new SQLiteHelper(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                Toast.makeText(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this, "VENDAR Details updated", Toast.LENGTH_SHORT).show();
                loadVENDAR();
            } else {
                builder.setTitle("SERVER IS BUSY");
                builder.setMessage("Server is busy or down. Please try later.");
                builder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        }
        @Override
        protected ArrayList<VENDAR> doInBackground(Void... params) {
            return null;
        }
    }

    private class UploadPRODUCTION_AND_SELL_DETAILS extends AsyncTask<String, Void, String> {

        /**
         * Each task owns its progress dialog; the activity-wide progressDialog is left alone.
         */
        private final ProgressDialog dialog = new ProgressDialog(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
        String MEMBER_ID = "-1";
        String totalTappers = "0";

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("अपलोड हो रहा है...");
            this.dialog.show();
        }

        /**
         * Runs off the main thread, and args is exactly the array built in sendPendingData.
         */
        @Override
        protected String doInBackground(String... args) {
            // Index 22 is GlobalVariables.MEMBER_ID in the argument order used by sendPendingData.
            MEMBER_ID = args[22];
            return WebServiceHelper.UploadPRODUCTION_AND_SELL_DETAILS(args);
        }

        @Override
        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (result != null) {
                try {
                    String rslt = result.toString();
                    // The reply is matched by substring in this order, so a reply containing both
                    // "Exception" and the success text is reported as an exception.
                    if (rslt.contains("Exception")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                        builder.setTitle("EXCEPTION");
                        builder.setMessage("Record Not Saved: " + rslt);
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        return;
                                    }
                                });
                        builder.show();
                    } else if (rslt.contains("ISSUE")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                        builder.setTitle("ISSUE");
                        builder.setMessage("Record Not Saved: " + rslt);
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.show();
                    } else if (rslt.contains("Duplicate")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                        builder.setTitle("DUPLICATE");
                        builder.setMessage("Record Not Saved: " + rslt);
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.show();
                    } else if (rslt.contains("Record saved successfully")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                        builder.setTitle("SAVE");
                        builder.setMessage("Record Saved to server successfully.");
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        finish();
                                    }
                                });
                        builder.show();
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                        builder.setTitle("FAILED");
                        builder.setMessage("Record Not Saved: " + rslt);
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.show();

                    }
                } catch (NumberFormatException nfe) {
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this.getApplicationContext(),
                                "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this.getApplicationContext(),
                                "अपलोड नहीं हुआ !", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // A null reply is treated as the server being busy or down.
                AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                builder.setTitle("सर्वर");
                builder.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");
                builder.setPositiveButton("बंद करे",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                builder.show();
            }
        }
    }

    private class SYNCCADRE_NAME_BK extends AsyncTask<String, Void, String> {

        private final ProgressDialog dialog = new ProgressDialog(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("getting Cadre Name Bk...");
            this.dialog.show();
        }

        /**
         * The three arguments come from onClick_GetCADRE_NAME_BK in the order district, block, PG.
         */
        @Override
        protected String doInBackground(String... args) {
            //args: District_ID,Block_ID,PG_ID
            return WebServiceHelper.GET_CADRE_NAME_BK(args);
        }

        @Override
        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (result != null) {
                try {
                    String rslt = result.toString();
                    if (rslt.contains("Exception")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                        builder.setTitle("EXCEPTION");
                        builder.setMessage("Exception: " + rslt);
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        return;
                                    }
                                });
                        builder.show();
                    } else if (rslt.contains("NOT FOUND")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                        builder.setTitle("NOT FOUND");
                        builder.setMessage("Cadre Name Bk not found for this PG: " + GlobalVariables.PG_NAME + " (" + GlobalVariables.PG_ID + ")");
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.show();
                        txtCADRE_NAME_BK.setText(rslt);
                    } else if (rslt.contains("FOUND:")) {
                        txtCADRE_NAME_BK.setText(rslt.replace("FOUND:", ""));
                    }
                } catch (NumberFormatException nfe) {
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this.getApplicationContext(),
                                "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this.getApplicationContext(),
                                "अपलोड नहीं हुआ !", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                builder.setTitle("सर्वर");
                builder.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");
                builder.setPositiveButton("बंद करे",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();

                            }
                        });
                builder.show();
            }
        }
    }

    /**
     * Selling exactly the amount produced is allowed: production 10 and sell 10 gives true, while
     * sell 10.5 gives false.
     */
    public boolean isValidEntry(double productionValue, double sellValue){
        if (productionValue >= sellValue)
        return true;
        else
            return false;
    }

    private class getBoxDistributionDate extends AsyncTask<String, Void, String> {

        private final ProgressDialog dialog = new ProgressDialog(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
        String MEMBER_ID = "-1";

        @Override
        protected void onPreExecute() {
            this.dialog.setCanceledOnTouchOutside(false);
            this.dialog.setMessage("Fetching box distribution date");
            this.dialog.show();
        }
        @Override
        protected String doInBackground(String... args) {
            MEMBER_ID ="";
            // Receives the one-element array built in getLoanDisburseDate, holding the member ID.
            return WebServiceHelper.getBoxDistributionDate(args);
        }

        @Override
        protected void onPostExecute(final String result) {
            if (this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
            if (result != null) {
                try {
                    String rslt = result.toString();
                    // A reply containing "Exception" is dropped without any message, leaving the
                    // date field unchanged.
                    if (rslt.contains("Exception")) {
                    } else if (rslt.contains("FD")) {
                        // Every "FD" in the reply is removed, not just a leading one, and the
                        // remainder is shown as the date.
                        txtDATE_OF_BOX_DISTRIBTION.setText(result.replace("FD",""));
                    } else {
                        AlertDialog.Builder  builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                        builder.setTitle("FAILED");
                        builder.setMessage("Unable to fetch loan disburse date: " + rslt);
                        builder.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.show();
                    }
                } catch (NumberFormatException nfe) {
                    if (result.contains("java.net.UnknownHostException")) {
                        Toast.makeText(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this.getApplicationContext(),
                                "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this.getApplicationContext(),
                                "Exception:!" + nfe.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                // A null reply leaves the box distribution field empty; only the dialog reports
                // the failure.
                AlertDialog.Builder builder = new AlertDialog.Builder(PRODUCTION_AND_SELL_DETAILS_ACTIVITY.this);
                builder.setTitle("No response");
                builder.setMessage("Unable to fetch loan disburse date");
                builder.setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        }
    }

}

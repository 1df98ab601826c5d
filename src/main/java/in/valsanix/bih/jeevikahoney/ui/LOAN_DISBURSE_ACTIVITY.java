/*
 * Records a loan disbursement for one member: the user picks a category and an amount from fixed
 * lists, gets the disbursement date from the web service or a date picker, then uploads. onCreate
 * binds the views, fills three spinners, and wires listeners that copy each selection's position
 * and text into fields. It then starts a background fetch of the date for the member id held in
 * GlobalVariables. On save, the two visible choices are validated and a confirmation is shown;
 * sendPendingData then builds a 25-slot string array from globals, the local member and loan
 * tables and those fields, and passes it to UploadLOAN_DISBURSE. A success reply marks the
 * member's disbursement flag locally and closes the screen.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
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
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.util.Calendar;
import java.util.Date;

/**
 * Implements View.OnClickListener only for the calendar icon; onClick_Save and onClick_Home are
 * public View handlers that nothing in this class calls.
 */
public class LOAN_DISBURSE_ACTIVITY extends AppCompatActivity implements View.OnClickListener {
  private Calendar cal;
  private int month, day, year;

  private String mProviderName;
  /**
   * linLOAN_AMOUNT1 is hidden in init, so the second amount list is filled and tracked but not
   * shown.
   */
  LinearLayout linLOAN_AMOUNT, linLOAN_AMOUNT1, linCATEGORY_WISE_LOAN;
  DataBaseHelper localDBHelper;
  TextView lblInfo;
  ProgressDialog progressDialog;
  ImageView btnSave;
  ImageView imgviewDATE_OF_LOAN_DISBURSE;
  EditText txtDATE_OF_LOAN_DISBURSE;

  Spinner ddlLOAN_AMOUNT, ddlLOAN_AMOUNT1, ddlCATEGORY_WISE_LOAN;
  ArrayAdapter<String> LOAN_AMOUNTAdapter, LOAN_AMOUNT1Adapter, CATEGORY_WISE_LOANAdapter;
  String ID = "0";

  /**
   * Position 0 of each list is the Hindi placeholder. The listeners store the chosen position as
   * the ID, so any real choice has an ID of 1 or more.
   */
  public final String[] LOAN_AMOUNTArr = {"-कृपया चुनें-", "2000", "4000", "8000", "10000", "18000"};
  /**
   * Set by the amount listener; sendPendingData uploads the amount's text from the matching name
   * field, not this position.
   */
  String _varLOAN_AMOUNT_ID = "0";
  String _varLOAN_AMOUNT_NAME;
  public final String[] LOAN_AMOUNT1Arr = {"-कृपया चुनें-", "30000", "36000"};
  String _varLOAN_AMOUNT1_ID = "0";
  String _varLOAN_AMOUNT1_NAME;
  /**
   * Because the listener stores the position, SC/ST becomes ID "1" and OTHER becomes "2"; both ID
   * and name are uploaded in slots 17 and 18.
   */
  public final String[] CATEGORY_WISE_LOANArr = {"-कृपया चुनें-", "SC/ST", "OTHER"};
  String _varCATEGORY_WISE_LOAN_ID = "0";
  String _varCATEGORY_WISE_LOAN_NAME;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_loan_disburse);
    localDBHelper = new DataBaseHelper(this);

    progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(false);

    // init must run first, because the load methods attach adapters only when the spinner lookups
    // are non-null.
    init();

    // The global member id set here is what both the date fetch and sendPendingData read; without
    // the extra, whatever value the global already held is used.
    if (getIntent().hasExtra("MEMBER_ID")) {
      GlobalVariables.MEMBER_ID = getIntent().getStringExtra("MEMBER_ID");
    }
    loadLOAN_AMOUNT1();
    loadLOAN_AMOUNT();
    loadCATEGORY_WISE_LOAN();

    // The amount check below reads the category name, and this listener is the only place that
    // sets it.
    ddlCATEGORY_WISE_LOAN.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View v, int position, long id) {
        _varCATEGORY_WISE_LOAN_ID = String.valueOf(position);
        _varCATEGORY_WISE_LOAN_NAME = CATEGORY_WISE_LOANArr[position].toString();
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });


    ddlLOAN_AMOUNT1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View v,
                                 int position, long id) {

        _varLOAN_AMOUNT1_ID = String.valueOf(position);
        _varLOAN_AMOUNT1_NAME = LOAN_AMOUNT1Arr[position].toString();
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

    ddlLOAN_AMOUNT.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View v,
                                 int position, long id) {

        // Worked case: with category OTHER, choosing 4000 (position 2) stores ID "2" and name
        // "4000". That matches the second check, so a dialog appears and OK resets the list; with
        // SC/ST, only 2000 passes without a dialog.
        _varLOAN_AMOUNT_ID = String.valueOf(position);
        _varLOAN_AMOUNT_NAME = LOAN_AMOUNTArr[position].toString();
        // One builder serves both checks, since at most one of them can match a given selection.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(LOAN_DISBURSE_ACTIVITY.this);
        alertDialog.setCancelable(false);
        // The amount must match the selected category; otherwise the selection is reset
        if ((_varCATEGORY_WISE_LOAN_NAME.equalsIgnoreCase("SC") || _varCATEGORY_WISE_LOAN_NAME.equalsIgnoreCase("ST") || _varCATEGORY_WISE_LOAN_NAME.equalsIgnoreCase("SC/ST")) && !_varLOAN_AMOUNT_NAME.equalsIgnoreCase("2000")) {
          alertDialog.setTitle("LOAN AMOUNT ?");
          alertDialog.setMessage("For SC or ST Loan amount is 2000 Rs");
          alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              // setSelection(0) makes the spinner report position 0 again, which puts the amount
              // fields back to the placeholder values.
              ddlLOAN_AMOUNT.setSelection(0);
            }
          });
          alertDialog.show();
        }
        // OTHER takes only 8000 or 18000 from the list. The two checks cannot both hold because
        // the category has one name at a time.
        if (_varCATEGORY_WISE_LOAN_NAME.equalsIgnoreCase("OTHER") && (_varLOAN_AMOUNT_NAME.equalsIgnoreCase("2000")
            || _varLOAN_AMOUNT_NAME.equalsIgnoreCase("4000") || _varLOAN_AMOUNT_NAME.equalsIgnoreCase("10000"))) {
          alertDialog.setTitle("LOAN AMOUNT ?");
          alertDialog.setMessage("For OTHER Loan amount is 18000 Rs. and 8000 Rs.");
          alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              ddlLOAN_AMOUNT.setSelection(0);
            }
          });
          alertDialog.show();
        }
      }

      @Override
      public void onNothingSelected(AdapterView<?> adapterView) {
      }
    });

    // Called after all listeners are wired, so the reply only has to fill the date field.
    getLoanDisburseDate(GlobalVariables.MEMBER_ID);
  }

  /**
   * When GlobalVariables.isOffline is true, the connectivity test is skipped and the fetch task
   * starts anyway; otherwise, with no network, a dialog offers the wireless settings and nothing
   * is fetched.
   */
  private void getLoanDisburseDate(String MEMBER_ID) {
    if ((!GlobalVariables.isOffline) && (!Utiilties.isOnline(LOAN_DISBURSE_ACTIVITY.this))) {
      AlertDialog.Builder alertdialog = new AlertDialog.Builder(LOAN_DISBURSE_ACTIVITY.this);
      alertdialog.setIcon(R.drawable.wifi);
      alertdialog.setTitle("NO INTERNET");
      alertdialog.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection.");
      alertdialog.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
          startActivity(intent);
        }
      });
      AlertDialog shownDialog = alertdialog.create();
      // The animation is set on the created dialog's window before show, so the dialog opens with
      // that style.
      shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
      shownDialog.show();
    } else {
      // The task gets a one-element array holding the global member id, which it passes whole to
      // WebServiceHelper.getBoxDistributionDate.
      String mParameter[] = {GlobalVariables.MEMBER_ID};
      getBoxDistributionDate task = new getBoxDistributionDate();
      task.execute(mParameter);
    }
  }

  /**
   * Fetches the disbursement date off the UI thread and sorts the reply into an error toast, a
   * date for the field, or a failure dialog.
   */
  private class getBoxDistributionDate extends AsyncTask<String, Void, String> {
    String MEMBER_ID = "-1";
    /**
     * Built when the task object is created in getLoanDisburseDate, which runs on the UI thread.
     */
    private final ProgressDialog dialog = new ProgressDialog(LOAN_DISBURSE_ACTIVITY.this);

    @Override
    protected void onPreExecute() {
      dialog.setCanceledOnTouchOutside(false);
      this.dialog.setMessage("Fetching loan date");
      this.dialog.show();
    }

    @Override
    protected String doInBackground(String... params) {

      MEMBER_ID = "";
      return WebServiceHelper.getBoxDistributionDate(params);
    }

    @Override
    protected void onPostExecute(String result) {
      if (this.dialog.isShowing()) {
        this.dialog.dismiss();
      }
      // A null result is treated as no reply and gets its own dialog.
      if (result != null) {
        try {
          String response = result.toString();
          // Checked before "FD" so that an error text containing those letters is never shown as a
          // date.
          if (response.contains("Exception")) {
            Toast.makeText(getApplicationContext(), "Unable to fetch loan disburse date: " + response, Toast.LENGTH_SHORT).show();
          } else if (response.contains("FD")) {
            txtDATE_OF_LOAN_DISBURSE.setText(result.replace("FD", ""));
          } else {
            final AlertDialog.Builder alertDialog = new AlertDialog.Builder(LOAN_DISBURSE_ACTIVITY.this);
            alertDialog.setTitle("FAILED");

            alertDialog.setMessage("Unable to fetch loan disburse date: " + response);
            alertDialog.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });
            alertDialog.show();
          }
        } catch (NumberFormatException nfe) {
          if (result.contains("java.net.UnknownHostException")) {
            Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getApplicationContext(), "Exception:!" + nfe.getMessage(), Toast.LENGTH_SHORT).show();
          }
        }
      } else {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(LOAN_DISBURSE_ACTIVITY.this);
        alertDialog.setTitle("No response");
        alertDialog.setMessage("Unable to fetch loan disburse date");
        alertDialog.setPositiveButton("ok", new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        });
        alertDialog.show();
      }
    }
  }

  /**
   * Binds the spinners, labels and date views; only the calendar icon gets this activity as its
   * click listener.
   */
  private void init() {
    ddlCATEGORY_WISE_LOAN = (Spinner) findViewById(R.id.ddlCATEGORY_WISE_LOAN);
    ddlLOAN_AMOUNT = (Spinner) findViewById(R.id.ddlLOAN_AMOUNT);
    ddlLOAN_AMOUNT1 = (Spinner) findViewById(R.id.ddlLOAN_AMOUNT1);

    btnSave = (ImageView) findViewById(R.id.imgsave);

    lblInfo = (TextView) findViewById(R.id.lblInfo);
    linLOAN_AMOUNT1 = (LinearLayout) findViewById(R.id.linLOAN_AMOUNT1);
    linLOAN_AMOUNT1.setVisibility(View.GONE);


    txtDATE_OF_LOAN_DISBURSE = (EditText) findViewById(R.id.txtDATE_OF_LOAN_DISBURSE);
    imgviewDATE_OF_LOAN_DISBURSE = (ImageView) findViewById(R.id.imgviewDATE_OF_LOAN_DISBURSE);
    imgviewDATE_OF_LOAN_DISBURSE.setOnClickListener(this);

    // The header shows the member's name and id from the same extras that onCreate reads.
    if (getIntent().hasExtra("MEMBER_ID")) {
      lblInfo.setText("MEMBER: " + getIntent().getStringExtra("MEMBER_NAME") + " [ " + getIntent().getStringExtra("MEMBER_ID") + " ]");
    }
  }

  /**
   * Attaches the fixed amount list to its spinner, using the same layout for the closed view and
   * the drop-down rows.
   */
  private void loadLOAN_AMOUNT() {
    LOAN_AMOUNTAdapter = new ArrayAdapter<>(this,
        R.layout.dropdownlist, LOAN_AMOUNTArr);
    LOAN_AMOUNTAdapter.setDropDownViewResource(R.layout.dropdownlist);
    if (ddlLOAN_AMOUNT != null) {
      ddlLOAN_AMOUNT.setAdapter(LOAN_AMOUNTAdapter);
    }
  }

  private void loadLOAN_AMOUNT1() {
    LOAN_AMOUNT1Adapter = new ArrayAdapter<>(this,
        R.layout.dropdownlist, LOAN_AMOUNT1Arr);
    LOAN_AMOUNT1Adapter.setDropDownViewResource(R.layout.dropdownlist);
    if (ddlLOAN_AMOUNT1 != null) {
      ddlLOAN_AMOUNT1.setAdapter(LOAN_AMOUNT1Adapter);
    }
  }

  /**
   * Validation returns the strings "yes" or "no", and the confirmation dialog appears only on
   * "yes".
   */
  public void onClick_Save(View view) {
    if (validateRecordBeforeSaving().equalsIgnoreCase("yes")) {
      AlertDialog.Builder builder = new AlertDialog.Builder(LOAN_DISBURSE_ACTIVITY.this);
      builder.setCancelable(false);
      builder.setIcon(R.drawable.uploadimgn);
      builder.setTitle("Edit(संपादित)/Upload(अपलोड)");
      builder.setMessage("रिकॉर्ड अपलोड करने के लिए \"अपलोड\" बटन पर क्लिक करें। यदि आप अभिलेखों को संपादित करना चाहते हैं तो \"संपादित करें\" बटन पर क्लिक करें।");
      // The positive button, labelled edit, only closes the dialog and leaves the form as it is;
      // the negative button, labelled upload, starts sendPendingData.
      builder.setPositiveButton("संपादित करें", new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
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

  @Override
  public void onClick(View v) {
    // Only the calendar icon is handled; id 0 makes the activity use onCreateDialog to build the
    // date picker.
    if (v == imgviewDATE_OF_LOAN_DISBURSE) {
      showDialog(0);
    }
  }

  /**
   * Managed dialogs are built on the first showDialog call for an id and kept by the activity, so
   * later taps reuse the same picker.
   */
  @SuppressWarnings("deprecation")
  @Override
  @Deprecated
  protected Dialog onCreateDialog(int id) {
    if (id == 0) {

      Calendar calendar = Calendar.getInstance();
      // Adding zero years leaves the calendar on today, which becomes the picker's starting date.
      calendar.add(Calendar.YEAR, 0);
      DatePickerDialog dd = new DatePickerDialog(this, datePickerListener0, calendar.get(Calendar.YEAR),
          calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
      // Today is the latest date allowed, so no future date can be picked.
      dd.getDatePicker().setMaxDate(new Date().getTime());

      Calendar calendarMin = Calendar.getInstance();
      calendarMin.set(calendarMin.get(Calendar.YEAR), calendarMin.get(Calendar.MONTH),
          calendarMin.get(Calendar.WEEK_OF_MONTH), 0, 0, 0);
      // This second set replaces year, month and day, while hour, minute and second stay zero from
      // the call above. The lower bound is therefore midnight on 1 January 1995.
      calendarMin.set(1995, Calendar.JANUARY, 1);
      dd.getDatePicker().setMinDate(calendarMin.getTimeInMillis());
      return dd;

    }
    return null;
  }

  private DatePickerDialog.OnDateSetListener datePickerListener0 = new DatePickerDialog.OnDateSetListener() {
    @Override
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
      // Months arrive zero-based, so one is added: month index 0 and day 9 give the text 1/9/
      // followed by the year. The Date(String) constructor parses it as month/day/year.
      String d = selectedMonth + 1 + "/" + selectedDay + "/" + selectedYear;
      Date date = new Date(d);

      // The date is reformatted by Utiilties.getFormatedDateString before it is shown, so the
      // picked value and the fetched value share the same field.
      txtDATE_OF_LOAN_DISBURSE.setText(Utiilties.getFormatedDateString(date));
    }
  };

  /**
   * Uploads the prepared array and reports the server's reply; it updates the local flag only on a
   * success reply.
   */
  private class UploadLOAN_DISBURSE extends AsyncTask<String, Void, String> {
    String MEMBER_ID = "-1";
    String totalTappers = "0";
    private final ProgressDialog dialog = new ProgressDialog(LOAN_DISBURSE_ACTIVITY.this);

    @Override
    protected void onPreExecute() {
      dialog.setCanceledOnTouchOutside(false);
      this.dialog.setMessage("अपलोड हो रहा है...");
      this.dialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
      // Index 12 carries the member id
      MEMBER_ID = params[12];
      // Slot 12 is read back here so that the success handler can mark the same member locally.
      return WebServiceHelper.UploadLOAN_DISBURSE(params);
    }

    @Override
    protected void onPostExecute(String result) {
      if (this.dialog.isShowing()) {
        this.dialog.dismiss();
      }
      if (result != null) {
        try {
          String response = result.toString();
          // The order of tests matters: a reply containing "Exception" is reported as an exception
          // even if it also contains the duplicate or success text.
          if (response.contains("Exception")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(LOAN_DISBURSE_ACTIVITY.this);
            alertDialog.setTitle("EXCEPTION");
            alertDialog.setMessage("Record Not Saved: " + response);
            alertDialog.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });

            alertDialog.show();
          } else if (response.contains("Duplicate")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(LOAN_DISBURSE_ACTIVITY.this);
            alertDialog.setTitle("DUPLICATE");
            alertDialog.setMessage("Record Not Saved: " + response);
            alertDialog.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });

            alertDialog.show();
          } else if (response.contains("Record saved successfully")) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(LOAN_DISBURSE_ACTIVITY.this);
            alertDialog.setTitle("SAVE");
            alertDialog.setMessage("Record Saved to server successfully.");
            alertDialog.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The local flag is written and the screen closed only after the user dismisses
                // the success dialog.
                updateM_PG_MEMBER_TABLE(MEMBER_ID, "Y");
                finish();
              }
            });
            alertDialog.show();
          } else {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                LOAN_DISBURSE_ACTIVITY.this);
            alertDialog.setTitle("FAILED");
            alertDialog.setMessage("Record Not Saved. " + response);
            alertDialog.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
              }
            });

            alertDialog.show();
          }
        } catch (NumberFormatException nfe) {
          if (result.contains("java.net.UnknownHostException")) {
            Toast.makeText(getApplicationContext(), "Unable to resolve host mobapp.....!", Toast.LENGTH_SHORT).show();
          } else {
            Toast.makeText(getApplicationContext(), "अपलोड नहीं हुआ !", Toast.LENGTH_SHORT).show();
          }
        }
      } else {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(LOAN_DISBURSE_ACTIVITY.this);
        alertDialog.setTitle("सर्वर");
        alertDialog.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");
        alertDialog.setPositiveButton("बंद करे", new DialogInterface.OnClickListener() {

          public void onClick(DialogInterface dialog, int which) {

            dialog.dismiss();
          }
        });

        alertDialog.show();

      }
    }
  }

  /**
   * Fills a 25-slot array in a fixed order: 0 to 5 come from globals, 6 to 16 from the member row,
   * 17 to 21 from the form, the user and the app version, 22 and 23 from the group loan table, and
   * 24 is the date.
   */
  private void sendPendingData() {
    String arrValues[] = new String[25];
    SQLiteHelper dbHelper = new SQLiteHelper(this);
    arrValues[0] = GlobalVariables.District_ID;
    arrValues[1] = GlobalVariables.District_Name;
    arrValues[2] = GlobalVariables.Block_ID;
    arrValues[3] = GlobalVariables.Block_Name;
    arrValues[4] = GlobalVariables.PG_ID;
    arrValues[5] = GlobalVariables.PG_NAME;
    SQLiteDatabase db1 = dbHelper.getReadableDatabase();
    // The member id is bound as the LIKE pattern. If several rows match, the loop keeps the last
    // row's values; if none match, slots 6 to 16 stay null.
    Cursor cur = db1.rawQuery("select pm.SHG_ID,pm.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
        "pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
        "WHERE pm.MEMBER_ID LIKE ?", new String[]{String.valueOf(GlobalVariables.MEMBER_ID)});

    if (cur.getCount() > 0) {
      while (cur.moveToNext()) {
        // Slots 6 and 7 are always sent empty.
        arrValues[6] = "";
        arrValues[7] = "";
        arrValues[8] = cur.getString(cur.getColumnIndex("VILLAGE_ID"));
        arrValues[9] = cur.getString(cur.getColumnIndex("VILLAGE_NAME"));
        arrValues[10] = cur.getString(cur.getColumnIndex("SHG_ID"));
        arrValues[11] = cur.getString(cur.getColumnIndex("SHG_NAME"));
        // Slot 12 takes the global member id rather than the row value; the upload task reads this
        // slot back.
        arrValues[12] = GlobalVariables.MEMBER_ID;
        arrValues[13] = cur.getString(cur.getColumnIndex("MEMBER_NAME"));
        arrValues[14] = cur.getString(cur.getColumnIndex("FATHER_HUSBAND_NAME"));
        arrValues[15] = cur.getString(cur.getColumnIndex("CATEGORY_ID"));
        arrValues[16] = cur.getString(cur.getColumnIndex("CATEGORY_NAME"));
      }
    }
    cur.close();
    db1.close();
    // Slots 17 to 19 come from the spinner fields, and the amount goes out as its text, such as
    // "8000".
    arrValues[17] = _varCATEGORY_WISE_LOAN_ID;
    arrValues[18] = _varCATEGORY_WISE_LOAN_NAME;
    arrValues[19] = _varLOAN_AMOUNT_NAME;
    arrValues[20] = GlobalVariables.USER_ID;
    // If the package lookup fails, the version sent stays "0".
    String versionName = "0";
    PackageInfo packageInfo;
    try {
      packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
      versionName = packageInfo.versionName;
    } catch (PackageManager.NameNotFoundException e) {
    }
    arrValues[21] = versionName;


    SQLiteDatabase db11 = dbHelper.getReadableDatabase();
    // The group loan table is queried by PG_ID. Slots 22 and 23 both receive PG_LOAN_AMOUNT from
    // the last matching row, or "0" each when no row matches.
    Cursor cur1 = db11.rawQuery("select * FROM PG_LOAN_DISBURSE_DETAILS WHERE PG_ID LIKE ?", new String[]{String.valueOf(GlobalVariables.PG_ID)});

    if (cur1.getCount() > 0) {
      while (cur1.moveToNext()) {
        arrValues[22] = cur1.getString(cur1.getColumnIndex("PG_LOAN_AMOUNT"));
        arrValues[23] = cur1.getString(cur1.getColumnIndex("PG_LOAN_AMOUNT"));

      }
    } else {
      arrValues[22] = "0";
      arrValues[23] = "0";

    }
    cur1.close();
    db11.close();

    // The trimmed date text is taken whether the fetch or the picker filled it, and it is empty if
    // neither did.
    arrValues[24] = txtDATE_OF_LOAN_DISBURSE.getText().toString().trim();

    // The array becomes the task's varargs params, so the index layout above must match what
    // WebServiceHelper.UploadLOAN_DISBURSE expects.
    new UploadLOAN_DISBURSE().execute(arrValues);
  }

  /**
   * Writes the status into the IS_LOAN_DISBURSE_DONE column for the given member through
   * SQLiteHelper.UpdateModule.
   */
  private void updateM_PG_MEMBER_TABLE(String mEMBER_ID, String varStatus) {
    SQLiteHelper dbhelper = new SQLiteHelper(this);
    dbhelper.UpdateModule(mEMBER_ID, "IS_LOAN_DISBURSE_DONE", varStatus);
  }

  /**
   * Checks the category first, then the amount. The first one still on the placeholder shows a
   * toast, takes focus and returns "no"; a null spinner or null selection passes.
   */
  private String validateRecordBeforeSaving() {
    if (ddlCATEGORY_WISE_LOAN != null && ddlCATEGORY_WISE_LOAN.getSelectedItem() != null && ddlCATEGORY_WISE_LOAN.getSelectedItem() == "-कृपया चुनें-") {
      Toast.makeText(this, "Please select CATEGORY WISE LOAN", Toast.LENGTH_SHORT).show();
      ddlCATEGORY_WISE_LOAN.requestFocus();
      return "no";
    }
    if (ddlLOAN_AMOUNT != null && ddlLOAN_AMOUNT.getSelectedItem() != null && ddlLOAN_AMOUNT.getSelectedItem() == "-कृपया चुनें-") {
      Toast.makeText(this, "Please select LOAN AMOUNT FROM DROP DOWN BOX", Toast.LENGTH_SHORT).show();
      ddlLOAN_AMOUNT.requestFocus();
      return "no";
    }
    return "yes";
  }


  /**
   * Closes the screen without uploading anything.
   */
  public void onClick_Home(View view) {
    finish();
  }

  /**
   * Attaches the category list the same way as the amount lists; its listener is wired in onCreate
   * after this call.
   */
  private void loadCATEGORY_WISE_LOAN() {
    CATEGORY_WISE_LOANAdapter = new ArrayAdapter<>(this,
        R.layout.dropdownlist, CATEGORY_WISE_LOANArr);
    CATEGORY_WISE_LOANAdapter.setDropDownViewResource(R.layout.dropdownlist);
    if (ddlCATEGORY_WISE_LOAN != null) {
      ddlCATEGORY_WISE_LOAN.setAdapter(CATEGORY_WISE_LOANAdapter);
    }
  }
}

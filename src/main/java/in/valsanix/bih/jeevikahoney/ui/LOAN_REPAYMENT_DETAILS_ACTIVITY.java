/*
 * Shows one member's loan-repayment entry and uploads it; the member, district, block and group
 * identity comes from GlobalVariables, refreshed from the intent extras. On creation it fetches
 * the box distribution date. Picking a reimbursement date fetches the member's repayment record
 * through SYNCLOAN_REPAYMENT, which fills the form and uses the status text and loan month to
 * decide which entry fields stay editable and whether Save shows. Any change to the amount paid or
 * interest field reruns performDemandAndOtherCalculation, which recomputes the balance from the
 * form's own fields. Save checks the fields, asks for confirmation and sends 17 values through
 * UploadLOAN_REPAYMENT_DETAILS; the screen closes only after a success reply.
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
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;
import in.valsanix.bih.jeevikahoney.entity.LOAN_REPAYMENT;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The onClick override reacts only to the reimbursement-date icon, which is the one view init
 * registers this listener on.
 */
public class LOAN_REPAYMENT_DETAILS_ACTIVITY extends AppCompatActivity implements
        View.OnClickListener {
    /**
     * Form fields, filled from server replies and read back by sendPendingData.
     * txtAMOUNT_PAYED_IN_RS and txtENETR_INTEREST_IN_RS carry TextWatchers, so any setText on them
     * reruns the balance calculation, including one made from code.
     */
    EditText txtLOAN_AMOUNT_IN_RS, txtDATE_OF_BOX_DISTRIBTION, txtDEMAND_IN_RS,
            txtTOTAL_DEMAND_WITH_INTEREST_IN_RS, txtAMOUNT_PAYED_IN_RS,
            txtTOTAL_AMOUNT_WITH_INTEREST_IN_RS, txtENETR_INTEREST_IN_RS,
            txtBALANCE_AMOUNT_IN_RS, txtTOTAL_DEMAND_IN_RS,
            txtTOTAL_INTEREST_IN_RS, txtDATE_OF_REIMBURSEMENT,
            txtDATE_OF_LAST_PAYMENT;
    /**
     * Holds text of the form "LOAN MONTH: n". performDemandAndOtherCalculation and
     * SYNCLOAN_REPAYMENT strip that exact prefix and parse the rest as an integer, and
     * sendPendingData uploads the remainder, so the prefix must match character for character.
     */
    TextView lblLOAN_MONTH;
    /**
     * Shared progress dialog used by SYNCLOAN_REPAYMENT; the other tasks each build their own
     * dialog.
     */
    ProgressDialog progressDialog;
    DataBaseHelper localDBHelper;
    /**
     * lnLoanRepayment is hidden by init. SYNCLOAN_REPAYMENT shows it for a DUE record with a loan
     * month above 0, and SYNCLOAN_AMOUNT shows it for a month above 6.
     */
    LinearLayout linLOAN_AMOUNT_IN_RS, linDEMAND_IN_RS,
            linTOTAL_DEMAND_WITH_INTEREST_IN_RS, linAMOUNT_PAYED_IN_RS,
            linTOTAL_AMOUNT_WITH_INTEREST_IN_RS, linBALANCE_AMOUNT_IN_RS,
            lnLoanRepayment;
    ImageView imgviewDATE_OF_REIMBURSEMENT;
    private int year;
    private int month;
    private int day;
    private Calendar cal;
    private String mProviderName;
    /**
     * Set only by the date listener and read by SYNCLOAN_REPAYMENT on its worker thread. It is not
     * refreshed from the field text, so each fetch uses the last date picked in the dialog, and it
     * is null before any pick.
     */
    String _varDATE_OF_REIMBURSEMENT;
    /**
     * Image views used as buttons. SYNCLOAN_REPAYMENT hides both in its locking paths and shows
     * Save only for a DUE record whose amount paid is "0.0".
     */
    ImageView btnSave, btnedit;
    String ID = "0";

    /**
     * init must run before the watchers are attached, because it binds the fields they are added
     * to. The member globals are overwritten from the intent before getLoanDisburseDate runs, so
     * the fetch uses this member. Without a MEMBER_ID extra the globals keep whatever values they
     * held before.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loan_repayment_details);

        localDBHelper = new DataBaseHelper(this);
        // Create The Progress Dialog;
        progressDialog = new ProgressDialog(this);
        // Not cancelable, so the back key cannot dismiss it while the repayment fetch runs.
        progressDialog.setCancelable(false);
        init();

        // Runs for typed text and for setText from code alike.
        txtAMOUNT_PAYED_IN_RS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only non-empty text triggers a recalculation; clearing the field leaves the last
                // computed balance on screen.
                if (charSequence.length() > 0) {
                    performDemandAndOtherCalculation("", "PAY_AMOUNT", "");
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Interest changes recompute the balance only when an amount paid is already present.
        txtENETR_INTEREST_IN_RS.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    if (txtAMOUNT_PAYED_IN_RS.getText().toString().length() > 0) {
                        performDemandAndOtherCalculation("", "PAY_AMOUNT", "");
                    } else {
                        // With no payment entered, the only result is this toast; the balance is
                        // not touched.
                        Toast.makeText(LOAN_REPAYMENT_DETAILS_ACTIVITY.this, "Please enter Principal Demand in Rs.", Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        String[] arrSync = new String[5];
        arrSync[0] = GlobalVariables.District_ID;
        arrSync[1] = GlobalVariables.Block_ID;
        arrSync[2] = GlobalVariables.PG_ID;
        // The intent's member ID and name overwrite the globals that getLoanDisburseDate and later
        // fetches read.
        if (getIntent().hasExtra("MEMBER_ID")) {
            arrSync[3] = getIntent().getStringExtra("MEMBER_ID");
            GlobalVariables.MEMBER_ID = getIntent().getStringExtra(
                    "MEMBER_ID");
            GlobalVariables.MEMBER_NAME = getIntent().getStringExtra(
                    "MEMBER_NAME");
            arrSync[4] = getIntent().getStringExtra("MEMBER_NAME");

        }
        getLoanDisburseDate(GlobalVariables.MEMBER_ID);

    }

    private void getLoanDisburseDate(String memberID) {
        // Goes ahead when the offline flag is set or the device has a connection. With neither, no
        // date is fetched and the dialog only offers a shortcut to wireless settings.
        if (GlobalVariables.isOffline || Utiilties.isOnline(this)) {
            String[] arrDate = new String[1];
            // Uses the global member ID, the same value onCreate passes in as memberID.
            arrDate[0] = GlobalVariables.MEMBER_ID;
            new getBoxDistributionDate().execute(arrDate);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection.");
            builder.setPositiveButton(
                    "Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                            LOAN_REPAYMENT_DETAILS_ACTIVITY.this
                                    .startActivity(intent);
                        }
                    });
            AlertDialog dialog = builder.create();
            // The animation style is set on the created dialog's window before show(), so it
            // applies when the dialog appears.
            dialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialog.show();
        }
    }


    @Override
    public void onClick(View v) {
        // Dialog id 0 is the reimbursement date picker built in onCreateDialog.
        if (v == imgviewDATE_OF_REIMBURSEMENT) {
            showDialog(0);
        }

    }

    @Override
    @Deprecated
    protected Dialog onCreateDialog(int id) {
        // Activity.showDialog caches managed dialogs by id, so this builds the picker once; later
        // opens reuse it with its last selection. Any other id returns null.
        if (id == 0) {
            final Calendar myCalender = Calendar.getInstance();
            // Adding zero years leaves today's date, so the picker opens on today.
            myCalender.add(Calendar.YEAR, 0);

            DatePickerDialog dialog = new DatePickerDialog(this,
                    datePickerListener, myCalender.get(Calendar.YEAR),
                    myCalender.get(Calendar.MONTH), myCalender.get(Calendar.DAY_OF_MONTH));

            // The latest selectable date is the current moment; future dates cannot be picked.
            dialog.getDatePicker().setMaxDate(new Date().getTime());

            // This set zeroes hour, minute and second. The next set replaces only year, month and
            // day, so the earliest selectable date is 1 January 1995 at the start of that day.
            myCalender.set(myCalender.get(Calendar.YEAR),
                    myCalender.get(Calendar.MONTH),
                    myCalender.get(Calendar.WEEK_OF_MONTH), 0, 0, 0);
            myCalender.set(1995, Calendar.JANUARY, 1);

            dialog.getDatePicker().setMinDate(myCalender.getTimeInMillis());

            return dialog;
        }

        return null;
    }

    /**
     * Called when a date is confirmed. It writes the formatted date into the field and, if the
     * formatted text is at least 10 characters, stores it and starts the repayment fetch.
     */
    private DatePickerDialog.OnDateSetListener datePickerListener = new DatePickerDialog.OnDateSetListener() {
        // when dialog box is closed, below method will be called.
        @Override
        public void onDateSet(DatePicker view, int selectedYear,
                              int selectedMonth, int selectedDay) {
            String yr = String.valueOf(selectedYear);
            // Picker months are 0-based, so 1 is added: picking 5 March 2021 gives month index 2
            // and "3/5/2021".
            String mn = String.valueOf(selectedMonth + 1);
            String dy = String.valueOf(selectedDay);
            String datetime = mn + "/" + dy + "/" + yr;

            // The deprecated Date(String) constructor reads "3/5/2021" as month/day/year.
            Date date1 = new Date(datetime);
            txtDATE_OF_REIMBURSEMENT.setText(Utiilties
                    .getFormatedDateString(date1));
            // fetch the repayment data once a full date is set
            if (txtDATE_OF_REIMBURSEMENT.getText().toString().trim()
                    .length() >= 10) {
                // Stored in a field because SYNCLOAN_REPAYMENT takes no parameters and reads this
                // value from its worker thread.
                _varDATE_OF_REIMBURSEMENT = txtDATE_OF_REIMBURSEMENT.getText()
                        .toString().trim();
                new SYNCLOAN_REPAYMENT().execute();
            }
        }
    };

    /**
     * Binds each view by ID. It must run after setContentView, because findViewById searches the
     * inflated layout.
     */
    private void init() {
        txtLOAN_AMOUNT_IN_RS = (EditText) this
                .findViewById(R.id.txtLOAN_AMOUNT_IN_RS);

        txtDEMAND_IN_RS = (EditText) this.findViewById(R.id.txtDEMAND_IN_RS);

        txtTOTAL_DEMAND_WITH_INTEREST_IN_RS = (EditText) this
                .findViewById(R.id.txtTOTAL_DEMAND_WITH_INTEREST_IN_RS);

        txtTOTAL_DEMAND_IN_RS = (EditText) this
                .findViewById(R.id.txtTOTAL_DEMAND_IN_RS);

        txtTOTAL_INTEREST_IN_RS = (EditText) this
                .findViewById(R.id.txtTOTAL_INTEREST_IN_RS);

        txtAMOUNT_PAYED_IN_RS = (EditText) this
                .findViewById(R.id.txtAMOUNT_PAYED_IN_RS);

        txtTOTAL_AMOUNT_WITH_INTEREST_IN_RS = (EditText) this
                .findViewById(R.id.txtTOTAL_AMOUNT_WITH_INTEREST_IN_RS);

        txtBALANCE_AMOUNT_IN_RS = (EditText) this
                .findViewById(R.id.txtBALANCE_AMOUNT_IN_RS);

        txtENETR_INTEREST_IN_RS = (EditText) this
                .findViewById(R.id.txtENETR_INTEREST_IN_RS);

        lblLOAN_MONTH = (TextView) this
                .findViewById(R.id.lblLOAN_MONTH);

        txtDATE_OF_BOX_DISTRIBTION = (EditText) this
                .findViewById(R.id.txtDATE_OF_BOX_DISTRIBTION);
        txtDATE_OF_LAST_PAYMENT = (EditText) this
                .findViewById(R.id.txtDATE_OF_LAST_PAYMENT);

        txtDATE_OF_REIMBURSEMENT = (EditText) this
                .findViewById(R.id.txtDATE_OF_REIMBURSEMENT);
        imgviewDATE_OF_REIMBURSEMENT = (ImageView) this
                .findViewById(R.id.imgviewDATE_OF_REIMBURSEMENT);
        // Only this icon routes to onClick; typing into the date field does not start a fetch.
        imgviewDATE_OF_REIMBURSEMENT.setOnClickListener(this);

        btnSave = (ImageView) findViewById(R.id.imgsave);
        btnedit = (ImageView) findViewById(R.id.imgedit);

        lblInfo = (TextView) this.findViewById(R.id.lblInfo);
        lnLoanRepayment = (LinearLayout) this.findViewById(R.id.lnLoanRepayment);
        // Stays hidden until a fetch result shows it.
        lnLoanRepayment.setVisibility(View.GONE);
        // lblInfo is declared further down the class. It shows "MEMBER: name [ id ]" only when the
        // intent carries MEMBER_ID.
        if (getIntent().hasExtra("MEMBER_ID")) {
            lblInfo.setText("MEMBER: "
                    + getIntent().getStringExtra("MEMBER_NAME") + " [ "
                    + getIntent().getStringExtra("MEMBER_ID") + " ]");
        }

    }



    /**
     * The validator returns "yes" or "no"; on "no" it has already shown a toast and focused the
     * empty field. The dialog cannot be cancelled, so one of its buttons must be pressed: the
     * positive one, labelled edit, only closes it, and the negative one, labelled upload, sends
     * the data.
     */
    public void onClick_Save(View v) {
        String isSafeToSave = validateRecordBeforeSaving();
        if (isSafeToSave.equalsIgnoreCase("yes")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
            builder.setCancelable(false);
            builder.setIcon(R.drawable.uploadimgn);
            builder.setTitle("Edit(संपादित)/Upload(अपलोड)");
            builder.setMessage("रिकॉर्ड अपलोड करने के लिए \"अपलोड\" बटन पर क्लिक करें। यदि आप अभिलेखों को संपादित करना चाहते हैं तो \"संपादित करें\" बटन पर क्लिक करें।");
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
                            sendPendingData();
                        }
                    });
            builder.show();
        }

    }

    /**
     * Collects 17 values at fixed indexes: the form amounts, user ID, app version, member and
     * location IDs, loan month, total demand and the two interest values. It passes the array
     * unchanged to the upload task, so the slot order is exactly what the upload helper receives.
     */
    private void sendPendingData() {
        String[] arr = new String[17];

        arr[0] = txtLOAN_AMOUNT_IN_RS.getText().toString().trim();
        arr[1] = txtDEMAND_IN_RS.getText().toString().trim();
        arr[2] = txtTOTAL_DEMAND_WITH_INTEREST_IN_RS.getText().toString()
                .trim();
        arr[3] = txtAMOUNT_PAYED_IN_RS.getText().toString().trim();
        arr[4] = txtTOTAL_AMOUNT_WITH_INTEREST_IN_RS.getText().toString()
                .trim();

        arr[5] = txtBALANCE_AMOUNT_IN_RS.getText().toString().trim();
        arr[6] = GlobalVariables.USER_ID;
        // Falls back to "0" if the package lookup throws; the exception is ignored.
        String version = "0";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(
                    getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e1) {

        }
        arr[7] = version;

        arr[8] = GlobalVariables.MEMBER_ID;

        arr[9] = GlobalVariables.MEMBER_NAME;
        arr[10] = GlobalVariables.District_ID;
        arr[11] = GlobalVariables.Block_ID;
        arr[12] = GlobalVariables.PG_ID;
        // Only the number after the label prefix is sent: "LOAN MONTH: 8" becomes "8".
        arr[13] = lblLOAN_MONTH.getText().toString().replace("LOAN MONTH: ", "").trim();
        arr[14] = txtTOTAL_DEMAND_IN_RS.getText().toString().trim();
        arr[15] = txtTOTAL_INTEREST_IN_RS.getText().toString().trim();
        arr[16] = txtENETR_INTEREST_IN_RS.getText().toString().trim();
        // The upload runs off the main thread, and the screen stays open until the task's reply
        // handler decides what to do.
        new UploadLOAN_REPAYMENT_DETAILS().execute(arr);

    }



    /**
     * Asks for confirmation only when online; offline, it shows a dialog with a settings shortcut
     * and Cancel. In the confirm dialog the positive button is "No" and the negative button is
     * "Yes".
     */
    public void onClick_GetLOAN_AMOUNT(View v) {

        if (Utiilties.isOnline(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
            builder.setIcon(R.drawable.downloadmn);
            builder.setTitle("GET DATA FROM SERVER");
            builder.setMessage("Are you sure, want to continue?");
            builder.setPositiveButton("No",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            builder.setNegativeButton("Yes",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            String[] arrSync = new String[6];
                            arrSync[0] = GlobalVariables.District_ID;
                            arrSync[1] = GlobalVariables.Block_ID;
                            arrSync[2] = GlobalVariables.PG_ID;
                            if (getIntent().hasExtra("MEMBER_ID")) {
                                arrSync[3] = getIntent().getStringExtra(
                                        "MEMBER_ID");
                                // The globals are refreshed from the intent before the fetch,
                                // which reads them rather than any argument.
                                GlobalVariables.MEMBER_ID = getIntent()
                                        .getStringExtra("MEMBER_ID");
                                GlobalVariables.MEMBER_NAME = getIntent()
                                        .getStringExtra("MEMBER_NAME");
                                arrSync[4] = getIntent().getStringExtra(
                                        "MEMBER_NAME");
                                arrSync[5] = txtDATE_OF_REIMBURSEMENT
                                        .getText().toString().trim();
                            }
                            // The field length gates the fetch, but SYNCLOAN_REPAYMENT sends
                            // _varDATE_OF_REIMBURSEMENT, the last picked date, rather than this
                            // field's text.
                            if (txtDATE_OF_REIMBURSEMENT.getText().toString().trim().length() >= 10) {
                                new SYNCLOAN_REPAYMENT().execute();
                            } else {
                                Toast.makeText(LOAN_REPAYMENT_DETAILS_ACTIVITY.this, "Please select data of reimbursement", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
            AlertDialog dialog = builder.create();
            dialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialog.show();

        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(
                    LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet connection required to upload data to remote server.");
            builder.setPositiveButton("Turn On Network Connection",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(
                                    android.provider.Settings.ACTION_WIRELESS_SETTINGS);
                            LOAN_REPAYMENT_DETAILS_ACTIVITY.this
                                    .startActivity(intent);
                        }
                    });
            builder.setNegativeButton("Cancel",
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

            AlertDialog dialog = builder.create();
            dialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialog.show();

        }
    }

    /**
     * Calculates the demand figures for a loan amount, or the balance amount
     * from the entered payment and interest.
     */
    private void performDemandAndOtherCalculation(String loanAmount, String calculationFor, String MONTH) {

        // Runs on every call. The month comes from the label after removing "LOAN MONTH: ", so the
        // label must hold that prefix and an integer, or parseInt throws. Interest entry is
        // enabled only from month 7 onward.
        if (Integer.parseInt(lblLOAN_MONTH.getText().toString().replace("LOAN MONTH: ", "")) > 6) {
            txtENETR_INTEREST_IN_RS.setEnabled(true);
        } else {
            txtENETR_INTEREST_IN_RS.setEnabled(false);
        }

        // The LOAN_AMOUNT branch fills the demand fields only for month 7; every other month
        // leaves both fields unchanged.
        if (calculationFor.equalsIgnoreCase("LOAN_AMOUNT")) {
            double demand = 0;
            double total_demand = 0;

            if (Integer.parseInt(MONTH) == 7) {
                double loan_amount_ = Double.parseDouble(loanAmount);
                // Only loans of exactly 2000 or 8000 get a demand. For 2000: 2000/18 = 111.111
                // rounds to 111.11, 1% of that is 1.1111 and rounds to 1.11, so the total is
                // 112.22. Any other amount leaves demand and total at 0.
                if (loan_amount_ == 2000.0 || loan_amount_ == 8000.0) {
                    demand = loan_amount_ / 18;
                    demand = Double.parseDouble(String.format("%.2f", demand));
                    total_demand = demand;
                    double interest = 1;// 1% interest
                    double monthly_interest = demand * interest / 100;
                    monthly_interest = Double.parseDouble(String.format("%.2f",
                            monthly_interest));
                    total_demand += monthly_interest;

                } else {
                    total_demand = 0;
                }
                // Math.round returns a long that is widened back into this double, so 112.22 shows
                // as "112.0", while the demand field shows Math.round(111.11) as "111". For 8000:
                // 444.44 + 4.44 = 448.88 shows "449.0", and the demand shows "444".
                total_demand = Math.round(total_demand);
                txtDEMAND_IN_RS
                        .setText("" + Math.round(demand));

                txtTOTAL_DEMAND_WITH_INTEREST_IN_RS.setText("" + total_demand);
            }
        } else if (calculationFor.equalsIgnoreCase("PAY_AMOUNT")) {

            // An empty payment or interest field counts as 0.0. A lone decimal point is not a
            // number yet, so nothing is recomputed until the next key.
            double user_pay_amount, user_interest_amount;
            try {
                user_pay_amount = Double.parseDouble(txtAMOUNT_PAYED_IN_RS
                        .getText().toString().length() > 0 ? txtAMOUNT_PAYED_IN_RS
                        .getText().toString() : "0.0");
                user_interest_amount = Double
                        .parseDouble(txtENETR_INTEREST_IN_RS.getText().toString()
                                .length() > 0 ? txtENETR_INTEREST_IN_RS.getText()
                                .toString() : "0.0");
            } catch (NumberFormatException e) {
                return;
            }

            // The interest ceiling is checked only from month 7, the same months in which the
            // interest field is enabled.
            if (Integer.parseInt(lblLOAN_MONTH.getText().toString().replace("LOAN MONTH: ", "")) > 6) {

                double total_interest = Double
                        .parseDouble(txtTOTAL_INTEREST_IN_RS.getText().toString()
                                .length() > 0 ? txtTOTAL_INTEREST_IN_RS.getText()
                                .toString() : "0.0");
                // Interest entered above the total interest stops here without recomputing the
                // balance. Pressing OK sets the entered interest back to "0.0".
                if (total_interest < user_interest_amount) {
                    Toast.makeText(LOAN_REPAYMENT_DETAILS_ACTIVITY.this, "You can not pay more then Interest amount.", Toast.LENGTH_SHORT).show();

                    AlertDialog.Builder adb = new AlertDialog.Builder(LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                    adb.setTitle("Warning");
                    adb.setMessage("You can not pay more then Interest amount.");
                    adb.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Setting "0.0" fires the interest watcher again, which recomputes the
                            // balance with zero interest when an amount paid is present.
                            txtENETR_INTEREST_IN_RS.setText("0.0");
                            dialog.dismiss();
                        }
                    });
                    adb.show();

                    // Leaves the previous balance on screen until the interest is corrected.
                    return;
                }
            }

            // The loan amount and total demand with interest are parsed outside the try above, so
            // each must hold a number whenever this branch runs. SYNCLOAN_REPAYMENT fills both
            // before it sets the amount paid.
            double balance_amount = 0;

            // paying the full loan amount leaves a balance of 0
            if (Double.parseDouble(txtLOAN_AMOUNT_IN_RS.getText().toString()) != user_pay_amount) {
                double demand = Double.parseDouble(txtTOTAL_DEMAND_WITH_INTEREST_IN_RS.getText().toString());
                // Example: total demand with interest 112, paid 100 and interest 2 gives 112 - 102
                // = 10. A payment above the demand gives a negative balance.
                balance_amount = demand - (user_pay_amount + user_interest_amount);

            }

            // Rounded to whole rupees: a balance of 9.6 shows as "10".
            txtBALANCE_AMOUNT_IN_RS.setText("" + Math.round(balance_amount));
        }
    }

    /**
     * Checks six fields in form order and stops at the first empty or whitespace-only one, showing
     * a toast with its name and focusing it. Only presence is checked; number format, the loan
     * month, the two interest fields and the reimbursement date are not. The result is the text
     * "yes" or "no", which the caller compares ignoring case.
     */
    private String validateRecordBeforeSaving() {
        if (txtLOAN_AMOUNT_IN_RS.getText().toString().trim().length() > 0) {

        } else {
            Toast.makeText(this, "Please enter LOAN AMOUNT IN RS",
                    Toast.LENGTH_SHORT).show();
            txtLOAN_AMOUNT_IN_RS.requestFocus();
            return "no";
        }
        if (txtDEMAND_IN_RS.getText().toString().trim().length() > 0) {

        } else {
            Toast.makeText(this, "Please enter DEMAND IN RS",
                    Toast.LENGTH_SHORT).show();
            txtDEMAND_IN_RS.requestFocus();
            return "no";
        }

        if (txtTOTAL_DEMAND_WITH_INTEREST_IN_RS.getText().toString().trim()
                .length() > 0) {

        } else {
            Toast.makeText(this,
                    "Please enter TOTAL DEMAND WITH INTEREST IN RS",
                    Toast.LENGTH_SHORT).show();
            txtTOTAL_DEMAND_WITH_INTEREST_IN_RS.requestFocus();
            return "no";
        }

        if (txtAMOUNT_PAYED_IN_RS.getText().toString().trim().length() > 0) {

        } else {
            Toast.makeText(this, "Please enter AMOUNT PAYED IN RS",
                    Toast.LENGTH_SHORT).show();
            txtAMOUNT_PAYED_IN_RS.requestFocus();
            return "no";
        }

        if (txtTOTAL_AMOUNT_WITH_INTEREST_IN_RS.getText().toString().trim()
                .length() > 0) {

        } else {
            Toast.makeText(this,
                    "Please enter TOTAL AMOUNT WITH INTEREST IN RS",
                    Toast.LENGTH_SHORT).show();
            txtTOTAL_AMOUNT_WITH_INTEREST_IN_RS.requestFocus();
            return "no";
        }

        if (txtBALANCE_AMOUNT_IN_RS.getText().toString().trim().length() > 0) {

        } else {
            Toast.makeText(this, "Please enter BALANCE AMOUNT IN RS",
                    Toast.LENGTH_SHORT).show();
            txtBALANCE_AMOUNT_IN_RS.requestFocus();
            return "no";
        }
        return "yes";

    }

    /**
     * Loads a locally stored record by ID into the six amount fields. Each matching row is bound
     * in turn, so if several rows share the ID the last one read stays on screen; with no match
     * the form is left as it was. Setting the amount paid fires its watcher like any other change.
     */
    public void showDataForUpdating(String ID) {
        DataBaseHelper objDataBaseHelper = new DataBaseHelper(this);
        SQLiteDatabase db = objDataBaseHelper.getReadableDatabase();
        String sqlquery = "SELECT * FROM LOAN_REPAYMENT_DETAILS where ID=?";
        Cursor c = db.rawQuery(sqlquery, new String[]{ID});
        int iRowCount = c.getCount();
        if (iRowCount > 0) {
            String _loan_amount, _due_amount, _total_due_amount, _paid_amount, _total_amount, _balance_amount;

            while (c.moveToNext()) {
                _loan_amount = c.getString(c
                        .getColumnIndex("LOAN_AMOUNT_IN_RS"));

                _due_amount = c.getString(c
                        .getColumnIndex("DEMAND_IN_RS"));

                _total_due_amount = c.getString(c
                        .getColumnIndex("TOTAL_DEMAND_WITH_INTEREST_IN_RS"));

                _paid_amount = c.getString(c
                        .getColumnIndex("AMOUNT_PAYED_IN_RS"));

                _total_amount = c.getString(c
                        .getColumnIndex("TOTAL_AMOUNT_WITH_INTEREST_IN_RS"));

                _balance_amount = c.getString(c
                        .getColumnIndex("BALANCE_AMOUNT_IN_RS"));


                // bind to the form
                txtLOAN_AMOUNT_IN_RS.setText(_loan_amount);
                txtDEMAND_IN_RS.setText(_due_amount);
                txtTOTAL_DEMAND_WITH_INTEREST_IN_RS.setText(_total_due_amount);
                txtAMOUNT_PAYED_IN_RS.setText(_paid_amount);
                txtTOTAL_AMOUNT_WITH_INTEREST_IN_RS.setText(_total_amount);
                txtBALANCE_AMOUNT_IN_RS.setText(_balance_amount);
            }
        }
        // The database is closed before the cursor.
        db.close();
        c.close();

    }

    TextView lblInfo;

    /**
     * Closes the screen without saving; nothing in the form is kept.
     */
    public void onClick_Home(View v) {

        finish();
    }

    /**
     * Sends the 17-value array from sendPendingData and classifies the text reply; it uses its own
     * progress dialog rather than the shared one.
     */
    private class UploadLOAN_REPAYMENT_DETAILS extends
            AsyncTask<String, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(
                LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
        String bcid = "-1";
        String totalTappers = "0";

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("अपलोड हो रहा है...");
            dialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            bcid = arg0[0];

            // Runs on a worker thread; the helper's reply, or null, is passed to onPostExecute on
            // the main thread.
            return WebServiceHelper.UploadLOAN_REPAYMENT_DETAILS(arg0);
        }

        protected void onPostExecute(final String success) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (success != null) {// check if web service call was successful

                try {
                    String str = success.toString();
                    // The reply is matched by substring, in this order: "Exception", then
                    // "Duplicate", then "Record saved successfully", and anything else counts as
                    // failure. A reply containing both "Exception" and the success text is shown
                    // as an exception.
                    if (str.contains("Exception")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                        builder.setTitle("EXCEPTION");
                        builder.setMessage("Record Not Saved: " + str);
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.show();
                    } else if (str.contains("Duplicate")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                        builder.setTitle("DUPLICATE");
                        builder.setMessage("Record Not Saved: " + str);
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.show();
                    } else if (str.contains("Record saved successfully")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                LOAN_REPAYMENT_DETAILS_ACTIVITY.this);

                        builder.setTitle("SAVE");
                        builder.setMessage("Record Saved to server successfully.");

                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        // finish() runs only after the success dialog's button is
                                        // pressed, so the user sees the confirmation first; the
                                        // other outcomes keep the form open for another attempt.
                                        finish();
                                    }
                                });
                        builder.show();

                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                        builder.setTitle("FAILED");
                        builder.setMessage("Record Not Saved: " + str);
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.show();
                    }
                } catch (NumberFormatException nfe) {
                    // Tells an unknown-host reply apart from other errors by its text.
                    if (success
                            .contains("java.net.UnknownHostException")) {
                        Toast.makeText(
                                getApplicationContext(),
                                "Unable to resolve host "
                                        + "mobapp.....!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "अपलोड नहीं हुआ !",
                                Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                // A null reply means no answer came back; the dialog reports the server as busy or
                // down.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                builder.setTitle("सर्वर");
                builder.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");

                builder.setPositiveButton("बंद करे",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        }

    }


    /**
     * Fetches a member's loan amount and month. The argument array must carry the member ID at
     * index 3 and the name at index 4, which are used only in messages.
     */
    private class SYNCLOAN_AMOUNT extends
            AsyncTask<String, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(
                LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
        String MEMBER_NAME = "";
        String MEMBER_ID = "0";

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("getting loan amount and loan month of this member...");
            dialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            MEMBER_NAME = arg0[4];
            MEMBER_ID = arg0[3];
            return WebServiceHelper.GET_LOAN_AMOUNT(arg0);

        }

        protected void onPostExecute(final String success) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (success != null) {// check if web service call was successful

                try {
                    String str = success.toString();
                    // Checked in this order: "Exception", then "NOT FOUND", then "FOUND:". A reply
                    // matching none of them changes nothing on screen.
                    if (str.contains("Exception")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                        builder.setTitle("EXCEPTION");
                        builder.setMessage("Exception: " + str);
                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.show();
                    } else if (str.contains("NOT FOUND")) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(
                                LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                        builder.setTitle("NOT FOUND");
                        builder.setMessage("Loan amount not found for this member: " + MEMBER_NAME + " (" + MEMBER_ID + ")");

                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();

                                    }
                                });
                        builder.show();

                        // On not found, the raw reply text goes into the loan amount field.
                        txtLOAN_AMOUNT_IN_RS.setText(success);
                    } else if (str.contains("FOUND:")) {
                        //FOUND:500MONTH6
                        str = str.replace("FOUND:", "");
                        // After the prefix is removed, "500MONTH6" splits into "500" and "6". The
                        // loan field gets "500" and the label gets "MONTH :6".
                        String[] arr = str.split("MONTH");
                        if (arr.length > 0) {
                            txtLOAN_AMOUNT_IN_RS.setText(arr[0].replace("MONTH", ""));
                            lblLOAN_MONTH.setText("MONTH :" + arr[1]);
                        }
                        // Month 7 and above computes the demand and shows the repayment section.
                        // Month 6 or below, as in the "6" example, hides the section and shows a
                        // notice instead.
                        if (Integer.parseInt(arr[1]) > 6) {
                            performDemandAndOtherCalculation(txtLOAN_AMOUNT_IN_RS.getText().toString(), "LOAN_AMOUNT", arr[1]);
                            lnLoanRepayment.setVisibility(View.VISIBLE);
                        } else {
                            lnLoanRepayment.setVisibility(View.GONE);
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                            builder.setTitle("REPAYMENT ?");
                            builder.setMessage("Loan repayment will start from 7th month of this member : " + MEMBER_NAME + " (" + MEMBER_ID + ")");

                            builder.setPositiveButton("बंद करे",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.show();


                            // Here too the raw reply replaces the loan amount field.
                            txtLOAN_AMOUNT_IN_RS.setText(success);
                        }
                    }


                } catch (NumberFormatException nfe) {
                    if (success
                            .contains("java.net.UnknownHostException")) {
                        Toast.makeText(
                                getApplicationContext(),
                                "Unable to resolve host "
                                        + "mobapp.....!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "अपलोड नहीं हुआ !",
                                Toast.LENGTH_SHORT).show();
                    }
                }

            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                builder.setTitle("सर्वर");
                builder.setMessage("सर्वर व्यस्त है या डाउन है। बाद में कोशिश करें।");

                builder.setPositiveButton("बंद करे",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });
                builder.show();
            }
        }

    }

    // get Box distribution date
    private class getBoxDistributionDate extends
            AsyncTask<String, Void, String> {
        /**
         * Fetches the box distribution date for the one-element member array built by
         * getLoanDisburseDate and writes it into txtDATE_OF_BOX_DISTRIBTION.
         */
        private final ProgressDialog dialog = new ProgressDialog(
                LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
        String MEMBER_ID = "-1";

        @Override
        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Fetching box distribution date");
            dialog.show();

        }

        @Override
        protected String doInBackground(String... arg0) {
            MEMBER_ID = "";
            // Runs on a worker thread; the text reply, or null, goes to onPostExecute.
            return WebServiceHelper.getBoxDistributionDate(arg0);

        }

        protected void onPostExecute(final String success) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }

            if (success != null) {// check if web service call was successful

                try {
                    String str = success.toString();
                    // A reply containing "Exception" is dropped without any dialog or toast, and
                    // the date field keeps its previous text.
                    if (!str.contains("Exception")) {
                        if (str.contains("FD")) {
                            // Every "FD" in the reply is removed, and the remaining text is shown
                            // as the date.
                            txtDATE_OF_BOX_DISTRIBTION.setText(success.replace("FD", ""));
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(
                                    LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                            builder.setTitle("FAILED");
                            builder.setMessage("Unable to fetch loan disburse date: " + success);
                            builder.setPositiveButton("बंद करे",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            dialog.dismiss();

                                        }
                                    });
                            builder.show();
                        }
                    }

                } catch (NumberFormatException nfe) {
                    if (success
                            .contains("java.net.UnknownHostException")) {
                        Toast.makeText(
                                getApplicationContext(),
                                "Unable to resolve host "
                                        + "mobapp.....!",
                                Toast.LENGTH_SHORT).show();
                    } else {
                        // Shows the exception message, since the reply text did not name a host
                        // problem.
                        Toast.makeText(getApplicationContext(), "Exception:!" + nfe.getMessage(),
                                Toast.LENGTH_SHORT).show();
                    }
                }

            } else {

                AlertDialog.Builder builder = new AlertDialog.Builder(
                        LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
                builder.setTitle("No response");
                builder.setMessage("Unable to fetch loan disburse date");
                builder.setPositiveButton("ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();

                            }
                        });
                builder.show();
            }
        }

    }


    /**
     * Fetches repayment rows for the global district, block, group and member and the last picked
     * reimbursement date, then fills the form from the first row only. The status text and loan
     * month of that row decide which entry fields are editable and whether Save shows.
     */
    private class SYNCLOAN_REPAYMENT extends AsyncTask<Void, Void, ArrayList<LOAN_REPAYMENT>> {

        protected void onPreExecute() {
            // Uses the shared non-cancelable dialog created in onCreate.
            progressDialog.setMessage("Please wait getting loan repayment data");
            progressDialog.show();
        }

        @Override
        protected ArrayList<LOAN_REPAYMENT> doInBackground(Void... params) {

            // All inputs come from the globals and _varDATE_OF_REIMBURSEMENT, read here on the
            // worker thread.
            return WebServiceHelper.loadLOAN_REPAYMENT(GlobalVariables.District_ID, GlobalVariables.Block_ID, GlobalVariables.PG_ID, GlobalVariables.MEMBER_ID, _varDATE_OF_REIMBURSEMENT);

        }

        protected void onPostExecute(final ArrayList<LOAN_REPAYMENT> success) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // One non-cancelable builder serves every outcome. Each locking step runs inside an OK
            // handler, so fields stay as set until OK is pressed.
            AlertDialog.Builder builder = new AlertDialog.Builder(LOAN_REPAYMENT_DETAILS_ACTIVITY.this);
            builder.setCancelable(false);

            if (success != null) {// check if web service call was successful

                // An empty list only shows a notice; the form keeps its previous values.
                if (success.size() <= 0) {
                    builder.setTitle("NOT FOUND");
                    builder.setMessage("Sorry ! no data found for member " + GlobalVariables.MEMBER_NAME + " (" + GlobalVariables.MEMBER_ID + ")");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    // The month label, loan amount, demand-with-interest and total interest fields
                    // are filled before the amount paid. Setting txtAMOUNT_PAYED_IN_RS fires its
                    // TextWatcher, which parses all four. The amount paid is set before the interest
                    // so the interest watcher does not show its missing-payment toast.
                    txtLOAN_AMOUNT_IN_RS.setText(success.get(0).getLOAN_AMOUNT_IN_RS());
                    // Uses the exact prefix that the month parsers strip.
                    lblLOAN_MONTH.setText("LOAN MONTH: " + success.get(0).getLOAN_MONTH());

                    txtDEMAND_IN_RS.setText("" + success.get(0).getDEMAND_IN_RS());
                    txtTOTAL_DEMAND_WITH_INTEREST_IN_RS.setText("" + success.get(0).getTOTAL_DEMAND_WITH_INTEREST());
                    txtTOTAL_INTEREST_IN_RS.setText("" + success.get(0).getTOTAL_INTEREST());

                    txtAMOUNT_PAYED_IN_RS.setText("" + success.get(0).getAMOUNT_PAYED_IN_RS());

                    txtENETR_INTEREST_IN_RS.setText("" + success.get(0).getINTEREST_PAYED_IN_RS().trim());

                    txtTOTAL_AMOUNT_WITH_INTEREST_IN_RS.setText("" + success.get(0).getTOTAL_AMOUNT_WITH_INTEREST_IN_RS());
                    // Set after the amount paid and interest, so the server's balance replaces
                    // whatever the watchers just computed.
                    txtBALANCE_AMOUNT_IN_RS.setText("" + success.get(0).getBALANCE_AMOUNT_IN_RS());
                    txtTOTAL_DEMAND_IN_RS.setText("" + success.get(0).getTOTAL_DEMAND());

                    // The last payment date is shown for every status.
                    txtDATE_OF_LAST_PAYMENT.setText("" + success.get(0).getLAST_EMI_PAYED_ON());

                    // "DONE", in any case, locks both entry fields and hides Save and Edit once OK
                    // is pressed. The loan month is not parsed on this path.
                    if (success.get(0).getLOAN_REPAYMENT_STATUS().equalsIgnoreCase("DONE")) {

                        builder.setTitle("REPAYMENT STAUS");
                        builder.setMessage("Loan repayment has completed of this member : " + GlobalVariables.MEMBER_NAME + " (" + GlobalVariables.MEMBER_ID + ")");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                txtAMOUNT_PAYED_IN_RS.setEnabled(false);
                                txtENETR_INTEREST_IN_RS.setEnabled(false);
                                txtDATE_OF_LAST_PAYMENT.setText("" + success.get(0).getLAST_EMI_PAYED_ON());

                                btnSave.setVisibility(View.GONE);
                                btnedit.setVisibility(View.GONE);
                            }
                        });
                        builder.show();
                    } else if (Integer.parseInt(success.get(0).getLOAN_MONTH()) > 0 && success.get(0).getLOAN_REPAYMENT_STATUS().equalsIgnoreCase("DUE")) {
                        lnLoanRepayment.setVisibility(View.VISIBLE);

                        // From month 7 on, the same row values are written again, so the form ends
                        // with the server's balance after the watcher runs.
                        if (Integer.parseInt(lblLOAN_MONTH.getText().toString().replace("LOAN MONTH: ", "").trim()) >= 7) {
                            txtDEMAND_IN_RS.setText("" + success.get(0).getDEMAND_IN_RS());
                            txtTOTAL_DEMAND_WITH_INTEREST_IN_RS.setText("" + success.get(0).getTOTAL_DEMAND_WITH_INTEREST());
                            txtAMOUNT_PAYED_IN_RS.setText("" + success.get(0).getAMOUNT_PAYED_IN_RS());
                            txtENETR_INTEREST_IN_RS.setText("" + success.get(0).getINTEREST_PAYED_IN_RS().trim());
                            txtTOTAL_AMOUNT_WITH_INTEREST_IN_RS.setText("" + success.get(0).getTOTAL_AMOUNT_WITH_INTEREST_IN_RS());
                            txtBALANCE_AMOUNT_IN_RS.setText("" + success.get(0).getBALANCE_AMOUNT_IN_RS());
                            txtTOTAL_DEMAND_IN_RS.setText("" + success.get(0).getTOTAL_DEMAND());

                            txtTOTAL_INTEREST_IN_RS.setText("" + success.get(0).getTOTAL_INTEREST());
                            txtDATE_OF_LAST_PAYMENT.setText("" + success.get(0).getLAST_EMI_PAYED_ON());
                        } else {
                            txtDEMAND_IN_RS.setText("" + success.get(0).getDEMAND_IN_RS());
                            txtTOTAL_DEMAND_WITH_INTEREST_IN_RS.setText("" + success.get(0).getTOTAL_DEMAND_WITH_INTEREST());
                            // Months 1 to 6: the amount paid is prefilled with the server balance,
                            // the balance shows "0.0", and total demand shows the server balance.
                            // With the label at month 6 or below, the watcher skips the interest
                            // check and disables the interest field, and the "0.0" set next
                            // replaces the balance it computed.
                            txtAMOUNT_PAYED_IN_RS.setText("" + success.get(0).getBALANCE_AMOUNT_IN_RS());
                            txtENETR_INTEREST_IN_RS.setText("" + success.get(0).getINTEREST_PAYED_IN_RS().trim());
                            txtTOTAL_AMOUNT_WITH_INTEREST_IN_RS.setText("" + success.get(0).getTOTAL_AMOUNT_WITH_INTEREST_IN_RS());
                            txtBALANCE_AMOUNT_IN_RS.setText("0.0");
                            txtTOTAL_DEMAND_IN_RS.setText("" + success.get(0).getBALANCE_AMOUNT_IN_RS());
                            txtTOTAL_INTEREST_IN_RS.setText("" + success.get(0).getTOTAL_INTEREST());
                            txtDATE_OF_LAST_PAYMENT.setText("" + success.get(0).getLAST_EMI_PAYED_ON());
                        }

                        // A payment text of exactly "0.0" (ignoring case) means nothing is paid
                        // yet: the entry fields open, Save shows and Edit hides. Any other text,
                        // such as "100.0", counts as paid, and the form is locked after OK.
                        if (success.get(0).getAMOUNT_PAYED_IN_RS().equalsIgnoreCase("0.0")) {
                            txtAMOUNT_PAYED_IN_RS.setEnabled(true);
                            txtAMOUNT_PAYED_IN_RS.setText(success.get(0).getAMOUNT_PAYED_IN_RS());

                            btnSave.setVisibility(View.VISIBLE);
                            btnedit.setVisibility(View.GONE);
                            // Comes after the setText above, whose watcher run sets the interest
                            // field's enabled state from the month. Enabling it here keeps the
                            // field open even for months 1 to 6.
                            txtENETR_INTEREST_IN_RS.setEnabled(true);

                            txtDATE_OF_LAST_PAYMENT.setText("" + success.get(0).getLAST_EMI_PAYED_ON());

                        } else {
                            txtDATE_OF_LAST_PAYMENT.setText("" + success.get(0).getLAST_EMI_PAYED_ON());
                            builder.setTitle("REPAYMENT DONE");
                            // Builds "Nth month" from the month text, so month "8" reads "done
                            // this 8th month".
                            builder.setMessage("Loan repayment done this " + success.get(0).getLOAN_MONTH() + "th month of this member : " + GlobalVariables.MEMBER_NAME + " (" + GlobalVariables.MEMBER_ID + ")");
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    txtAMOUNT_PAYED_IN_RS.setEnabled(false);
                                    txtENETR_INTEREST_IN_RS.setEnabled(false);
                                    // The amount paid is reset to the server value after locking;
                                    // its watcher still runs on this setText.
                                    txtAMOUNT_PAYED_IN_RS.setText(success.get(0).getAMOUNT_PAYED_IN_RS());

                                    btnSave.setVisibility(View.GONE);
                                    btnedit.setVisibility(View.GONE);
                                }
                            });
                            builder.show();
                        }
                    } else {
                        // Hides the section and, once the button is pressed, hides Save; Edit
                        // keeps its current visibility.
                        lnLoanRepayment.setVisibility(View.GONE);
                        builder.setTitle("REPAYMENT ?");
                        builder.setMessage("Loan repayment will start from 7th month of this member : " + GlobalVariables.MEMBER_NAME + " (" + GlobalVariables.MEMBER_ID + ")");

                        builder.setPositiveButton("बंद करे",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                        btnSave.setVisibility(View.GONE);

                                    }
                                });
                        builder.show();
                    }

                }

            } else {
                // A null list means the helper returned no usable result; the form is left
                // unchanged.
                builder.setTitle("RESPONSE NULL");
                builder.setMessage("Return null value. Please try later.");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }

        }

    }


}

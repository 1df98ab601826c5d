/*
 * Home screen for a logged-in field user that downloads master data for the user's block from a
 * web service into a local SQLite store, and opens the transaction screens once that data is
 * present. On create and on every resume, get_UsersDetails copies the district, block and user IDs
 * from the local UserDetail table into GlobalVariables. showCount then reads per-table counts for
 * that block to label each button and to decide whether the transaction panel is shown. Each sync
 * button asks for confirmation, then runs an AsyncTask that fetches a list on a background thread,
 * stores it on the UI thread and calls showCount again. Transaction buttons go through
 * openActivity, which needs a network connection and a non-zero count for the action before it
 * starts PGHomeActivity with the action name, while a collapsing app bar fades the header details
 * and the toolbar title as it scrolls.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.google.android.material.appbar.AppBarLayout;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.db.SQLiteHelper;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;
import in.valsanix.bih.jeevikahoney.entity.MEMBERS;
import in.valsanix.bih.jeevikahoney.entity.M_OTHER_LOCATION;
import in.valsanix.bih.jeevikahoney.entity.PG;
import in.valsanix.bih.jeevikahoney.entity.SHG;
import in.valsanix.bih.jeevikahoney.entity.SHG_MEMBERS;
import in.valsanix.bih.jeevikahoney.entity.SHG_VO;
import in.valsanix.bih.jeevikahoney.entity.VILLAGE;
import in.valsanix.bih.jeevikahoney.entity.VO;
import in.valsanix.bih.jeevikahoney.util.CommonPref;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.util.ArrayList;

/**
 * Implements the app bar offset listener to drive the header fades, and the animation listener,
 * whose three callbacks are left empty.
 */
public class UserHomeActivity extends Activity implements AppBarLayout.OnOffsetChangedListener, Animation.AnimationListener{
    private static final int MY_CAMERA_REQUEST_CODE = 100;
    DataBaseHelper localDBHelper;
    Animation animBlink;
    SurfaceView surfaceView;
    TextView txtBarcodeValue;
    private CameraSource cameraSource;
    private BarcodeDetector barcodeDetector;
    private static final int REQUEST_CAMERA_PERMISSION = 201;
    SQLiteHelper helper;
    Button btnSYNCPG,btnSYNCMEMBERS,btnLOAN_REPAYMENT,btnPRODUCTION_AND_SELL,btnSUBSTITUTE,btnLOAN_DISBURSE,btnBOX_DISTRIBUTION,
            btnTRAINING,btnAction,btnMETING,btnSYNCSHG_MEMBER,btnSYNCVOSHG,btnSYNCVO,btnSYNOtherLoc;
    /**
     * Static and shared by every sync task. Each onPreExecute overwrites its message and shows it,
     * and each onPostExecute dismisses it only if it is still showing, so two tasks running at
     * once share one dialog.
     */
    public  static ProgressDialog progressDialog;
    private TextView lblAppName;
    TextView txtBlinkMSG;
    LinearLayout llCollection,llSelling;
    TextView txtCollection,txtSELLING;
    long i;
    /**
     * UserLevel, DistID, BlockID and UserID are filled from intent extras in onCreate and keep
     * their empty defaults when an extra is absent. The block filter used by the data queries
     * comes from GlobalVariables instead.
     */
    String version,firstTime = "0",UserLevel = "",DistID = "",BlockID = "",UserID = "";
    String BlockName,DistName;
    ConnectivityManager cm;
    final AnimationDrawable drawable = new AnimationDrawable();
    final Handler handler = new Handler();
    SHG sh = new SHG();
    VILLAGE vl = new VILLAGE();
    int _varOnPostCounter = 0;
    int _varOnPostCounterSHG = 0;
    int _recUploadedSuccessfully = 0;
    int _recFailed = 0;
    /**
     * Overwritten with the UserDetail row count by get_UsersDetails and getCreatedByID.
     */
    int _totalRec = 0;
    int _trackUploadAttempetCount = 0;
    public static String UserPhoto;
    /**
     * Stays "0" until getCreatedByID replaces it with the user ID and password joined by a colon.
     * ShowPending passes it to getRecords as the key.
     */
    String _varCreatedBy = "0";
    String intentData = "";

    LinearLayout lnplan,lnprofile,lnreg,lnissueofferltr,lnempwin, lnCollection;
    TextView txtissueofferltr,txtwindow,txtplan,txtprofile;
    /**
     * The header details fade out once the bar has collapsed 30 percent, and the toolbar title
     * fades in at 90 percent, so between these two points neither is visible. Each fade lasts 200
     * ms.
     */
    private static final float PERCENTAGE_TO_HIDE_TITLE_DETAILS = 0.3f;
    private static final float PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR = 0.9f;
    private static final int ALPHA_ANIMATIONS_DURATION = 200;
    private TextView mTitle;
    private Toolbar mToolbar;
    private LinearLayout mTitleContainer;
    private AppBarLayout mAppBarLayout;
    /**
     * These flags record the last requested fade, so each threshold crossing starts one animation
     * instead of one per scroll event. The title starts hidden and the details shown, which
     * matches the instant hide applied in onCreate.
     */
    private boolean mIsTheTitleVisible = false,mIsTheTitleContainerVisible = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because the platform rejects window feature requests
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_home);
        localDBHelper=new DataBaseHelper(this);
        txtBarcodeValue=(TextView) findViewById(R.id.txtBarcodeValue);
        surfaceView=(SurfaceView)findViewById(R.id.surfaceView);
        btnSYNCPG = (Button) findViewById(R.id.btnSYNCPG);
        btnSYNCMEMBERS = (Button) findViewById(R.id.btnSYNCMEMBERS);
        btnLOAN_REPAYMENT = (Button) findViewById(R.id.btnLOAN_REPAYMENT);
        btnPRODUCTION_AND_SELL = (Button) findViewById(R.id.btnPRODUCTION_AND_SELL);
        btnSUBSTITUTE = (Button) findViewById(R.id.btnSUBSTITUTE);
        btnLOAN_DISBURSE = (Button) findViewById(R.id.btnLOAN_DISBURSE);
        btnBOX_DISTRIBUTION = (Button) findViewById(R.id.btnBOX_DISTRIBUTION);
        btnTRAINING = (Button) findViewById(R.id.btnTRAINING);
        txtBlinkMSG = (TextView) findViewById(R.id.txtBlinkMSG);
        lblAppName= (TextView) findViewById(R.id.lblAppName);
        btnSYNCSHG_MEMBER = (Button) findViewById(R.id.btnSYNCSHG_MEMBER);
        btnSYNCVOSHG = (Button) findViewById(R.id.btnSYNCVOSHG);
        btnSYNCVO = (Button) findViewById(R.id.btnSYNCVO);
        btnMETING = (Button) findViewById(R.id.btnMETING);
        btnSYNOtherLoc = (Button) findViewById(R.id.btnSYNOtherLoc);
        llCollection = (LinearLayout)findViewById(R.id.llCollection);
        // Hidden at start; showCount decides later in this method whether the transaction panel
        // appears.
        llCollection.setVisibility(View.GONE);

        // bindActivity must run first, otherwise mAppBarLayout and mTitle are still null when the
        // listener registration and the instant fade below use them.
        bindActivity();
        mAppBarLayout.addOnOffsetChangedListener(this);
        // A zero-length fade to invisible hides the toolbar title at once, consistent with
        // mIsTheTitleVisible starting false.
        startAlphaAnimation(mTitle, 0, View.INVISIBLE);
        // Loads the version label and the block and user globals that the header text and
        // showCount depend on.
        get_UsersDetails();

        // Built once here and kept in the static field. setCancelable(false) stops the user from
        // closing it with back while a sync is running.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);

        // FirstTime keeps its "0" default unless the launching intent carries that extra.
        if(this.getIntent().getStringExtra("FirstTime")!=null)
        {
            firstTime = this.getIntent().getStringExtra("FirstTime");
        }
        helper = new SQLiteHelper(this);

        ((TextView)findViewById(R.id.textLastVisit)).setText("Last Visited : "+ GlobalVariables.Last_Visited);
        ((TextView)findViewById(R.id.textName)).setText("USER ID: "+ CommonPref.getUserDetails(getApplicationContext()).get_UserID().toUpperCase());
        // The header lines upper-case the stored user ID, role, district and block names directly,
        // so each must be non-null or the screen throws before it is filled.
        String UserRole  = CommonPref.getUserDetails(getApplicationContext()).get_Role();
        ((TextView)findViewById(R.id.textDesig)).setText(("ROLE: " + UserRole.toUpperCase()));
        ((TextView)findViewById(R.id.textLocation)).setText(CommonPref.getUserDetails(getApplicationContext()).get_DistName().toUpperCase() +", "+ CommonPref.getUserDetails(getApplicationContext()).get_BlockName().toUpperCase());

        // Loaded before showCount runs, because showCount may call blinkTextView, which starts
        // this animation.
        animBlink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.blink);

        // Only extras that are present replace the empty-string defaults.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("UserRole")) UserLevel = getIntent().getStringExtra("UserRole");
            if (getIntent().hasExtra("DistID")) DistID = getIntent().getStringExtra("DistID");
            if (getIntent().hasExtra("BlockID")) BlockID = getIntent().getStringExtra("BlockID");
            if (getIntent().hasExtra("UserID")) UserID = getIntent().getStringExtra("UserID");
        }

        // Read again just before counting so GlobalVariables.Block_ID is current, since showCount
        // filters every count by it.
        get_UsersDetails();
        showCount();

    }

    /**
     * Counts rows for the current block in each synced table and under the keys M0 to M4, then
     * writes the results onto the button labels. Sync buttons show X for an empty table and a
     * marker otherwise, while the transaction buttons show counts paired with the count of the
     * step before. It runs on create, on resume and after each successful sync, and opens a new
     * SQLiteHelper on each call.
     */
    private void showCount() {

        SQLiteHelper helper = new SQLiteHelper(this);
        long pgtotal = helper.getCount("M_PG",GlobalVariables.Block_ID);
        long pgcount = helper.getCount("M_PG_MEMBER",GlobalVariables.Block_ID);
        long shgMember = helper.getCount("M_SHG_MEMBERS",GlobalVariables.Block_ID);
        long voSHG = helper.getCount("M_SHG_VO",GlobalVariables.Block_ID);
        long vo = helper.getCount("M_VO",GlobalVariables.Block_ID);
        long otherLoc = helper.getCount("M_OTHER_LOCATION",GlobalVariables.Block_ID);
        long pgmemcount = helper.getCount("M4",GlobalVariables.Block_ID);

        // A zero count gives the text X; any other count gives the text of the HTML-built marker.
        String PgStr = pgtotal==0? "X" :  Html.fromHtml("<b><span style=\"Color:Green\">&#10003;</span></b>") +"";
        btnSYNCPG.setText("PG " + PgStr);

        // Same rule as the PG label, written as a greater-than-zero test after the long count is
        // converted through a string to an int.
        String PgMemStr = Integer.parseInt(pgcount+"")>0? Html.fromHtml("<b><span style=\"Color:Green\">&#10003;</span></b>")+"" : "X";
        btnSYNCMEMBERS.setText("PG-MEMBERS "+ PgMemStr);

        String shgMemStr = shgMember==0? "X" :  Html.fromHtml("<b><span style=\"Color:Green\">&#10003;</span></b>") +"";
        String voshgStr = voSHG==0? "X" :  Html.fromHtml("<b><span style=\"Color:Green\">&#10003;</span></b>") +"";
        String voStr = vo==0? "X" :  Html.fromHtml("<b><span style=\"Color:Green\">&#10003;</span></b>") +"";
        String otherLocStr = otherLoc==0? "X" :  Html.fromHtml("<b><span style=\"Color:Green\">&#10003;</span></b>") +"";
        // The M4 count feeds only the SUBSTITUTE label.
        String pgmemStr = pgmemcount==0? "X" :  Html.fromHtml("<b><span style=\"Color:Green\">&#10003;</span></b>") +"";

        btnSYNCSHG_MEMBER.setText("SHG-MEMBERS " + shgMemStr);
        btnSYNCVOSHG.setText("VO-SHG " + voshgStr);
        btnSYNCVO.setText("VO "  + voStr);
        btnSYNOtherLoc.setText("OTHER LOCATION "  + otherLocStr);

        // Each transaction label pairs a count with the count of the step before it. With 40 for
        // M0, 25 for M1, 10 for M2 and 6 for M3, the labels read TRAINING [25/40], BOX
        // DISTRIBUTION [10/25] and LOAN DISBURSE [6/10], and both PRODUCTION AND SELL and LOAN
        // REPAYMENT show [6].
        long memberTraining = helper.getCount("M1", GlobalVariables.Block_ID);
        long totalMember = helper.getCount("M0", GlobalVariables.Block_ID);

        long memberBoxDist = helper.getCount("M2", GlobalVariables.Block_ID);
        long memberLoanDisb = helper.getCount("M3", GlobalVariables.Block_ID);

        btnTRAINING.setText("TRAINING [" + memberTraining+"/"+totalMember+"]");
        btnBOX_DISTRIBUTION.setText("BOX DISTRIBUTION [" + memberBoxDist+"/"+memberTraining+"]");
        btnLOAN_DISBURSE.setText("LOAN DISBURSE [" + memberLoanDisb+"/"+memberBoxDist+"]");
        btnSUBSTITUTE.setText("SUBSTITUTE  " + pgmemStr);
        btnPRODUCTION_AND_SELL.setText("PRODUCTION AND SELL [" + memberLoanDisb+"]");
        btnLOAN_REPAYMENT.setText("LOAN REPAYMENT [" + memberLoanDisb+"]");

        // Transactions are shown only once all master data has been synced
        if(pgtotal != 0 && pgcount != 0 && shgMember != 0 && voSHG != 0 && vo != 0){
            // The other-location count and M4 are not part of this test, so the panel can appear
            // while those tables are still empty.
            llCollection.setVisibility(View.VISIBLE);

        }else {
            llCollection.setVisibility(View.GONE);

            // The blink starts each time counting finds one of the five required tables empty,
            // which includes every resume.
            blinkTextView();

        }

    }

    /**
     * Plays the blink animation on the message view; animBlink must already have been loaded in
     * onCreate.
     */
    public void blinkTextView(){

        txtBlinkMSG.startAnimation(animBlink);

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    /**
     * Looks up the collapsing header views used by the offset callbacks. It sets no other state.
     */
    private void bindActivity() {
        mToolbar = (Toolbar)findViewById(R.id.main_toolbar);
        mTitle = (TextView) findViewById(R.id.main_textview_title);
        mTitleContainer = (LinearLayout) findViewById(R.id.main_linearlayout_title);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.main_appbar);
    }

    /**
     * The offset is 0 when the bar is expanded and grows negative as it collapses. For example,
     * with a scroll range of 300, an offset of -90 gives 0.3 (details fade out) and -270 gives 0.9
     * (toolbar title fades in).
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int maxScroll = appBarLayout.getTotalScrollRange();
        // If the total scroll range is 0, float division yields NaN or infinity instead of
        // throwing. A NaN fails both threshold tests, so the details show and the title hides.
        float percentage = (float) Math.abs(verticalOffset) / (float) maxScroll;

        // The details are handled before the title, and each handler compares the same fraction
        // against its own threshold.
        handleAlphaOnTitle(percentage);
        handleToolbarTitleVisibility(percentage);
    }

    /**
     * Fades the toolbar title in at 90 percent collapse or more and out below that, starting an
     * animation only when the flag changes. For example, scrolling from 0.85 to 0.92 fades the
     * title in once, and further values up to 1.0 start nothing more.
     */
    private void handleToolbarTitleVisibility(float percentage) {
        if (percentage >= PERCENTAGE_TO_SHOW_TITLE_AT_TOOLBAR) {

            if(!mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleVisible = true;
            }

        } else {

            if (mIsTheTitleVisible) {
                startAlphaAnimation(mTitle, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleVisible = false;
            }
        }
    }

    /**
     * Mirrors the title handler for the header details: they fade out at 30 percent or more and
     * back in below that. Going from 0.25 to 0.35 starts a single fade-out.
     */
    private void handleAlphaOnTitle(float percentage) {
        if (percentage >= PERCENTAGE_TO_HIDE_TITLE_DETAILS) {
            if(mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.INVISIBLE);
                mIsTheTitleContainerVisible = false;
            }

        } else {

            if (!mIsTheTitleContainerVisible) {
                startAlphaAnimation(mTitleContainer, ALPHA_ANIMATIONS_DURATION, View.VISIBLE);
                mIsTheTitleContainerVisible = true;
            }
        }
    }

    /**
     * The visibility argument picks only the direction of the fade, 0 to 1 for VISIBLE and 1 to 0
     * for anything else; the view's visibility property itself is not changed. setFillAfter keeps
     * the end alpha once the animation finishes, which is how a zero-duration call hides a view
     * instantly.
     */
    public static void startAlphaAnimation(View v, long duration, int visibility) {
        AlphaAnimation alphaAnimation = (visibility == View.VISIBLE)
                ? new AlphaAnimation(0f, 1f)
                : new AlphaAnimation(1f, 0f);

        alphaAnimation.setDuration(duration);
        alphaAnimation.setFillAfter(true);
        v.startAnimation(alphaAnimation);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }


    @Override
    protected void onResume() {
        // Recomputes the globals and counts each time the user returns to this screen, so the
        // labels reflect work done in PGHomeActivity or by a sync.
        super.onResume();

        String UserRole  = CommonPref.getUserDetails(getApplicationContext()).get_Role();
        get_UsersDetails();
        showCount();

    }

    /**
     * Writes the installed version name into the title label. If the package lookup fails, it
     * falls back to 0.0 and shows a short toast.
     */
    public void setAppVersion(){
        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        String version = "0.0";
        try {
            info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(UserHomeActivity.this,"Unable to read App Version",Toast.LENGTH_SHORT).show();
        }
        lblAppName.setText("ValsaNix HONEY ( V: " + version + " )");
    }

    /**
     * Finds the rows in the local UserDetail table that match the user ID stored in CommonPref and
     * copies their district, block and user fields into GlobalVariables. With several rows the
     * last one wins, and with none the globals keep their earlier values and _totalRec is left
     * unchanged. It also refreshes the version label.
     */
    public void get_UsersDetails()
    {
        setAppVersion();
        String UserID = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
        DataBaseHelper dbHelper = new DataBaseHelper(UserHomeActivity.this);
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        final Cursor c = db1.rawQuery("SELECT * FROM UserDetail where UserID=? ", new String[]{UserID});
        int rcount = c.getCount();
        if (c.getCount() > 0) {
            _totalRec =rcount;
            while (c.moveToNext()) {
                GlobalVariables.District_ID =  c.getString(c.getColumnIndex("DistrictCode"));
                GlobalVariables.District_Name =  c.getString(c.getColumnIndex("DistrictName"));
                // A BlockCode stored as the literal text anyType{} becomes "0", and a BlockName
                // stored that way becomes empty; the comparison ignores case. A null column throws
                // here, since equalsIgnoreCase is called on the value.
                GlobalVariables.Block_ID =  c.getString(c.getColumnIndex("BlockCode")).equalsIgnoreCase("anyType{}")?"0" :
                        c.getString(c.getColumnIndex("BlockCode"));
                GlobalVariables.Block_Name =  c.getString(c.getColumnIndex("BlockName")).equalsIgnoreCase("anyType{}") ?"" :
                        c.getString(c.getColumnIndex("BlockName")) ;
                GlobalVariables.USER_ID = c.getString(c.getColumnIndex("UserID"));
            }
        }
        db1.close();
        c.close();
    }

    /**
     * Reads every row of UserDetail without a filter and keeps the user ID and password of the
     * last row. It stores them joined by a colon in _varCreatedBy and GlobalVariables.Created_By,
     * so user u1 with password p gives u1:p. With no rows, both parts are empty and the result is
     * just the colon.
     */
    public void getCreatedByID() {
        DataBaseHelper dbHelper = new DataBaseHelper(UserHomeActivity.this);
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();
        final Cursor c = db1.rawQuery("SELECT * FROM UserDetail", null);
        int rcount = c.getCount();
        String UserID="",Pswd="";
        if (c.getCount() > 0) {
            _totalRec =rcount;
            while (c.moveToNext()) {
                UserID = c.getString(c.getColumnIndex("UserID"));
                Pswd = c.getString(c.getColumnIndex("UserPassword"));
            }
        }
        c.close();
        db1.close();
        _varCreatedBy=UserID+":"+Pswd;
        GlobalVariables.Created_By =_varCreatedBy;
    }

    /**
     * Replaces the default back behaviour with a confirmation. Yes finishes this activity and No
     * cancels the dialog. Because of setCancelable(false), the dialog cannot be closed by tapping
     * outside it.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Exit");
        builder.setMessage("Back Press is not allowed. Do you want to exit?")
                .setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    boolean isEmail = false;


    /**
     * Fills the pending-record labels from DataBaseHelper.getRecords, keyed by the _varCreatedBy
     * value set in getCreatedByID.
     */
    public void ShowPending() {
        txtCollection.setText(localDBHelper. getRecords("COLLECTION","COLLECTION",_varCreatedBy));
        txtSELLING.setText(localDBHelper. getRecords("SELLING","SELLING",_varCreatedBy));
    }

    /**
     * Only navigates to LoginActivity and finishes this screen; nothing stored is cleared in this
     * method.
     */
    public void OnClick_Logout(View v) {
        Intent intentlogout = new Intent(UserHomeActivity.this, LoginActivity.class);
        startActivity(intentlogout);
        finish();
    }

    /**
     * Rechecks connectivity and, when the device is offline, shows a dialog whose positive button
     * opens the system wireless settings. The sync handlers call it from their offline branch.
     */
    protected void checkOnlineForUpload() {
        boolean _varInternet=  Utiilties.isOnline(UserHomeActivity.this);
        if(_varInternet) {

        }else{
            final AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet connection required to upload data to remote server.");
            builder.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                }
            });
            AlertDialog shownDialog = builder.create();
            // The window animation is set after create and before show, because the dialog's
            // window exists only once the dialog has been created.
            shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            shownDialog.show();
        }

    }

    /**
     * When online, opens ApplicationPath with the user ID appended as the CB query parameter, in
     * whatever app handles ACTION_VIEW. With a path ending in mobReport.aspx and a CBID of u1, the
     * URI becomes that path followed by ?CB=u1. When offline, it shows a dialog offering the
     * wireless settings instead.
     */
    public void loadWebPage(String ApplicationPath,String CBID) {
        boolean _varInternet=  Utiilties.isOnline(UserHomeActivity.this);
        String str = "";
        Intent intent;
        if(_varInternet)
        {
            str = "?CB="+CBID;
            String  strMainId =  ApplicationPath + str;
            Log.e("QUERY STR" , strMainId );
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strMainId));
            startActivity(intent);
        } else
        {
            AlertDialog.Builder alert = new AlertDialog.Builder(UserHomeActivity.this);
            alert.setMessage("Internet Connection is requird to download data");
            alert.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {
                    // The offline flag is cleared as soon as the user chooses to open settings,
                    // before any connection actually exists.
                    GlobalVariables.isOffline = false;
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            }).setNegativeButton("Close", new DialogInterface.OnClickListener()
            {
                public void onClick(DialogInterface dialog, int whichButton)
                {

                    dialog.dismiss();

                    return;
                }
            });
            AlertDialog alert1 = alert.create();
            alert1.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            alert1.show();
        }
    }

    /**
     * Counts PG members of the current block that have an SHG membership whose SHG is linked to a
     * VO. The inner joins drop members missing from any of those tables, and a member with several
     * matching SHG rows is counted once per row. The count is returned as a decimal string, such
     * as "12".
     */
    public String getTotalMembers (){
        DataBaseHelper dbHelper = new DataBaseHelper(this);
        SQLiteDatabase db1 = dbHelper.getReadableDatabase();

        String query = "select sv.VO_ID,v.VO_NAME,sv.SHG_ID,sv.SHG_NAME,pm.DISTRICT_ID,pm.DISTRICT_NAME,pm.BLOCK_ID,pm.BLOCK_NAME,pm.VILLAGE_ID,pm.VILLAGE_NAME,\n" +
                "pm.MEMBER_ID,pm.MEMBER_NAME,pm.CATEGORY_ID,pm.CATEGORY_NAME,pm.FATHER_HUSBAND_NAME from M_PG_MEMBER pm\n" +
                "JOIN M_SHG_MEMBERS sm on pm.MEMBER_ID=sm.MEMBER_ID\n" +
                "JOIN M_SHG_VO sv on sv.SHG_ID=sm.SHG_ID\n" +
                "JOIN M_VO v on v.VO_ID=sv.VO_ID\n" +
                "WHERE pm.BLOCK_ID=?";


        final Cursor c = db1.rawQuery(query, new String[]{String.valueOf(GlobalVariables.Block_ID)});
        int rcount = c.getCount();
        // Closing here is enough, because the row count has already been read into rcount.
        db1.close();
        c.close();

        return rcount+"";

    }

    //TRAINING,BOX DISTRIBUTION,LOAN DISBURSE,SUBSTITUTE,PRODUCTION AND SELL,LOAN REPAYMENT
    public void onClick_TRAINING(View v)
    {
        // Action names passed to openActivity must match the cases in isMemberExistForTransaction;
        // any name not listed there always fails the member check.
        openActivity("TRAINING");

    }

    /**
     * Asks for confirmation before downloading member details for the current block. The button
     * labelled No is set as the positive button and Yes as the negative one, so the sync starts
     * from the negative callback. Offline, the no-internet dialog appears instead.
     */
    public void onClick_SYNCMEMBERS(View v)
    {
        if(Utiilties.isOnline(UserHomeActivity.this)){
            AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.this);
            builder.setIcon(R.drawable.downloadmn);
            builder.setTitle("SYNCRONISE");
            builder.setMessage("Are you sure, want to sync Member Data from server");
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                }
            });
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    // A new task instance is made each time, since an AsyncTask can be executed
                    // only once.
                    new SYNCMembers().execute();

                }
            });
            AlertDialog shownDialog = builder.create();
            shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            shownDialog.show();

        }else {
            checkOnlineForUpload();
        }
    }

    /**
     * Same confirm-then-sync flow as for members, running SYNCPG, which stores PG rows and
     * refreshes the labels.
     */
    public void onClick_SYNCPG(final View v)
    {
        if(Utiilties.isOnline(UserHomeActivity.this)){
            AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.this);
            builder.setIcon(R.drawable.downloadmn);
            builder.setTitle("SYNCRONISE");
            builder.setMessage("Are you sure, want to sync PG Data from server");
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                }
            });
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    new SYNCPG().execute();

                }
            });
            AlertDialog shownDialog = builder.create();
            shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            shownDialog.show();

        }else {
            checkOnlineForUpload();
        }

    }

    /**
     * Confirm-then-sync for SHG membership rows; the SHG-MEMBERS count is one of the five that
     * showCount needs before it shows the transaction panel.
     */
    public void onClick_SYNCSHG_MEMBER(final View v)
    {
        if(Utiilties.isOnline(UserHomeActivity.this)){
            AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.this);
            builder.setIcon(R.drawable.downloadmn);
            builder.setTitle("SYNCRONISE");
            builder.setMessage("Are you sure, want to sync SHG-MEMBERS Data from server");
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                }
            });
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    new SYNCSHG_MEMBERS().execute();

                }
            });
            AlertDialog shownDialog = builder.create();
            shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            shownDialog.show();

        }else {
            checkOnlineForUpload();
        }

    }

    /**
     * Confirm-then-sync for VO-SHG links, another of the five tables that showCount requires.
     */
    public void onClick_SYNCVOSHG(final View v) {
        if (Utiilties.isOnline(UserHomeActivity.this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.this);
            builder.setIcon(R.drawable.downloadmn);
            builder.setTitle("SYNCRONISE");
            builder.setMessage("Are you sure, want to sync VO-SHG Data from server");
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                }
            });
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    new SYNCVO_SHG().execute();

                }
            });
            AlertDialog shownDialog = builder.create();
            shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            shownDialog.show();

        } else {
            checkOnlineForUpload();

        }
    }

    /**
     * Confirm-then-sync for the VO rows of the current block.
     */
    public void onClick_SYNCVO(final View v)
    {
        if(Utiilties.isOnline(UserHomeActivity.this)){
            AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.this);
            builder.setIcon(R.drawable.downloadmn);
            builder.setTitle("SYNCRONISE");
            builder.setMessage("Are you sure, want to sync VO Data from server");
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                }
            });
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    new SYNCVO().execute();

                }
            });
            AlertDialog shownDialog = builder.create();
            shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            shownDialog.show();

        }else {
            checkOnlineForUpload();
        }

    }

    /**
     * Derives the report page from the web service address by replacing the .asmx file name. The
     * base already ends in a slash, so the page name is appended without one.
     */
    public void onClick_VIEW_REPORTS(final View v)
    {
        // The base address comes from the jeevikahoney.reporturl system property when it is set,
        // and from the built-in default otherwise.
        String ApplicationPath = System.getProperty("jeevikahoney.reporturl", "http://203.0.113.10/ValsanixHoney/WebServiceValsanixHoney.asmx");
        // If the value does not contain the .asmx file name, replace changes nothing and
        // mobReport.aspx is appended directly after the whole value.
        ApplicationPath = ApplicationPath.replace("WebServiceValsanixHoney.asmx","") + "mobReport.aspx";
        // USER_ID is the value get_UsersDetails copied from UserDetail, so it reflects the last
        // matching row.
        String LoginID = GlobalVariables.USER_ID;
        loadWebPage(ApplicationPath,LoginID);

    }

    /**
     * Opens the meeting screen directly, without the connectivity and member checks that
     * openActivity applies to the other transaction buttons.
     */
    public void onClick_MEETING(View v)
    {

        Intent intentpg = new Intent(UserHomeActivity.this, PG_MEMBERS_MEETING_ACTIVITY.class);
        startActivity(intentpg);


    }

    /**
     * Confirm-then-sync for other locations; this task requests its data without passing the block
     * ID.
     */
    public void onClick_SYNCOTHERLOCATION(View v)
    {
        if(Utiilties.isOnline(UserHomeActivity.this)){
            AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.this);
            builder.setIcon(R.drawable.downloadmn);
            builder.setTitle("SYNCRONISE");
            builder.setMessage("Are you sure, want to sync OTHER LOCATION Data from server");
            builder.setPositiveButton("No", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();

                }
            });
            builder.setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.dismiss();
                    new SYNCOTHER_LOCATION().execute();

                }
            });
            AlertDialog shownDialog = builder.create();
            shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            shownDialog.show();

        }else {
            checkOnlineForUpload();
        }

    }

    public void onClick_BOX_DISTRIBUTION(View v)
    {
        // The screen opens only if the current block has at least one row counted under M1.
        openActivity("BOX_DISTRIBUTION");

    }

    public void onClick_LOAN_DISBURSE(View v)
    {
        // The screen opens only if the current block has a non-zero M2 count.
        openActivity("LOAN_DISBURSE");
    }

    /**
     * Maps each action to the count key checked before its screen may open: TRAINING uses M0,
     * BOX_DISTRIBUTION uses M1, LOAN_DISBURSE uses M2, and SUBSTITUTE, PRODUCTION_AND_SELL and
     * LOAN_REPAYMENT use M3. Matching ignores case, and any other name returns false. For the
     * first three actions these are the same keys showCount uses as denominators, so a label
     * showing [x/0] belongs to a screen that will not open.
     */
    public boolean isMemberExistForTransaction(String ActionName){

        SQLiteHelper sqLiteHelper = new SQLiteHelper(this);
        if(ActionName.equalsIgnoreCase("TRAINING"))
            return sqLiteHelper.getCount("M0",GlobalVariables.Block_ID) > 0;
        else if(ActionName.equalsIgnoreCase("BOX_DISTRIBUTION"))
            return sqLiteHelper.getCount("M1",GlobalVariables.Block_ID) > 0;
        else if(ActionName.equalsIgnoreCase("LOAN_DISBURSE"))
            return sqLiteHelper.getCount("M2",GlobalVariables.Block_ID) > 0;
        else if(ActionName.equalsIgnoreCase("SUBSTITUTE"))
            return sqLiteHelper.getCount("M3",GlobalVariables.Block_ID) > 0;
        else if(ActionName.equalsIgnoreCase("PRODUCTION_AND_SELL"))
            return sqLiteHelper.getCount("M3",GlobalVariables.Block_ID) > 0;
        else if(ActionName.equalsIgnoreCase("LOAN_REPAYMENT"))
            return sqLiteHelper.getCount("M3",GlobalVariables.Block_ID) > 0;
        else
            return false;
    }

    /**
     * Starts PGHomeActivity with the action name in the ACTION extra, but only when the device is
     * online and isMemberExistForTransaction passes. Otherwise it shows either a no-members alert
     * or the no-internet dialog.
     */
    public void openActivity(String buttonName){
        if(Utiilties.isOnline(UserHomeActivity.this)){

            if( isMemberExistForTransaction(buttonName)){
                Intent intent = new Intent(UserHomeActivity.this, PGHomeActivity.class);
                intent.putExtra("ACTION",buttonName);
                startActivity(intent);
            }else {
                AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.this);
                builder.setMessage("No Members exist for transaction");
                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                AlertDialog shownDialog = builder.create();
                shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
                shownDialog.show();
            }


        }else {
            AlertDialog.Builder alert = new AlertDialog.Builder(UserHomeActivity.this);
            alert.setMessage("Internet Connection is requird to download data");

            alert.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    // As in loadWebPage, the offline flag is cleared when the user opens settings.
                    GlobalVariables.isOffline = false;
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            }).setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {

                    dialog.dismiss();
                }
            });
            AlertDialog alert1 = alert.create();
            alert1.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            alert1.show();
        }

    }

    public void OnClick_PRODUCTION_AND_SELL(View v)
    {
        // Checked against the M3 count, like SUBSTITUTE and LOAN_REPAYMENT.
        openActivity("PRODUCTION_AND_SELL");
    }

    public void onClick_LOAN_REPAYMENT(View v)
    {
        openActivity("LOAN_REPAYMENT");
    }

    public void onClick_SUBSTITUTE(View v)
    {
        openActivity("SUBSTITUTE");

    }

    /**
     * General alert that shows msg with a single Ok button, which only dismisses it, using the
     * shared window animation.
     */
    public void POPUpMsg(String msg)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(UserHomeActivity.this);
        builder.setIcon(R.drawable.edit1);
        builder.setTitle("Alert");
        builder.setMessage(msg);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

            }
        });

        AlertDialog shownDialog = builder.create();
        shownDialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
        shownDialog.show();
    }

    /**
     * Returns "yes" when tableName has any row whose TOTAL_COST differs from the text '0', and
     * "no" otherwise. tableName is concatenated into the SQL, so it must name a table that has a
     * TOTAL_COST column.
     */
    public String isDataExistInLocalDB(String tableName, String colName){
        SQLiteHelper sqLiteHelper = new SQLiteHelper(this);
        SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

        Cursor c1 = db.rawQuery(" SELECT * FROM "+tableName + " WHERE TOTAL_COST"+"<>'0'", null);
        c1.moveToFirst();
        int rCount = c1.getCount();
        c1.close();
        db.close();
        if(rCount>0)
            return "yes";
        else
            return "no";
    }

    /**
     * Gives the same yes/no answer as the other overload, but for any row in tableName; it loads
     * all rows to count them, and an empty table gives "no".
     */
    public String isDataExistInLocalDB(String tableName){
        SQLiteHelper sqLiteHelper = new SQLiteHelper(this);
        SQLiteDatabase db = sqLiteHelper.getReadableDatabase();

        Cursor c1 = db.rawQuery(" SELECT * FROM "+tableName, null);
        c1.moveToFirst();
        int rCount = c1.getCount();
        c1.close();
        db.close();
        if(rCount>0)
            return "yes";
        else
            return "no";
    }


    /**
     * Downloads all other locations, with no block filter, and stores them. A null list is treated
     * as a failed call and shows SERVER IS BUSY, and an empty list shows NOT FOUND. Otherwise the
     * rows are inserted and showCount refreshes the labels.
     */
    @SuppressLint("NewApi")
    private class SYNCOTHER_LOCATION extends AsyncTask<Void, Void, ArrayList<M_OTHER_LOCATION>> {

        @Override
        protected void onPreExecute() {

            // Writes into the shared static dialog, so it shows whatever message the most recently
            // started task set.
            progressDialog.setMessage("Please wait saving/updating OTHER LOCATION DETAILS to your device");

            progressDialog.show();
        }

        @Override
        protected ArrayList<M_OTHER_LOCATION> doInBackground(Void... voids) {
            // Runs on a worker thread and touches no views; the result goes straight to
            // onPostExecute.
            return WebServiceHelper.loadOtherLocationDetails();
        }

        @Override
        protected void onPostExecute(ArrayList<M_OTHER_LOCATION> list) {
            AlertDialog.Builder alertDialogBuilder = new
                    AlertDialog.Builder(UserHomeActivity.this);
            alertDialogBuilder.setCancelable(false);

            if (list != null) {

                if (list.size() > 0) {

                    SQLiteHelper sqLiteHelper = new SQLiteHelper(UserHomeActivity.this);
                    // The insert runs on the UI thread inside onPostExecute, and the progress
                    // dialog stays up until it completes.
                    sqLiteHelper.insertOTHER_LOCATION(list);
                    Toast.makeText(UserHomeActivity.this, "Other Location data saved to your device", Toast.LENGTH_SHORT).show();

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    // Recounting switches the OTHER LOCATION label from X to the marker.
                    showCount();


                } else {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    alertDialogBuilder.setTitle("NOT FOUND");

                    alertDialogBuilder.setMessage("Sorry ! no Other Location found ");
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    arg0.dismiss();
                                }
                            });
                    alertDialogBuilder.show();
                }


            } else {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                alertDialogBuilder.setTitle("SERVER IS BUSY");

                alertDialogBuilder.setMessage("Server is busy or down. Please try later.");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {

                                arg0.dismiss();
                            }
                        });
                alertDialogBuilder.show();
            }
        }
    }

    /**
     * Downloads the VOs for GlobalVariables.Block_ID. Unlike the other-location task, it dismisses
     * the progress dialog before examining the result, so the dialog is already gone while rows
     * are inserted.
     */
    @SuppressLint("NewApi")
    private class SYNCVO extends AsyncTask<Void, Void, ArrayList<VO>> {

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Please wait saving VO details in your device");

            progressDialog.show();

        }

        @Override
        protected ArrayList<VO> doInBackground(Void... voids) {
            // Block_ID is read on the worker thread when the task runs, so it holds whatever
            // get_UsersDetails last stored.
            return WebServiceHelper.loadVODetails(GlobalVariables.Block_ID);
        }

        @Override
        protected void onPostExecute(ArrayList<VO> list) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            AlertDialog.Builder alertDialogBuilder = new
                    AlertDialog.Builder(UserHomeActivity.this);
            alertDialogBuilder.setCancelable(false);

            if (list != null) {

                if (list.size() > 0) {

                    SQLiteHelper sqLiteHelper = new SQLiteHelper(UserHomeActivity.this);
                    sqLiteHelper.insertVO(list);
                    Toast.makeText(UserHomeActivity.this, "VO data saved to your device", Toast.LENGTH_SHORT).show();
                    showCount();

                } else {
                    alertDialogBuilder.setTitle("NOT FOUND");
                    // The message shows the block code from GlobalVariables.LoggedUser, a
                    // different field from the Block_ID used for the request.
                    alertDialogBuilder.setMessage("Sorry ! no VO found for block id." + GlobalVariables.LoggedUser.get_BlockCode());
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    arg0.dismiss();
                                }
                            });
                    alertDialogBuilder.show();
                }


            } else {
                alertDialogBuilder.setTitle("SERVER IS BUSY");
                alertDialogBuilder.setMessage("Server is busy or down. Please try later.");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                alertDialogBuilder.show();
            }
        }
    }

    /**
     * Downloads the VO-SHG links for the block. On success it inserts the rows, recounts and only
     * then dismisses the progress dialog.
     */
    @SuppressLint("NewApi")
    private class SYNCVO_SHG extends AsyncTask<Void, Void, ArrayList<SHG_VO>> {

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Please wait saving SHG VO details in your device");

            progressDialog.show();

        }

        @Override
        protected ArrayList<SHG_VO> doInBackground(Void... voids) {
            return WebServiceHelper.loadSHGVODetails(GlobalVariables.Block_ID);
        }

        @Override
        protected void onPostExecute(ArrayList<SHG_VO> list) {

            AlertDialog.Builder alertDialogBuilder = new
                    AlertDialog.Builder(UserHomeActivity.this);
            alertDialogBuilder.setCancelable(false);

            if (list != null) {

                if (list.size() > 0) {

                    SQLiteHelper sqLiteHelper = new SQLiteHelper(UserHomeActivity.this);
                    sqLiteHelper.insertSHG_VO(list);
                    Toast.makeText(UserHomeActivity.this, "SHG VO data saved to your device", Toast.LENGTH_SHORT).show();
                    showCount();

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }


                } else {

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }

                    alertDialogBuilder.setTitle("NOT FOUND");
                    alertDialogBuilder.setMessage("Sorry ! no SHG VO found for block id." + GlobalVariables.LoggedUser.get_BlockCode());
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    arg0.dismiss();
                                }
                            });
                    alertDialogBuilder.show();
                }


            } else {

                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                alertDialogBuilder.setTitle("SERVER IS BUSY");

                alertDialogBuilder.setMessage("Server is busy or down. Please try later.");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                alertDialogBuilder.show();
            }
        }
    }

    /**
     * Downloads SHG membership rows for the block, with the same null, empty and success outcomes
     * as the VO task.
     */
    @SuppressLint("NewApi")
    private class SYNCSHG_MEMBERS extends AsyncTask<Void, Void, ArrayList<SHG_MEMBERS>> {

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Please wait saving SHG MEMBERS details in your device");

            progressDialog.show();

        }

        @Override
        protected ArrayList<SHG_MEMBERS> doInBackground(Void... voids) {
            return WebServiceHelper.loadSHGMembersDetails(GlobalVariables.Block_ID);
        }

        @Override
        protected void onPostExecute(ArrayList<SHG_MEMBERS> list) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            AlertDialog.Builder alertDialogBuilder = new
                    AlertDialog.Builder(UserHomeActivity.this);
            alertDialogBuilder.setCancelable(false);

            if (list != null) {

                if (list.size() > 0) {

                    SQLiteHelper sqLiteHelper = new SQLiteHelper(UserHomeActivity.this);
                    sqLiteHelper.insertSHG_MEMBER(list);
                    Toast.makeText(UserHomeActivity.this, "SHG MEMBERS data saved to your device", Toast.LENGTH_SHORT).show();
                    showCount();

                } else {
                    alertDialogBuilder.setTitle("NOT FOUND");
                    alertDialogBuilder.setMessage("Sorry ! no SHG_MEMBERS found for block id." + GlobalVariables.LoggedUser.get_BlockCode());
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            });
                    alertDialogBuilder.show();
                }


            } else {
                alertDialogBuilder.setTitle("SERVER IS BUSY");
                alertDialogBuilder.setMessage("Server is busy or down. Please try later.");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                alertDialogBuilder.show();
            }
        }
    }

    /**
     * Downloads PG member details for the block. Unlike the other tasks, an empty list produces a
     * short toast rather than a blocking dialog, and the success toast includes the count returned
     * by insertMEMBERSDetails.
     */
    @SuppressLint("NewApi")
    private class SYNCMembers extends AsyncTask<Void, Void, ArrayList<MEMBERS>> {

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Please wait saving Members details to your device");

            progressDialog.show();

        }

        @Override
        protected ArrayList<MEMBERS> doInBackground(Void... voids) {
            return WebServiceHelper.loadMembersDetails(GlobalVariables.Block_ID);
        }

        @Override
        protected void onPostExecute(ArrayList<MEMBERS> list) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            AlertDialog.Builder alertDialogBuilder = new
                    AlertDialog.Builder(UserHomeActivity.this);
            alertDialogBuilder.setCancelable(false);
            // Stays 0 unless the insert runs, and it is shown only in the success toast.
            long _rCount = 0;

            if (list != null) {

                SQLiteHelper sqLiteHelper = new SQLiteHelper(UserHomeActivity.this);

                if (list.size() > 0) {
                    _rCount = sqLiteHelper.insertMEMBERSDetails(list);
                    // If insertMEMBERSDetails returns 37, the toast reads PG - Members Details
                    // Loaded 37.
                    Toast.makeText(UserHomeActivity.this, "PG - Members Details Loaded "+_rCount, Toast.LENGTH_SHORT).show();
                    showCount();

                } else {
                    Toast.makeText(UserHomeActivity.this, " Sorry ! no member synced", Toast.LENGTH_SHORT).show();
                }


            } else {
                alertDialogBuilder.setTitle("SERVER IS BUSY");
                alertDialogBuilder.setMessage("Server is busy or down. Please try later.");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                alertDialogBuilder.show();
            }
        }
    }

    /**
     * Downloads the PGs for the block. A non-empty result fills the table behind the PG label,
     * which is one of the five counts the transaction panel needs.
     */
    @SuppressLint("NewApi")
    private class SYNCPG extends AsyncTask<Void, Void, ArrayList<PG>> {

        @Override
        protected void onPreExecute() {

            progressDialog.setMessage("Please wait saving PG details in your device");

            progressDialog.show();

        }

        @Override
        protected ArrayList<PG> doInBackground(Void... voids) {
            return WebServiceHelper.loadPGDetails(GlobalVariables.Block_ID);
        }

        @Override
        protected void onPostExecute(ArrayList<PG> list) {

            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            AlertDialog.Builder alertDialogBuilder = new
                    AlertDialog.Builder(UserHomeActivity.this);
            alertDialogBuilder.setCancelable(false);

            if (list != null) {

                if (list.size() > 0) {

                    SQLiteHelper sqLiteHelper = new SQLiteHelper(UserHomeActivity.this);

                    sqLiteHelper.insertPGDetails(list);
                    Toast.makeText(UserHomeActivity.this, "PGs Loaded", Toast.LENGTH_SHORT).show();

                    showCount();


                } else {
                    alertDialogBuilder.setTitle("NOT FOUND");
                    alertDialogBuilder.setMessage("Sorry ! no PG found for block id." + GlobalVariables.LoggedUser.get_BlockCode());
                    alertDialogBuilder.setPositiveButton("OK",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            });
                    alertDialogBuilder.show();
                }


            } else {
                alertDialogBuilder.setTitle("SERVER IS BUSY");
                alertDialogBuilder.setMessage("Server is busy or down. Please try later.");
                alertDialogBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface arg0, int arg1) {
                                arg0.dismiss();
                            }
                        });
                alertDialogBuilder.show();
            }
        }
    }
}

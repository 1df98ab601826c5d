/*
 * Runs the startup sequence: it checks the storage-write permission, makes sure the local database
 * can be opened or lets the user create it, checks for a network connection, and asks a web
 * service for the current app version before opening LoginActivity. When the permission is held
 * and the database opens, onCreate goes straight to checkOnline. Otherwise it leaves the user with
 * a dialog, after which onClick_SetPermission and onClick_CreateLocalDB take over, and the latter
 * reaches checkOnline once the database is made. The fields isPermissionSet and isLocalDBCreated
 * carry state between these handlers, and a single progressDialog is shown and dismissed by each
 * background task. CheckUpdate sends the static imei and compares the server's version code with
 * the installed one, while SYNCBank and SYNCBankBranch fetch bank lists and write them through
 * SQLiteHelper.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.db.SQLiteHelper;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;
import in.valsanix.bih.jeevikahoney.entity.BANK;
import in.valsanix.bih.jeevikahoney.entity.BANK_BRANCH;
import in.valsanix.bih.jeevikahoney.entity.Versioninfo;
import in.valsanix.bih.jeevikahoney.util.CommonPref;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.MarshmallowPermission;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.io.IOException;
import java.util.ArrayList;

public class SplashActivity extends Activity {
    TextView txtloading;
    String version;
    /**
     * One instance shared by checkOnline and all three AsyncTasks; each caller replaces its
     * message before showing it, and each onPostExecute dismisses it only if it is still showing.
     */
    ProgressDialog progressDialog;
    /**
     * Static so that CheckUpdate, running on a background thread, can read it as
     * SplashActivity.imei. If it has not been assigned, CheckVersion gets the empty initial value.
     */
    private static String imei = "";
    /**
     * Assigned only in readPhoneState; the AsyncTasks look up their own TelephonyManager instead
     * of reading this field.
     */
    TelephonyManager tm;
    MarshmallowPermission MARSHMALLOW_PERMISSION;
    ProgressBar mprogressBar;
    Button btnSetLocalDB;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult; any
     * other code falls through to the superclass.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Gates onClick_CreateLocalDB: while false, that handler shows PERMISSION REQUIRED and never
     * touches the database.
     */
    boolean isPermissionSet = false;
    /**
     * True only after the database has been both created (or found) and opened without error.
     */
    boolean isLocalDBCreated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);

        txtloading = (TextView) findViewById(R.id.txtloading);
        mprogressBar = (ProgressBar) findViewById(R.id.progressVersion);
        progressDialog = new ProgressDialog(this);
        // The dialog cannot be dismissed by the user, so it stays up until a task's onPostExecute
        // closes it.
        progressDialog.setCancelable(false);
        btnSetLocalDB = (Button) findViewById(R.id.btnSetLocalDB);
        // Without the permission the create button stays disabled until onRequestPermissionsResult
        // reports a grant and the user presses OK.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            btnSetLocalDB.setEnabled(false);
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(false);
            builder.setTitle("SET PERMISSION");
            builder.setMessage("Click on 'SET PERMISSION' button to set Read-Write permission for this app.");
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            builder.show();
        } else {
            isPermissionSet = true;
            btnSetLocalDB.setEnabled(true);
            // Opening and then closing the database works as a probe: if it opens, the database
            // already exists and the version check can start at once.
            DataBaseHelper myDbHelper = new DataBaseHelper(this);

            try {
                myDbHelper.openDataBase();
                myDbHelper.close();


                // Reaching this line means openDataBase did not throw, so the flag is set and
                // checkOnline starts the network and version check.
                isLocalDBCreated = true;
                if (isLocalDBCreated) {
                    checkOnline();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setCancelable(false);
                    builder.setTitle("LOCAL DB NOT CREATED");
                    builder.setMessage("Local data base is not created. Click on 'CREATE LOCAL DATABASE' button to create a local database.");
                    builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    });
                    builder.show();
                }

            } catch (SQLException sqle) {
                // On SQLException the flag stays false and the flow stops here until the user
                // creates the database with the button.
                isLocalDBCreated = false;
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setCancelable(false);
                builder.setTitle("LOCAL DB NOT CREATED");
                builder.setMessage("Local data base is not created. Click on 'CREATE LOCAL DATABASE' button to create a local database.");
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        }
        PreferenceManager.getDefaultSharedPreferences(this);
    }

    /**
     * Requests are sent with MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE, the only code
     * onRequestPermissionsResult handles itself.
     */
    public void writeExternalstoragePermission() {
        // When the permission is already held, nothing is requested and only the flag is refreshed.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // Both branches send the same request; the rationale case only adds a toast first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getApplicationContext(), "shouldShowRequestPermissionRationale", Toast.LENGTH_LONG).show();
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        }
        // requestPermissions returns before the user answers, so right after a fresh request this
        // reads the old state; the grant is recorded later by the OK button in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            isPermissionSet = false;
        } else {
            isPermissionSet = true;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // One builder serves both outcomes; the branch below sets its title, message and button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        if (requestCode == MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            // An empty grantResults array, which happens when the request is interrupted, is
            // treated the same as a denial. Only the first entry is read: it is the only
            // permission requested.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getApplicationContext(), "permission denied! Oh:(", Toast.LENGTH_LONG).show();
                builder.setTitle("PERMISSION DENIED");
                builder.setMessage("Permission denied.\nPlease try to set permission manually from app setting.\nWithout permission you cant create local database.");
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Flag and button change only when the user presses OK, not when the
                        // result arrives.
                        isPermissionSet = false;
                        btnSetLocalDB.setEnabled(false);
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                builder.show();
                return;
            }
            Toast.makeText(getApplicationContext(), "permission was granted, thx:)", Toast.LENGTH_LONG).show();
            builder.setTitle("PERMISSION GRANTED");
            builder.setMessage("Permission is granted. Now click 'CREATE LOCAL DATABASE' button for creating a local database.");
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // As in the denial case, the create button is enabled only after this OK
                    // press.
                    isPermissionSet = true;
                    btnSetLocalDB.setEnabled(true);
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            builder.show();
            return;
        }
        // Request codes other than the storage one are handed to the default handling.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Stores a device or subscriber id in the static imei that CheckUpdate sends, and reads
     * versionName into version for the log line. In each branch the subscriber id, read second,
     * replaces the device id just assigned. An exception from a telephony call is printed and
     * leaves imei with whatever was last assigned, which is the initial empty value if nothing
     * was.
     */
    public void readPhoneState() {
        this.MARSHMALLOW_PERMISSION = new MarshmallowPermission(this, Manifest.permission.READ_PHONE_STATE);
        this.tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (this.MARSHMALLOW_PERMISSION.result == PackageManager.PERMISSION_DENIED || this.MARSHMALLOW_PERMISSION.result == PackageManager.PERMISSION_GRANTED) {
            try {
                if (this.tm != null && getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) != PackageManager.PERMISSION_GRANTED) {
                    imei = this.tm.getDeviceId();
                    imei = this.tm.getSubscriberId();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                if (this.tm != null) {
                    imei = this.tm.getDeviceId();
                }
                imei = this.tm.getSubscriberId();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If the package lookup fails, version is left unset and imei is read again from the
        // subscriber id.
        try {
            this.version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            Log.e("App Version : ", this.version + " ( " + imei + " )");
        } catch (PackageManager.NameNotFoundException e) {
            imei = this.tm.getSubscriberId();
        }
    }

    private void start() {
        writeExternalstoragePermission();
    }

    protected void onResume() {
        super.onResume();

    }

    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Creates the local database, then opens and closes it to confirm that it is usable. A failed
     * copy, or a database that does not open, shows the LOCAL DB NOT CREATED dialog.
     */
    public void onClick_CreateLocalDB(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        // Without the permission flag nothing is created or opened; only the PERMISSION REQUIRED
        // dialog appears.
        if (isPermissionSet) {

            DataBaseHelper myDbHelper = new DataBaseHelper(this);
            try {
                myDbHelper.createDataBase();
                Log.e("DB", "Created successfully");
                isLocalDBCreated = true;
            } catch (IOException e) {
                Log.e("DB", "Failed");
                isLocalDBCreated = false;
            }
            // The open runs even after a failed create, and either failure clears the flag, so the
            // flag ends true only when both steps succeed.
            try {
                myDbHelper.openDataBase();
                myDbHelper.close();
            } catch (SQLException sqle) {
                isLocalDBCreated = false;
            }
            if (isLocalDBCreated) {
                Toast.makeText(this, "Local DB created successfully.", Toast.LENGTH_SHORT).show();
                builder.setTitle("LOCAL DB CREATED");
                builder.setMessage("Local DB created successfully.Click on 'OK' button to continue.");
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                        // Pressing OK continues on the same path onCreate takes when the database
                        // already exists.
                        checkOnline();
                    }
                });
                builder.show();
            } else {
                builder.setTitle("LOCAL DB NOT CREATED");
                builder.setMessage("Unable to create local data base for storing information locally.\nTurn on the Read-Write Permission for this app.");
                builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        dialog.cancel();
                    }
                });
                builder.show();
            }
        } else {
            builder.setTitle("PERMISSION REQUIRED");
            builder.setMessage("Unable to set required permissions for app automatically.\nPlease set all the required permission manually.");
            builder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialog.cancel();
                }
            });
            builder.show();
        }
    }


    /**
     * Runs the same request as writeExternalstoragePermission; the user's answer arrives in
     * onRequestPermissionsResult.
     */
    public void onClick_SetPermission(View view) {
        writeExternalstoragePermission();
    }


    /**
     * Offline, shows a dialog whose only button opens the wireless settings screen and sets
     * GlobalVariables.isOffline to false. Online, shows the progress dialog and starts
     * CheckUpdate, whose onPreExecute shows the same dialog again with the same message.
     */
    protected void checkOnline() {
        if (!Utiilties.isOnline(this)) {
            AlertDialog.Builder alert = new AlertDialog.Builder(this);
            alert.setIcon(R.drawable.wifi);
            alert.setTitle("NO INTERNET");
            alert.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection.");
            alert.setPositiveButton("Turn On Network Connection", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    GlobalVariables.isOffline = false;
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);
                }
            });
            AlertDialog dialog = alert.create();
            // getWindow is available once create has built the dialog, so the animation style is
            // set before show.
            dialog.getWindow().getAttributes().windowAnimations = R.style.alert_animation;
            dialog.show();
        } else {
            this.progressDialog.setMessage("Please wait checking for mobile app updation.");
            this.progressDialog.show();
            new CheckUpdate().execute();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @SuppressLint("NewApi")
    private class CheckUpdate extends AsyncTask<Void, Void, Versioninfo> {
        protected void onPreExecute() {
            progressDialog.setMessage("Please wait checking for mobile app updation.");
            progressDialog.show();
        }

        protected Versioninfo doInBackground(Void... voids) {
            TelephonyManager tpm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Stays null if the package lookup fails, and null is then sent as the version code.
            String versionCode = null;
            try {
                versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            return WebServiceHelper.CheckVersion(SplashActivity.imei, versionCode);
        }

        @SuppressLint("NewApi")
        protected void onPostExecute(final Versioninfo versioninfo) {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // Falls back to 1 if the lookup fails. For example, a server code of 5 against an
                // installed 3 shows the UPDATE dialog, while 3 against 3 goes straight to
                // LoginActivity.
                int versionCode = 1;
                try {
                    versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
                builder.setCancelable(false);
                if (versioninfo != null) {
                    // The last-check time is saved only when the server returned a response.
                    CommonPref.setCheckUpdate(SplashActivity.this, System.currentTimeMillis());
                    if (versioninfo.getVersionCode() > versionCode) {
                        builder.setTitle("UPDATE");
                        builder.setMessage(versioninfo.getAdminMsg());
                        // DOWNLOAD opens the server-supplied app URL with ACTION_VIEW and leaves
                        // the splash screen running instead of finishing it.
                        builder.setPositiveButton("DOWNLOAD", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                Intent intentgt = new Intent(Intent.ACTION_VIEW);
                                intentgt.setData(Uri.parse(versioninfo.getAppUrl()));
                                startActivity(intentgt);
                            }
                        });
                        builder.setNegativeButton("NOT NOW", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // NOT NOW continues to login; finishing here keeps the splash
                                // screen out of the back stack.
                                Intent i = new Intent(SplashActivity.this.getBaseContext(), LoginActivity.class);
                                startActivity(i);
                                SplashActivity.this.finish();
                            }
                        });
                        builder.show();
                    } else {
                        Intent i = new Intent(SplashActivity.this.getBaseContext(), LoginActivity.class);
                        startActivity(i);
                        SplashActivity.this.finish();
                    }
                } else {
                    // A null result gives the user a choice: OK closes the app, and Continue goes
                    // to LoginActivity as if no update were needed.
                    builder.setTitle("Null Response");
                    builder.setMessage("Response from server is NULL. Click on 'OK' to close this app or Click 'Continue' to continue.");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            SplashActivity.this.finish();
                        }
                    });
                    builder.setNegativeButton("Continue", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent i = new Intent(SplashActivity.this.getBaseContext(), LoginActivity.class);
                            startActivity(i);
                            SplashActivity.this.finish();
                        }
                    });
                    builder.show();
                }
            } catch (Exception e) {
                Toast.makeText(SplashActivity.this, "Some Exception. Server not accessed.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @SuppressLint("NewApi")
    private class SYNCBankBranch extends AsyncTask<Void, Void, ArrayList<BANK_BRANCH>> {
        protected void onPreExecute() {
            progressDialog.setMessage("Please wait syncing bank branch details.");
            progressDialog.show();
        }

        protected ArrayList<BANK_BRANCH> doInBackground(Void... voids) {
            TelephonyManager tpm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String versionCode = "";
            try {
                versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return WebServiceHelper.loadBANKDBRANCHDetails("", "");
        }

        @SuppressLint("NewApi")
        protected void onPostExecute(ArrayList<BANK_BRANCH> result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setCancelable(false);
            // Any non-null list, even an empty one, is handed to the insert and reported as
            // loaded.
            if (result != null) {
                new SQLiteHelper(SplashActivity.this).insertBANKBranchDetails(result);
                Toast.makeText(SplashActivity.this, "Bank Branch Details Loaded", Toast.LENGTH_SHORT).show();
                return;
            }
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

    @SuppressLint("NewApi")
    private class SYNCBank extends AsyncTask<Void, Void, ArrayList<BANK>> {
        protected void onPreExecute() {
            progressDialog.setMessage("Please wait syncing bank details.");
            progressDialog.show();
        }

        protected ArrayList<BANK> doInBackground(Void... voids) {
            TelephonyManager tpm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            String versionCode = "";
            try {
                versionCode = String.valueOf(getPackageManager().getPackageInfo(getPackageName(), 0).versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return WebServiceHelper.loadBANKDetails();
        }

        @SuppressLint("NewApi")
        protected void onPostExecute(ArrayList<BANK> result) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(SplashActivity.this);
            builder.setCancelable(false);
            // Any non-null list, even an empty one, is stored and reported; only null leads to the
            // busy dialog.
            if (result != null) {
                new SQLiteHelper(SplashActivity.this).insertBANKDetails(result);
                Toast.makeText(SplashActivity.this, "Bank Details Loaded", Toast.LENGTH_SHORT).show();
                return;
            }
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

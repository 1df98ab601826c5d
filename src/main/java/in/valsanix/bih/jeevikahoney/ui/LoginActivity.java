/*
 * Runs the login screen. It takes a user ID and password, either typed in or read from a scanned
 * QR code, and checks them with a web service on a background task; on success it saves the user
 * and opens the home screen. onCreate and onResume prepare the screen: they prefill the stored
 * user ID, show the app version, warn when there is no connection and ask for storage permission
 * at most once per instance. Login and LoginByQRCode share one path, a connectivity check followed
 * by a LoginTask, whose onPostExecute stores the returned user in GlobalVariables.LoggedUser,
 * CommonPref and SQLite before it checks the role. The QR path runs through onActivityResult,
 * which splits and decrypts the scanned text before it calls LoginByQRCode.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.db.SQLiteHelper;
import in.valsanix.bih.jeevikahoney.db.WebServiceHelper;
import in.valsanix.bih.jeevikahoney.entity.UserInfo;
import in.valsanix.bih.jeevikahoney.util.CommonPref;
import in.valsanix.bih.jeevikahoney.util.Cryptography_Android;
import in.valsanix.bih.jeevikahoney.util.GlobalVariables;
import in.valsanix.bih.jeevikahoney.util.MarshmallowPermission;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

public class LoginActivity extends Activity {
    /**
     * Built anew on each readPhoneState call; its result field decides which device ID branch
     * runs.
     */
    MarshmallowPermission MARSHMALLOW_PERMISSION;

    private CheckBox show_hide_password;
    /**
     * Static, so the last device ID read is shared by all instances of this screen and survives a
     * new one. It starts empty, and that is what the version line shows until readPhoneState fills
     * it.
     */
    private static String imei = "";
    TelephonyManager telephonyManager;
    String version;
    /**
     * Set first thing in onCreate. writeExternalstoragePermission and the version methods pass it
     * as the context, so they must not run before this assignment.
     */
    Activity thisActivity;
    /**
     * Request code that ties requestPermissions to the matching case in
     * onRequestPermissionsResult.
     */
    final int MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE = 1;
    /**
     * An instance field, so a new instance of the screen, for example after a rotation, asks
     * again.
     */
    boolean storagePermissionAsked = false;
    public String zonecode;
    public String maxid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, since Android refuses window features once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        thisActivity = this;
        setContentView(R.layout.activity_login);

        // The storage permission is asked for once per screen; the call on resume asks only if it
        // was not asked yet, so a denial brings no new prompt.
        writeExternalstoragePermission();

        final EditText txtUserID = (EditText) findViewById(R.id.UserText);
        // Prefills the last stored user ID, so a returning user only types the password.
        UserInfo loggedUser = CommonPref.getUserDetails(getApplicationContext());
        txtUserID.setText(loggedUser.get_UserID());
        final EditText txtPassword = (EditText) findViewById(R.id.PassText);

        show_hide_password = (CheckBox) findViewById(R.id.show_hide_password);
        show_hide_password.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            //implements the onCheckChangelistner which will provide the toggle functionalities on the basis of condition applied.
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {

                //if it is checked then show password else hide password
                if (isChecked) {

                    show_hide_password.setText(R.string.hide_pwd);// change
                    // checkbox
                    // text

                    txtPassword.setInputType(InputType.TYPE_CLASS_TEXT);
                    // Set after the input type, since changing the input type can replace the
                    // transformation; this call decides what is finally shown.
                    txtPassword.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());// show password
                } else {
                    show_hide_password.setText(R.string.show_pwd);// change
                    // checkbox
                    // text

                    txtPassword.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());// hide
                    // password
                }

            }
        });
        // Restarts the keyboard connection for both fields, so the keyboard picks up their current
        // text and input types, such as the prefilled user ID.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.restartInput(txtUserID);
        imm.restartInput(txtPassword);
    }

    //Scan QRcoode
    public void OnClick_ScannQRCode(View v) {
        // Request code 0 is the value onActivityResult checks to treat the reply as a scan.
        Intent in = new Intent(this, activity_scanned_barcode.class);
        startActivityForResult(in, 0);
    }

    //Get result from scan QRcoode
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the reply to the scan started with code 0 is handled; other request codes pass
        // through untouched.
        if (requestCode == 0) {
            try {
                if (resultCode == RESULT_OK) {
                    // A SESSIONID extra carries the login pair, and a SCAN_RESULT extra carries
                    // other scanned text.
                    if (data.hasExtra("SESSIONID")) {
                        Toast.makeText(this, "SESSION ID: " + data.getStringExtra("SESSIONID"), Toast.LENGTH_SHORT).show();

                        String scandata = data.getStringExtra("SESSIONID");
                        // The regex [@] splits on each @ sign. Example: "[abc@def]" gives "[abc"
                        // and "def]", and the replaces below strip the brackets to "abc" and
                        // "def". Text without an @ gives one part, so no login is tried.
                        String[] separated = scandata.split("[@]");

                        if (separated.length > 1) {
                            String Eusername = separated[0].replace("[", "");
                            String Epassword = separated[1].replace("]", "");

                            String username = Eusername;
                            String password = Epassword;

                            // If decryption throws, the values kept are whatever was set so far:
                            // both raw when the user name fails, or a decrypted user name with a
                            // raw password when only the password fails. The login still goes
                            // ahead with them.
                            try {
                                Cryptography_Android cycr = new Cryptography_Android();
                                username = cycr.decrypt(Eusername, "YOUR_QR_DECRYPTION_KEY");
                                password = cycr.decrypt(Epassword, "YOUR_QR_DECRYPTION_KEY");

                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                            LoginByQRCode(username, password);
                        }

                    } else if (data.hasExtra("SCAN_RESULT")) {
                        String scanResult = data.getStringExtra("SCAN_RESULT");
                        Log.e("scan result", " " + scanResult);
                        // Reads the stored user ID and the in-memory password. If either read
                        // throws, the catch shows the scanned text in a dialog whose two buttons
                        // both just close it.
                        try {
                            String username = CommonPref.getUserDetails(getApplicationContext()).get_UserID();
                            String password = GlobalVariables.LoggedUser.get_Password();

                            Log.e("SID", scanResult.replace("Text: ", ""));
                        } catch (Exception ex) {
                            Toast.makeText(getApplicationContext(), " Card Not Supported", Toast.LENGTH_LONG).show();
                            AlertDialog.Builder alert = new AlertDialog.Builder(this);
                            alert.setTitle("Card Not Supported With full information.");
                            alert.setMessage("Your Scan Detail:" + scanResult);
                            alert.setPositiveButton("YES", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            });
                            alert.setNegativeButton("NO", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.cancel();
                                }
                            });
                            alert.show();
                        }

                    }
                } else if (resultCode == RESULT_CANCELED) {
                    Log.e("scan result", " cancle");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    //Write Strogae permission
    public void writeExternalstoragePermission() {
        // Asks only when this instance has not asked yet and the permission is not already held.
        // The flag is set before the request, so the onResume call made when the system prompt
        // closes does not ask again.
        if (!storagePermissionAsked && ContextCompat.checkSelfPermission(thisActivity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            storagePermissionAsked = true;
            // Both branches send the same request; the rationale branch only shows a toast first.
            if (ActivityCompat.shouldShowRequestPermissionRationale(thisActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                Toast.makeText(getApplicationContext(), "shouldShowRequestPermissionRationale", Toast.LENGTH_LONG).show();

                ActivityCompat.requestPermissions(thisActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            } else {
                ActivityCompat.requestPermissions(thisActivity,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE);
            }
        }
    }

    //Write Strogae permission Result
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: {
                // An empty result array, which Android gives when the request is interrupted,
                // counts as denied.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getApplicationContext(), "permission was granted, thx:)", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "permission denied! Oh:(", Toast.LENGTH_LONG).show();
                }
                // Returns without calling super for this request code; other codes reach the super
                // call below.
                return;
            }

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    // Read Phone state Permission
    public void readPhoneState() {
        // MarshmallowPermission is built here with READ_PHONE_STATE; only its result field is read
        // below.
        MARSHMALLOW_PERMISSION = new MarshmallowPermission(this, Manifest.permission.READ_PHONE_STATE);
        telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
        // When result is neither denied nor granted, the device ID is read at once. Otherwise the
        // package permission is checked, but both of its branches also read the device ID. In each
        // path an exception falls back to the subscriber ID.
        if (MARSHMALLOW_PERMISSION.result != PackageManager.PERMISSION_DENIED && MARSHMALLOW_PERMISSION.result != PackageManager.PERMISSION_GRANTED) {
            try {
                if (telephonyManager != null) {
                    imei = telephonyManager.getDeviceId();
                }
            } catch (Exception e) {
                imei = telephonyManager.getSubscriberId();
                e.printStackTrace();
            }
        } else {
            try {
                if (telephonyManager != null) {
                    if (this.getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                        imei = telephonyManager.getDeviceId();
                    } else {

                        imei = telephonyManager.getDeviceId();
                    }
                }
            } catch (Exception e) {

                imei = telephonyManager.getSubscriberId();
                e.printStackTrace();

            }
        }

        // Refills the user ID field from the stored details, as onCreate does.
        EditText txtUserID = (EditText) findViewById(R.id.UserText);
        UserInfo loggedUser = CommonPref.getUserDetails(getApplicationContext());
        txtUserID.setText(loggedUser.get_UserID());


        // version and code
        try {
            // Shows "App Version : <version> ( <device ID> )". setAppVersion, which runs on each
            // resume, writes the same view without the ID.
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
            txtVersion.setText("App Version : " + version + " ( " + imei + " )");
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(thisActivity, "Unable to read App Version", Toast.LENGTH_SHORT).show();
        }


    }

    // Read Application version
    public void setAppVersion() {
        try {
            PackageInfo pInfo;
            // Reads the versionName of this package; a NameNotFoundException leaves the old text
            // and shows a toast.
            pInfo = thisActivity.getPackageManager().getPackageInfo(getPackageName(), 0);
            String version = pInfo.versionName;
            TextView txtVersion = (TextView) findViewById(R.id.txtVersion);
            txtVersion.setText("App Version : " + version);
        } catch (PackageManager.NameNotFoundException e) {

            e.printStackTrace();
            Toast.makeText(thisActivity, "Unable to read App Version", Toast.LENGTH_SHORT).show();
        }

    }

    // On Resum
    @Override
    protected void onResume() {
        // Runs on every return to the screen: it refreshes the version line, repeats the
        // connectivity warning, then tries the storage request, which the flag limits to one per
        // instance.
        super.onResume();
        setAppVersion();
        checkOnline();
        writeExternalstoragePermission();

    }

    // Always reports that no user exists
    public Boolean isExist() {

        return false;
    }

    // Is Online
    protected void checkOnline() {
        // Only the online case changes GlobalVariables.isOffline, resetting it to false. When
        // offline, the dialog shows and the flag keeps whatever value it had.
        if (!Utiilties.isOnline(this)) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection OR Continue With Off-line Mode.");
            builder.setPositiveButton("Turn On Network Connection", new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Opens the system wireless settings. The user returns to this screen through
                    // onResume, which checks the connection again.
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);

                }
            });

            builder.setNegativeButton("Cancel", new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialog.cancel();

                }
            });


            AlertDialog alert = builder.create();

            // Sets the animation style on the dialog window before show, so it applies when the
            // dialog appears.
            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;

            alert.show();
        } else {
            GlobalVariables.isOffline = false;
        }


    }

    //User authantication
    public void Login(View v) {
        // Blocks only when the offline flag is false and no connection exists; with isOffline true
        // the login goes ahead even without a network.
        if (!GlobalVariables.isOffline && !Utiilties.isOnline(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection");
            builder.setPositiveButton("Turn On Internet", new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);

                }
            });

            builder.setNegativeButton("Cancel", new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialog.cancel();

                }
            });


            AlertDialog alert = builder.create();

            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;

            alert.show();
        } else {
            EditText userName = (EditText) findViewById(R.id.UserText);
            EditText passText = (EditText) findViewById(R.id.PassText);

            // Index 0 is the user ID and index 1 the password, the order in which doInBackground
            // passes them to WebServiceHelper.Login.
            String[] params = new String[2];
            params[0] = userName.getText().toString();
            params[1] = passText.getText().toString();
            // Empty text and the literal text "null" both count as blank. If both are blank, both
            // fields get an error; otherwise only the blank one does. The task starts only when
            // neither is blank.
            if (params[0].equals("") || params[0].equals("null")) {
                if (params[1].equals("") || params[1].equals("null")) {
                    userName.setError("User Id cannot be blank");
                    passText.setError("password cannot be blank");
                } else {
                    userName.setError("User Id cannot be blank");
                }

            } else if (params[1].equals("") || params[1].equals("null")) {
                passText.setError("password cannot be blank");
            } else {
                new LoginTask().execute(params);
            }
        }
    }

    public void LoginByQRCode(String uname, String ps) {
        // Same connectivity gate as Login; when it blocks, the scanned values are dropped and the
        // fields stay unchanged.
        if (!GlobalVariables.isOffline && !Utiilties.isOnline(this)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setIcon(R.drawable.wifi);
            builder.setTitle("NO INTERNET");
            builder.setMessage("Internet Connection is not avaliable.Please Turn ON Network Connection");
            builder.setPositiveButton("Turn On Internet", new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                    startActivity(intent);

                }
            });

            builder.setNegativeButton("Cancel", new Dialog.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    dialog.cancel();

                }
            });


            AlertDialog alert = builder.create();

            alert.getWindow().getAttributes().windowAnimations = R.style.alert_animation;

            alert.show();
        } else {
            // Same parameter order as in Login: user first, then password. The fields are filled
            // too, since the login result stores the user ID and password from them.
            ((EditText) findViewById(R.id.UserText)).setText(uname);
            ((EditText) findViewById(R.id.PassText)).setText(ps);
            String[] params = new String[2];
            params[0] = uname;
            params[1] = ps;
            new LoginTask().execute(params);
        }
    }

    /**
     * Runs one login: a progress dialog on the UI thread, the web call on a worker thread, then
     * result handling back on the UI thread. An AsyncTask runs only once, so each attempt builds a
     * new instance.
     */
    private class LoginTask extends AsyncTask<String, Void, UserInfo> {
        /**
         * Both dialogs are created when the task is built, which happens on the UI thread in Login
         * or LoginByQRCode.
         */
        private final ProgressDialog dialog = new ProgressDialog(
                LoginActivity.this);
        private final AlertDialog alertDialog = new AlertDialog.Builder(LoginActivity.this).create();

        @Override
        protected void onPreExecute() {
            // Touching outside does not close it. Closing it another way, such as with the back
            // key, makes onPostExecute skip the result.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Authenticating...");
            dialog.show();
        }

        @Override
        protected UserInfo doInBackground(String... params) {
            // Whatever WebServiceHelper.Login returns, null included, goes to onPostExecute.
            return WebServiceHelper
                    .Login(params[0], params[1]);
        }

        @Override
        protected void onPostExecute(UserInfo result) {
            // The result is handled only while the progress dialog is still showing.
            if (dialog.isShowing()) {
                dialog.dismiss();
                final EditText passText = (EditText) findViewById(R.id.PassText);
                final EditText userName = (EditText) findViewById(R.id.UserText);
                // Three outcomes: a null result means no usable response, an unauthenticated
                // result means a rejected login, and anything else is a login to store and check.
                if (result == null) {

                    alertDialog.setTitle("RESULT NULL");
                    alertDialog.setMessage("Response is NULL. Please check your internet connection and its speed");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            userName.setFocusable(true);
                            dialog.cancel();
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();

                } else if (!result.get_isAuthenticated()) {

                    alertDialog.setTitle("Failed");
                    alertDialog.setMessage("Authentication Failed. Please try again.");
                    alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            userName.setFocusable(true);
                            dialog.cancel();
                            dialog.dismiss();
                        }
                    });
                    alertDialog.show();

                } else {
                    if (result != null) {
                        try {
                            GlobalVariables.LoggedUser = result;
                            // The stored user ID and password come from the fields, trimmed, not
                            // from the response; " user1 " is stored as "user1".
                            GlobalVariables.LoggedUser.set_UserID(userName.getText().toString().trim());
                            GlobalVariables.LoggedUser.set_Password(passText.getText().toString().trim());
                            // The user is saved to preferences and the database before the role
                            // check, so a user refused below is still stored.
                            CommonPref.setUserDetails(getApplicationContext(), GlobalVariables.LoggedUser);
                            SQLiteHelper db = new SQLiteHelper(LoginActivity.this);
                            db.insertUserDetails(result);
                            maxid = null;
                            // Only the role Block, in any letter case, opens UserHomeActivity;
                            // finish then removes this screen from the back stack.
                            if (result.get_Role().equalsIgnoreCase("Block")) {
                                startActivity(new Intent(LoginActivity.this,
                                        UserHomeActivity.class));
                                finish();
                            } else {
                                alertDialog.setTitle("ACCESS DENIED");
                                alertDialog.setMessage("Sorry! Only valid Mobile App Users are authorised to access in");
                                alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                        dialog.dismiss();
                                    }
                                });
                                alertDialog.show();

                            }
                        } catch (Exception e) {
                            Toast.makeText(LoginActivity.this, "Login failed",
                                    Toast.LENGTH_SHORT).show();

                        }
                    } else {
                        if (dialog.isShowing()) {
                            dialog.dismiss();
                        }

                        alertDialog.setTitle("SERVER UNREACHABLE");
                        alertDialog.setMessage("Server is busy or down. Please try later.");
                        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();

                    }
                }
            }

        }
    }
}

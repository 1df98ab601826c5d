/*
 * Tests the login screen against a local service started fresh for each test, with storage
 * permission granted and the app database prepared first. A block user's login stores the user,
 * keeps no typed password in preferences and opens the home screen showing the user id, district
 * and block. Blank fields, a wrong password and a district account are each stopped before any
 * screen starts. Storage permission is asked only once across pause and resume, and the
 * show-password checkbox switches how the password is shown.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static in.valsanix.bih.jeevikahoney.Screens.dialog;
import static in.valsanix.bih.jeevikahoney.Screens.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.Screens;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() throws Exception {
        // Granting storage permission up front keeps the login screens from stopping at a
        // permission request; the permission test denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        // Each test gets a new service holding only its seed data; tearDown stops it.
        Screens.startService();
    }

    @After
    public void tearDown() {
        Screens.stopService();
    }

    @Test
    public void blockUserReachesHomeShowingUserDistrictAndBlock() {
        LoginActivity login = login("block1", "block@123");
        // The login screen finishes once the sign-in reply arrives and the home screen is started.
        Screens.waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());

        // The signed-in user is kept with its name, and no password is kept as typed.
        assertEquals(1, Screens.rows("SELECT * FROM UserDetail WHERE UserID=? AND UserName=? AND UserPassword<>?",
                "block1", "Mushahari Block Staff", "block@123"));
        // The Password preference must differ from the password as typed.
        assertNotEquals("block@123", login.getSharedPreferences("JeevikaHoneyPref", 0).getString("Password", ""));

        UserHomeActivity home = Robolectric.buildActivity(UserHomeActivity.class, next).setup().get();
        // The user id is shown upper-cased: block1 becomes BLOCK1.
        assertEquals("USER ID: BLOCK1", ((TextView) home.findViewById(R.id.textName)).getText().toString());
        // District and block names are shown upper-cased and joined by a comma and a space.
        assertEquals("MUZAFFARPUR, MUSHAHARI", ((TextView) home.findViewById(R.id.textLocation)).getText().toString());
    }

    @Test
    public void blankFieldsWrongPasswordAndOtherRolesAreStopped() {
        LoginActivity blank = login("", "");
        assertEquals("User Id cannot be blank", ((EditText) blank.findViewById(R.id.UserText)).getError().toString());
        assertEquals("password cannot be blank", ((EditText) blank.findViewById(R.id.PassText)).getError().toString());
        // A new screen is built for each attempt, so only the password field carries an error when
        // just the password is blank.
        LoginActivity noPassword = login("block1", "");
        assertNull(((EditText) noPassword.findViewById(R.id.UserText)).getError());
        assertEquals("password cannot be blank", ((EditText) noPassword.findViewById(R.id.PassText)).getError().toString());

        LoginActivity wrong = login("block1", "wrong");
        // Waiting for the Failed dialog means the service reply has arrived before the check that
        // no screen was started.
        dialog("Failed");
        assertNull(shadowOf(wrong).getNextStartedActivity());

        // A district account is answered with ACCESS DENIED and no screen is started.
        LoginActivity district = login("district1", "district@123");
        dialog("ACCESS DENIED");
        assertNull(shadowOf(district).getNextStartedActivity());
    }

    @Test
    public void storagePermissionIsAskedOnceAndNotAgainOnResume() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class).setup();
        // The request object itself is kept so that identity can be compared after resume.
        Object asked = shadowOf(controller.get()).getLastRequestedPermission();
        assertNotNull(asked);
        controller.pause().resume();
        // assertSame holds only if resume made no new request, since a new request would be
        // recorded as a different object.
        assertSame(asked, shadowOf(controller.get()).getLastRequestedPermission());
    }

    @Test
    public void showPasswordCheckboxTogglesThePasswordText() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        CheckBox show = login.findViewById(R.id.show_hide_password);
        EditText password = login.findViewById(R.id.PassText);
        // Checking shows the password as plain text and relabels the box Hide Password; unchecking
        // masks it again and restores Show Password.
        show.setChecked(true);
        assertEquals("Hide Password", show.getText().toString());
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        show.setChecked(false);
        assertEquals("Show Password", show.getText().toString());
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}

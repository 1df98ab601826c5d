/*
 * Drives SplashActivity under Robolectric through two startup paths: no storage permission with
 * the service stopped, and permission already held with the service running but no database. Each
 * test dismisses the dialogs the activity raises, found by title, in the order they appear. Both
 * tests end by checking that LoginActivity is the next started activity. tearDown calls
 * Screens.stopService after every test, so a service started in one test does not reach the next.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static in.valsanix.bih.jeevikahoney.Screens.click;
import static in.valsanix.bih.jeevikahoney.Screens.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.Button;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.Screens;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void tearDown() {
        Screens.stopService();
    }

    @Test
    public void startAsksPermissionCreatesDatabaseAndReachesLoginWithNoService() {
        // With the service stopped, the step after the database is created gets no reply, and the
        // activity shows the "Null Response" dialog checked further down.
        Screens.stopService();
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // Until the permission is granted, the create-database button stays disabled, as the
        // assertion below shows.
        click(dialog("SET PERMISSION"), DialogInterface.BUTTON_NEGATIVE);
        Button create = splash.findViewById(R.id.btnSetLocalDB);
        assertFalse(create.isEnabled());

        splash.onClick_SetPermission(null);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                shadowOf(splash).getLastRequestedPermission().requestedPermissions[0]);
        // Robolectric does not answer a permission request by itself. The test therefore grants
        // the permission on the shadow application and then calls onRequestPermissionsResult with
        // request code 1 and grant result 0, which is PackageManager.PERMISSION_GRANTED.
        shadowOf(splash.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        splash.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        click(dialog("PERMISSION GRANTED"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(create.isEnabled());

        splash.onClick_CreateLocalDB(create);
        // Opens the created file read-only to prove the create step filled it: MV_DISTRICT must
        // hold at least one row.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(splash.getDatabasePath("jeevikahoney.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM MV_DISTRICT", null)) {
            assertTrue(c.moveToFirst() && c.getInt(0) > 0);
        }
        db.close();
        click(dialog("LOCAL DB CREATED"), DialogInterface.BUTTON_NEGATIVE);

        // Dismissing the "Null Response" dialog is what starts LoginActivity and finishes the
        // splash.
        AlertDialog nullResponse = dialog("Null Response");
        click(nullResponse, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void permissionHeldWithoutDatabaseOffersCreateInsteadOfCrashing() throws Exception {
        // The permission is granted before setup, so the activity skips the permission dialog and
        // reports the missing database instead.
        Screens.startService();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(dialog("LOCAL DB NOT CREATED"), DialogInterface.BUTTON_NEGATIVE);
        Button create = splash.findViewById(R.id.btnSetLocalDB);
        assertTrue(create.isEnabled());

        splash.onClick_CreateLocalDB(create);
        click(dialog("LOCAL DB CREATED"), DialogInterface.BUTTON_NEGATIVE);
        // The move to login follows the service reply, which arrives later, so the test waits for
        // finishing instead of checking at once.
        Screens.waitUntil(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }
}

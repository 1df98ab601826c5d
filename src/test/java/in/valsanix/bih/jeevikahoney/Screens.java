package in.valsanix.bih.jeevikahoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import in.valsanix.bih.jeevikahoney.ui.LoginActivity;
import in.valsanix.bih.jeevikahoney.ui.UserHomeActivity;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.Assert;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.WebServiceStandIn;

/** Test helpers: the service stand-in on the port the build points the app at, and waiting for screens. */
public final class Screens {
    private static WebServiceStandIn service;

    private Screens() {
    }

    /** Starts a fresh stand-in (seed data only) at the address the app's setting names. */
    public static void startService() throws java.io.IOException {
        startService(Paths.get(System.getProperty("standin.seed")));
    }

    public static void startService(java.nio.file.Path seed) throws java.io.IOException {
        stopService();
        service = WebServiceStandIn.start(Integer.getInteger("standin.port"), seed);
    }

    public static void stopService() {
        if (service != null) {
            service.stop();
            service = null;
        }
    }

    /** Runs the main looper until the condition holds, letting AsyncTasks finish their network work. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for an alert dialog with this title and returns it. */
    public static AlertDialog dialog(String title) {
        waitUntil(() -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && title.equals(String.valueOf(shadowOf(d).getTitle()));
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    public static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens LoginActivity, fills in the user id and password and presses its login button. */
    public static LoginActivity login(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.UserText)).setText(user);
        ((EditText) login.findViewById(R.id.PassText)).setText(password);
        login.Login(null);
        return login;
    }

    /** Signs the user in and opens the home screen that the login starts. */
    public static ActivityController<UserHomeActivity> home(String user, String password) {
        LoginActivity login = login(user, password);
        waitUntil(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        Assert.assertEquals(UserHomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(UserHomeActivity.class, next).setup();
    }

    /** Presses a home screen sync button, answers its question and waits for the sync to end. */
    public static void sync(Consumer<View> button) {
        button.accept(null);
        click(dialog("SYNCRONISE"), DialogInterface.BUTTON_NEGATIVE);
        waitUntil(() -> !UserHomeActivity.progressDialog.isShowing());
    }

    public static void select(Spinner spinner, String item) {
        for (int i = 0; i < spinner.getCount(); i++) {
            if (item.equals(spinner.getItemAtPosition(i))) {
                spinner.setSelection(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(item + " is not offered");
    }

    /** Rows of a query on the app's local database. */
    public static int rows(String sql, String... args) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("jeevikahoney.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try (Cursor c = db.rawQuery(sql, args)) {
            return c.getCount();
        } finally {
            db.close();
        }
    }
}

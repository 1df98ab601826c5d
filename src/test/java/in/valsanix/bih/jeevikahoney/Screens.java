package in.valsanix.bih.jeevikahoney;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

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
}

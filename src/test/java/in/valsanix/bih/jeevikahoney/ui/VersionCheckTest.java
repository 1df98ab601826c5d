/*
 * Each test starts the service with the default seed or a changed copy of it. Then start() grants
 * the storage permission and creates the database before building SplashActivity, so startup
 * reaches the version check. The default seed leads straight to LoginActivity. A seed with a
 * higher versionCode raises an "UPDATE" dialog, whose positive button opens a download link.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static in.valsanix.bih.jeevikahoney.Screens.click;
import static in.valsanix.bih.jeevikahoney.Screens.dialog;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import in.valsanix.bih.jeevikahoney.Screens;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The start with the permission held and the database in place: the version check decides the way on. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest {

    @After
    public void tearDown() {
        Screens.stopService();
    }

    /**
     * The permission and the database must both exist before setup, because the splash checks them
     * as it starts.
     */
    private static SplashActivity start() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new DataBaseHelper(RuntimeEnvironment.getApplication()).createDataBase();
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    @Test
    public void sameVersionGoesStraightToLogin() throws Exception {
        Screens.startService();
        SplashActivity splash = start();
        Screens.waitUntil(splash::isFinishing);
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionOffersUpdate() throws Exception {
        // Copies the seed named by standin.seed with APPVERSION versionCode raised from 1 to 2.
        // With the unchanged seed, the test above goes straight to login instead.
        Path seed = Files.createTempFile("seed", ".txt");
        Files.write(seed, Files.readString(Paths.get(System.getProperty("standin.seed")))
                .replace("APPVERSION|versionCode=1|", "APPVERSION|versionCode=2|").getBytes("UTF-8"));
        Screens.startService(seed);
        SplashActivity splash = start();
        // The positive button accepts the update and starts an ACTION_VIEW intent for the
        // download.
        click(dialog("UPDATE"), DialogInterface.BUTTON_POSITIVE);
        Intent download = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("http://127.0.0.1:8085/HoneyService/JeevikaHoney.apk", download.getDataString());
    }
}

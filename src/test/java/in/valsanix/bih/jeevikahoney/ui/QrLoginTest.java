/*
 * Tests logging in by QR code. Before each test the service is started, storage permission
 * granted, LoginActivity built and the local database created; the service is stopped after each.
 * scan presses the login screen's scan button and builds the scanner from the intent it started.
 * It feeds a QR detection straight to the scanner's barcode processor, checks the scanner finished
 * with RESULT_OK, and routes its result intent back to the login screen. An encrypted
 * user-and-password code logs in and opens UserHomeActivity, while a plain-text code brings up a
 * Failed dialog.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static in.valsanix.bih.jeevikahoney.Screens.dialog;
import static in.valsanix.bih.jeevikahoney.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import in.valsanix.bih.jeevikahoney.Screens;
import in.valsanix.bih.jeevikahoney.db.DataBaseHelper;
import in.valsanix.bih.jeevikahoney.util.CommonPref;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QrLoginTest {

    private LoginActivity login;

    @Before
    public void start() throws Exception {
        Screens.startService();
        // Granted up front so the login screen's storage prompt starts no permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        new DataBaseHelper(login).createDataBase();
    }

    @After
    public void stop() {
        Screens.stopService();
    }

    @Test
    public void scannedEncryptedCodeLogsBlockUserIn() throws Exception {
        // The code is user and password joined by @ inside square brackets, each part encrypted
        // separately with the same cipher.
        scan("[" + encrypt("block1") + "@" + encrypt("block@123") + "]");
        // Login finishes asynchronously after the result arrives, so the test waits for the next
        // activity to be started.
        waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(UserHomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The signed-in user id is kept in CommonPref.
        assertEquals("block1", CommonPref.getUserDetails(login).get_UserID());
    }

    @Test
    public void unencryptedCodeIsSentAsScannedAndFails() {
        // The same bracketed shape is used with plain values, which the screen sends as scanned
        // and the login attempt fails.
        scan("[block1@block]");
        dialog("Failed");
    }

    /** Opens the scanner the way the login screen does, hands it a QR detection and returns its result. */
    private void scan(String rawValue) {
        login.OnClick_ScannQRCode(null);
        Intent started = shadowOf(login).getNextStartedActivity();
        activity_scanned_barcode scanner = Robolectric.buildActivity(activity_scanned_barcode.class, started).setup().get();
        Barcode code = new Barcode();
        code.format = Barcode.QR_CODE;
        code.rawValue = rawValue;
        SparseArray<Barcode> items = new SparseArray<>();
        items.put(0, code);
        // The detection goes to the processor directly, so no camera is involved. The scanner has
        // to finish on its own with a result.
        scanner.barcodeProcessor.receiveDetections(new Detector.Detections<>(items, new Frame.Metadata(), true));
        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent data = shadowOf(scanner).getResultIntent();
        // The result is delivered against the intent the login screen started, so it reaches its
        // result handling for that request.
        shadowOf(login).receiveResult(started, Activity.RESULT_OK, data);
    }

    /** The cipher Cryptography_Android opens: AES-256 (SHA-256 of the key), CBC, zero IV, Base64. */
    private static String encrypt(String text) throws Exception {
        // The SHA-256 digest of the key phrase gives 32 bytes, which makes this AES-256.
        byte[] key = MessageDigest.getInstance("SHA-256").digest("YOUR_QR_DECRYPTION_KEY".getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
        // PKCS5 padding rounds the input up to 16-byte blocks. "block1", at 6 bytes, becomes 16
        // bytes of ciphertext and 24 Base64 characters.
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }
}

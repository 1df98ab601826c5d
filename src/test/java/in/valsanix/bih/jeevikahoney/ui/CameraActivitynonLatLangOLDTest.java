/*
 * Checks the camera screen end to end under Robolectric: it is started, sometimes after a pause
 * and resume, then its capture handler is called directly and the result intent it finishes with
 * is inspected. The first test sends a KEY_PIC extra and expects decodable JPEG bytes, "0" for Lat
 * and Lng, a 19-character CapturedTime and the key handed back. The second test checks that
 * resuming does not add a second preview, and that a start without KEY_PIC still returns RESULT_OK
 * with no such extra.
 */
package in.valsanix.bih.jeevikahoney.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.FrameLayout;

import in.valsanix.bih.jeevikahoney.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class CameraActivitynonLatLangOLDTest {

    @Test
    public void captureReturnsStampedJpegWithTimeAndZeroLocation() {
        // KEY_PIC is sent as the string "2", but the last assertion reads it back with
        // getIntExtra, so the screen must convert it to an int before returning it.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), CameraActivitynonLatLangOLD.class).putExtra("KEY_PIC", "2");
        CameraActivitynonLatLangOLD camera = Robolectric.buildActivity(CameraActivitynonLatLangOLD.class, start).setup().get();
        // Exactly one child in the preview frame means the camera preview view was added once
        // during setup.
        assertEquals(1, ((FrameLayout) camera.findViewById(R.id.camera_preview)).getChildCount());

        // The capture handler is called with a null view, and the assertions that follow run
        // without idling the looper, so capturing and finishing happen within this call.
        camera.onCaptureClick(null);

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        Intent result = shadowOf(camera).getResultIntent();
        byte[] jpeg = result.getByteArrayExtra("CapturedImage");
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertNotNull(photo);
        assertEquals("0", result.getStringExtra("Lat"));
        assertEquals("0", result.getStringExtra("Lng"));
        // Only the length of the capture time is pinned; a time format of a different width breaks
        // this test, and any 19-character one passes.
        assertEquals(19, result.getStringExtra("CapturedTime").length());
        assertEquals(2, result.getIntExtra("KEY_PIC", 0));
    }

    @Test
    public void resumeAfterPauseShowsOnePreviewAndCaptureWithoutKeyStillReturns() {
        ActivityController<CameraActivitynonLatLangOLD> controller = Robolectric.buildActivity(CameraActivitynonLatLangOLD.class).setup();
        // A full pause and resume cycle must still leave exactly one preview child, so resuming
        // must not add the preview a second time.
        controller.pause().resume();
        CameraActivitynonLatLangOLD camera = controller.get();
        assertEquals(1, ((FrameLayout) camera.findViewById(R.id.camera_preview)).getChildCount());

        camera.onCaptureClick(null);

        assertTrue(camera.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertFalse(shadowOf(camera).getResultIntent().hasExtra("KEY_PIC"));
    }
}

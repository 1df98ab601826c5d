/*
 * Scans a QR code with the camera and returns its text to the caller. onCreate wires a QR-only
 * BarcodeDetector into a CameraSource, and the camera is started only once the SurfaceView's
 * surface exists and the camera permission is held, either at once or after the permission answer.
 * Each batch of detections goes to barcodeProcessor, which sets the result and finishes on the
 * first non-empty batch. The camera stops with the surface and is released in onDestroy.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import in.valsanix.bih.jeevikahoney.R;

import java.io.IOException;

/**
 * QR scanner started by LoginActivity.OnClick_ScannQRCode. The camera preview runs on a
 * SurfaceView; the first QR code detected is returned with RESULT_OK and the extra "SESSIONID"
 * holding the code's raw text, and the screen finishes.
 */
public class activity_scanned_barcode extends AppCompatActivity {
    /**
     * Matched in onRequestPermissionsResult to tell this screen's camera request from any other.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201;

    SurfaceView surfaceView;
    BarcodeDetector barcodeDetector;
    CameraSource cameraSource;

    /**
     * Receives the detector's results (public so tests can hand it detections directly).
     */
    public final Detector.Processor<Barcode> barcodeProcessor = new Detector.Processor<Barcode>() {
        @Override
        public void release() {
        }

        @Override
        public void receiveDetections(Detector.Detections<Barcode> detections) {
            SparseArray<Barcode> barcodes = detections.getDetectedItems();
            // Empty batches are ignored, so scanning continues frame after frame until a code is
            // read.
            if (barcodes.size() != 0) {
                Intent intent = new Intent();
                // With several codes in one frame, valueAt(0) takes the entry with the smallest
                // key in the sparse array.
                intent.putExtra("SESSIONID", barcodes.valueAt(0).rawValue);
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scanned_barcode);
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView);

        // Limited to QR_CODE, so other barcode formats in view are not reported.
        barcodeDetector = new BarcodeDetector.Builder(this)
                .setBarcodeFormats(Barcode.QR_CODE)
                .build();
        barcodeDetector.setProcessor(barcodeProcessor);

        // Requests a 1920x1080 preview with autofocus; the detector receives the frames this
        // source captures.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setRequestedPreviewSize(1920, 1080)
                .setAutoFocusEnabled(true)
                .build();

        // cameraSource.start needs a holder with a live surface, so starting waits for
        // surfaceCreated instead of running in onCreate.
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Checked on each surface creation, so returning to the screen restarts the camera
                // without asking again.
                if (ContextCompat.checkSelfPermission(activity_scanned_barcode.this, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED) {
                    startCamera();
                } else {
                    // On a grant the camera is started from onRequestPermissionsResult, as this
                    // callback has already returned.
                    ActivityCompat.requestPermissions(activity_scanned_barcode.this,
                            new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Stops capture when the surface goes away; surfaceCreated starts it again if the
                // surface returns.
                cameraSource.stop();
            }
        });
    }

    /**
     * The lint warning is suppressed because both callers start the camera only once the
     * permission is granted.
     */
    @SuppressWarnings("MissingPermission")
    private void startCamera() {
        try {
            cameraSource.start(surfaceView.getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial or an empty result, as when the request is cancelled, leaves the screen open
        // with no camera running.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startCamera();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the camera source when the screen is destroyed, whether or not a code was read.
        cameraSource.release();
    }
}

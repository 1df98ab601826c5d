/*
 * Opens a back-facing camera each time the screen resumes and shows its live preview. A tap takes
 * a picture, rotates and shrinks it, can stamp a date on it, and compresses it to JPEG. The JPEG
 * goes back to the caller in the result intent, and then the screen closes. The flow is onResume →
 * callCamera, then onCaptureClick → takePicture → mPicture.onPictureTaken → setCameraImage →
 * setResult and finish. The last JPEG bytes also stay in a static field that any code can read
 * after the activity is gone.
 */
package in.valsanix.bih.jeevikahoney.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import in.valsanix.bih.jeevikahoney.R;
import in.valsanix.bih.jeevikahoney.util.MarshmallowPermission;
import in.valsanix.bih.jeevikahoney.util.Utiilties;

import java.io.ByteArrayOutputStream;
import java.util.List;

public class CameraActivitynonLatLangOLD extends Activity {

    /**
     * Null until callCamera opens a camera and again after onPause. A tap while it is null throws
     * inside onCaptureClick's try and is only printed.
     */
    private Camera mCamera = null;
    private CameraPreview mPreview;
    private static final String TAG = "MyActivity";
    static Location LastLocation;
    private Handler mHandler;
    private static final int UPDATE_ADDRESS = 1;
    private static final int UPDATE_LATLNG = 2;
    MarshmallowPermission MARSHMALLOW_PERMISSION;
    AlertDialog.Builder alert;
    LocationManager mlocManager = null;
    String BlkType = "";
    String BlkTypeID = "";
    String BlkTypeName = "";
    /**
     * Static, so all instances share it. Each capture in setCameraImage overwrites it, and the
     * bytes stay readable through getCompressedImage after finish().
     */
    private static byte[] CompressedImageByteArray;
    /**
     * Nothing in this class assigns it except setCompressedBitmap.
     */
    private static Bitmap CompressedImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this runs ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cameranonlatlang);

    }

    @Override
    protected void onResume() {
        super.onResume();

        callCamera();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera and its preview are let go here and opened again by callCamera on resume.
        ((FrameLayout) findViewById(R.id.camera_preview)).removeView(mPreview);
        if (mCamera != null) {
            mCamera.release();
            mCamera = null;
        }
    }

    public void onCaptureClick(View view) {

        try {
            // The camera calls these in order: shutterCallback at exposure, rawCallback with raw
            // data, then mPicture with the JPEG bytes. Only mPicture does real work.
            mCamera.takePicture(shutterCallback, rawCallback, mPicture);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void callCamera() {
        // The camera is opened in onResume and released in onPause, so every return to the screen
        // opens it again with one preview view.
        mCamera = getCameraInstance();
        if (mCamera == null) {
            return;
        }
        Camera.Parameters params = mCamera.getParameters();
        List<Camera.Size> pics = params.getSupportedPictureSizes();
        // use the first supported picture size narrower than 1000 px
        int index = 0;
        for (int i = 0; i < pics.size(); i++) {
            if (pics.get(i).width < 1000) {
                index = i;
                break;
            }
        }
        // Quality 10 of 100 keeps the captured JPEG small. The image is decoded and compressed
        // again at 80 in setCameraImage.
        params.setJpegQuality(10);

        params.setPictureSize(pics.get(index).width, pics.get(index).height);
        mCamera.setParameters(params);

        alert = new AlertDialog.Builder(this);

        // Only ROTATION_0 and ROTATION_270 turn the preview by 90 degrees. The other two rotations
        // keep the camera's default orientation.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:
                mCamera.setDisplayOrientation(90);
                break;
            case Surface.ROTATION_270:
                mCamera.setDisplayOrientation(90);
                break;
        }

        // This is the same view object that onPause removes, so each resume adds one fresh
        // preview.
        mPreview = new CameraPreview(this, mCamera);
        FrameLayout preview = (FrameLayout) findViewById(R.id.camera_preview);
        preview.addView(mPreview);
    }

    /**
     * Picks the first back-facing camera. If none is found, camera id 0 is opened. An exception
     * from Camera.open is logged and null is returned.
     */
    public static Camera getCameraInstance() {

        Camera c = null;
        try {
            int cameraCount = 0;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            cameraCount = Camera.getNumberOfCameras();
            int cameraId = 0;
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
                Camera.getCameraInfo(camIdx, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = camIdx;
                    break;
                }
            }
            c = Camera.open(cameraId);

        } catch (Exception e) {
            Log.e(TAG, "Camera is not available: " + e.getMessage());
        }
        return c; // returns null if camera is unavailable
    }

    Camera.PictureCallback mPicture = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {

            try {
                Log.d(TAG, "Start");
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0,
                        data.length);
                Matrix matrix = new Matrix();
                // Every capture is turned 90 degrees clockwise, whatever the device rotation. It
                // is then cut to a 300x400 thumbnail before setCameraImage.
                matrix.postRotate(90);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix,
                        true);
                setCameraImage(Utiilties.GenerateThumbnail(bitmap, 300, 400));
            } catch (Exception e) {
                // If any step fails, no result is set and the activity stays open on the preview.
                Log.d(TAG, e.getMessage());
            }
        }
    };

    ShutterCallback shutterCallback = new ShutterCallback() {
        public void onShutter() {
            Log.d(TAG, "onShutter'd");

        }
    };
    PictureCallback rawCallback = new PictureCallback() {

        public void onPictureTaken(byte[] data, Camera camera) {
            Log.d(TAG, "onPictureTaken - raw");
        }
    };

    private void setCameraImage(Bitmap bitmap) {
        String dateTaken = "";

        // A date stamp is only drawn when the caller supplied KEY_PIC. Otherwise dateTaken stays
        // empty.
        if (getIntent().getStringExtra("KEY_PIC") != null) {
            dateTaken = Utiilties
                    .getDateString("MMM dd, yyyy hh:mm a");

        }

        // In ROTATION_270 the bitmap gets a second 90-degree turn, 180 degrees in total.
        // ROTATION_0 and any other rotation leave it as it is.
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_0:

                break;
            case Surface.ROTATION_270:

                Matrix matrix = new Matrix();
                matrix.postRotate(90);
                final Bitmap bmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(), matrix,
                        true);
                bitmap = bmap;
                break;
        }
        String address = "";
        String bName = "";
        String txtLatLng = "";
        // Address, name and lat/lng text are all passed empty, so the date string is the only
        // non-empty text given to DrawText.
        Bitmap _bitmap = Utiilties.DrawText(Utiilties.GenerateThumbnail(bitmap, 300, 400), address,
                bName, dateTaken, txtLatLng);
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        // The bytes are copied out before recycle(), and _bitmap must not be touched after that.
        _bitmap.compress(CompressFormat.JPEG, 80, blob);
        CompressedImageByteArray = blob.toByteArray();
        _bitmap.recycle();

        Intent in = new Intent();
        in.putExtra("CapturedImage", CompressedImageByteArray);
        // Both coordinates are always the string "0", because this screen reads no location.
        in.putExtra("Lat", "0");
        in.putExtra("Lng", "0");
        // The capture time uses getDateString's default format. This is separate from the
        // formatted date drawn on the image.
        String cron_date = Utiilties.getDateString();
        in.putExtra("CapturedTime", cron_date);
        // KEY_PIC, when the caller passed it, must be a decimal integer string; Integer.parseInt
        // throws on anything else.
        if (getIntent().getStringExtra("KEY_PIC") != null) {
            in.putExtra("KEY_PIC",
                    Integer.parseInt(getIntent().getStringExtra("KEY_PIC")));
        }
        // RESULT_OK is set only on this path. Leaving with the back button gives the caller the
        // default cancelled result.
        setResult(RESULT_OK, in);
        finish();

    }

    /**
     * Returns the shared array itself, or null if no capture or setter has run yet.
     */
    public static byte[] getCompressedImage() {
        return CompressedImageByteArray;
    }

    public static void setCompressedImage(byte[] compressedImageByteArray) {
        CompressedImageByteArray = compressedImageByteArray;
    }

    public static Bitmap getCompressedBitmap() {
        return CompressedImage;
    }

    public static void setCompressedBitmap(Bitmap compressedBitmap) {
        CompressedImage = compressedBitmap;
    }

    /**
     * Returns true without inflating any items, so the menu is empty.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

}

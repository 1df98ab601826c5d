package in.valsanix.bih.jeevikahoney.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks one runtime permission when constructed and asks for it if it is not held. result holds
 * the check's outcome: PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1).
 */
public class MarshmallowPermission {
    public static final int PERMISSION_REQUEST_CODE = 101;

    public int result;

    public MarshmallowPermission(Activity activity, String permission) {
        result = ContextCompat.checkSelfPermission(activity, permission);
        if (result != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, PERMISSION_REQUEST_CODE);
        }
    }
}

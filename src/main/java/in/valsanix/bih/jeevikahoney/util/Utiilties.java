package in.valsanix.bih.jeevikahoney.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Static helpers: connectivity, date text, photo stamping and the stored form of a password.
 */
public class Utiilties {

    /**
     * The form in which a password is kept on the device: PBKDF2 (HMAC-SHA1, 10000 rounds) salted
     * with the user id, in Base64. The same user and password always give the same text, so a
     * stored value can be matched in a query.
     */
    public static String hashPassword(String userId, String password) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(),
                    ("jeevikahoney:" + userId).getBytes(StandardCharsets.UTF_8), 10000, 256);
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1").generateSecret(spec).getEncoded();
            return Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * True when the system reports an active, connected network.
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnected();
    }

    /**
     * Date as shown in the form fields and sent to the service: zero-padded "dd-MM-yyyy", always
     * 10 characters (callers test length() >= 10). For example 5 March 2021 gives "05-03-2021".
     */
    public static String getFormatedDateString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
        return format.format(date);
    }

    /**
     * The current time as "dd-MM-yyyy HH:mm:ss".
     */
    public static String getDateString() {
        return getDateString("dd-MM-yyyy HH:mm:ss");
    }

    /**
     * The current time in the given SimpleDateFormat pattern.
     */
    public static String getDateString(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        return format.format(new Date());
    }

    /**
     * Scales the bitmap to exactly width x height pixels.
     */
    public static Bitmap GenerateThumbnail(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Returns a copy of the bitmap with the non-empty texts drawn as lines at its bottom-left, in
     * the order address, name, date, lat/lng.
     */
    public static Bitmap DrawText(Bitmap bitmap, String address, String name, String date, String latLng) {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.YELLOW);
        paint.setTextSize(12);
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);

        String[] lines = {address, name, date, latLng};
        float lineHeight = 14;
        float y = result.getHeight() - 4;
        for (int i = lines.length - 1; i >= 0; i--) {
            if (lines[i] != null && lines[i].length() > 0) {
                canvas.drawText(lines[i], 4, y, paint);
                y -= lineHeight;
            }
        }
        return result;
    }
}

/*
 * Stores the signed-in user's fields and the last update-check time in one private
 * SharedPreferences file and reads the user back. setUserDetails writes each field under a fixed
 * key and getUserDetails reads the same keys, so a new field needs the same key added to both
 * methods.
 */
package in.valsanix.bih.jeevikahoney.util;

import android.content.Context;
import android.content.SharedPreferences;

import in.valsanix.bih.jeevikahoney.entity.UserInfo;

/**
 * The signed-in user and the time of the last version check, kept in the SharedPreferences file
 * "JeevikaHoneyPref".
 */
public class CommonPref {
    private static final String PREF_NAME = "JeevikaHoneyPref";

    /**
     * MODE_PRIVATE keeps the file readable only by this app.
     */
    private static SharedPreferences getPref(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static void setUserDetails(Context context, UserInfo user) {
        SharedPreferences.Editor editor = getPref(context).edit();
        editor.putString("UserId", user.get_UserID());
        editor.putString("UserName", user.get_UserName());
        // Stored as the PBKDF2 hash salted with the trimmed user id, never the typed text;
        // getUserDetails therefore hands this hash back as the password.
        editor.putString("Password", Utiilties.hashPassword(user.get_UserID().trim(), user.get_Password()));
        editor.putString("DistCode", user.get_DistCode());
        editor.putString("DistName", user.get_DistName());
        editor.putString("BlockCode", user.get_BlockCode());
        editor.putString("BlockName", user.get_BlockName());
        editor.putString("Role", user.get_Role());
        editor.putString("IMEI", user.get_IMEI());
        // commit writes synchronously, so the stored user is on disk before this method returns.
        editor.commit();
    }

    /**
     * Never null: with nothing stored, every field of the returned user is "".
     */
    public static UserInfo getUserDetails(Context context) {
        SharedPreferences pref = getPref(context);
        UserInfo user = new UserInfo();
        user.set_UserID(pref.getString("UserId", ""));
        user.set_UserName(pref.getString("UserName", ""));
        user.set_Password(pref.getString("Password", ""));
        user.set_DistCode(pref.getString("DistCode", ""));
        user.set_DistName(pref.getString("DistName", ""));
        user.set_BlockCode(pref.getString("BlockCode", ""));
        user.set_BlockName(pref.getString("BlockName", ""));
        user.set_Role(pref.getString("Role", ""));
        user.set_IMEI(pref.getString("IMEI", ""));
        return user;
    }

    public static void setCheckUpdate(Context context, long time) {
        // The time is stored as a long under "CheckUpdate" and committed synchronously.
        getPref(context).edit().putLong("CheckUpdate", time).commit();
    }
}

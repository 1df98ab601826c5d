package in.valsanix.bih.jeevikahoney.util;

import in.valsanix.bih.jeevikahoney.entity.UserInfo;

/**
 * Process-wide values shared between screens. The strings start empty and LoggedUser starts as an
 * empty, unauthenticated user, so screens that read them before login or sync see "" rather than
 * null.
 */
public class GlobalVariables {
    public static UserInfo LoggedUser = new UserInfo();

    public static boolean isOffline = false;

    public static String USER_ID = "";
    public static String Created_By = "";
    public static String Last_Visited = "";

    public static String District_ID = "";
    public static String District_Name = "";
    public static String Block_ID = "";
    public static String Block_Name = "";

    public static String PG_ID = "";
    public static String PG_NAME = "";
    public static String MEMBER_ID = "";
    public static String MEMBER_NAME = "";

    public static String Details_For = "";
}

/*
 * Holds the signed-in user's identity and location codes, and maps part of them to indexed SOAP
 * properties through KvmSerializable. The SoapObject constructor reads the authentication flag,
 * user id and name, and reads district, block and role only when the flag is true. getProperty,
 * getPropertyInfo and setProperty share one scheme of eleven slots: 0 is the flag, 1 to 7 are user
 * and location fields, and 10 is IMEI. Slots 8 and 9 have only a name and a type. The PG, SHG,
 * member and village fields sit outside this scheme and move only through their accessors.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class UserInfo implements KvmSerializable {
    /**
     * Shared class reference for callers that need this type as a Class object.
     */
    public static Class<UserInfo> USER_CLASS = UserInfo.class;
    /**
     * All string fields start as empty strings, so fields that are never read or set return empty
     * text, not null.
     */
    private String _UserID = "", _UserName = "", _Password = "", _DistCode = "", _DistName = "", _BlockCode = "", _BlockName = "", _VillageCode = "",
            _ZoneCode = "",_ZoneName = "", _Role = "", _IMEI = "";
    /**
     * Boxed, so it holds null if set_isAuthenticated is given null; both constructors leave it
     * true or false.
     */
    private Boolean _isAuthenticated;
    /**
     * These fields are outside the indexed SOAP scheme: no SoapObject value reaches them, and they
     * change only through their setters.
     */
    private String _PGCode = "", _PGName = "", _SHGCode = "", _SHGName = "", _MemberCode = "", _MemberName = "", _VillageName = "";

    public UserInfo() {
        // Starts unauthenticated; every string field already holds the empty string from its
        // initializer.
        _isAuthenticated = false;
    }

    public UserInfo(SoapObject so) {
        // Boolean.valueOf gives true only for the text true in any letter case, so other text such
        // as 1 or yes reads as not authenticated.
        this._isAuthenticated = Boolean.valueOf(so.getProperty("isAuthenticated").toString());
        this._UserID = so.getProperty("UserID").toString();
        this._UserName = so.getProperty("UserName").toString();

        // District, block and role keys are read only for an authenticated user. After a failed
        // login those fields stay as empty strings, and the response may leave those keys out.
        if (this._isAuthenticated) {
            this._DistCode = so.getProperty("DistrictCode").toString();
            this._DistName = so.getProperty("DistrictName").toString();

            this._BlockCode = so.getProperty("BlockCode").toString();
            this._BlockName = so.getProperty("BlockName").toString();

            // Re-reads the same two keys as above, so the id and name keep the same values.
            this._UserID = so.getProperty("UserID").toString();
            this._UserName = so.getProperty("UserName").toString();
            this._Role = so.getProperty("Role").toString();
        }
    }

    public String get_VillageName() {
        return _VillageName;
    }

    public void set_VillageName(String _VillageName) {
        this._VillageName = _VillageName;
    }

    public String get_VillageCode() {
        return _VillageCode;
    }

    public void set_VillageCode(String _VillageCode) {
        this._VillageCode = _VillageCode;
    }

    /**
     * Maps a slot index to a field when ksoap2 writes this object. Indexes 8 and 9, and any index
     * outside 0 to 10, fall through the switch and give null. For example, getProperty(7) returns
     * _Role and getProperty(9) returns null.
     */
    public Object getProperty(int index) {
        Object value = null;

        switch (index) {
            case 0:
                value = _isAuthenticated;
                break;
            case 1:
                value = _UserID;
                break;
            case 2:
                value = _UserName;
                break;
            case 3:
                value = _Password;
                break;
            case 4:
                value = _DistCode;
                break;
            case 5:
                value = _BlockCode;
                break;
            case 6:
                value = _ZoneCode;
                break;
            case 7:
                value = _Role;
                break;
            case 10:
                value = get_IMEI();
                break;
        }
        return value;
    }

    /**
     * Eleven slots, indexes 0 to 10, matching the cases in getPropertyInfo; ksoap2 asks for each
     * index from 0 up to this count minus one.
     */
    public int getPropertyCount() {
        return 11;
    }

    /**
     * Names and types each slot as the service sees it. Slot 4 goes out as DistCode, and slot 6
     * goes out as PanchayatCode while holding _ZoneCode. For example, index 3 yields the name
     * Password with string type, and getProperty(3) supplies _Password. An index with no case
     * leaves pi unchanged.
     */
    public void getPropertyInfo(int index, Hashtable hashtable, PropertyInfo pi) {
        switch (index) {
            case 0:
                pi.name = "isAuthenticated";
                // Slot 0 is the only boolean slot; getProperty supplies the boxed _isAuthenticated
                // for it.
                pi.type = PropertyInfo.BOOLEAN_CLASS;
                break;
            case 1:
                pi.name = "UserID";
                pi.type = PropertyInfo.STRING_CLASS;
                break;
            case 2:
                pi.name = "UserName";
                pi.type = PropertyInfo.STRING_CLASS;
                break;
            case 3:
                pi.name = "Password";
                pi.type = PropertyInfo.STRING_CLASS;
                break;
            case 4:
                pi.name = "DistCode";
                pi.type = PropertyInfo.STRING_CLASS;
                break;
            case 5:
                pi.name = "BlockCode";
                pi.type = PropertyInfo.STRING_CLASS;
                break;
            case 6:
                pi.name = "PanchayatCode";
                pi.type = PropertyInfo.STRING_CLASS;
                break;
            case 7:
                pi.name = "Role";
                pi.type = PropertyInfo.STRING_CLASS;
                break;
            // Slots 8 and 9 are named here but have no case in getProperty or setProperty, so
            // their value is null and incoming values are ignored.
            case 8:
                pi.name = "BankCode";
                pi.type = PropertyInfo.STRING_CLASS;
                break;
            case 9:
                pi.name = "PacsBankId";
                pi.type = PropertyInfo.STRING_CLASS;
                break;
            case 10:
                pi.name = "IMEI";
                pi.type = PropertyInfo.STRING_CLASS;
                break;
        }
    }

    /**
     * Reverse of getProperty, using the same indexes. Every handled case calls toString on value,
     * so a null value throws NullPointerException for indexes 0 to 7 and 10, while other indexes
     * ignore it.
     */
    public void setProperty(int index, Object value) {
        switch (index) {
            case 0:
                // Boolean.parseBoolean turns only the text true, in any letter case, into true;
                // anything else stores false.
                _isAuthenticated = Boolean.parseBoolean(value.toString());
                break;
            case 1:
                _UserID = value.toString();
                break;
            case 2:
                _UserName = value.toString();
                break;
            case 3:
                _Password = value.toString();
                break;
            case 4:
                _DistCode = value.toString();
                break;
            case 5:
                _BlockCode = value.toString();
                break;
            case 6:
                _ZoneCode = value.toString();
                break;
            case 7:
                _Role = value.toString();
                break;
            // Goes through set_IMEI, which stores the text in _IMEI just as the other cases assign
            // their fields directly.
            case 10:
                set_IMEI(value.toString());
                break;
        }
    }

    public String get_UserID() {
        return _UserID;
    }

    public void set_UserID(String _UserID) {
        this._UserID = _UserID;
    }

    public String get_UserName() {
        return _UserName;
    }

    public void set_UserName(String _UserName) {
        this._UserName = _UserName;
    }

    public String get_Password() {
        return _Password;
    }

    public void set_Password(String _Password) {
        this._Password = _Password;
    }

    public String get_DistCode() {
        return _DistCode;
    }

    public void set_DistCode(String _DistCode) {
        this._DistCode = _DistCode;
    }

    public String get_BlockCode() {
        return this._BlockCode;
    }

    public void set_BlockCode(String _BlockCode) {
        this._BlockCode = _BlockCode;
    }

    public String get_BlockName() {
        return this._BlockName;
    }

    public void set_BlockName(String _BlockName) {
        this._BlockName = _BlockName;
    }

    public String get_ZoneCode() {
        return _ZoneCode;
    }

    public void set_ZoneCode(String _ZoneCode) {
        this._ZoneCode = _ZoneCode;
    }

    public String get_ZoneName() {
        return _ZoneName;
    }

    public void set_ZoneName(String _ZoneName) {
        this._ZoneName = _ZoneName;
    }

    public String get_Role() {
        return _Role;
    }

    public void set_Role(String _Role) {
        this._Role = _Role;
    }

    public String get_IMEI() {
        return this._IMEI;
    }

    public void set_IMEI(String _IMEI) {
        this._IMEI = _IMEI;
    }

    public Boolean get_isAuthenticated() {
        return _isAuthenticated;
    }

    public void set_isAuthenticated(Boolean _isAuthenticated) {
        this._isAuthenticated = _isAuthenticated;
    }

    public String get_DistName() {
        return _DistName;
    }

    public void set_DistName(String _DistName) {
        this._DistName = _DistName;
    }

    public String get_PGCode() {
        return _PGCode;
    }

    public void set_PGCode(String _PGCode) {
        this._PGCode = _PGCode;
    }

    public String get_PGName() {
        return _PGName;
    }

    public void set_PGName(String _PGName) {
        this._PGName = _PGName;
    }

    public String get_SHGCode() {
        return _SHGCode;
    }

    public void set_SHGCode(String _SHGCode) {
        this._SHGCode = _SHGCode;
    }

    public String get_SHGName() {
        return _SHGName;
    }

    public void set_SHGName(String _SHGName) {
        this._SHGName = _SHGName;
    }

    public String get_MemberCode() {
        return _MemberCode;
    }

    public void set_MemberCode(String _MemberCode) {
        this._MemberCode = _MemberCode;
    }

    public String get_MemberName() {
        return _MemberName;
    }

    public void set_MemberName(String _MemberName) {
        this._MemberName = _MemberName;
    }
}

package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Latest app version as answered by getAppLatest: the reply's first item holds versionCode (an
 * integer, compared with the installed versionCode), adminMsg (text of the update prompt) and
 * appUrl (opened by DOWNLOAD). All three keys are required, and a versionCode that is not an
 * integer throws.
 */
public class Versioninfo implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<Versioninfo> Versioninfo_CLASS = Versioninfo.class;

    private int versionCode = 0;
    private String adminMsg = "", appUrl = "";

    public Versioninfo() {
    }

    public Versioninfo(SoapObject so) {
        this.versionCode = Integer.parseInt(so.getProperty("versionCode").toString().trim());
        this.adminMsg = so.getProperty("adminMsg").toString();
        this.appUrl = so.getProperty("appUrl").toString();
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getAdminMsg() {
        return adminMsg;
    }

    public String getAppUrl() {
        return appUrl;
    }

    @Override
    public Object getProperty(int index) {
        return null;
    }

    /**
     * A count of 0 means ksoap2 writes no fields when this object is marshalled, so it is only
     * filled from a response.
     */
    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void getPropertyInfo(int index, Hashtable properties, PropertyInfo info) {
    }

    @Override
    public void setProperty(int index, Object value) {
    }
}

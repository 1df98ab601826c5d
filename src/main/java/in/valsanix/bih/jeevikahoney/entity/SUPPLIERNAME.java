/*
 * Holds a supplier's id and name as text, read by name from a SoapObject or set directly. Java
 * serialization carries both values, while the KvmSerializable methods report zero properties and
 * return null.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SUPPLIERNAME implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<SUPPLIERNAME> SUPPLIERNAME_CLASS = SUPPLIERNAME.class;

    /**
     * Both fields start as empty strings, so getters return empty text until a value is read or
     * set.
     */
    private String SUPPLIERNAMEID="",SUPPLIERNAMEName="";

    public SUPPLIERNAME() {
    }

    public SUPPLIERNAME(SoapObject so){
        // The response key is SUPPLIERNAMEId with a lower-case d, while the field ends in ID. The
        // lookup compares names exactly, so the key must match the service's spelling.
        this.SUPPLIERNAMEID = so.getProperty("SUPPLIERNAMEId").toString();
        this.SUPPLIERNAMEName = so.getProperty("SUPPLIERNAMEName").toString();
    }


    public String getSUPPLIERNAMEID() {
        return SUPPLIERNAMEID;
    }

    public void setSUPPLIERNAMEID(String SUPPLIERNAMEID) {
        this.SUPPLIERNAMEID = SUPPLIERNAMEID;
    }

    public String getSUPPLIERNAMEName() {
        return SUPPLIERNAMEName;
    }

    public void setSUPPLIERNAMEName(String SUPPLIERNAMEName) {
        this.SUPPLIERNAMEName = SUPPLIERNAMEName;
    }


    @Override
    public Object getProperty(int arg0) {
        return null;
    }

    /**
     * No properties are exposed by index; the values are reachable only through the getters and
     * setters.
     */
    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {

    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}

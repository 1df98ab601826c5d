/*
 * Holds a selling medium's id and name as text, filled by name from a SoapObject or through the
 * setters. Java serialization carries both fields, while the KvmSerializable methods return null
 * or do nothing.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SELLINGMEDIUM implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<SELLINGMEDIUM> SELLINGMEDIUM_CLASS = SELLINGMEDIUM.class;

    private String MEDIUM_ID="",MEDIUM_NAME="";

    public SELLINGMEDIUM() {
    }

    /**
     * Reads the keys MEDIUM_ID and MEDIUM_NAME by exact name and keeps their toString text.
     */
    public SELLINGMEDIUM(SoapObject so){
        this.MEDIUM_ID = so.getProperty("MEDIUM_ID").toString();
        this.MEDIUM_NAME = so.getProperty("MEDIUM_NAME").toString();
    }


    public String getMEDIUM_ID() {
        return MEDIUM_ID;
    }

    public void setMEDIUM_ID(String MEDIUM_ID) {
        this.MEDIUM_ID = MEDIUM_ID;
    }

    public String getMEDIUM_NAME() {
        return MEDIUM_NAME;
    }

    public void setMEDIUM_NAME(String MEDIUM_NAME) {
        this.MEDIUM_NAME = MEDIUM_NAME;
    }

    @Override
    public Object getProperty(int arg0) {
        return null;
    }

    /**
     * Reports three properties; a caller walking indexes 0 to 2 gets null from getProperty each
     * time, and getPropertyInfo fills nothing in.
     */
    @Override
    public int getPropertyCount() {
        return 3;
    }

    @Override
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {

    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}

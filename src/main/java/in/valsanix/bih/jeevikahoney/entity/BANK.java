/*
 * Holds one bank master row as four strings, filled either through the no-arg constructor and
 * setters or in one step from a SOAP reply element. The reply constructor looks up each key by
 * name, so a reply lacking any of the four keys makes it throw, and no partly filled object is
 * returned.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Bank master row. Read from a SOAP response (keys BANK_ID, BANK_SHORT_NAME, BANK_FULL_NAME,
 * BANK_CODE, all required) or from table M_BANK.
 */
public class BANK implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<BANK> BANK_CLASS = BANK.class;

    /**
     * Each field starts as "", so a getter on an object built empty returns "" rather than null.
     */
    private String BANK_ID = "", BANK_SHORT_NAME = "", BANK_FULL_NAME = "", BANK_CODE = "";

    public BANK() {
    }

    /**
     * An element the reply sent empty is held as an empty SoapObject, so its toString text,
     * "anyType{}", becomes the stored value.
     */
    public BANK(SoapObject so) {
        this.BANK_ID = so.getProperty("BANK_ID").toString();
        this.BANK_SHORT_NAME = so.getProperty("BANK_SHORT_NAME").toString();
        this.BANK_FULL_NAME = so.getProperty("BANK_FULL_NAME").toString();
        this.BANK_CODE = so.getProperty("BANK_CODE").toString();
    }

    public String getBANK_ID() {
        return BANK_ID;
    }

    public void setBANK_ID(String BANK_ID) {
        this.BANK_ID = BANK_ID;
    }

    public String getBANK_SHORT_NAME() {
        return BANK_SHORT_NAME;
    }

    public String getBANK_FULL_NAME() {
        return BANK_FULL_NAME;
    }

    public void setBANK_FULL_NAME(String BANK_FULL_NAME) {
        this.BANK_FULL_NAME = BANK_FULL_NAME;
    }

    public String getBANK_CODE() {
        return BANK_CODE;
    }

    @Override
    public Object getProperty(int index) {
        return null;
    }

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

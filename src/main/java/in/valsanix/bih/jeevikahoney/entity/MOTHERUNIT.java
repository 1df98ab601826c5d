/*
 * Pairs a MOTHERUNIT id and name taken from a SOAP response, both as strings, with setters for
 * building one by hand. The KvmSerializable methods report no properties.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MOTHERUNIT implements KvmSerializable, Serializable {

    public static Class<MOTHERUNIT> MOTHERUNIT_CLASS = MOTHERUNIT.class;
    private static final long serialVersionUID = 1L;
    /**
     * Both fields default to "", so a no-argument instance returns empty text rather than null.
     */
    private String MOTHERUNIT_ID = "";
    private String MOTHERUNIT_NAME = "";

    public MOTHERUNIT() {
    }

    /**
     * The id comes from the "MotherCode" element and the name from "MotherName", not from elements
     * matching the field names. ksoap2 throws if either one is absent.
     */
    public MOTHERUNIT(SoapObject readObject) {
        this.MOTHERUNIT_ID = readObject.getProperty("MotherCode").toString();
        this.MOTHERUNIT_NAME = readObject.getProperty("MotherName").toString();
    }

    public String getMOTHERUNIT_ID() {
        return MOTHERUNIT_ID;
    }

    public void setMOTHERUNIT_ID(String MOTHERUNIT_ID) {
        this.MOTHERUNIT_ID = MOTHERUNIT_ID;
    }

    public String getMOTHERUNIT_NAME() {
        return MOTHERUNIT_NAME;
    }

    public void setMOTHERUNIT_NAME(String MOTHERUNIT_NAME) {
        this.MOTHERUNIT_NAME = MOTHERUNIT_NAME;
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

/*
 * Holds one honey flavour as an id and a name, both strings with getters and setters. It is built
 * either empty and filled through the setters, or from a SOAP reply element, which must carry both
 * keys.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Honey flavour row. Read from a SOAP response (keys FLAVOUR_ID, FLAVOUR_NAME, both required) or
 * from table HONEY_TYPE.
 */
public class HONEYTYPE implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<HONEYTYPE> HONEYTYPE_CLASS = HONEYTYPE.class;

    private String FLAVOUR_ID = "", FLAVOUR_NAME = "";

    public HONEYTYPE() {
    }

    /**
     * FLAVOUR_ID is read first, so a reply lacking both keys fails naming FLAVOUR_ID; an empty
     * FLAVOUR_NAME element is stored as "anyType{}".
     */
    public HONEYTYPE(SoapObject so) {
        this.FLAVOUR_ID = so.getProperty("FLAVOUR_ID").toString();
        this.FLAVOUR_NAME = so.getProperty("FLAVOUR_NAME").toString();
    }

    public String getFLAVOUR_ID() {
        return FLAVOUR_ID;
    }

    public void setFLAVOUR_ID(String FLAVOUR_ID) {
        this.FLAVOUR_ID = FLAVOUR_ID;
    }

    public String getFLAVOUR_NAME() {
        return FLAVOUR_NAME;
    }

    public void setFLAVOUR_NAME(String FLAVOUR_NAME) {
        this.FLAVOUR_NAME = FLAVOUR_NAME;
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

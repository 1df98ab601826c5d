/*
 * Holds an id and a name read as strings from a SOAP reply element; the class has no getters, and
 * its KvmSerializable methods report no properties.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Community mobiliser entry read from a SOAP response (keys CM_ID and CM_NAME, both required).
 */
public class CM implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<CM> CM_CLASS = CM.class;

    /**
     * Both start as "" and change only in the reply constructor.
     */
    private String CM_ID = "", CM_NAME = "";

    public CM() {
    }

    /**
     * Throws a RuntimeException if CM_ID or CM_NAME is absent; an empty element is kept as the
     * text "anyType{}".
     */
    public CM(SoapObject so) {
        this.CM_ID = so.getProperty("CM_ID").toString();
        this.CM_NAME = so.getProperty("CM_NAME").toString();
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

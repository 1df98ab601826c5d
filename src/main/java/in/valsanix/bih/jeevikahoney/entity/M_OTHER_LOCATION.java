/*
 * Holds one state, district and block location as code-and-name pairs read from a SOAP response,
 * all as strings. The SoapObject constructor fills all six fields from elements that share the
 * field names. The no-argument constructor and the setters build one by hand. The KvmSerializable
 * methods report no properties.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class M_OTHER_LOCATION implements KvmSerializable, Serializable {

    /**
     * Typed as a raw Class, so code calling newInstance on it gets an Object and must cast it to
     * M_OTHER_LOCATION.
     */
    public static Class M_OTHER_LOCATION_CLASS = M_OTHER_LOCATION.class;
    private static final long serialVersionUID = 1L;
    /**
     * Codes and names are kept as text and start as "".
     */
    private String STATE_CODE = "";
    private String STATE_NAME = "";
    private String DISTRICT_CODE = "";
    private String DISTRICT_NAME = "";
    private String BLOCK_CODE = "";
    private String BLOCK_NAME = "";

    public M_OTHER_LOCATION() {
    }

    /**
     * ksoap2 throws if any of the six names is missing from readObject, so no partially filled
     * location is ever returned.
     */
    public M_OTHER_LOCATION(SoapObject readObject) {
        this.STATE_CODE = readObject.getProperty("STATE_CODE").toString();
        this.STATE_NAME = readObject.getProperty("STATE_NAME").toString();
        this.DISTRICT_CODE = readObject.getProperty("DISTRICT_CODE").toString();
        this.DISTRICT_NAME = readObject.getProperty("DISTRICT_NAME").toString();
        this.BLOCK_CODE = readObject.getProperty("BLOCK_CODE").toString();
        this.BLOCK_NAME = readObject.getProperty("BLOCK_NAME").toString();

    }

    public String getSTATE_CODE() {
        return STATE_CODE;
    }

    /**
     * The setter parameters lowercase the first letter, as in sTATE_CODE, so the bare assignment
     * targets the field without "this.".
     */
    public void setSTATE_CODE(String sTATE_CODE) {
        STATE_CODE = sTATE_CODE;
    }

    public String getSTATE_NAME() {
        return STATE_NAME;
    }

    public void setSTATE_NAME(String sTATE_NAME) {
        STATE_NAME = sTATE_NAME;
    }

    public String getDISTRICT_CODE() {
        return DISTRICT_CODE;
    }

    public void setDISTRICT_CODE(String dISTRICT_CODE) {
        DISTRICT_CODE = dISTRICT_CODE;
    }

    public String getDISTRICT_NAME() {
        return DISTRICT_NAME;
    }

    public void setDISTRICT_NAME(String dISTRICT_NAME) {
        DISTRICT_NAME = dISTRICT_NAME;
    }

    public String getBLOCK_CODE() {
        return BLOCK_CODE;
    }

    public void setBLOCK_CODE(String bLOCK_CODE) {
        BLOCK_CODE = bLOCK_CODE;
    }

    public String getBLOCK_NAME() {
        return BLOCK_NAME;
    }

    public void setBLOCK_NAME(String bLOCK_NAME) {
        BLOCK_NAME = bLOCK_NAME;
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

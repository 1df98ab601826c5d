/*
 * Holds one village organisation row as strings: district and block ids, its own id and name, and
 * a formation date. There are no setters, so values come only from the SOAP reply constructor; the
 * no-arg constructor gives a row of empty strings.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Village organisation row. Read from a SOAP response (keys DISTRICT_ID, BLOCK_ID, VO_ID, VO_NAME,
 * FORMATION_DATE, all required) and stored in table M_VO.
 */
public class VO implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<VO> VO_CLASS = VO.class;

    private String DISTRICT_ID = "", BLOCK_ID = "", VO_ID = "", VO_NAME = "", FORMATION_DATE = "";

    public VO() {
    }

    /**
     * All five keys must be present, or a RuntimeException names the first missing one.
     * FORMATION_DATE is stored as the reply's text and not parsed, so any date format passes
     * through unchanged.
     */
    public VO(SoapObject so) {
        this.DISTRICT_ID = so.getProperty("DISTRICT_ID").toString();
        this.BLOCK_ID = so.getProperty("BLOCK_ID").toString();
        this.VO_ID = so.getProperty("VO_ID").toString();
        this.VO_NAME = so.getProperty("VO_NAME").toString();
        this.FORMATION_DATE = so.getProperty("FORMATION_DATE").toString();
    }

    public String getDISTRICT_ID() {
        return DISTRICT_ID;
    }

    public String getBLOCK_ID() {
        return BLOCK_ID;
    }

    public String getVO_ID() {
        return VO_ID;
    }

    public String getVO_NAME() {
        return VO_NAME;
    }

    public String getFORMATION_DATE() {
        return FORMATION_DATE;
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

/*
 * Holds one group record tied to a VO_ID, with district, block, name, TOLA_MOHALLA and formation
 * date, all as text. The SoapObject constructor reads all seven values under the same names the
 * fields carry, so field and response names line up one to one. Setters allow later edits. Java
 * serialization carries the state, while the KvmSerializable methods expose nothing.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SHG_VO implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<SHG_VO> SHG_VO_CLASS = SHG_VO.class;

    /**
     * All seven fields start as empty strings, so a record made with the no-argument constructor
     * returns empty text from every getter.
     */
    private String SHG_ID = "", DISTRICT_ID = "", BLOCK_ID = "", SHG_NAME = "", VO_ID = "", TOLA_MOHALLA= "",FORMATION_DATE = "";

    public SHG_VO() {
    }

    /**
     * Every key must match the response exactly, including case; each value is kept as its
     * toString text.
     */
    public SHG_VO(SoapObject so){
        this.SHG_ID = so.getProperty("SHG_ID").toString();
        this.DISTRICT_ID = so.getProperty("DISTRICT_ID").toString();
        this.BLOCK_ID = so.getProperty("BLOCK_ID").toString();
        this.SHG_NAME = so.getProperty("SHG_NAME").toString();
        this.VO_ID = so.getProperty("VO_ID").toString();
        this.TOLA_MOHALLA = so.getProperty("TOLA_MOHALLA").toString();
        // FORMATION_DATE is kept as the response's text and not parsed, so whatever date format
        // the service sends passes through unchanged.
        this.FORMATION_DATE = so.getProperty("FORMATION_DATE").toString();
    }

    public String getSHG_NAME() {
        return SHG_NAME;
    }

    public void setSHG_NAME(String SHG_NAME) {
        this.SHG_NAME = SHG_NAME;
    }

    public String getVO_ID() {
        return VO_ID;
    }

    public void setVO_ID(String VO_ID) {
        this.VO_ID = VO_ID;
    }

    public String getTOLA_MOHALLA() {
        return TOLA_MOHALLA;
    }

    public void setTOLA_MOHALLA(String TOLA_MOHALLA) {
        this.TOLA_MOHALLA = TOLA_MOHALLA;
    }

    public String getFORMATION_DATE() {
        return FORMATION_DATE;
    }

    public void setFORMATION_DATE(String FORMATION_DATE) {
        this.FORMATION_DATE = FORMATION_DATE;
    }

    public String getDISTRICT_ID() {
        return DISTRICT_ID;
    }

    public void setDISTRICT_ID(String DISTRICT_ID) {
        this.DISTRICT_ID = DISTRICT_ID;
    }

    public String getBLOCK_ID() {
        return BLOCK_ID;
    }

    public void setBLOCK_ID(String BLOCK_ID) {
        this.BLOCK_ID = BLOCK_ID;
    }

    public String getSHG_ID() {
        return SHG_ID;
    }

    public void setSHG_ID(String SHG_ID) {
        this.SHG_ID = SHG_ID;
    }


    @Override
    public Object getProperty(int requiredIndex) {
        return null;
    }

    /**
     * Zero properties means a ksoap2 serializer writing this object emits no child values for it.
     */
    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void getPropertyInfo(int i, Hashtable hashtable, PropertyInfo propertyInfo) {
    }

    @Override
    public void setProperty(int requiredIndex, Object obj) {
    }

}

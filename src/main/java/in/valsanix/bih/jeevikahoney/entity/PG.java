/*
 * Holds one PG record from a SOAP response, all as strings: id, name, village, block and district
 * ids, formation date and CBO_NAME_HINDI. The SoapObject constructor fills all seven fields by
 * element name. The no-argument constructor and the setters build one by hand. The KvmSerializable
 * methods report no properties.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PG implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;

    public static Class<PG> PG_CLASS = PG.class;
    private String PGID = "";
    private String PGName = "";
    private String DISTRICT_ID = "";
    private String BLOCK_ID = "";
    private String VILLAGE_ID = "";
    private String FORMATION_DATE = "";
    private String CBO_NAME_HINDI = "";

    public PG() {
    }

    /**
     * PGID and PGName come from "PG_ID" and "PG_NAME", so the element names, not the field names,
     * must match the response. ksoap2 throws if any of the seven elements is absent.
     */
    public PG(SoapObject readObject) {
        this.PGID = readObject.getProperty("PG_ID").toString();
        this.PGName = readObject.getProperty("PG_NAME").toString();
        this.VILLAGE_ID = readObject.getProperty("VILLAGE_ID").toString();
        this.BLOCK_ID = readObject.getProperty("BLOCK_ID").toString();
        this.DISTRICT_ID = readObject.getProperty("DISTRICT_ID").toString();
        // FORMATION_DATE is kept exactly as the service sends it. Unlike the last-EMI date in
        // LOAN_REPAYMENT, no time text is stripped here.
        this.FORMATION_DATE = readObject.getProperty("FORMATION_DATE").toString();
        this.CBO_NAME_HINDI  = readObject.getProperty("CBO_NAME_HINDI").toString();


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


    public String getVILLAGE_ID() {
        return VILLAGE_ID;
    }

    public void setVILLAGE_ID(String VILLAGE_ID) {
        this.VILLAGE_ID = VILLAGE_ID;
    }

    public String getFORMATION_DATE() {
        return FORMATION_DATE;
    }

    public void setFORMATION_DATE(String FORMATION_DATE) {
        this.FORMATION_DATE = FORMATION_DATE;
    }

    public String getCBO_NAME_HINDI() {
        return CBO_NAME_HINDI;
    }

    public void setCBO_NAME_HINDI(String CBO_NAME_HINDI) {
        this.CBO_NAME_HINDI = CBO_NAME_HINDI;
    }

    public String getPGID() {
        return PGID;
    }

    public void setPGID(String PGID) {
        this.PGID = PGID;
    }

    public String getPGName() {
        return PGName;
    }

    public void setPGName(String PGName) {
        this.PGName = PGName;
    }

    @Override
    public Object getProperty(int index) {

        // Always returns null; getPropertyCount returns 0, so ksoap2 never asks for an index.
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

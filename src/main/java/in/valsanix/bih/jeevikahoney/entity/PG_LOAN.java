/*
 * Holds a PG id, name and loan amount read from a SOAP response. Its district, block,
 * formation-date and CBO_NAME_HINDI fields are filled only by setters. All values are strings, so
 * the loan amount must be parsed before any arithmetic. The KvmSerializable methods report no
 * properties.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PG_LOAN implements KvmSerializable, Serializable {

    private static final long serialVersionUID = 1L;

    public static Class<PG_LOAN> PG_LOAN_CLASS = PG_LOAN.class;
    private String PGID = "";
    private String PGName = "";
    private String DISTRICT_ID = "";
    private String BLOCK_ID = "";
    /**
     * The loan amount is kept as the response text, with no numeric check.
     */
    private String PG_LOAN_AMOUNT = "";
    private String FORMATION_DATE = "";
    private String CBO_NAME_HINDI = "";

    public PG_LOAN() {
    }

    /**
     * Reads only PG_ID, PG_NAME and PG_LOAN_AMOUNT. The other four fields stay "" on a parsed
     * instance, so their getters return empty text unless a setter has run.
     */
    public PG_LOAN(SoapObject readObject) {
        this.PGID = readObject.getProperty("PG_ID").toString();
        this.PGName = readObject.getProperty("PG_NAME").toString();
        this.PG_LOAN_AMOUNT = readObject.getProperty("PG_LOAN_AMOUNT").toString();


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


    public String getPG_LOAN_AMOUNT() {
        return PG_LOAN_AMOUNT;
    }

    public void setPG_LOAN_AMOUNT(String PG_LOAN_AMOUNT) {
        this.PG_LOAN_AMOUNT = PG_LOAN_AMOUNT;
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

        // Returns null for any index; the zero property count means ksoap2 never asks.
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

/*
 * Holds one bank branch row as five strings: a bank id and the branch's id, code, name and IFSC.
 * Only BRANCH_ID, BRANCH_NAME and BRANCH_IFSC have setters, so BANK_ID and BRANCH_CODE change only
 * through the SOAP reply constructor. An object built empty returns "" from every getter.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Bank branch row. Read from a SOAP response (keys BANK_ID, BRANCH_ID, BRANCH_CODE, BRANCH_NAME,
 * BRANCH_IFSC, all required) or from table M_BANK_BRANCH.
 */
public class BANK_BRANCH implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<BANK_BRANCH> BANK_BRANCH_CLASS = BANK_BRANCH.class;

    private String BANK_ID = "", BRANCH_ID = "", BRANCH_CODE = "", BRANCH_NAME = "", BRANCH_IFSC = "";

    public BANK_BRANCH() {
    }

    /**
     * Keys are read in the order BANK_ID, BRANCH_ID, BRANCH_CODE, BRANCH_NAME, BRANCH_IFSC. The
     * first absent key throws a RuntimeException that names it. An empty reply element yields the
     * text "anyType{}" in place of a value.
     */
    public BANK_BRANCH(SoapObject so) {
        this.BANK_ID = so.getProperty("BANK_ID").toString();
        this.BRANCH_ID = so.getProperty("BRANCH_ID").toString();
        this.BRANCH_CODE = so.getProperty("BRANCH_CODE").toString();
        this.BRANCH_NAME = so.getProperty("BRANCH_NAME").toString();
        this.BRANCH_IFSC = so.getProperty("BRANCH_IFSC").toString();
    }

    public String getBANK_ID() {
        return BANK_ID;
    }

    public String getBRANCH_ID() {
        return BRANCH_ID;
    }

    public void setBRANCH_ID(String BRANCH_ID) {
        this.BRANCH_ID = BRANCH_ID;
    }

    public String getBRANCH_CODE() {
        return BRANCH_CODE;
    }

    public String getBRANCH_NAME() {
        return BRANCH_NAME;
    }

    public void setBRANCH_NAME(String BRANCH_NAME) {
        this.BRANCH_NAME = BRANCH_NAME;
    }

    public String getBRANCH_IFSC() {
        return BRANCH_IFSC;
    }

    public void setBRANCH_IFSC(String BRANCH_IFSC) {
        this.BRANCH_IFSC = BRANCH_IFSC;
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

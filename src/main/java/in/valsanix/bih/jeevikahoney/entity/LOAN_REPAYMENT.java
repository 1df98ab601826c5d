/*
 * Holds one row of a loan repayment record from a SOAP web service, keeping every amount, total,
 * status and date as text. The SoapObject constructor copies each named property through toString
 * and reshapes only the last-EMI date on the way in. The no-argument constructor and the setters
 * build an instance by hand. Getters return the stored strings untouched, so callers must parse
 * amounts before any arithmetic. The KvmSerializable methods report no properties, so ksoap2 has
 * nothing to write from an instance.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

/**
 * Serializable with a fixed serialVersionUID, so a stored or passed instance stays readable after
 * compatible field changes instead of failing on a mismatch between computed IDs.
 */
public class LOAN_REPAYMENT implements KvmSerializable, Serializable {

    public static Class<LOAN_REPAYMENT> LOAN_REPAYMENT_CLASS = LOAN_REPAYMENT.class;
    private static final long serialVersionUID = 1L;

    /**
     * Every field starts as an empty string, so an instance made with the no-argument constructor
     * returns "" rather than null from each getter until a setter runs.
     */
    private String LOAN_MONTH = "";
    private String LOAN_AMOUNT_IN_RS = "";
    private String DEMAND_IN_RS = "";
    private String TOTAL_DEMAND_WITH_INTEREST = "";
    private String AMOUNT_PAYED_IN_RS = "";
    private String INTEREST_PAYED_IN_RS = "";
    private String TOTAL_AMOUNT_WITH_INTEREST_IN_RS = "";
    private String BALANCE_AMOUNT_IN_RS = "";
    private String TOTAL_DEMAND = "";
    private String TOTAL_INTEREST = "";
    private String LOAN_REPAYMENT_STATUS = "";
    private String LAST_EMI_PAYED_ON = "";

    public LOAN_REPAYMENT() {
    }

    /**
     * Each value is looked up by its response element name and turned into text with toString.
     * ksoap2's getProperty(String) throws when a name is absent, so the response must carry all
     * twelve names or construction fails.
     */
    public LOAN_REPAYMENT(SoapObject readObject) {
        this.LOAN_AMOUNT_IN_RS = readObject.getProperty("LOAN_AMOUNT_IN_RS").toString();
        this.DEMAND_IN_RS = readObject.getProperty("DEMAND_IN_RS").toString();
        this.TOTAL_DEMAND_WITH_INTEREST = readObject.getProperty("TOTAL_DEMAND_WITH_INTEREST").toString();
        this.LOAN_MONTH = readObject.getProperty("LOAN_MONTH").toString();
        this.AMOUNT_PAYED_IN_RS = readObject.getProperty("AMOUNT_PAYED_IN_RS").toString();
        this.TOTAL_AMOUNT_WITH_INTEREST_IN_RS = readObject.getProperty("TOTAL_AMOUNT_WITH_INTEREST_IN_RS").toString();
        this.BALANCE_AMOUNT_IN_RS = readObject.getProperty("BALANCE_AMOUNT_IN_RS").toString();
        this.TOTAL_DEMAND = readObject.getProperty("TOTAL_DEMAND").toString();
        this.TOTAL_INTEREST = readObject.getProperty("TOTAL_INTEREST").toString();
        this.INTEREST_PAYED_IN_RS = readObject.getProperty("INTEREST_PAYED_IN_RS").toString();
        this.LOAN_REPAYMENT_STATUS = readObject.getProperty("LOAN_REPAYMENT_STATUS").toString();
        // The value read here is then stripped of the literal midnight time text and trimmed, so
        // "<date> 12:00:00 AM" becomes "<date>". Any other time of day stays in place, because
        // only that exact text is removed.
        this.LAST_EMI_PAYED_ON = readObject.getProperty("LAST_EMI_PAYED_ON").toString();
        // keep only the date part of the returned date-time
        this.LAST_EMI_PAYED_ON=this.LAST_EMI_PAYED_ON.replace("12:00:00 AM","").trim();
    }

    public String getLAST_EMI_PAYED_ON() {
        return LAST_EMI_PAYED_ON;
    }

    /**
     * Stores the value as given. The midnight-time stripping happens only in the SoapObject
     * constructor, so text set here keeps any time part.
     */
    public void setLAST_EMI_PAYED_ON(String LAST_EMI_PAYED_ON) {
        this.LAST_EMI_PAYED_ON = LAST_EMI_PAYED_ON;
    }

    public String getLOAN_REPAYMENT_STATUS() {
        return LOAN_REPAYMENT_STATUS;
    }

    public void setLOAN_REPAYMENT_STATUS(String LOAN_REPAYMENT_STATUS) {
        this.LOAN_REPAYMENT_STATUS = LOAN_REPAYMENT_STATUS;
    }

    public String getTOTAL_DEMAND() {
        return TOTAL_DEMAND;
    }

    public String getINTEREST_PAYED_IN_RS() {
        return INTEREST_PAYED_IN_RS;
    }

    public void setINTEREST_PAYED_IN_RS(String INTEREST_PAYED_IN_RS) {
        this.INTEREST_PAYED_IN_RS = INTEREST_PAYED_IN_RS;
    }

    public void setTOTAL_DEMAND(String TOTAL_DEMAND) {
        this.TOTAL_DEMAND = TOTAL_DEMAND;
    }

    public String getTOTAL_INTEREST() {
        return TOTAL_INTEREST;
    }

    public void setTOTAL_INTEREST(String TOTAL_INTEREST) {
        this.TOTAL_INTEREST = TOTAL_INTEREST;
    }

    public String getTOTAL_DEMAND_WITH_INTEREST() {
        return TOTAL_DEMAND_WITH_INTEREST;
    }

    public void setTOTAL_DEMAND_WITH_INTEREST(String TOTAL_DEMAND_WITH_INTEREST) {
        this.TOTAL_DEMAND_WITH_INTEREST = TOTAL_DEMAND_WITH_INTEREST;
    }

    public String getLOAN_MONTH() {
        return LOAN_MONTH;
    }

    public void setLOAN_MONTH(String LOAN_MONTH) {
        this.LOAN_MONTH = LOAN_MONTH;
    }

    public String getDEMAND_IN_RS() {
        return DEMAND_IN_RS;
    }

    public void setDEMAND_IN_RS(String DEMAND_IN_RS) {
        this.DEMAND_IN_RS = DEMAND_IN_RS;
    }

    public String getAMOUNT_PAYED_IN_RS() {
        return AMOUNT_PAYED_IN_RS;
    }

    public void setAMOUNT_PAYED_IN_RS(String AMOUNT_PAYED_IN_RS) {
        this.AMOUNT_PAYED_IN_RS = AMOUNT_PAYED_IN_RS;
    }

    public String getTOTAL_AMOUNT_WITH_INTEREST_IN_RS() {
        return TOTAL_AMOUNT_WITH_INTEREST_IN_RS;
    }

    public void setTOTAL_AMOUNT_WITH_INTEREST_IN_RS(
            String TOTAL_AMOUNT_WITH_INTEREST_IN_RS) {
        this.TOTAL_AMOUNT_WITH_INTEREST_IN_RS = TOTAL_AMOUNT_WITH_INTEREST_IN_RS;
    }

    public String getBALANCE_AMOUNT_IN_RS() {
        return BALANCE_AMOUNT_IN_RS;
    }

    public void setBALANCE_AMOUNT_IN_RS(String BALANCE_AMOUNT_IN_RS) {
        this.BALANCE_AMOUNT_IN_RS = BALANCE_AMOUNT_IN_RS;
    }

    public String getLOAN_AMOUNT_IN_RS() {
        return LOAN_AMOUNT_IN_RS;
    }

    public void setLOAN_AMOUNT_IN_RS(String LOAN_AMOUNT_IN_RS) {
        this.LOAN_AMOUNT_IN_RS = LOAN_AMOUNT_IN_RS;
    }


    /**
     * Returns null for every index; with getPropertyCount at 0, ksoap2 has no index to ask for.
     */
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

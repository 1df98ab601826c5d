/*
 * Carries one member record read from a SOAP response, all held as strings: SHG and PG ids and
 * names, member, husband and father names, village, block and district, category, VO fields and
 * seven IS_*_DONE flags. The SoapObject constructor fills 23 fields by response element name. The
 * no-argument constructor and the setters build or adjust an instance by hand. Nothing here
 * validates or converts the text, so callers parse ids and interpret flags themselves. The
 * KvmSerializable methods report no properties, so ksoap2 has nothing to write from an instance.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class MEMBERS implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;

    public static Class<MEMBERS> MEMBERS_CLASS = MEMBERS.class;
    /**
     * Several fields are named differently from the response elements that fill them, such as
     * SHGID from "SHG_ID" and MEMBER_Name from "MEMBER_NAME". Renaming a field never changes which
     * element is read; the string literals in the constructor decide that.
     */
    private String SHGID = "";
    private String SHGName = "";
    private String PGID = "";
    private String PGName = "";
    private String MEMBER_ID = "";
    private String MEMBER_Name = "";
    private String HUSBAND_Name = "";
    private String FATHER_Name = "";
    private String Village_Name = "";
    private String Village_Id = "";

    private String Block_Id = "";

    private String District_Id = "";

    /**
     * VO_ID and VO_NAME are not read by the SoapObject constructor, so they stay "" on a parsed
     * instance until setVO_ID or setVO_NAME supplies them.
     */
    private String VO_ID = "";
    private String VO_NAME = "";
    private String BLOCK_NAME = "";
    private String DISTRICT_NAME = "";

    private String CATEGORY_NAME = "";
    private String CATEGORY_ID = "";

    /**
     * The IS_*_DONE flags hold the service's text verbatim. This class never maps them to
     * booleans, so a caller must compare them against whatever literal the service uses.
     */
    private String IS_TRAINING_DONE = "";
    private String IS_BOX_DISTRIBUTION_DONE = "";
    private String IS_LOAN_DISBURSE_DONE = "";
    private String IS_SUBSTITUTE_DONE = "";
    private String IS_PRODUCTION_DONE = "";
    private String IS_LOAN_REPAYMENT_DONE = "";
    private String IS_MEETING_DONE = "";

    public String getIS_MEETING_DONE() {
        return IS_MEETING_DONE;
    }

    public void setIS_MEETING_DONE(String IS_MEETING_DONE) {
        this.IS_MEETING_DONE = IS_MEETING_DONE;
    }


    public String getBlock_Id() {
        return Block_Id;
    }

    /**
     * Assigns through the bare field name because the parameter block_Id differs in case, so no
     * "this." is needed; the other mixed-case setters follow the same pattern.
     */
    public void setBlock_Id(String block_Id) {
        Block_Id = block_Id;
    }

    public String getDistrict_Id() {
        return District_Id;
    }

    public void setDistrict_Id(String district_Id) {
        District_Id = district_Id;
    }

    public String getBLOCK_NAME() {
        return BLOCK_NAME;
    }

    public void setBLOCK_NAME(String BLOCK_NAME) {
        this.BLOCK_NAME = BLOCK_NAME;
    }

    public String getDISTRICT_NAME() {
        return DISTRICT_NAME;
    }

    public void setDISTRICT_NAME(String DISTRICT_NAME) {
        this.DISTRICT_NAME = DISTRICT_NAME;
    }

    /**
     * Leaves every field at "", the flags included, so a hand-built member reads as empty text
     * until setters run.
     */
    public MEMBERS() {
    }

    /**
     * Reads 23 named elements. ksoap2's getProperty(String) throws when a name is missing, so a
     * response lacking any one of them aborts construction and the caller gets no partially filled
     * member.
     */
    public MEMBERS(SoapObject readObject) {
        this.SHGID = readObject.getProperty("SHG_ID").toString();
        this.SHGName = readObject.getProperty("SHG_NAME").toString();
        this.PGID = readObject.getProperty("PG_ID").toString();
        this.PGName = readObject.getProperty("PG_NAME").toString();
        this.MEMBER_ID = readObject.getProperty("MEMBER_ID").toString();
        this.MEMBER_Name = readObject.getProperty("MEMBER_NAME").toString();

        this.HUSBAND_Name = readObject.getProperty("HUSBAND_NAME").toString();
        this.FATHER_Name = readObject.getProperty("FATHER_NAME").toString();
        this.Village_Id = readObject.getProperty("VILLAGE_ID").toString();
        this.Village_Name = readObject.getProperty("VILLAGE_NAME").toString();
        this.CATEGORY_ID = readObject.getProperty("CATEGORY_ID").toString();
        this.CATEGORY_NAME = readObject.getProperty("CATEGORY_NAME").toString();
        this.IS_TRAINING_DONE = readObject.getProperty("IS_TRAINING_DONE").toString();

        this.IS_BOX_DISTRIBUTION_DONE = readObject.getProperty("IS_BOX_DISTRIBUTION_DONE").toString();
        this.IS_LOAN_DISBURSE_DONE = readObject.getProperty("IS_LOAN_DISBURSE_DONE").toString();
        this.IS_SUBSTITUTE_DONE = readObject.getProperty("IS_SUBSTITUTE_DONE").toString();
        this.IS_PRODUCTION_DONE = readObject.getProperty("IS_PRODUCTION_DONE").toString();
        this.IS_LOAN_REPAYMENT_DONE = readObject.getProperty("IS_LOAN_REPAYMENT_DONE").toString();
        this.IS_MEETING_DONE = readObject.getProperty("IS_MEETING_DONE").toString();


        // The location fields are read last, after the flags. If one of these four is missing, the
        // exception still discards the object, even though the earlier fields were already
        // assigned.
        this.DISTRICT_NAME = readObject.getProperty("DISTRICT_NAME").toString();


        this.District_Id = readObject.getProperty("DISTRICT_ID").toString();


        this.BLOCK_NAME = readObject.getProperty("BLOCK_NAME").toString();


        this.Block_Id = readObject.getProperty("BLOCK_ID").toString();


    }

    public String getIS_TRAINING_DONE() {
        return IS_TRAINING_DONE;
    }

    public void setIS_TRAINING_DONE(String IS_TRAINING_DONE) {
        this.IS_TRAINING_DONE = IS_TRAINING_DONE;
    }

    public String getIS_BOX_DISTRIBUTION_DONE() {
        return IS_BOX_DISTRIBUTION_DONE;
    }

    public void setIS_BOX_DISTRIBUTION_DONE(String IS_BOX_DISTRIBUTION_DONE) {
        this.IS_BOX_DISTRIBUTION_DONE = IS_BOX_DISTRIBUTION_DONE;
    }

    public String getIS_LOAN_DISBURSE_DONE() {
        return IS_LOAN_DISBURSE_DONE;
    }

    public void setIS_LOAN_DISBURSE_DONE(String IS_LOAN_DISBURSE_DONE) {
        this.IS_LOAN_DISBURSE_DONE = IS_LOAN_DISBURSE_DONE;
    }

    public String getIS_SUBSTITUTE_DONE() {
        return IS_SUBSTITUTE_DONE;
    }

    public void setIS_SUBSTITUTE_DONE(String IS_SUBSTITUTE_DONE) {
        this.IS_SUBSTITUTE_DONE = IS_SUBSTITUTE_DONE;
    }

    public String getIS_PRODUCTION_DONE() {
        return IS_PRODUCTION_DONE;
    }

    public void setIS_PRODUCTION_DONE(String IS_PRODUCTION_DONE) {
        this.IS_PRODUCTION_DONE = IS_PRODUCTION_DONE;
    }

    public String getIS_LOAN_REPAYMENT_DONE() {
        return IS_LOAN_REPAYMENT_DONE;
    }

    public void setIS_LOAN_REPAYMENT_DONE(String IS_LOAN_REPAYMENT_DONE) {
        this.IS_LOAN_REPAYMENT_DONE = IS_LOAN_REPAYMENT_DONE;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME) {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }

    public String getCATEGORY_ID() {
        return CATEGORY_ID;
    }

    public void setCATEGORY_ID(String CATEGORY_ID) {
        this.CATEGORY_ID = CATEGORY_ID;
    }

    public String getFATHER_Name() {
        return FATHER_Name;
    }

    public void setFATHER_Name(String FATHER_Name) {
        this.FATHER_Name = FATHER_Name;
    }

    public String getVO_ID() {
        return VO_ID;
    }

    public void setVO_ID(String VO_ID) {
        this.VO_ID = VO_ID;
    }

    public String getVO_NAME() {
        return VO_NAME;
    }

    public void setVO_NAME(String VO_NAME) {
        this.VO_NAME = VO_NAME;
    }

    public String getVillage_Id() {
        return Village_Id;
    }

    public void setVillage_Id(String village_Id) {
        Village_Id = village_Id;
    }

    public String getVillage_Name() {
        return Village_Name;
    }

    public void setVillage_Name(String village_Name) {
        Village_Name = village_Name;
    }

    public String getHUSBAND_Name() {
        return HUSBAND_Name;
    }

    public void setHUSBAND_Name(String HUSBAND_Name) {
        this.HUSBAND_Name = HUSBAND_Name;
    }


    public String getSHGID() {
        return SHGID;
    }

    public void setSHGID(String SHGID) {
        this.SHGID = SHGID;
    }

    public String getPGName() {
        return PGName;
    }

    public void setPGName(String PGName) {
        this.PGName = PGName;
    }

    public String getPGID() {
        return PGID;
    }

    public void setPGID(String PGID) {
        this.PGID = PGID;
    }

    public String getSHGName() {
        return SHGName;
    }

    public void setSHGName(String SHGName) {
        this.SHGName = SHGName;
    }


    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }

    public String getMEMBER_Name() {
        return MEMBER_Name;
    }

    public void setMEMBER_Name(String MEMBER_Name) {
        this.MEMBER_Name = MEMBER_Name;
    }

    /**
     * Returns null for any index; with getPropertyCount returning 0, ksoap2 has no index to
     * request.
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

    /**
     * Ignores the value, so ksoap2 cannot fill a MEMBERS through this interface; parsed instances
     * come from the SoapObject constructor.
     */
    @Override
    public void setProperty(int index, Object value) {

    }
}

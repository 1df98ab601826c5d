/*
 * Links a member id to its group, district and block ids, all held as text. The SoapObject
 * constructor reads the four values by name into the fields, while the no-argument constructor and
 * setters let callers build one locally. The KvmSerializable methods report zero properties and
 * return null.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SHG_MEMBERS implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<SHG_MEMBERS> SHG_MEMBERS_CLASS = SHG_MEMBERS.class;

    /**
     * Fields default to empty strings, so a record built with the no-argument constructor returns
     * empty text, not null, until set.
     */
    private String SHG_ID = "", MEMBER_ID = "", DISTRICT_ID= "", BLOCK_ID = "";

    public SHG_MEMBERS() {
    }

    /**
     * Read order does not matter, since each value is looked up by its name, not its position.
     * Each value is stored as its toString text.
     */
    public SHG_MEMBERS(SoapObject so){
        this.SHG_ID = so.getProperty("SHG_ID").toString();
        this.BLOCK_ID = so.getProperty("BLOCK_ID").toString();
        this.MEMBER_ID = so.getProperty("MEMBER_ID").toString();
        this.DISTRICT_ID = so.getProperty("DISTRICT_ID").toString();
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

    public String getMEMBER_ID() {
        return MEMBER_ID;
    }

    public void setMEMBER_ID(String MEMBER_ID) {
        this.MEMBER_ID = MEMBER_ID;
    }


    @Override
    public Object getProperty(int requiredIndex) {
        return null;
    }

    /**
     * Reports no properties, so ksoap2 index-based reads and writes see nothing of this object.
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

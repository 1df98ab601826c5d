/*
 * Holds a village's name and code together with its block and Panchayat codes, all as text. The
 * SoapObject constructor fills name, code and block code from the keys VillageName, VillageCode
 * and BlockCode. Panchayat_Code stays empty until setPanchayat_Code runs. The KvmSerializable
 * methods report zero properties and return null.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class VILLAGE implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<VILLAGE> VILLAGE_CLASS = VILLAGE.class;

    /**
     * All four fields start as empty strings, so the getters return empty text, not null, for
     * anything not read or set.
     */
    private String Village_Name = "",Village_Code = "",Block_Code = "" , Panchayat_Code = "";

    public VILLAGE() {
    }

    /**
     * The response keys differ from the field names by the underscore, such as VillageName for
     * Village_Name, and must match the service exactly.
     */
    public VILLAGE(SoapObject so){
        this.Village_Name = so.getProperty("VillageName").toString();
        this.Village_Code = so.getProperty("VillageCode").toString();
        this.Block_Code = so.getProperty("BlockCode").toString();
    }


    public String getBlock_Code() {
        return Block_Code;
    }

    public String getPanchayat_Code() {
        return Panchayat_Code;
    }

    /**
     * Assigns without this, because the parameter starts lower case and so does not shadow the
     * field.
     */
    public void setPanchayat_Code(String panchayat_Code) {
        Panchayat_Code = panchayat_Code;
    }

    public void setBlock_Code(String block_Code) {
        Block_Code = block_Code;
    }

    public String getVillage_Code() {
        return Village_Code;
    }

    public void setVillage_Code(String village_Code) {
        Village_Code = village_Code;
    }

    public String getVillage_Name() {
        return Village_Name;
    }

    public void setVillage_Name(String village_Name) {
        Village_Name = village_Name;
    }

    @Override
    public Object getProperty(int arg0) {
        return null;
    }

    /**
     * No properties are exposed by index; the values are reachable only through the getters and
     * setters.
     */
    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {

    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}

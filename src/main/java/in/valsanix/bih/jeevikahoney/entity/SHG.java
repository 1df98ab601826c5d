/*
 * Holds a self-help group record of nine text fields, of which the SoapObject constructor fills
 * four: id, name, account type and account number. The PG, village and formation date fields start
 * as empty strings and change only through their setters. The KvmSerializable side reports no
 * properties, so the data travels through the getters, setters and Java serialization.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class SHG implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    public static Class<SHG> SHG_CLASS = SHG.class;

    /**
     * Every field starts as the empty string, so a getter returns null only after a setter has
     * stored null.
     */
    private String SHGID = "", SHGName = "", PGID = "", PGName = "", VILLAGECode = "", ACType = "", ACNumber = "", FOrmationDate ="", VILLAGEName="";

    public SHG() {
    }

    /**
     * Reads the response keys SHGId, SHGName, ACC_TYPE and ACC_NUMBER. The Java field names differ
     * from these keys, so a rename on either side must keep the mapping in step. Lookups are by
     * exact name, so case matters, as in SHGId against the field SHGID.
     */
    public SHG(SoapObject so) {
        this.SHGID = so.getProperty("SHGId").toString();
        this.SHGName = so.getProperty("SHGName").toString();
        this.ACType = so.getProperty("ACC_TYPE").toString();
        this.ACNumber = so.getProperty("ACC_NUMBER").toString();
    }


    public String getACNumber() {
        return ACNumber;
    }

    public void setACNumber(String ACNumber) {
        this.ACNumber = ACNumber;
    }

    public String getACType() {
        return ACType;
    }

    public void setACType(String ACType) {
        this.ACType = ACType;
    }

    public String getFOrmationDate() {
        return FOrmationDate;
    }

    public void setFOrmationDate(String FOrmationDate) {
        this.FOrmationDate = FOrmationDate;
    }

    public String getVILLAGEName() {
        return VILLAGEName;
    }

    public void setVILLAGEName(String VILLAGEName) {
        this.VILLAGEName = VILLAGEName;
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

    public String getSHGID() {
        return SHGID;
    }

    public void setSHGID(String SHGID) {
        this.SHGID = SHGID;
    }

    public String getSHGName() {
        return SHGName;
    }

    public void setSHGName(String SHGName) {
        this.SHGName = SHGName;
    }

    public String getVILLAGECode() {
        return VILLAGECode;
    }

    public void setVILLAGECode(String VILLAGECode) {
        this.VILLAGECode = VILLAGECode;
    }

    @Override
    public Object getProperty(int arg0) {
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
    public void getPropertyInfo(int arg0, Hashtable arg1, PropertyInfo arg2) {

    }

    @Override
    public void setProperty(int arg0, Object arg1) {
    }

}

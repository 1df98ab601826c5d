/*
 * Holds one record of seven text values read by name from a ksoap2 SoapObject, with a getter and
 * setter for each value. The SoapObject constructor fills every field, while the no-argument
 * constructor leaves each at the empty string until the setters run. The KvmSerializable methods
 * expose no properties: the count is zero, getProperty gives null, and the info and set methods do
 * nothing. So callers reach the fields only through the named accessors and Java serialization.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class PG_PRODUCTION implements KvmSerializable, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Shared class reference for callers that need this type as a Class object.
     */
    public static Class<PG_PRODUCTION> PG_PRODUCTION_CLASS = PG_PRODUCTION.class;
    /**
     * Every field starts as the empty string, so a getter returns empty text, not null, until a
     * value is read or set.
     */
    private String PG_ID = "";
    private String PG_NAME = "";
    private String YEAR_OF_SELECTION = "";
    private String SEASON_NAME = "";
    private String CADRE_NAME_BK = "";
    private String MIGRATION_NAME = "";
    private String SERVICE_DAY = "";

    public PG_PRODUCTION() {
    }

    /**
     * Copies each property by its exact, case-sensitive name through toString, so every field
     * holds the text form of the response value whatever its SOAP type. Lookups go by name rather
     * than position, so the order of the reads does not matter.
     */
    public PG_PRODUCTION(SoapObject so){
        this.PG_ID = so.getProperty("PG_ID").toString();
        this.PG_NAME = so.getProperty("PG_NAME").toString();
        this.YEAR_OF_SELECTION = so.getProperty("YEAR_OF_SELECTION").toString();
        this.SEASON_NAME = so.getProperty("SEASON_NAME").toString();
        this.CADRE_NAME_BK = so.getProperty("CADRE_NAME_BK").toString();
        this.MIGRATION_NAME = so.getProperty("MIGRATION_NAME").toString();
        this.SERVICE_DAY = so.getProperty("SERVICE_DAY").toString();
    }

    public String getPG_ID() {
        return PG_ID;
    }

    public void setPG_ID(String PG_ID) {
        this.PG_ID = PG_ID;
    }

    public String getPG_NAME() {
        return PG_NAME;
    }

    public void setPG_NAME(String PG_NAME) {
        this.PG_NAME = PG_NAME;
    }

    public String getYEAR_OF_SELECTION() {
        return YEAR_OF_SELECTION;
    }

    public void setYEAR_OF_SELECTION(String YEAR_OF_SELECTION) {
        this.YEAR_OF_SELECTION = YEAR_OF_SELECTION;
    }

    public String getSEASON_NAME() {
        return SEASON_NAME;
    }

    public void setSEASON_NAME(String SEASON_NAME) {
        this.SEASON_NAME = SEASON_NAME;
    }

    public String getCADRE_NAME_BK() {
        return CADRE_NAME_BK;
    }

    public void setCADRE_NAME_BK(String CADRE_NAME_BK) {
        this.CADRE_NAME_BK = CADRE_NAME_BK;
    }

    public String getMIGRATION_NAME() {
        return MIGRATION_NAME;
    }

    public void setMIGRATION_NAME(String MIGRATION_NAME) {
        this.MIGRATION_NAME = MIGRATION_NAME;
    }

    public String getSERVICE_DAY() {
        return SERVICE_DAY;
    }

    public void setSERVICE_DAY(String SERVICE_DAY) {
        this.SERVICE_DAY = SERVICE_DAY;
    }

    @Override
    public Object getProperty(int requiredIndex) {
        return null;
    }

    /**
     * Reports zero properties, so ksoap2 code that walks this object by index finds nothing to
     * read or write.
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

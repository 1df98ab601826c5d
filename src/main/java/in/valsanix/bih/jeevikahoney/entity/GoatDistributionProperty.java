package in.valsanix.bih.jeevikahoney.entity;

/**
 * One row of the member/record lists shown by GoateryDistributionListAdapter. ID is the member id
 * (PG screens) or the local record id (GOAT_DISTRIBUTION_LIST). PGName is never set by any screen
 * and stays "".
 */
public class GoatDistributionProperty {
    private String ID = "", VOName = "", VillageName = "", SHGName = "", MemberName = "",
            FatherName = "", CATEGORY_NAME = "", PGName = "";

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getVOName() {
        return VOName;
    }

    public void setVOName(String VOName) {
        this.VOName = VOName;
    }

    public String getVillageName() {
        return VillageName;
    }

    public void setVillageName(String villageName) {
        VillageName = villageName;
    }

    public String getSHGName() {
        return SHGName;
    }

    public void setSHGName(String SHGName) {
        this.SHGName = SHGName;
    }

    public String getMemberName() {
        return MemberName;
    }

    public void setMemberName(String memberName) {
        MemberName = memberName;
    }

    public String getFatherName() {
        return FatherName;
    }

    public void setFatherName(String fatherName) {
        FatherName = fatherName;
    }

    public String getCATEGORY_NAME() {
        return CATEGORY_NAME;
    }

    public void setCATEGORY_NAME(String CATEGORY_NAME) {
        this.CATEGORY_NAME = CATEGORY_NAME;
    }

    public String getPGName() {
        return PGName;
    }
}

package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;

/**
 * Gram panchayat id and name with its block id, as written to M_PANCHAYAT.
 */
public class GRAMPANCHAYAT implements Serializable {
    private static final long serialVersionUID = 1L;

    private String GramPanchayat_ID = "", GramPanchayat_NAME = "", Block_ID = "";

    public String getGramPanchayat_ID() {
        return GramPanchayat_ID;
    }

    public String getGramPanchayat_NAME() {
        return GramPanchayat_NAME;
    }

    public String getBlock_ID() {
        return Block_ID;
    }
}

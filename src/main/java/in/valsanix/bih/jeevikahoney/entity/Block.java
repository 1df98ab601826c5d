/*
 * Plain serializable holder: each field has a getter and a setter that read and write it directly,
 * with no checks or conversion.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;

/**
 * Block code and name, read from M_BLOCK or M_OTHER_LOCATION.
 */
public class Block implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both start as empty strings, so a fresh instance reads "" rather than null until set.
     */
    private String BlockCode = "", BlockName = "";

    public String getBlockCode() {
        return BlockCode;
    }

    public void setBlockCode(String blockCode) {
        BlockCode = blockCode;
    }

    public String getBlockName() {
        return BlockName;
    }

    public void setBlockName(String blockName) {
        BlockName = blockName;
    }
}

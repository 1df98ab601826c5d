/*
 * Plain serializable holder whose getters and setters read and write the two fields directly; a
 * setter given null stores null.
 */
package in.valsanix.bih.jeevikahoney.entity;

import java.io.Serializable;

/**
 * District code and name, read from MV_DISTRICT or M_OTHER_LOCATION.
 */
public class District implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both start as empty strings, so an unset code or name reads "" rather than null.
     */
    private String _DistCode = "", _DistName = "";

    public String get_DistCode() {
        return _DistCode;
    }

    public void set_DistCode(String _DistCode) {
        this._DistCode = _DistCode;
    }

    public String get_DistName() {
        return _DistName;
    }

    public void set_DistName(String _DistName) {
        this._DistName = _DistName;
    }
}

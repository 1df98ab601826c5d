// Small stand-in for the ksoap2 library's types that this app calls (ksoap2 is on no registry here).
package org.ksoap2;

import java.io.IOException;

/** A soap:Fault reply; getMessage() is the faultstring. */
public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}

// Small stand-in for the ksoap2 library's types that this app calls (ksoap2 is on no registry here).
package org.ksoap2;

/** SOAP envelope base: the version and the outgoing / incoming bodies. */
public class SoapEnvelope {
    public static final int VER11 = 110;

    public int version;
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }

    public void setOutputSoapObject(Object soapObject) {
        bodyOut = soapObject;
    }
}

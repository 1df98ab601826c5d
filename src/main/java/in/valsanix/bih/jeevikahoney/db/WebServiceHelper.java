/*
 * Wraps calls to one SOAP web service, made with ksoap2 over HTTP, as static methods that keep no
 * state beyond constant strings. Each SOAP method builds a request SoapObject named after an
 * operation constant, wraps it in a SOAP 1.1 envelope, posts it with a fresh HttpTransportSE and
 * blocks until the reply arrives. Login and CheckVersion turn the reply into one entity object,
 * the load methods turn each structured child of the reply into an entity and collect them in a
 * list, and the upload and query methods send positional String arguments and return the reply as
 * text. Failures come back as null from the first two groups and as a status or error string from
 * the third. Two further helpers read a charset and a body from an Apache HttpEntity and are not
 * called by the SOAP methods.
 */
package in.valsanix.bih.jeevikahoney.db;

import android.util.Log;

import in.valsanix.bih.jeevikahoney.entity.BANK;
import in.valsanix.bih.jeevikahoney.entity.BANK_BRANCH;
import in.valsanix.bih.jeevikahoney.entity.CM;
import in.valsanix.bih.jeevikahoney.entity.HONEYTYPE;
import in.valsanix.bih.jeevikahoney.entity.LOAN_REPAYMENT;
import in.valsanix.bih.jeevikahoney.entity.MEMBERS;
import in.valsanix.bih.jeevikahoney.entity.M_OTHER_LOCATION;
import in.valsanix.bih.jeevikahoney.entity.PG;
import in.valsanix.bih.jeevikahoney.entity.PG_LOAN;
import in.valsanix.bih.jeevikahoney.entity.PG_PRODUCTION;
import in.valsanix.bih.jeevikahoney.entity.SELLINGMEDIUM;
import in.valsanix.bih.jeevikahoney.entity.SHG;
import in.valsanix.bih.jeevikahoney.entity.SHG_MEMBERS;
import in.valsanix.bih.jeevikahoney.entity.SHG_VO;
import in.valsanix.bih.jeevikahoney.entity.UserInfo;
import in.valsanix.bih.jeevikahoney.entity.VILLAGE;
import in.valsanix.bih.jeevikahoney.entity.VO;
import in.valsanix.bih.jeevikahoney.entity.Versioninfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.protocol.HTTP;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceHelper {
    /**
     * Endpoint for every SOAP call in this class. It is read once, when the class is initialised,
     * from the system property jeevikahoney.serviceurl if that is set, and from the built-in
     * default otherwise. Because this is a static final field, setting the property after the
     * class has loaded has no effect.
     */
    public static final String SERVICEURL = System.getProperty("jeevikahoney.serviceurl", "http://203.0.113.10/HoneyService/WebServiceHoney.asmx");

    /**
     * Namespace for every request element and the prefix of every SOAPAction. Actions are built as
     * this namespace followed directly by the operation name, with no separator added, so the
     * trailing slash here is the only thing that separates the two parts in the action string.
     */
    public static final String SERVICENAMESPACE = "http://honeyservice.example/";

    /**
     * Operation called by Login. Like the constants below, it is used both as the request element
     * name and as the suffix of the SOAPAction, so one string sets both.
     */
    public static final String AUTHENTICATE_METHOD = "Authenticate";

    /**
     * Read operations called by the load methods below. The parameter names each operation is sent
     * are set in the method that calls it, not here.
     */
    public static final String VILLAGE_DETAILS = "getVillageList";
    public static final String BANK_DETAILS = "getBANKList";
    public static final String BANK_BRANCH_DETAILS = "getBANKBRANCHListForDistrict";
    public static final String MEMBERS_DETAILS = "getMemberListForBLOCK_ID";
    public static final String SHG_MEMBERS_DETAILS = "getSHG_MEMBERS";
    public static final String VO_SHG_DETAILS = "getM_SHG_VO";
    public static final String M_OTHER_LOCATION_DETAILS = "getM_OTHER_LOCATION";
    public static final String VO_DETAILS = "getM_VO";
    public static final String CM_DETAILS = "getCMList";
    public static final String HONEY_TYPES = "getHONEYTYPE";
    public static final String SELLING_MEDIUM = "getSELLINGMEDIUM";
    public static final String SHG_DETAILS = "getSHGListForBM";
    /**
     * Holds the same operation name as SHG_DETAILS, so loadSHGWithACDetails and loadSHGDetails
     * send identical requests and both parse the reply into SHG objects.
     */
    public static final String SHG_WITH_AC_DETAILS = "getSHGListForBM";
    public static final String PG_DETAILS = "getPGList";
    public static final String PG_LOAN_DETAILS = "getPG_LOAN_DISBURSE_DETAILS";
    public static final String PG_PRODUCTION_DETAILS = "getPG_PRODUCTION_AND_SELL_DETAILS";


    /**
     * Operation called by CheckVersion.
     */
    public static final String APPVERSION_METHOD = "getAppLatest";
    /**
     * Operation name used by UploadPWD as the request element name and SOAPAction suffix; it is
     * not itself a password.
     */
    public static final String UPLOAD_PASSWORD = "ChangeThisPassword";
    public static final String UPLOAD_OFFER_LETTERS = "InserPlanAndOfferLetters";
    public static final String UPLOAD_EMPLOYER_WINDOW = "InsertEmployerWindow";
    /**
     * Sent by UploadTRAINING. The upload methods from here on send positional String fields and
     * return the service's reply text, or an error text when the call fails.
     */
    public static final String UPLOAD_TRAINING = "INSERT_DATA_IN_TRAINING";
    public static final String UPLOAD_MEETING = "INSERT_DATA_IN_PG_MEMBERS_MEETING";
    public static final String UPLOAD_BOX_DISTRIBUTION = "INSERT_DATA_IN_BOX_DISTRIBUTION";
    /**
     * Read operation used by getBoxDistributionDate, which goes through the upload-style path and
     * so returns its reply as a plain string rather than a parsed entity.
     */
    public static final String GET_BOX_DISTRIBUTION_DATE = "getBoDistributionDate";
    public static final String UPLOAD_PG_LOAN_DISBURSE = "INSERT_DATA_IN_PG_LOAN_DISBURSE_DETAILS";
    public static final String UPLOAD_LOAN_DISBURSE = "INSERT_DATA_IN_LOAN_DISBURSE";

    /**
     * Used by loadLOAN_REPAYMENT, the only loader that sends five filter fields.
     */
    public static final String GET_LOAN_REPAYMENT = "getLOAN_REPAYMENT_X";
    /**
     * Used by the method GET_LOAN_AMOUNT, which has the same name as this field. Java keeps fields
     * and methods in separate namespaces, so inside that method the bare name GET_LOAN_AMOUNT
     * refers to this string.
     */
    public static final String GET_LOAN_AMOUNT = "getLOAN_AMOUNT";

    /**
     * Sent by UploadSUBSTITUTE with fourteen positional fields.
     */
    public static final String UPLOAD_SUBSTITUTE = "INSERT_DATA_IN_SUBSTITUTE";
    /**
     * Sent by UploadPG_PRODUCTION_AND_SELL_DETAILS with twelve positional fields.
     */
    public static final String UPLOAD_PG_PRODUCTION_AND_SELL_DETAILS = "INSERT_DATA_IN_PG_PRODUCTION_AND_SELL_DETAILS";
    /**
     * Sent by UploadPRODUCTION_AND_SELL_DETAILS with twenty-seven positional fields, indices 0 to
     * 26.
     */
    public static final String UPLOAD_PRODUCTION_AND_SELL_DETAILS = "INSERT_DATA_IN_PRODUCTION_AND_SELL_DETAILS";
    /**
     * Sent by UploadLOAN_REPAYMENT_DETAILS, which reads its array out of order.
     */
    public static final String UPLOAD_LOAN_REPAYMENT = "INSERT_DATA_IN_LOAN_REPAYMENT_DETAILS";
    /**
     * Shares its name with the method GET_CADRE_NAME_BK; as with GET_LOAN_AMOUNT, the bare name
     * inside that method resolves to this string.
     */
    public static final String GET_CADRE_NAME_BK = "getCadreNameBK";




    /**
     * Sends UserID and Password to the Authenticate operation and wraps the reply element in a
     * UserInfo. A null result covers both an empty reply and any failure: no network, a SOAP
     * fault, a malformed reply or a reply that is not a structured element. Every exception is
     * printed and swallowed here, so none reaches the caller.
     */
    public static UserInfo Login(String userid, String password) {
        // Namespace plus operation name; with a SOAP 1.1 envelope ksoap2 sends this string as the
        // SOAPAction header.
        String SOAP_ACTION = SERVICENAMESPACE + AUTHENTICATE_METHOD;

        try {
            SoapObject Request = new SoapObject(SERVICENAMESPACE, AUTHENTICATE_METHOD);
            Request.addProperty("UserID",userid);
            Request.addProperty("Password",password);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // Switches ksoap2 to its .NET-compatible encoding to match the .asmx endpoint; each
            // SOAP method in this class sets it the same way.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            // Registers UserInfo under its simple class name in the service namespace, so the
            // envelope knows that type name when it parses the reply.
            envelope.addMapping(SERVICENAMESPACE, UserInfo.USER_CLASS.getSimpleName(), UserInfo.USER_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            // Blocks for the whole network round trip. Any I/O, XML parsing or fault error raised
            // here lands in the catch below.
            httpTransportSE.call(SOAP_ACTION, envelope);
            // getResponse yields the first element of the reply body, or throws SoapFault when the
            // body is a fault.
            Object response = envelope.getResponse();

            if(response != null){
                // The cast throws ClassCastException if the reply is a bare value instead of a
                // structured element; the catch below turns that into null as well.
                return new UserInfo((SoapObject) response);
            }
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    // The reply body holds one element, the called operation's result
    private static String parseSOAPResponse(final SoapObject soapResp) {
        // Takes child 0 of a reply body and returns its text form. Only the upload fallbacks call
        // it, after getResponse has thrown but a body was still parsed. An empty body makes
        // getProperty throw; because that happens inside an inner catch, the exception goes to the
        // caller's outer catch, which returns its text.
        Object obj = soapResp.getProperty(0);
        return obj.toString();
    }

    /**
     * Calls the getAppLatest operation and builds a Versioninfo from the reply. The data is read
     * one level down: the response element's first child is what Versioninfo is given. Returns
     * null on any failure and, unlike Login, prints nothing.
     */
    public static Versioninfo CheckVersion(String imei, String versionCode) {
        String SOAP_ACTION = SERVICENAMESPACE + APPVERSION_METHOD;

        SoapObject Request = new SoapObject(SERVICENAMESPACE, APPVERSION_METHOD);
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, Versioninfo.Versioninfo_CLASS.getSimpleName(), Versioninfo.Versioninfo_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            // Cast inside the try, so a bare-value reply ends in null rather than escaping as
            // ClassCastException.
            SoapObject response = (SoapObject) envelope.getResponse();
            // Child 0 of the result element is the record passed to Versioninfo. A result with no
            // children makes getProperty throw, which also ends in null.
            SoapObject resp = (SoapObject) response.getProperty(0);
            Versioninfo objVersioninfo = new Versioninfo(resp);
            return objVersioninfo;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     *
     * @param BLOCK_ID
     * @return Collection of Village Class Object with value
     */
    public static ArrayList<VILLAGE> loadVILLAGEData(String BLOCK_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + VILLAGE_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, VILLAGE_DETAILS);
        // Parameters travel as element names, so this one is spelled BlockID, while the other
        // block-based loaders send BLOCK_ID.
        Request.addProperty("BlockID", BLOCK_ID);
        // Declared outside the try so the parsing below can see it. The try covers only building,
        // sending and reading the call.
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, VILLAGE.VILLAGE_CLASS.getSimpleName(), VILLAGE.VILLAGE_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        // Each direct child of the response element is one record. For a reply with three village
        // elements, count is 3 and three VILLAGE objects are built.
        int count = response.getPropertyCount();
        ArrayList<VILLAGE> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Stops at the first null child, so children after it are not read even if present.
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            // Children that are plain values rather than structured elements are skipped without
            // error, so the list can be shorter than count.
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                // VILLAGE reads its own fields from the element; this loop only decides which
                // children become records.
                VILLAGE _data = new VILLAGE(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }
    /**
     *
     * @return Collection of Bank Class Object with value
     */
    public static ArrayList<BANK> loadBANKDetails() {
        String SOAP_ACTION = SERVICENAMESPACE + BANK_DETAILS;
        // Request carries no parameters; the call sends just the empty operation element.
        SoapObject Request = new SoapObject(SERVICENAMESPACE, BANK_DETAILS);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, BANK.BANK_CLASS.getSimpleName(), BANK.BANK_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            // From here on the method parses the same way as loadVILLAGEData: null on failure,
            // otherwise one BANK per structured child up to the first null child.
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<BANK> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                BANK _data = new BANK(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @param BLOCK_ID
     * @return Collection of PG Class Object with value
     */
    public static ArrayList<PG> loadPGDetails(String BLOCK_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + PG_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, PG_DETAILS);
        // Sends BLOCK_ID, and the loop below builds one PG per structured child of the reply.
        Request.addProperty("BLOCK_ID", BLOCK_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, BANK.BANK_CLASS.getSimpleName(), BANK.BANK_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<PG> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                PG _data = new PG(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @param PG_ID
     * @return Collection of PG_LOAN Class Object with value
     */
    public static ArrayList<PG_LOAN> loadPGLoanDetails(String PG_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + PG_LOAN_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, PG_LOAN_DETAILS);
        // Filters by a single PG_ID. Like every parameter in this class, it is sent as a string.
        Request.addProperty("PG_ID", PG_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, BANK.BANK_CLASS.getSimpleName(), BANK.BANK_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            // Returning null here, before any list exists, means that a loan fetch which failed
            // never yields a partly filled list.
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<PG_LOAN> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                // Each structured child becomes one PG_LOAN, in the order the service returned
                // them.
                PG_LOAN _data = new PG_LOAN(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @param PG_ID
     * @return Collection of PG_PRODUCTION Class Object with value
     */
    public static ArrayList<PG_PRODUCTION> loadPGProductionDetails(String PG_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + PG_PRODUCTION_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, PG_PRODUCTION_DETAILS);
        // Same single PG_ID filter as loadPGLoanDetails, but aimed at the production-and-sale
        // operation.
        Request.addProperty("PG_ID", PG_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            // Registers PG_PRODUCTION under its simple class name for this reply.
            envelope.addMapping(SERVICENAMESPACE, PG_PRODUCTION.PG_PRODUCTION_CLASS.getSimpleName(), PG_PRODUCTION.PG_PRODUCTION_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<PG_PRODUCTION> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                // One PG_PRODUCTION per structured child, kept in reply order.
                PG_PRODUCTION _data = new PG_PRODUCTION(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @param dISTRICT_ID
     * @return Collection of BANK_BRANCH Class Object with value
     */
    public static ArrayList<BANK_BRANCH> loadBANKDBRANCHDetails(String bANK_ID, String dISTRICT_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + BANK_BRANCH_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, BANK_BRANCH_DETAILS);
        // Both BANK_ID and DISTRICT_ID are sent, and their order here sets the order of the child
        // elements in the request.
        Request.addProperty("BANK_ID", bANK_ID);
        Request.addProperty("DISTRICT_ID", dISTRICT_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, BANK_BRANCH.BANK_BRANCH_CLASS.getSimpleName(), BANK_BRANCH.BANK_BRANCH_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<BANK_BRANCH> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                // One BANK_BRANCH per structured child of the reply.
                BANK_BRANCH _data = new BANK_BRANCH(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     * @param BLOCK_ID
     * @return Collection of MEMBERS Class Object with value
     */
    public static ArrayList<MEMBERS> loadMembersDetails(String BLOCK_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + MEMBERS_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, MEMBERS_DETAILS);
        // Sends BLOCK_ID; the list that comes back holds one MEMBERS object per structured child.
        Request.addProperty("BLOCK_ID", BLOCK_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, MEMBERS.MEMBERS_CLASS.getSimpleName(), MEMBERS.MEMBERS_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            // Null here means the call failed, not that the block has no members; a block with no
            // members gives an empty list.
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<MEMBERS> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                MEMBERS _data = new MEMBERS(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @param BLOCK_ID
     * @return Collection of SHG_MEMBERS Class Object with value
     */
    public static ArrayList<SHG_MEMBERS> loadSHGMembersDetails(String BLOCK_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + SHG_MEMBERS_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, SHG_MEMBERS_DETAILS);
        // Same BLOCK_ID filter as loadMembersDetails, but against the SHG membership operation,
        // and the rows parse into SHG_MEMBERS.
        Request.addProperty("BLOCK_ID", BLOCK_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, SHG_MEMBERS.SHG_MEMBERS_CLASS.getSimpleName(), SHG_MEMBERS.SHG_MEMBERS_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<SHG_MEMBERS> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                SHG_MEMBERS _data = new SHG_MEMBERS(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @param BLOCK_ID
     * @return Collection of SHG_VO Class Object with value
     */
    public static ArrayList<SHG_VO> loadSHGVODetails(String BLOCK_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + VO_SHG_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, VO_SHG_DETAILS);
        // Sends BLOCK_ID to the SHG–VO operation; each structured child becomes one SHG_VO.
        Request.addProperty("BLOCK_ID", BLOCK_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, SHG_VO.SHG_VO_CLASS.getSimpleName(), SHG_VO.SHG_VO_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<SHG_VO> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                SHG_VO _data = new SHG_VO(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @return Collection of M_OTHER_LOCATION Class Object with value
     */
    public static ArrayList<M_OTHER_LOCATION> loadOtherLocationDetails() {
        String SOAP_ACTION = SERVICENAMESPACE + M_OTHER_LOCATION_DETAILS;
        // Request carries no parameters, as in loadBANKDetails.
        SoapObject Request = new SoapObject(SERVICENAMESPACE, M_OTHER_LOCATION_DETAILS);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, M_OTHER_LOCATION.class.getSimpleName(), M_OTHER_LOCATION.M_OTHER_LOCATION_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<M_OTHER_LOCATION> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                // One M_OTHER_LOCATION per structured child, up to the first null child.
                M_OTHER_LOCATION _data = new M_OTHER_LOCATION(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @return Collection of LOAN_REPAYMENT Class Object with value
     */
    public static ArrayList<LOAN_REPAYMENT> loadLOAN_REPAYMENT(String DISTRICT_ID,String BLOCK_ID,String PG_ID,String MEMBER_ID,String TO_DATE) {
        String SOAP_ACTION = SERVICENAMESPACE + GET_LOAN_REPAYMENT;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, GET_LOAN_REPAYMENT);
        Request.addProperty("DISTRICT_ID", DISTRICT_ID);
        Request.addProperty("BLOCK_ID", BLOCK_ID);
        Request.addProperty("PG_ID", PG_ID);
        Request.addProperty("MEMBER_ID", MEMBER_ID);
        Request.addProperty("TO_DATE", TO_DATE);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, LOAN_REPAYMENT.LOAN_REPAYMENT_CLASS.getSimpleName(), LOAN_REPAYMENT.LOAN_REPAYMENT_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<LOAN_REPAYMENT> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                LOAN_REPAYMENT _data = new LOAN_REPAYMENT(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @param BLOCK_ID
     * @return Collection of VO Class Object with value
     */
    public static ArrayList<VO> loadVODetails(String BLOCK_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + VO_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, VO_DETAILS);
        // Sends BLOCK_ID, and each structured child of the reply becomes one VO.
        Request.addProperty("BLOCK_ID", BLOCK_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, VO.VO_CLASS.getSimpleName(), VO.VO_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<VO> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                VO _data = new VO(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @param BM_ID
     * @return Collection of CM Class Object with value
     */
    public static ArrayList<CM> loadCMDetails(String BM_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + CM_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, CM_DETAILS);
        // The only loader filtered by BM_ID alone; each structured child becomes one CM.
        Request.addProperty("BM_ID", BM_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, CM.CM_CLASS.getSimpleName(), CM.CM_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<CM> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                CM _data = new CM(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @return Collection of HONEYTYPE Class Object with value
     */
    public static ArrayList<HONEYTYPE> loadHoneyType() {
        String SOAP_ACTION = SERVICENAMESPACE + HONEY_TYPES;
        // No parameters; the reply's structured children become HONEYTYPE objects.
        SoapObject Request = new SoapObject(SERVICENAMESPACE, HONEY_TYPES);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, HONEYTYPE.HONEYTYPE_CLASS.getSimpleName(), HONEYTYPE.HONEYTYPE_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<HONEYTYPE> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                HONEYTYPE _data = new HONEYTYPE(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @return Collection of SELLINGMEDIUM Class Object with value
     */
    public static ArrayList<SELLINGMEDIUM> loadSellingMedium() {
        String SOAP_ACTION = SERVICENAMESPACE + SELLING_MEDIUM;
        // No parameters; the reply's structured children become SELLINGMEDIUM objects.
        SoapObject Request = new SoapObject(SERVICENAMESPACE, SELLING_MEDIUM);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, SELLINGMEDIUM.SELLINGMEDIUM_CLASS.getSimpleName(), SELLINGMEDIUM.SELLINGMEDIUM_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<SELLINGMEDIUM> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                SELLINGMEDIUM _data = new SELLINGMEDIUM(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @param CM_ID
     * @return Collection of SHG Class Object with value
     */
    public static ArrayList<SHG> loadSHGDetails(String CM_ID, String BM_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + SHG_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, SHG_DETAILS);
        // Sends both CM_ID and BM_ID, though the javadoc names only CM_ID.
        Request.addProperty("CM_ID", CM_ID);
        Request.addProperty("BM_ID", BM_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, SHG.SHG_CLASS.getSimpleName(), SHG.SHG_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<SHG> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                SHG _data = new SHG(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     *
     * @param CM_ID
     * @return Collection of SHG Class Object with value
     */
    public static ArrayList<SHG> loadSHGWithACDetails(String CM_ID, String BM_ID) {
        String SOAP_ACTION = SERVICENAMESPACE + SHG_WITH_AC_DETAILS;
        SoapObject Request = new SoapObject(SERVICENAMESPACE, SHG_WITH_AC_DETAILS);
        // Same operation and parameters as loadSHGDetails, so the request on the wire is
        // identical.
        Request.addProperty("CM_ID", CM_ID);
        Request.addProperty("BM_ID", BM_ID);
        SoapObject response=null;
        try {
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(Request);
            envelope.addMapping(SERVICENAMESPACE, SHG.SHG_CLASS.getSimpleName(), SHG.SHG_CLASS);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            httpTransportSE.call(SOAP_ACTION, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            return null;
        }
        int count = response.getPropertyCount();
        ArrayList<SHG> datas = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (response.getProperty(i) == null) {
                break;
            }
            Object sdata = response.getProperty(i);
            if (sdata instanceof SoapObject) {
                SoapObject dataItem = (SoapObject) sdata;
                SHG _data = new SHG(dataItem);
                datas.add(_data);
            }
        }
        return datas;
    }

    /**
     * Password change: array[0] is sent as uid, array[1] as oldp and array[2] as newp. On success
     * it returns the reply text; otherwise it returns, in order of preference, the first child of
     * a parsed body, the fault message or the exception text. Passing fewer than three strings
     * makes array[2] throw ArrayIndexOutOfBoundsException, and the outer catch returns that
     * exception's text, so this method never returns null for that case.
     */
    public static String UploadPWD(String... array){
        // No initial value: every path through the try and both catches assigns it before the
        // return, which Java checks.
        String uploadstatus ;
        String METHOD_NAME = UPLOAD_PASSWORD;
        String SOAP_ACTION = null;

        try {
            // Built inside the try so that any failure from here on becomes a returned status
            // string instead of an exception.
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
            Request.addProperty("uid",array[0]);
            Request.addProperty("oldp",array[1]);
            Request.addProperty("newp",array[2]);

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            // implicitTypes leaves xsi:type attributes off the parameters, so each string goes out
            // as bare element text.
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            // Logs at debug level under the tag TAG before each send.
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                // getResponse returns the first body element and toString gives its text; for
                // example, a primitive reply holding the characters 1 becomes the string "1".
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                // Fall back to whatever the reply body or fault carries
                String exceptionMessage = e.toString();
                e.printStackTrace();
                // If the call got as far as parsing an ordinary body, that body's first child is
                // used as the status.
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    // A fault body gives its fault message; the returned string does not mark it
                    // as a fault.
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    // Nothing was parsed, as happens when the connection fails, so the exception's
                    // class name and message become the status.
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            // Reached when building the request fails, for example with a short array, or when the
            // fallback above throws.
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Sends one training record. Indices 0 to 22 map in order onto DISTRICT_ID through CREATED_BY,
     * and index 23 onto APP_VERSION, so the array needs at least 24 strings. A shorter array
     * returns the ArrayIndexOutOfBoundsException text. Status handling is the same as in
     * UploadPWD.
     */
    public static String UploadTRAINING(String... array){
        String uploadstatus ;
        String METHOD_NAME = UPLOAD_TRAINING;
        String SOAP_ACTION = null;
        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
            Request.addProperty("DISTRICT_ID",array[0]);
            Request.addProperty("DISTRICT_NAME",array[1]);
            Request.addProperty("BLOCK_ID",array[2]);
            Request.addProperty("BLOCK_NAME",array[3]);
            Request.addProperty("PG_ID",array[4]);
            Request.addProperty("PG_NAME",array[5]);
            Request.addProperty("VO_ID",array[6]);
            Request.addProperty("VO_NAME",array[7]);
            Request.addProperty("VILLAGE_ID",array[8]);
            Request.addProperty("VILLAGE_NAME",array[9]);
            Request.addProperty("SHG_ID",array[10]);
            Request.addProperty("SHG_NAME",array[11]);
            Request.addProperty("MEMBER_ID",array[12]);
            Request.addProperty("MEMBER_NAME",array[13]);
            Request.addProperty("FATHER_HUSBAND_NAME",array[14]);
            Request.addProperty("CATEGORY_ID",array[15]);
            Request.addProperty("CATEGORY_NAME",array[16]);
            Request.addProperty("MEMBER_SHIP_FEE",array[17]);
            Request.addProperty("TRAINING_DONE",array[18]);
            Request.addProperty("AGENCY_ID",array[19]);
            Request.addProperty("AGENCY_NAME",array[20]);
            Request.addProperty("DATE_OF_TRAINING",array[21]);
            Request.addProperty("CREATED_BY",array[22]);
            // CREATED_ON is not taken from the array, which is why APP_VERSION reads index 23,
            // directly after CREATED_BY at 22.
            Request.addProperty("CREATED_ON","");
            Request.addProperty("APP_VERSION",array[23]);

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Sends one meeting record of nine array fields. Indices 0 to 4 hold the meeting date, PG,
     * agenda and place, 5 is CREATED_BY, 6 is APP_VERSION, and 7 and 8 are the member's id and
     * name, sent after APP_VERSION.
     */
    public static String UploadPG_MEMBERS_MEETING(String... array){
        String uploadstatus ;
        String METHOD_NAME = UPLOAD_MEETING;
        String SOAP_ACTION = null;

        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
            Request.addProperty("DATE_OF_MEETING",array[0]);
            Request.addProperty("PG_ID",array[1]);
            Request.addProperty("PG_NAME",array[2]);
            Request.addProperty("AGENDA",array[3]);
            Request.addProperty("PLACE_OF_MEETING",array[4]);
            Request.addProperty("CREATED_BY",array[5]);
            // Literal value, not an array index, so the indices run on without a gap.
            Request.addProperty("CREATED_ON","");
            Request.addProperty("APP_VERSION",array[6]);
            Request.addProperty("MEMBER_ID",array[7]);
            Request.addProperty("MEMBER_NAME",array[8]);

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Query rather than upload: it sends only array[0] as MEMBER_ID and ignores any further
     * arguments. The reply text comes back unparsed, so the caller gets either the service's
     * answer or an error string through the same channel and must tell them apart by content.
     */
    public static String getBoxDistributionDate(String... array){
        String uploadstatus ;
        String METHOD_NAME = GET_BOX_DISTRIBUTION_DATE;
        String SOAP_ACTION = null;

        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
            Request.addProperty("MEMBER_ID",array[0]);

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                // The date, as the service formatted it, is returned as plain text; nothing here
                // parses it.
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Sends one box-distribution record of 25 fields. Indices 0 to 16 carry the same location,
     * group and member fields as UploadTRAINING, 17 to 22 the box, new village, place and
     * distribution date, 23 CREATED_BY and 24 APP_VERSION. No CREATED_ON is sent. The array needs
     * at least 25 strings.
     */
    public static String UploadBOX_DISTRIBUTION(String... array){
        String uploadstatus ;
        String METHOD_NAME = UPLOAD_BOX_DISTRIBUTION;
        String SOAP_ACTION = null;
        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
            Request.addProperty("DISTRICT_ID",array[0]);
            Request.addProperty("DISTRICT_NAME",array[1]);
            Request.addProperty("BLOCK_ID",array[2]);
            Request.addProperty("BLOCK_NAME",array[3]);
            Request.addProperty("PG_ID",array[4]);
            Request.addProperty("PG_NAME",array[5]);
            Request.addProperty("VO_ID",array[6]);
            Request.addProperty("VO_NAME",array[7]);
            Request.addProperty("VILLAGE_ID",array[8]);
            Request.addProperty("VILLAGE_NAME",array[9]);
            Request.addProperty("SHG_ID",array[10]);
            Request.addProperty("SHG_NAME",array[11]);
            Request.addProperty("MEMBER_ID",array[12]);
            Request.addProperty("MEMBER_NAME",array[13]);
            Request.addProperty("FATHER_HUSBAND_NAME",array[14]);
            Request.addProperty("CATEGORY_ID",array[15]);
            Request.addProperty("CATEGORY_NAME",array[16]);
            Request.addProperty("BOX_DISTRIBUTED_ID",array[17]);
            Request.addProperty("BOX_DISTRIBUTED_NAME",array[18]);
            Request.addProperty("VILLAGE_NEW_ID",array[19]);
            Request.addProperty("VILLAGE_NEW_NAME",array[20]);
            Request.addProperty("PLACE_NAME",array[21]);
            Request.addProperty("DATE_OF_DISTRIBUTION",array[22]);
            Request.addProperty("CREATED_BY",array[23]);
            Request.addProperty("APP_VERSION",array[24]);
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Sends one PG-level loan disbursement of ten fields: indices 0 to 5 are district, block and
     * PG id/name pairs, 6 and 7 the LOAN_AMOUNT1 id and name, 8 CREATED_BY and 9 APP_VERSION.
     */
    public static String UploadPGLOAN_DISBURSE(String... array){
        String uploadstatus ;
        String METHOD_NAME = UPLOAD_PG_LOAN_DISBURSE;
        String SOAP_ACTION = null;
        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
            Request.addProperty("DISTRICT_ID",array[0]);
            Request.addProperty("DISTRICT_NAME",array[1]);
            Request.addProperty("BLOCK_ID",array[2]);
            Request.addProperty("BLOCK_NAME",array[3]);
            Request.addProperty("PG_ID",array[4]);
            Request.addProperty("PG_NAME",array[5]);
            Request.addProperty("LOAN_AMOUNT1_ID",array[6]);
            Request.addProperty("LOAN_AMOUNT1_NAME",array[7]);
            Request.addProperty("CREATED_BY",array[8]);
            Request.addProperty("APP_VERSION",array[9]);
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Sends one member loan disbursement of 25 fields. Indices 0 to 16 match UploadTRAINING, 17
     * and 18 are the category-wise loan, 19 LOAN_AMOUNT, 20 CREATED_BY and 21 APP_VERSION. Indices
     * 22 to 24, LOAN_AMOUNT1 and the disbursement date, follow APP_VERSION, so callers must place
     * them after it.
     */
    public static String UploadLOAN_DISBURSE(String... array){
        String uploadstatus ;
        String METHOD_NAME = UPLOAD_LOAN_DISBURSE;
        String SOAP_ACTION = null;
        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
            Request.addProperty("DISTRICT_ID",array[0]);
            Request.addProperty("DISTRICT_NAME",array[1]);
            Request.addProperty("BLOCK_ID",array[2]);
            Request.addProperty("BLOCK_NAME",array[3]);
            Request.addProperty("PG_ID",array[4]);
            Request.addProperty("PG_NAME",array[5]);
            Request.addProperty("VO_ID",array[6]);
            Request.addProperty("VO_NAME",array[7]);
            Request.addProperty("VILLAGE_ID",array[8]);
            Request.addProperty("VILLAGE_NAME",array[9]);
            Request.addProperty("SHG_ID",array[10]);
            Request.addProperty("SHG_NAME",array[11]);
            Request.addProperty("MEMBER_ID",array[12]);
            Request.addProperty("MEMBER_NAME",array[13]);
            Request.addProperty("FATHER_HUSBAND_NAME",array[14]);
            Request.addProperty("CATEGORY_ID",array[15]);
            Request.addProperty("CATEGORY_NAME",array[16]);
            Request.addProperty("CATEGORY_WISE_LOAN_ID",array[17]);
            Request.addProperty("CATEGORY_WISE_LOAN_NAME",array[18]);
            Request.addProperty("LOAN_AMOUNT",array[19]);
            Request.addProperty("CREATED_BY",array[20]);
            Request.addProperty("APP_VERSION",array[21]);
            Request.addProperty("LOAN_AMOUNT1_ID",array[22]);
            Request.addProperty("LOAN_AMOUNT1_NAME",array[23]);
            Request.addProperty("DATE_OF_LOAN_DISBURSE",array[24]);



            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Sends one substitute record of 14 fields: 0 to 5 are district, block and PG id/name pairs, 6
     * to 11 the CLF nodal VO, substitute received, its date, amount returned, return date and
     * cheque number, 12 CREATED_BY and 13 APP_VERSION.
     */
    public static String UploadSUBSTITUTE(String... array){
        String uploadstatus ;
        String METHOD_NAME = UPLOAD_SUBSTITUTE;
        String SOAP_ACTION = null;

        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);

            Request.addProperty("DISTRICT_ID",array[0]);
            Request.addProperty("DISTRICT_NAME",array[1]);

            Request.addProperty("BLOCK_ID",array[2]);
            Request.addProperty("BLOCK_NAME",array[3]);
            Request.addProperty("PG_ID",array[4]);
            Request.addProperty("PG_NAME",array[5]);
            Request.addProperty("CLF_NODAL_VO",array[6]);
            Request.addProperty("PG_RECEIVED_SUBSTITUTE",array[7]);
            Request.addProperty("DATE_OF_PG_RECEIVED_SUBSTITUTE",array[8]);
            Request.addProperty("AMOUNT_RETURN_TO_CLF_NODAL_VO",array[9]);
            Request.addProperty("DATE_OF_AMOUNT_RETURN",array[10]);
            Request.addProperty("CHEQUE_NUMBER",array[11]);
            Request.addProperty("CREATED_BY",array[12]);
            Request.addProperty("APP_VERSION",array[13]);
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }

        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Sends one PG-level production record of 12 fields. Indices 0 to 9 run from PG id through
     * SERVICE_DAY, 10 is CREATED_BY and 11 APP_VERSION. No member id is sent, unlike
     * UploadPRODUCTION_AND_SELL_DETAILS.
     */
    public static String UploadPG_PRODUCTION_AND_SELL_DETAILS(String... array){
        String uploadstatus ;
        String METHOD_NAME = UPLOAD_PG_PRODUCTION_AND_SELL_DETAILS;
        String SOAP_ACTION = null;

        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
            Request.addProperty("PG_ID",array[0]);
            Request.addProperty("PG_NAME",array[1]);
            Request.addProperty("YEAR_OF_SELECTION_ID",array[2]);
            Request.addProperty("YEAR_OF_SELECTION_NAME",array[3]);
            Request.addProperty("SEASON_ID",array[4]);
            Request.addProperty("SEASON_NAME",array[5]);
            Request.addProperty("CADRE_NAME_BK",array[6]);
            Request.addProperty("IS_MIGRATION_ID",array[7]);
            Request.addProperty("IS_MIGRATION_NAME",array[8]);
            Request.addProperty("SERVICE_DAY",array[9]);
            Request.addProperty("CREATED_BY",array[10]);
            Request.addProperty("APP_VERSION",array[11]);

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Sends one member-level production and sale record of 27 fields. Indices 0 to 19 carry year,
     * season, cadre, migration, new district and block, quantities in kg, rate, total and vendor;
     * 20 is CREATED_BY and 21 APP_VERSION. MEMBER_ID at 22 and the period dates and state at 23 to
     * 26 come after APP_VERSION. No totals are computed here: TOTAL_AMOUNT is sent as the caller
     * gives it.
     */
    public static String UploadPRODUCTION_AND_SELL_DETAILS(String... array){
        String uploadstatus ;
        String METHOD_NAME = UPLOAD_PRODUCTION_AND_SELL_DETAILS;
        String SOAP_ACTION = null;

        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
            Request.addProperty("YEAR_OF_SELECTION_ID",array[0]);
            Request.addProperty("YEAR_OF_SELECTION_NAME",array[1]);
            Request.addProperty("SEASON_ID",array[2]);
            Request.addProperty("SEASON_NAME",array[3]);
            Request.addProperty("CADRE_NAME_BK",array[4]);
            Request.addProperty("IS_MIGRATION_ID",array[5]);
            Request.addProperty("IS_MIGRATION_NAME",array[6]);
            Request.addProperty("SERVICE_DAY",array[7]);
            Request.addProperty("IS_MIGRATION_DOING_ID",array[8]);
            Request.addProperty("IS_MIGRATION_DOING_NAME",array[9]);
            Request.addProperty("DISTRICT_NEW_ID",array[10]);
            Request.addProperty("DISTRICT_NEW_NAME",array[11]);
            Request.addProperty("BLOCK_NEW_ID",array[12]);
            Request.addProperty("BLOCK_NEW_NAME",array[13]);
            Request.addProperty("PRODUCTION_IN_KG",array[14]);
            Request.addProperty("SELL_IN_KG",array[15]);
            Request.addProperty("RATE_PER_KG",array[16]);
            Request.addProperty("TOTAL_AMOUNT",array[17]);
            Request.addProperty("VENDAR_ID",array[18]);
            Request.addProperty("VENDAR_NAME",array[19]);
            Request.addProperty("CREATED_BY",array[20]);
            Request.addProperty("APP_VERSION",array[21]);
            Request.addProperty("MEMBER_ID",array[22]);

            Request.addProperty("DATE_OF_PS_FROM",array[23]);
            Request.addProperty("DATE_OF_PS_TO",array[24]);
            Request.addProperty("STATE_ID",array[25]);
            Request.addProperty("STATE_NAME",array[26]);
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Query that sends DISTRICT_ID, BLOCK_ID and PG_ID from indices 0 to 2 and returns the reply
     * text unparsed, or an error text on failure.
     */
    public static String GET_CADRE_NAME_BK(String... array){
        String uploadstatus ;
        String METHOD_NAME = GET_CADRE_NAME_BK;
        String SOAP_ACTION = null;

        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);

            Request.addProperty("DISTRICT_ID",array[0]);
            Request.addProperty("BLOCK_ID",array[1]);
            Request.addProperty("PG_ID",array[2]);
            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                // Whatever the service returns for the cadre name reaches the caller as a string;
                // an empty reply element becomes whatever its toString yields.
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Query that sends DISTRICT_ID, BLOCK_ID, PG_ID and MEMBER_ID from indices 0 to 3 and returns
     * the reply text; the amount is not parsed as a number here.
     */
    public static String GET_LOAN_AMOUNT(String... array){
        String uploadstatus ;
        String METHOD_NAME = GET_LOAN_AMOUNT;
        String SOAP_ACTION = null;

        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);

            Request.addProperty("DISTRICT_ID",array[0]);
            Request.addProperty("BLOCK_ID",array[1]);
            Request.addProperty("PG_ID",array[2]);
            Request.addProperty("MEMBER_ID",array[3]);

            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);

            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);

            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Sends one loan repayment row and needs an array of at least 17 strings, since index 16 is
     * read. Indices 0 to 3 are the loan amount, demand, demand with interest and amount paid; 5 is
     * the balance; 6 and 7 are CREATED_BY and APP_VERSION; 8 and 9 the member; 10 to 12 district,
     * block and PG; 13 the loan month; 14 to 16 the totals and interest paid. For example, the id
     * the caller places at index 10 is sent first, as DISTRICT_ID.
     */
    public static String UploadLOAN_REPAYMENT_DETAILS(String... array){
        String uploadstatus ;
        String METHOD_NAME = UPLOAD_LOAN_REPAYMENT;
        String SOAP_ACTION = null;
        try {
            SOAP_ACTION = SERVICENAMESPACE + METHOD_NAME;
            SoapObject Request = new SoapObject(SERVICENAMESPACE, METHOD_NAME);
            // The caller's array order differs from the service's parameter order
            Request.addProperty("DISTRICT_ID",array[10]);
            Request.addProperty("BLOCK_ID",array[11]);
            Request.addProperty("PG_ID",array[12]);
            Request.addProperty("MEMBER_ID",array[8]);
            Request.addProperty("MEMBER_NAME",array[9]);
            Request.addProperty("LOAN_MONTH",array[13]);
            Request.addProperty("LOAN_AMOUNT_IN_RS",array[0]);
            Request.addProperty("DEMAND_IN_RS",array[1]);
            Request.addProperty("TOTAL_DEMAND_WITH_INTEREST_IN_RS",array[2]);
            Request.addProperty("AMOUNT_PAYED_IN_RS",array[3]);
            // Sent as the fixed string "0", whatever the array holds.
            Request.addProperty("TOTAL_AMOUNT_WITH_INTEREST_IN_RS","0");
            Request.addProperty("BALANCE_AMOUNT_IN_RS",array[5]);
            Request.addProperty("CREATED_BY",array[6]);
            Request.addProperty("APP_VERSION",array[7]);

            // These three totals are added after APP_VERSION and come from the end of the array,
            // indices 14 to 16.
            Request.addProperty("TOTAL_DEMAND_IN_RS",array[14]);
            Request.addProperty("TOTAL_INTEREST_IN_RS",array[15]);
            Request.addProperty("INTEREST_PAYED_IN_RS",array[16]);




            final SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.implicitTypes = true;
            envelope.setOutputSoapObject(Request);
            HttpTransportSE httpTransportSE = new HttpTransportSE(SERVICEURL);
            Log.d("TAG", envelope.toString());
            try {
                httpTransportSE.call(SOAP_ACTION, envelope);
                uploadstatus = envelope.getResponse().toString();
            } catch (Exception e) {
                String exceptionMessage = e.toString();
                e.printStackTrace();
                if (envelope.bodyIn instanceof SoapObject) {
                    uploadstatus = parseSOAPResponse((SoapObject) envelope.bodyIn);
                } else if (envelope.bodyIn instanceof SoapFault) {
                    SoapFault soapFault = (SoapFault) envelope.bodyIn;
                    uploadstatus = soapFault.getMessage();
                } else {
                    uploadstatus = exceptionMessage;
                }
            }
        } catch (Exception e) {
            uploadstatus = e.toString();
            e.printStackTrace();
        }
        return uploadstatus;
    }

    /**
     * Reads an Apache HttpEntity's whole body into a String, decoding it with the charset named in
     * its Content-Type, or with HTTP.DEFAULT_CONTENT_CHARSET (ISO-8859-1) when none is named. A
     * null entity throws IllegalArgumentException, and an entity with no content stream returns an
     * empty string.
     */
    public static String _getResponseBody(final HttpEntity entity) throws IOException, ParseException {

        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }

        InputStream instream = entity.getContent();
        if (instream == null) {
            return "";
        }
        // getContentLength returns -1 when the length is unknown, so bodies of unknown size pass
        // this check and are read fully.
        if (entity.getContentLength() > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
        }
        // An unknown charset name makes the InputStreamReader constructor below throw
        // UnsupportedEncodingException, an IOException that goes to the caller.
        String charset = getContentCharSet(entity);
        if (charset == null) {
            charset = HTTP.DEFAULT_CONTENT_CHARSET;
        }
        Reader reader = new InputStreamReader(instream, charset);
        StringBuilder buffer = new StringBuilder();
        try {
            // Reads up to 1024 characters at a time until read returns -1; each chunk is appended
            // using the count actually read, so a short final read adds no stale characters.
            char[] tmp = new char[1024];
            int l;
            while ((l = reader.read(tmp)) != -1) {
                buffer.append(tmp, 0, l);
            }
        } finally {
            // Closing the reader also closes the entity's stream, even when a read throws.
            reader.close();
        }
        return buffer.toString();
    }

    /**
     * Returns the charset parameter of the first element of the entity's Content-Type header, or
     * null. For example, "text/xml; charset=utf-8" gives "utf-8", while "text/xml", or an entity
     * with no Content-Type, gives null. A null entity throws IllegalArgumentException.
     */
    public static String getContentCharSet(final HttpEntity entity) throws ParseException {

        if (entity == null) {
            throw new IllegalArgumentException("HTTP entity may not be null");
        }

        String charset = null;
        if (entity.getContentType() != null) {
            HeaderElement values[] = entity.getContentType().getElements();
            // A header with no elements leaves the charset null, so the caller falls back to its
            // default.
            if (values.length > 0) {
                NameValuePair param = values[0].getParameterByName("charset");
                if (param != null) {
                    charset = param.getValue();
                }
            }
        }
        return charset;
    }



}

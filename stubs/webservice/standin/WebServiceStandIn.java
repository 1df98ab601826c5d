// Stand-in for the app's SOAP web service (HoneyService/WebServiceHoney.asmx) and its report page (mobReport.aspx), for local runs and tests.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import javax.xml.parsers.DocumentBuilderFactory;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves SOAP 1.1 (.NET asmx style) at any path ending in .asmx and the upload report at any path
 * ending in mobReport.aspx, on 127.0.0.1 only. Master data comes from a seed file of lines
 * "TABLE|FIELD=value|FIELD=value" (# starts a comment); uploads are kept in memory and change
 * later answers (member stage flags, box date, PG loan and production rows, loan repayment).
 */
public class WebServiceStandIn {
    static final String NS = "http://honeyservice.example/";
    static final String MEETING = "INSERT_DATA_IN_PG_MEMBERS_MEETING", TRAINING = "INSERT_DATA_IN_TRAINING",
            BOX = "INSERT_DATA_IN_BOX_DISTRIBUTION", PG_LOAN = "INSERT_DATA_IN_PG_LOAN_DISBURSE_DETAILS",
            LOAN = "INSERT_DATA_IN_LOAN_DISBURSE", SUBSTITUTE = "INSERT_DATA_IN_SUBSTITUTE",
            PG_PROD = "INSERT_DATA_IN_PG_PRODUCTION_AND_SELL_DETAILS", PROD = "INSERT_DATA_IN_PRODUCTION_AND_SELL_DETAILS",
            REPAY = "INSERT_DATA_IN_LOAN_REPAYMENT_DETAILS";
    static final DateTimeFormatter DMY = DateTimeFormatter.ofPattern("dd-MM-uuuu").withResolverStyle(ResolverStyle.STRICT);
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("uuuu-M-d").withResolverStyle(ResolverStyle.STRICT);

    /** An item of a list reply: element name (the app's entity class) and its fields in order. */
    record Item(String name, Map<String, String> fields) {}

    /** Answered as a soap:Fault. */
    static class Fault extends Exception {
        private static final long serialVersionUID = 1L;
        final String code;
        Fault(String code, String msg) { super(msg); this.code = code; }
    }

    private final HttpServer server;
    private final Map<String, List<Map<String, String>>> seed = new HashMap<>();
    private final List<Map<String, String>> uploads = new ArrayList<>();
    private boolean verbose;

    private WebServiceStandIn(int port, Path seedFile) throws IOException {
        for (String line : Files.readAllLines(seedFile, StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                if (eq > 0) row.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
            }
            seed.computeIfAbsent(parts[0].trim(), k -> new ArrayList<>()).add(row);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the service on 127.0.0.1:port (0 picks a free port) with the given seed file. */
    public static WebServiceStandIn start(int port, Path seedFile) throws IOException {
        return new WebServiceStandIn(port, seedFile);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(System.getProperty("standin.port", "8085"));
        Path seedFile = Paths.get(System.getProperty("standin.seed", "stubs/webservice/seed.txt"));
        WebServiceStandIn s = start(port, seedFile);
        s.verbose = true;
        System.out.println("Web service stand-in on http://127.0.0.1:" + s.port() + "/HoneyService/WebServiceHoney.asmx"
                + " (report: /ValsanixHoney/mobReport.aspx?CB=<user>), seed " + seedFile);
    }

    // ---------------------------------------------------------------- HTTP

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            if (path.endsWith("mobReport.aspx") && ex.getRequestMethod().equals("GET")) {
                send(ex, 200, "text/html; charset=utf-8", report(query(ex, "CB")));
            } else if (path.endsWith(".asmx") && ex.getRequestMethod().equals("POST")) {
                soap(ex);
            } else if (path.endsWith(".asmx")) {
                // Any non-POST request to a .asmx path gets this one line of plain text, whereas
                // an ASP.NET asmx service by default answers a GET with an HTML help page that
                // lists its operations.
                send(ex, 200, "text/plain; charset=utf-8", "Web service stand-in: POST SOAP 1.1 requests here.");
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "Not found: " + path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // An unexpected exception gets a plain-text 500 reply with no SOAP envelope here,
            // whereas an ASP.NET asmx service wraps an unhandled exception in a soap:Fault with
            // faultcode soap:Server.
            send(ex, 500, "text/plain; charset=utf-8", "Exception: " + e);
        } finally {
            ex.close();
        }
    }

    private static String query(HttpExchange ex, String name) {
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0 && pair.substring(0, eq).equalsIgnoreCase(name))
                    return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void soap(HttpExchange ex) throws IOException {
        String method = "", ns = NS;
        try {
            Element call;
            try {
                DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
                f.setNamespaceAware(true);
                f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
                Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(ex.getRequestBody().readAllBytes()));
                Element body = firstChild(doc.getDocumentElement());
                while (body != null && !"Body".equals(body.getLocalName())) body = next(body);
                call = body == null ? null : firstChild(body);
            } catch (Exception e) {
                throw new Fault("soap:Client", "Request is not a SOAP envelope: " + e.getMessage());
            }
            if (call == null) throw new Fault("soap:Client", "SOAP Body holds no method element");
            if (call.getNamespaceURI() != null) ns = call.getNamespaceURI();
            String action = ex.getRequestHeaders().getFirst("SOAPAction");
            action = action == null ? "" : action.replace("\"", "").trim();
            method = action.isEmpty() ? call.getLocalName() : action.substring(action.lastIndexOf('/') + 1);
            Map<String, String> p = new LinkedHashMap<>();
            for (Element e = firstChild(call); e != null; e = next(e)) p.put(e.getLocalName(), e.getTextContent().trim());
            Object result = call(method, p);
            if (verbose) System.out.println(method + " " + p + " -> " + (result instanceof List<?> l ? l.size() + " item(s)" : result));
            StringBuilder xml = new StringBuilder("<").append(method).append("Result>");
            if (result instanceof String s) {
                xml.append(esc(s));
            } else if (result instanceof Map<?, ?> m) {
                fields(xml, m);
            } else {
                for (Object o : (List<?>) result) {
                    Item item = (Item) o;
                    fields(xml.append('<').append(item.name()).append('>'), item.fields()).append("</").append(item.name()).append('>');
                }
            }
            xml.append("</").append(method).append("Result>");
            send(ex, 200, "text/xml; charset=utf-8", envelope("<" + method + "Response xmlns=\"" + esc(ns) + "\">" + xml + "</" + method + "Response>"));
        } catch (Fault f) {
            if (verbose) System.out.println(method + " -> fault: " + f.getMessage());
            send(ex, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>" + f.code + "</faultcode><faultstring>"
                    + esc(f.getMessage()) + "</faultstring></soap:Fault>"));
        }
    }

    private static Element firstChild(Node n) {
        for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element e) return e;
        return null;
    }

    private static Element next(Node n) {
        for (Node c = n.getNextSibling(); c != null; c = c.getNextSibling()) if (c instanceof Element e) return e;
        return null;
    }

    private static StringBuilder fields(StringBuilder xml, Map<?, ?> m) {
        m.forEach((k, v) -> xml.append('<').append(k).append('>').append(esc(String.valueOf(v))).append("</").append(k).append('>'));
        return xml;
    }

    private static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + body + "</soap:Body></soap:Envelope>";
    }

    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    // ---------------------------------------------------------------- methods

    private Object call(String m, Map<String, String> p) throws Fault {
        switch (m) {
            case "Authenticate": return authenticate(p.getOrDefault("UserID", ""), p.getOrDefault("Password", ""));
            case "getAppLatest": {
                List<Map<String, String>> v = rows("APPVERSION");
                return v.isEmpty() ? List.of() : List.of(new Item("Versioninfo", v.get(v.size() - 1)));
            }
            case "getPGList": return items("PG", where("PG", "BLOCK_ID", p.get("BLOCK_ID")));
            case "getM_VO": return items("VO", where("VO", "BLOCK_ID", p.get("BLOCK_ID")));
            case "getM_SHG_VO": return items("SHG_VO", where("SHG_VO", "BLOCK_ID", p.get("BLOCK_ID")));
            case "getVillageList": return items("VILLAGE", where("VILLAGE", "BlockCode", p.get("BlockID")));
            case "getM_OTHER_LOCATION": return items("M_OTHER_LOCATION", rows("M_OTHER_LOCATION"));
            case "getMemberListForBLOCK_ID": return members(p.get("BLOCK_ID"));
            case "getSHG_MEMBERS": return shgMembers(p.get("BLOCK_ID"));
            case "getPG_LOAN_DISBURSE_DETAILS": return pgLoans(p.get("PG_ID"));
            case "getPG_PRODUCTION_AND_SELL_DETAILS": return pgProductions(p.get("PG_ID"));
            case "getCadreNameBK": return cadre(p);
            case "getBoDistributionDate": return boxDate(p.get("MEMBER_ID"));
            case "getLOAN_REPAYMENT_X": return loanRepayment(p);
            case MEETING: case TRAINING: case BOX: case PG_LOAN: case LOAN: case SUBSTITUTE: case PG_PROD: case PROD: case REPAY:
                return upload(m, p);
            default: throw new Fault("soap:Client", "Server did not recognize the value of HTTP Header SOAPAction: " + m + ".");
        }
    }

    /** Wrong user id or password: isAuthenticated false (LoginActivity shows "Authentication Failed"). */
    private Map<String, String> authenticate(String userId, String password) {
        Map<String, String> r = new LinkedHashMap<>();
        Map<String, String> u = null;
        for (Map<String, String> row : rows("USER"))
            if (row.get("UserID").equalsIgnoreCase(userId.trim()) && row.get("Password").equals(password)) u = row;
        r.put("isAuthenticated", String.valueOf(u != null));
        r.put("UserID", u == null ? userId : u.get("UserID"));
        r.put("UserName", u == null ? "-" : u.get("UserName"));
        if (u != null) {
            Map<String, String> block = one("BLOCK", "BLOCK_ID", u.get("BLOCK_ID"));
            r.put("DistrictCode", u.getOrDefault("DISTRICT_ID", ""));
            r.put("DistrictName", name("DISTRICT", "DISTRICT_ID", u.get("DISTRICT_ID"), "DISTRICT_NAME"));
            r.put("BlockCode", block == null ? "" : block.get("BLOCK_ID"));
            r.put("BlockName", block == null ? "" : block.get("BLOCK_NAME"));
            r.put("Role", u.get("Role"));
        }
        return r;
    }

    private List<Item> members(String blockId) {
        List<Item> out = new ArrayList<>();
        for (Map<String, String> m : rows("MEMBER")) {
            Map<String, String> pg = one("PG", "PG_ID", m.get("PG_ID"));
            if (pg == null || !pg.get("BLOCK_ID").equals(blockId)) continue;
            String id = m.get("MEMBER_ID");
            Map<String, String> f = new LinkedHashMap<>();
            f.put("SHG_ID", m.get("SHG_ID"));
            f.put("SHG_NAME", name("SHG_VO", "SHG_ID", m.get("SHG_ID"), "SHG_NAME"));
            f.put("PG_ID", pg.get("PG_ID"));
            f.put("PG_NAME", pg.get("PG_NAME"));
            f.put("MEMBER_ID", id);
            f.put("MEMBER_NAME", m.get("MEMBER_NAME"));
            f.put("HUSBAND_NAME", m.get("HUSBAND_NAME"));
            f.put("FATHER_NAME", m.get("FATHER_NAME"));
            f.put("VILLAGE_ID", m.get("VILLAGE_ID"));
            f.put("VILLAGE_NAME", name("VILLAGE", "VillageCode", m.get("VILLAGE_ID"), "VillageName"));
            f.put("CATEGORY_ID", m.get("CATEGORY_ID"));
            f.put("CATEGORY_NAME", m.get("CATEGORY_NAME"));
            boolean loan = !find(LOAN, "MEMBER_ID", id).isEmpty();
            f.put("IS_TRAINING_DONE", yn(!find(TRAINING, "MEMBER_ID", id, "TRAINING_DONE", "Y").isEmpty()));
            f.put("IS_BOX_DISTRIBUTION_DONE", yn(!find(BOX, "MEMBER_ID", id, "BOX_DISTRIBUTED_NAME", "Y").isEmpty()));
            f.put("IS_LOAN_DISBURSE_DONE", yn(loan));
            f.put("IS_SUBSTITUTE_DONE", yn(loan && !find(SUBSTITUTE, "PG_ID", pg.get("PG_ID")).isEmpty()));
            f.put("IS_PRODUCTION_DONE", yn(!find(PROD, "MEMBER_ID", id).isEmpty()));
            Map<String, String> rep = loan ? repayment(id, LocalDate.now()) : null;
            f.put("IS_LOAN_REPAYMENT_DONE", yn(rep != null && rep.get("LOAN_REPAYMENT_STATUS").equals("DONE")));
            f.put("IS_MEETING_DONE", yn(!find(MEETING, "MEMBER_ID", id).isEmpty()));
            f.put("DISTRICT_NAME", name("DISTRICT", "DISTRICT_ID", pg.get("DISTRICT_ID"), "DISTRICT_NAME"));
            f.put("DISTRICT_ID", pg.get("DISTRICT_ID"));
            f.put("BLOCK_NAME", name("BLOCK", "BLOCK_ID", blockId, "BLOCK_NAME"));
            f.put("BLOCK_ID", blockId);
            out.add(new Item("MEMBERS", f));
        }
        return out;
    }

    /** Every seeded member (PG member or not) whose SHG belongs to the block. */
    private List<Item> shgMembers(String blockId) {
        List<Item> out = new ArrayList<>();
        for (Map<String, String> m : rows("MEMBER")) {
            Map<String, String> shg = one("SHG_VO", "SHG_ID", m.get("SHG_ID"));
            if (shg == null || !shg.get("BLOCK_ID").equals(blockId)) continue;
            Map<String, String> f = new LinkedHashMap<>();
            f.put("SHG_ID", shg.get("SHG_ID"));
            f.put("BLOCK_ID", blockId);
            f.put("MEMBER_ID", m.get("MEMBER_ID"));
            f.put("DISTRICT_ID", shg.get("DISTRICT_ID"));
            out.add(new Item("SHG_MEMBERS", f));
        }
        return out;
    }

    private List<Item> pgLoans(String pgId) {
        List<Item> out = new ArrayList<>();
        for (Map<String, String> u : find(PG_LOAN, "PG_ID", pgId)) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("PG_ID", u.get("PG_ID"));
            f.put("PG_NAME", u.get("PG_NAME"));
            f.put("PG_LOAN_AMOUNT", u.get("LOAN_AMOUNT1_NAME"));
            out.add(new Item("PG_LOAN", f));
        }
        return out;
    }

    private List<Item> pgProductions(String pgId) {
        List<Item> out = new ArrayList<>();
        for (Map<String, String> u : find(PG_PROD, "PG_ID", pgId)) {
            Map<String, String> f = new LinkedHashMap<>();
            f.put("PG_ID", u.get("PG_ID"));
            f.put("PG_NAME", u.get("PG_NAME"));
            f.put("YEAR_OF_SELECTION", u.get("YEAR_OF_SELECTION_NAME"));
            f.put("SEASON_NAME", u.get("SEASON_NAME"));
            f.put("CADRE_NAME_BK", u.get("CADRE_NAME_BK"));
            f.put("MIGRATION_NAME", u.get("IS_MIGRATION_NAME"));
            f.put("SERVICE_DAY", u.get("SERVICE_DAY"));
            out.add(new Item("PG_PRODUCTION", f));
        }
        return out;
    }

    /** The cadre (book keeper) seeded for the PG, if the PG lies in the district and block sent. */
    private String cadre(Map<String, String> p) {
        String pgId = p.getOrDefault("PG_ID", "");
        if (pgId.isEmpty()) return "Exception: PG_ID is required";
        Map<String, String> pg = one("PG", "PG_ID", pgId), c = one("CADRE", "PG_ID", pgId);
        if (pg == null || c == null || !pg.get("BLOCK_ID").equals(p.get("BLOCK_ID")) || !pg.get("DISTRICT_ID").equals(p.get("DISTRICT_ID")))
            return "NOT FOUND";
        return "FOUND:" + c.get("CADRE_NAME");
    }

    /** "FD" + date of the member's box distribution (answered Yes); without one a text with no "FD". */
    private String boxDate(String memberId) {
        if (memberId == null || memberId.isEmpty()) return "Exception: MEMBER_ID is required";
        List<Map<String, String>> box = find(BOX, "MEMBER_ID", memberId, "BOX_DISTRIBUTED_NAME", "Y");
        return box.isEmpty() ? "NOT FOUND: no box distribution recorded for member " + memberId
                : "FD" + box.get(box.size() - 1).get("DATE_OF_DISTRIBUTION");
    }

    private List<Item> loanRepayment(Map<String, String> p) throws Fault {
        LocalDate to;
        try {
            to = LocalDate.parse(p.getOrDefault("TO_DATE", ""), DMY);
        } catch (RuntimeException e) {
            throw new Fault("soap:Client", "Exception: TO_DATE must be dd-MM-yyyy, got '" + p.get("TO_DATE") + "'");
        }
        Map<String, String> member = one("MEMBER", "MEMBER_ID", p.get("MEMBER_ID"));
        if (member == null || !member.get("PG_ID").equals(p.get("PG_ID"))) return List.of();
        Map<String, String> r = repayment(member.get("MEMBER_ID"), to);
        return r == null ? List.of() : List.of(new Item("LOAN_REPAYMENT", r));
    }

    /**
     * The member's loan position on a date, in the terms LOAN_REPAYMENT_DETAILS_ACTIVITY works in.
     * Loan month 1 starts on the disburse date. From month 7 on, 18 monthly installments of
     * loan/18 (two decimals) fall due, each with interest of 1 % of the installment; arrears carry
     * over. TOTAL_DEMAND_WITH_INTEREST is what is due this month, and BALANCE what is left of it
     * after this month's payment (both rounded like the app). Before month 7 (status DUE) only a
     * full prepayment fits: what is due there is the outstanding loan. Month 0 (date before the
     * disburse date) is NOT DUE; once the principal is fully paid the loan is DONE and nothing more
     * falls due. Null without a loan.
     */
    private Map<String, String> repayment(String memberId, LocalDate to) {
        List<Map<String, String>> loans = find(LOAN, "MEMBER_ID", memberId);
        if (loans.isEmpty()) return null;
        Map<String, String> loan = loans.get(loans.size() - 1);
        double amount = Double.parseDouble(loan.get("LOAN_AMOUNT"));
        LocalDate from = LocalDate.parse(loan.get("DATE_OF_LOAN_DISBURSE"), DMY);
        int month = to.isBefore(from) ? 0 : (int) ChronoUnit.MONTHS.between(from, to) + 1;
        double inst = round2(amount / 18), monthlyInterest = round2(inst / 100);
        double paidBefore = 0, interestBefore = 0, paidNow = 0, interestNow = 0;
        String lastOn = "-";
        for (Map<String, String> r : find(REPAY, "MEMBER_ID", memberId)) {
            int m = Integer.parseInt(r.get("LOAN_MONTH"));
            if (m > month) continue;
            double paid = Double.parseDouble(r.get("AMOUNT_PAYED_IN_RS")), interest = dbl(r.get("INTEREST_PAYED_IN_RS"));
            if (m < month) { paidBefore += paid; interestBefore += interest; } else { paidNow += paid; interestNow += interest; }
            lastOn = r.get("_date") + " 12:00:00 AM";
        }
        int dueMonths = Math.max(0, Math.min(18, month - 6));
        double demand = Math.max(0, round2((dueMonths == 18 ? amount : Math.min(amount, inst * dueMonths)) - paidBefore));
        double interest = Math.max(0, round2(monthlyInterest * dueMonths - interestBefore));
        if (paidBefore >= amount) demand = interest = 0;
        double due = paidBefore >= amount ? 0 : month < 7 ? amount - paidBefore : Math.round(demand + interest);
        long balance = paidNow == amount ? 0 : Math.round(due - (paidNow + interestNow));
        Map<String, String> f = new LinkedHashMap<>();
        f.put("LOAN_AMOUNT_IN_RS", loan.get("LOAN_AMOUNT"));
        f.put("DEMAND_IN_RS", String.valueOf(Math.round(inst)));
        f.put("TOTAL_DEMAND_WITH_INTEREST", String.valueOf(due));
        f.put("LOAN_MONTH", String.valueOf(month));
        f.put("AMOUNT_PAYED_IN_RS", String.valueOf(paidNow));
        f.put("TOTAL_AMOUNT_WITH_INTEREST_IN_RS", String.valueOf(round2(paidBefore + interestBefore + paidNow + interestNow)));
        f.put("BALANCE_AMOUNT_IN_RS", String.valueOf(balance));
        f.put("TOTAL_DEMAND", String.valueOf(demand));
        f.put("TOTAL_INTEREST", String.valueOf(interest));
        f.put("INTEREST_PAYED_IN_RS", String.valueOf(interestNow));
        f.put("LOAN_REPAYMENT_STATUS", paidBefore + paidNow >= amount ? "DONE" : month > 0 ? "DUE" : "NOT DUE");
        f.put("LAST_EMI_PAYED_ON", lastOn);
        return f;
    }

    // ---------------------------------------------------------------- uploads

    /**
     * Checks the record, refuses a repeat of the same record for the same member/PG and stage, and
     * keeps it. A stage answered "N" (training, box) does not block a later answer.
     */
    private String upload(String m, Map<String, String> p) {
        String key;
        boolean blocks = true;
        try {
            need(p, "CREATED_BY");
            switch (m) {
                case MEETING:
                    member(p);
                    need(p, "PG_ID");
                    date(p, "DATE_OF_MEETING");
                    key = p.get("MEMBER_ID") + " on " + p.get("DATE_OF_MEETING");
                    break;
                case TRAINING:
                    member(p);
                    flag(p, "TRAINING_DONE");
                    if (num(p, "MEMBER_SHIP_FEE") <= 0) throw new IllegalArgumentException("MEMBER_SHIP_FEE must be more than 0");
                    need(p, "AGENCY_NAME");
                    date(p, "DATE_OF_TRAINING");
                    key = p.get("MEMBER_ID");
                    blocks = p.get("TRAINING_DONE").equals("Y");
                    break;
                case BOX:
                    member(p);
                    flag(p, "BOX_DISTRIBUTED_NAME");
                    need(p, "PLACE_NAME");
                    blocks = p.get("BOX_DISTRIBUTED_NAME").equals("Y");
                    if (blocks || !p.getOrDefault("DATE_OF_DISTRIBUTION", "").isEmpty()) date(p, "DATE_OF_DISTRIBUTION");
                    key = p.get("MEMBER_ID");
                    break;
                case LOAN:
                    member(p);
                    need(p, "CATEGORY_WISE_LOAN_NAME");
                    if (num(p, "LOAN_AMOUNT") <= 0) throw new IllegalArgumentException("LOAN_AMOUNT must be more than 0");
                    num(p, "LOAN_AMOUNT1_NAME");
                    date(p, "DATE_OF_LOAN_DISBURSE");
                    key = p.get("MEMBER_ID");
                    break;
                case SUBSTITUTE:
                    pg(p);
                    need(p, "CLF_NODAL_VO", "PG_RECEIVED_SUBSTITUTE");
                    date(p, "DATE_OF_PG_RECEIVED_SUBSTITUTE");
                    flag(p, "AMOUNT_RETURN_TO_CLF_NODAL_VO");
                    if (p.get("AMOUNT_RETURN_TO_CLF_NODAL_VO").equals("Y")) {
                        date(p, "DATE_OF_AMOUNT_RETURN");
                        need(p, "CHEQUE_NUMBER");
                    }
                    key = "PG " + p.get("PG_ID");
                    break;
                case PG_LOAN:
                    pg(p);
                    if (num(p, "LOAN_AMOUNT1_NAME") <= 0) throw new IllegalArgumentException("LOAN_AMOUNT1_NAME must be more than 0");
                    key = "PG " + p.get("PG_ID");
                    break;
                case PG_PROD:
                    pg(p);
                    year(p);
                    need(p, "SEASON_NAME", "CADRE_NAME_BK", "IS_MIGRATION_NAME");
                    num(p, "SERVICE_DAY");
                    key = "PG " + p.get("PG_ID") + ", " + p.get("YEAR_OF_SELECTION_NAME") + " " + p.get("SEASON_NAME");
                    break;
                case PROD:
                    member(p);
                    year(p);
                    need(p, "SEASON_NAME", "IS_MIGRATION_DOING_NAME", "VENDAR_NAME");
                    if (p.get("IS_MIGRATION_DOING_NAME").equalsIgnoreCase("Yes")) need(p, "STATE_NAME", "DISTRICT_NEW_ID", "BLOCK_NEW_ID");
                    double made = num(p, "PRODUCTION_IN_KG"), sold = num(p, "SELL_IN_KG"), rate = num(p, "RATE_PER_KG");
                    if (sold > made) throw new IllegalArgumentException("SELL_IN_KG is more than PRODUCTION_IN_KG");
                    if (Math.abs(num(p, "TOTAL_AMOUNT") - sold * rate) > 0.01) throw new IllegalArgumentException("TOTAL_AMOUNT is not SELL_IN_KG x RATE_PER_KG");
                    LocalDate psFrom = optionalYmd(p, "DATE_OF_PS_FROM"), psTo = optionalYmd(p, "DATE_OF_PS_TO");
                    if (psFrom != null && psTo != null && psTo.isBefore(psFrom)) throw new IllegalArgumentException("DATE_OF_PS_TO is before DATE_OF_PS_FROM");
                    key = p.get("MEMBER_ID") + ", " + p.get("YEAR_OF_SELECTION_NAME") + " " + p.get("SEASON_NAME");
                    break;
                default: // REPAY
                    member(p);
                    Map<String, String> now = repayment(p.get("MEMBER_ID"), LocalDate.now());
                    if (now == null) throw new IllegalArgumentException("no loan disbursed to member " + p.get("MEMBER_ID"));
                    int month;
                    try {
                        month = Integer.parseInt(p.getOrDefault("LOAN_MONTH", ""));
                    } catch (NumberFormatException e) {
                        throw new IllegalArgumentException("LOAN_MONTH must be a whole number, got '" + p.get("LOAN_MONTH") + "'");
                    }
                    if (month < 1) throw new IllegalArgumentException("LOAN_MONTH must be 1 or more");
                    num(p, "LOAN_AMOUNT_IN_RS", "DEMAND_IN_RS", "TOTAL_DEMAND_WITH_INTEREST_IN_RS", "BALANCE_AMOUNT_IN_RS");
                    for (String opt : new String[]{"INTEREST_PAYED_IN_RS", "TOTAL_DEMAND_IN_RS", "TOTAL_INTEREST_IN_RS"})
                        if (!p.getOrDefault(opt, "").isEmpty()) num(p, opt);
                    double paid = num(p, "AMOUNT_PAYED_IN_RS"), interest = dbl(p.get("INTEREST_PAYED_IN_RS"));
                    if (paid < 0 || interest < 0 || paid + interest <= 0) throw new IllegalArgumentException("nothing paid");
                    double owed = Double.parseDouble(now.get("LOAN_AMOUNT_IN_RS"));
                    for (Map<String, String> r : find(REPAY, "MEMBER_ID", p.get("MEMBER_ID"))) owed -= Double.parseDouble(r.get("AMOUNT_PAYED_IN_RS"));
                    if (paid > owed + 0.005) throw new IllegalArgumentException("AMOUNT_PAYED_IN_RS is more than the outstanding loan " + round2(owed));
                    key = p.get("MEMBER_ID") + ", loan month " + month;
            }
        } catch (IllegalArgumentException e) {
            return "Exception: " + e.getMessage();
        }
        key = m + "|" + key;
        for (Map<String, String> u : uploads)
            if (key.equals(u.get("_key"))) return "Duplicate record: " + key.substring(key.indexOf('|') + 1) + " was already saved";
        Map<String, String> rec = new LinkedHashMap<>(p);
        rec.put("_method", m);
        rec.put("_date", LocalDate.now().format(DMY));
        rec.put("_time", LocalDateTime.now().withNano(0).toString().replace('T', ' '));
        if (blocks) rec.put("_key", key);
        uploads.add(rec);
        return "Record saved successfully";
    }

    private static void need(Map<String, String> p, String... names) {
        for (String n : names)
            if (p.getOrDefault(n, "").isEmpty()) throw new IllegalArgumentException(n + " is required");
    }

    private static double num(Map<String, String> p, String... names) {
        double v = 0;
        for (String n : names) {
            need(p, n);
            try {
                v = Double.parseDouble(p.get(n));
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException(n + " must be a number, got '" + p.get(n) + "'");
            }
        }
        return v;
    }

    private static void date(Map<String, String> p, String name) {
        need(p, name);
        try {
            LocalDate.parse(p.get(name), DMY);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(name + " must be a date dd-MM-yyyy, got '" + p.get(name) + "'");
        }
    }

    private static LocalDate optionalYmd(Map<String, String> p, String name) {
        if (p.getOrDefault(name, "").isEmpty()) return null;
        try {
            return LocalDate.parse(p.get(name), YMD);
        } catch (RuntimeException e) {
            throw new IllegalArgumentException(name + " must be a date yyyy-M-d, got '" + p.get(name) + "'");
        }
    }

    private static void flag(Map<String, String> p, String name) {
        if (!p.getOrDefault(name, "").matches("[YN]")) throw new IllegalArgumentException(name + " must be Y or N, got '" + p.get(name) + "'");
    }

    private static void year(Map<String, String> p) {
        if (!p.getOrDefault("YEAR_OF_SELECTION_NAME", "").matches("(19|20)\\d\\d"))
            throw new IllegalArgumentException("YEAR_OF_SELECTION_NAME must be a year, got '" + p.get("YEAR_OF_SELECTION_NAME") + "'");
    }

    private void member(Map<String, String> p) {
        need(p, "MEMBER_ID");
        Map<String, String> m = one("MEMBER", "MEMBER_ID", p.get("MEMBER_ID"));
        if (m == null) throw new IllegalArgumentException("unknown MEMBER_ID " + p.get("MEMBER_ID"));
        if (!p.getOrDefault("PG_ID", "").isEmpty() && !p.get("PG_ID").equals(m.get("PG_ID")))
            throw new IllegalArgumentException("member " + p.get("MEMBER_ID") + " is not in PG " + p.get("PG_ID"));
    }

    private void pg(Map<String, String> p) {
        need(p, "PG_ID");
        if (one("PG", "PG_ID", p.get("PG_ID")) == null) throw new IllegalArgumentException("unknown PG_ID " + p.get("PG_ID"));
    }

    // ---------------------------------------------------------------- data helpers

    private List<Map<String, String>> rows(String table) {
        return seed.getOrDefault(table, List.of());
    }

    private List<Map<String, String>> where(String table, String field, String value) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> r : rows(table)) if (r.getOrDefault(field, "").equals(value)) out.add(r);
        return out;
    }

    private Map<String, String> one(String table, String field, String value) {
        List<Map<String, String>> r = where(table, field, value);
        return r.isEmpty() ? null : r.get(0);
    }

    private String name(String table, String idField, String id, String nameField) {
        Map<String, String> r = one(table, idField, id);
        return r == null ? "" : r.getOrDefault(nameField, "");
    }

    private static List<Item> items(String name, List<Map<String, String>> rows) {
        List<Item> out = new ArrayList<>();
        for (Map<String, String> r : rows) out.add(new Item(name, r));
        return out;
    }

    /** Kept uploads of a method whose fields equal the given field/value pairs, oldest first. */
    private List<Map<String, String>> find(String method, String... fieldValues) {
        List<Map<String, String>> out = new ArrayList<>();
        next:
        for (Map<String, String> u : uploads) {
            if (!u.get("_method").equals(method)) continue;
            for (int i = 0; i < fieldValues.length; i += 2)
                if (!u.getOrDefault(fieldValues[i], "").equals(fieldValues[i + 1])) continue next;
            out.add(u);
        }
        return out;
    }

    private static String yn(boolean b) {
        return b ? "Y" : "N";
    }

    private static double dbl(String s) {
        return s == null || s.isEmpty() ? 0 : Double.parseDouble(s);
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---------------------------------------------------------------- report page

    private String report(String user) {
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Uploads of ")
                .append(esc(user)).append("</title></head><body><h2>Uploads by ").append(esc(user)).append("</h2>");
        StringBuilder rows = new StringBuilder();
        int n = 0;
        for (Map<String, String> u : uploads) {
            if (user.isEmpty() || !u.getOrDefault("CREATED_BY", "").equalsIgnoreCase(user)) continue;
            StringBuilder details = new StringBuilder();
            u.forEach((k, v) -> {
                if (!k.startsWith("_") && !v.isEmpty() && !k.matches("PG_(ID|NAME)|MEMBER_(ID|NAME)|CREATED_BY|APP_VERSION|CREATED_ON"))
                    details.append(details.length() == 0 ? "" : "; ").append(k).append('=').append(v);
            });
            rows.append("<tr><td>").append(++n).append("</td><td>").append(u.get("_time")).append("</td><td>")
                    .append(esc(u.get("_method").replace("INSERT_DATA_IN_", ""))).append("</td><td>")
                    .append(esc(u.getOrDefault("PG_NAME", ""))).append(" (").append(esc(u.getOrDefault("PG_ID", ""))).append(")</td><td>")
                    .append(esc(u.getOrDefault("MEMBER_NAME", ""))).append(u.containsKey("MEMBER_ID") ? " (" + esc(u.get("MEMBER_ID")) + ")" : "")
                    .append("</td><td>").append(esc(details.toString())).append("</td></tr>");
        }
        if (n == 0) return h.append("<p>No uploads found.</p></body></html>").toString();
        return h.append("<table border=\"1\" cellpadding=\"4\"><tr><th>#</th><th>Received</th><th>Stage</th><th>PG</th><th>Member</th>")
                .append("<th>Details</th></tr>").append(rows).append("</table></body></html>").toString();
    }
}

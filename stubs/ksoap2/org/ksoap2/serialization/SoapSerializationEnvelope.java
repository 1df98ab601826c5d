// Small stand-in for the ksoap2 library's types that this app calls (ksoap2 is on no registry here).
package org.ksoap2.serialization;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * SOAP 1.1 envelope in the .NET asmx style: writes bodyOut as the method element in its namespace
 * with one child per property, and reads the reply body into SoapObject / SoapPrimitive trees.
 * Requests are always written the .NET way without xsi:type attributes, which is what the callers'
 * dotNet = true and implicitTypes = true ask for.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    public boolean dotNet;
    public boolean implicitTypes;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    /** Replies stay SoapObjects (the callers build their entities from them), so nothing is kept. */
    public void addMapping(String namespace, String name, Class clazz) {
    }

    /** The first child of the reply's method response element, or null if it has none. */
    public Object getResponse() throws SoapFault {
        if (bodyIn instanceof SoapFault) {
            throw (SoapFault) bodyIn;
        }
        SoapObject body = (SoapObject) bodyIn;
        return body.getPropertyCount() == 0 ? null : body.getProperty(0);
    }

    public void write(OutputStream out) throws IOException {
        SoapObject method = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>");
        sb.append('<').append(method.name).append(" xmlns=\"").append(escape(method.namespace)).append("\">");
        for (int i = 0; i < method.getPropertyCount(); i++) {
            String name = method.names.get(i);
            Object value = method.values.get(i);
            sb.append('<').append(name).append('>');
            if (value != null) {
                sb.append(escape(value.toString()));
            }
            sb.append("</").append(name).append('>');
        }
        sb.append("</").append(method.name).append("></soap:Body></soap:Envelope>");
        out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** Sets bodyIn to the reply's body element as a SoapObject, or to a SoapFault. */
    public void parse(InputStream in) throws IOException {
        Element root;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            root = factory.newDocumentBuilder().parse(in).getDocumentElement();
        } catch (Exception e) {
            throw new IOException("Unreadable SOAP reply: " + e.getMessage(), e);
        }
        Element body = child(root, "Body");
        Element content = body == null ? null : firstChild(body);
        if (content == null) {
            throw new IOException("SOAP reply has no body");
        }
        if ("Fault".equals(content.getLocalName())) {
            bodyIn = new SoapFault(text(child(content, "faultcode")), text(child(content, "faultstring")));
        } else {
            bodyIn = read(content);
        }
    }

    private static SoapObject read(Element element) {
        SoapObject result = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Element e = firstChild(element); e != null; e = nextSibling(e)) {
            Object value;
            if (firstChild(e) != null) {
                value = read(e);
            } else if (e.getTextContent().length() > 0) {
                value = new SoapPrimitive(e.getNamespaceURI(), e.getLocalName(), e.getTextContent());
            } else {
                value = new SoapObject(e.getNamespaceURI(), e.getLocalName());
            }
            result.addProperty(e.getLocalName(), value);
        }
        return result;
    }

    private static Element child(Element parent, String localName) {
        for (Element e = firstChild(parent); e != null; e = nextSibling(e)) {
            if (localName.equals(e.getLocalName())) {
                return e;
            }
        }
        return null;
    }

    private static Element firstChild(Element parent) {
        Node n = parent.getFirstChild();
        while (n != null && !(n instanceof Element)) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static Element nextSibling(Element element) {
        Node n = element.getNextSibling();
        while (n != null && !(n instanceof Element)) {
            n = n.getNextSibling();
        }
        return (Element) n;
    }

    private static String text(Element element) {
        return element == null ? null : element.getTextContent();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}

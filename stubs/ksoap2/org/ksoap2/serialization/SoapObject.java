// Small stand-in for the ksoap2 library's types that this app calls (ksoap2 is on no registry here).
package org.ksoap2.serialization;

import java.util.ArrayList;

/** An element with named, ordered properties: a request method or a reply element with children. */
public class SoapObject {
    String namespace;
    String name;
    final ArrayList<String> names = new ArrayList<>();
    final ArrayList<Object> values = new ArrayList<>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        names.add(name);
        values.add(value);
        return this;
    }

    public Object getProperty(int index) {
        return values.get(index);
    }

    /** The first property with this name; throws when there is none. */
    public Object getProperty(String name) {
        int i = names.indexOf(name);
        if (i < 0) {
            throw new RuntimeException("illegal property: " + name);
        }
        return values.get(i);
    }

    public int getPropertyCount() {
        return values.size();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("anyType{");
        for (int i = 0; i < values.size(); i++) {
            sb.append(names.get(i)).append('=').append(values.get(i)).append("; ");
        }
        return sb.append('}').toString();
    }
}

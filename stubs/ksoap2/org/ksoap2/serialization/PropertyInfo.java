// Small stand-in for the ksoap2 library's types that this app calls (ksoap2 is on no registry here).
package org.ksoap2.serialization;

/** Name and type of one property of a KvmSerializable. */
public class PropertyInfo {
    public static final Class STRING_CLASS = String.class;
    public static final Class BOOLEAN_CLASS = Boolean.class;

    public String name;
    public Object type;
}

// Small stand-in for the ksoap2 library's types that this app calls (ksoap2 is on no registry here).
package org.ksoap2.serialization;

import java.util.Hashtable;

/** Implemented by the app's entity classes. */
public interface KvmSerializable {
    Object getProperty(int index);

    int getPropertyCount();

    void setProperty(int index, Object value);

    void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);
}

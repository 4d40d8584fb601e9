/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, which no
 * registry here serves): an in-memory tree in the app's process. See FirebaseDatabase.
 */
package com.google.firebase.database;

/** The value that a transaction reads and may replace. */
public class MutableData {
    private Object value;

    MutableData(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }

    public <T> T getValue(Class<T> type) {
        return DataSnapshot.convert(value, type);
    }

    /**
     * Stores any object without checking here, unlike Firebase, which rejects unsupported value
     * types.
     */
    public void setValue(Object value) {
        this.value = value;
    }
}

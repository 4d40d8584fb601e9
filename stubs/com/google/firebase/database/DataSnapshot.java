/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, which no
 * registry here serves): an in-memory tree in the app's process. See FirebaseDatabase.
 */
package com.google.firebase.database;

import com.google.gson.Gson;

import java.util.Map;

/** The value of a place at one moment. */
public class DataSnapshot {
    static final Gson GSON = new Gson();

    private final DatabaseReference ref;
    private final Object value;

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    /**
     * Returns what was stored, such as an Integer or a whole object, where Firebase gives only
     * Long, Double, String, Boolean or Map.
     */
    public Object getValue() {
        return value;
    }

    /** The value mapped into the given type: a node's children into the fields of the same names. */
    public <T> T getValue(Class<T> type) {
        return convert(value, type);
    }

    static <T> T convert(Object value, Class<T> type) {
        return value == null ? null : GSON.fromJson(GSON.toJsonTree(value), type);
    }

    public DataSnapshot child(String path) {
        DatabaseReference childRef = ref.child(path);
        return new DataSnapshot(childRef,
                FirebaseDatabase.find(value, childRef.path.subList(ref.path.size(), childRef.path.size())));
    }

    public boolean hasChild(String path) {
        return child(path).value != null;
    }

    public long getChildrenCount() {
        return value instanceof Map ? ((Map<?, ?>) value).size() : 0;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }
}

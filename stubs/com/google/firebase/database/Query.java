/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, which no
 * registry here serves): an in-memory tree in the app's process. See FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A place in the tree, optionally ordered by a child of each entry and cut to a range. */
public class Query {
    final FirebaseDatabase database;
    final List<String> path;
    private final String orderBy;
    private final Object start;
    private final Object end;

    Query(FirebaseDatabase database, List<String> path, String orderBy, Object start, Object end) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.start = start;
        this.end = end;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(database, path);
    }

    /**
     * A second ordering silently replaces the first here, whereas Firebase throws when a query is
     * ordered twice.
     */
    public Query orderByChild(String child) {
        return new Query(database, path, child, start, end);
    }

    /**
     * Calling startAt again just replaces the start in this stub, whereas Firebase throws for a
     * second startAt.
     */
    public Query startAt(String value) {
        return new Query(database, path, orderBy, value, end);
    }

    public Query endAt(String value) {
        return new Query(database, path, orderBy, start, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.register(this, listener, false, false);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.register(this, listener, true, false);
    }

    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        database.register(this, listener, false, true);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.unregister(listener, false);
    }

    public void removeEventListener(ChildEventListener listener) {
        database.unregister(listener, true);
    }

    /** The value here; with orderByChild, the entries in range, ordered by that child. */
    Object read() {
        Object value = database.read(path);
        // Without orderByChild the stub returns the whole value and ignores startAt and endAt,
        // which Firebase would apply to priorities.
        if (orderBy == null || !(value instanceof Map)) {
            return value;
        }
        List<Map.Entry<String, Object>> entries = new ArrayList<Map.Entry<String, Object>>();
        for (Map.Entry<String, Object> entry : FirebaseDatabase.asNode(value).entrySet()) {
            Object key = orderValue(entry.getValue());
            if ((start == null || compare(key, start) >= 0) && (end == null || compare(key, end) <= 0)) {
                entries.add(entry);
            }
        }
        Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
            @Override
            public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                int order = Query.compare(orderValue(a.getValue()), orderValue(b.getValue()));
                return order != 0 ? order : a.getKey().compareTo(b.getKey());
            }
        });
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (Map.Entry<String, Object> entry : entries) {
            result.put(entry.getKey(), entry.getValue());
        }
        return result.isEmpty() ? null : result;
    }

    private Object orderValue(Object entry) {
        return entry instanceof Map ? ((Map<?, ?>) entry).get(orderBy) : null;
    }

    /** The database's order: nothing, then booleans, numbers, text, and nodes last. */
    @SuppressWarnings("unchecked")
    private static int compare(Object a, Object b) {
        int order = Integer.compare(rank(a), rank(b));
        if (order != 0 || a == null || a instanceof Map) {
            return order;
        }
        if (a instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    private static int rank(Object value) {
        return value == null ? 0 : value instanceof Boolean ? 1 : value instanceof Number ? 2
                : value instanceof String ? 3 : 4;
    }
}

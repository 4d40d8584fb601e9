/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, which no
 * registry here serves): an in-memory tree in the app's process. See FirebaseDatabase.
 */
package com.google.firebase.database;

import android.app.ActivityThread;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * One tree for each run of the app. Writes change it at once; every listener whose place the
 * change touches then hears of it on the main thread, as with the real database.
 */
public class FirebaseDatabase {
    private static final Object UNSEEN = new Object();
    private static FirebaseDatabase instance;

    private final Application application;
    private final Map<String, Object> root = new TreeMap<String, Object>();
    private final List<Registration> registrations = new ArrayList<Registration>();

    private FirebaseDatabase(Application application) {
        this.application = application;
    }

    /**
     * A new, empty tree whenever the current Application differs, so no data outlives a test's
     * app; Firebase keeps data on its server across runs.
     */
    public static synchronized FirebaseDatabase getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseDatabase(application);
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<String>());
    }

    /** A copy of the value at path: a map for a node, null where nothing is stored. */
    synchronized Object read(List<String> path) {
        return copy(find(root, path));
    }

    /** The value below node at the given keys, or null where nothing is stored there. */
    static Object find(Object node, List<String> keys) {
        for (String key : keys) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Stores value at path (null removes it, with the nodes that it leaves empty). */
    synchronized void write(List<String> path, Object value) {
        value = copy(value);
        if (path.isEmpty()) {
            root.clear();
            if (value instanceof Map) {
                root.putAll(asNode(value));
            }
        } else {
            write(root, path, 0, value);
        }
        dispatchLater();
    }

    @SuppressWarnings("unchecked")
    private static void write(Map<String, Object> node, List<String> path, int index, Object value) {
        String key = path.get(index);
        if (index == path.size() - 1) {
            if (value == null) {
                node.remove(key);
            } else {
                node.put(key, value);
            }
            return;
        }
        Object child = node.get(key);
        if (!(child instanceof Map)) {
            if (value == null) {
                return;
            }
            child = new TreeMap<String, Object>();
            node.put(key, child);
        }
        write((Map<String, Object>) child, path, index + 1, value);
        if (((Map<?, ?>) child).isEmpty()) {
            node.remove(key);
        }
    }

    /** A deep copy with maps as sorted nodes, leaving out null and empty children. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) {
            return value;
        }
        // Keys sort as strings here, so "10" comes before "2"; Firebase orders keys that are
        // integers by number, ahead of other keys.
        Map<String, Object> node = new TreeMap<String, Object>();
        for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
            Object child = copy(entry.getValue());
            if (child != null) {
                node.put(String.valueOf(entry.getKey()), child);
            }
        }
        return node.isEmpty() ? null : node;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asNode(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new TreeMap<String, Object>();
    }

    /** children: the listener hears of each child added, changed or removed, else of the value. */
    synchronized void register(Query query, Object listener, boolean once, boolean children) {
        registrations.add(new Registration(query, listener, once, children));
        dispatchLater();
    }

    /**
     * Removes the listener from every query it was added on; Firebase removes it only from the
     * query on which the call is made.
     */
    synchronized void unregister(Object listener, boolean children) {
        for (Registration registration : new ArrayList<Registration>(registrations)) {
            if (registration.listener == listener && registration.children == children) {
                registrations.remove(registration);
            }
        }
    }

    void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private void dispatchLater() {
        post(new Runnable() {
            @Override
            public void run() {
                dispatch();
            }
        });
    }

    /** Tells each listener whose value differs from the last one that it heard. */
    private void dispatch() {
        for (Registration registration : snapshotOfRegistrations()) {
            Object before;
            Object now;
            synchronized (this) {
                if (!registrations.contains(registration)) {
                    continue;
                }
                now = registration.query.read();
                if (registration.last != UNSEEN && Objects.equals(now, registration.last)) {
                    continue;
                }
                before = registration.last;
                registration.last = now;
                if (registration.once) {
                    registrations.remove(registration);
                }
            }
            if (registration.children) {
                tellChildren((ChildEventListener) registration.listener, registration.query.getRef(),
                        before == UNSEEN ? null : before, now);
            } else {
                ((ValueEventListener) registration.listener)
                        .onDataChange(new DataSnapshot(registration.query.getRef(), now));
            }
        }
    }

    private synchronized List<Registration> snapshotOfRegistrations() {
        return new ArrayList<Registration>(registrations);
    }

    private static void tellChildren(ChildEventListener listener, DatabaseReference ref,
                                     Object before, Object now) {
        Map<String, Object> was = asNode(before);
        Map<String, Object> is = asNode(now);
        for (Map.Entry<String, Object> entry : was.entrySet()) {
            if (!is.containsKey(entry.getKey())) {
                listener.onChildRemoved(new DataSnapshot(ref.child(entry.getKey()), entry.getValue()));
            }
        }
        String previous = null;
        for (Map.Entry<String, Object> entry : is.entrySet()) {
            DataSnapshot child = new DataSnapshot(ref.child(entry.getKey()), entry.getValue());
            if (!was.containsKey(entry.getKey())) {
                listener.onChildAdded(child, previous);
            } else if (!entry.getValue().equals(was.get(entry.getKey()))) {
                listener.onChildChanged(child, previous);
            }
            previous = entry.getKey();
        }
    }

    private static class Registration {
        final Query query;
        final Object listener;
        final boolean once;
        final boolean children;
        Object last = UNSEEN;

        Registration(Query query, Object listener, boolean once, boolean children) {
            this.query = query;
            this.listener = listener;
            this.once = once;
            this.children = children;
        }
    }
}

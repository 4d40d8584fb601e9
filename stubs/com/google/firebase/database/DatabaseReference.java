/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, which no
 * registry here serves): an in-memory tree in the app's process. See FirebaseDatabase.
 */
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** A place in the tree, by its path of keys from the root. */
public class DatabaseReference extends Query {

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path, null, null, null);
    }

    public DatabaseReference getRoot() {
        return database.getReference();
    }

    /** The place below this one; the path may hold several keys split by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<String>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(key);
            }
        }
        return new DatabaseReference(database, childPath);
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    /**
     * Returns nothing here; Firebase's setValue returns a Task.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public void updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> entry : update.entrySet()) {
            child(entry.getKey()).setValue(entry.getValue());
        }
    }

    public void removeValue() {
        setValue(null);
    }

    /** Runs the handler on the value here and stores its result unless it aborts. */
    public void runTransaction(final Transaction.Handler handler) {
        // Runs the handler exactly once on the calling thread; Firebase may call it again on its
        // own thread when the value changed meanwhile.
        MutableData data = new MutableData(database.read(path));
        final Transaction.Result result = handler.doTransaction(data);
        if (result.data != null) {
            setValue(result.data.getValue());
        }
        final DataSnapshot snapshot = new DataSnapshot(this, database.read(path));
        database.post(new Runnable() {
            @Override
            public void run() {
                handler.onComplete(null, result.data != null, snapshot);
            }
        });
    }
}

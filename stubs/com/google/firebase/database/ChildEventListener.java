/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, which no
 * registry here serves): an in-memory tree in the app's process. See FirebaseDatabase.
 */
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    /**
     * The stub database never calls this or onCancelled.
     */
    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    void onCancelled(DatabaseError error);
}

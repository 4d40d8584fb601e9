/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, which no
 * registry here serves): an in-memory tree in the app's process. See FirebaseDatabase.
 */
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}

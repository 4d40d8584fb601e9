/*
 * Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, which no
 * registry here serves): an in-memory tree in the app's process. See FirebaseDatabase.
 */
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public DatabaseException toException() {
        return new DatabaseException(message);
    }
}

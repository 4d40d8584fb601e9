/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, a sign-in service that
 * no registry here serves): one user is always signed in, named by the system property
 * firebase.user (by default "demo").
 */
package com.google.firebase.auth;

public class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    /**
     * Never null here; Firebase gives null when signed out.
     */
    public FirebaseUser getCurrentUser() {
        return new FirebaseUser(System.getProperty("firebase.user", "demo"));
    }
}

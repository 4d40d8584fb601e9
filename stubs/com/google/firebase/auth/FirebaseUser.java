/*
 * Stand-in for Firebase Authentication (com.google.firebase:firebase-auth, a sign-in service that
 * no registry here serves): one user is always signed in, named by the system property
 * firebase.user (by default "demo").
 */
package com.google.firebase.auth;

import android.net.Uri;

public class FirebaseUser {
    private final String displayName;

    FirebaseUser(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Derived from the name here; Firebase assigns its own uid.
     */
    public String getUid() {
        return "uid-" + displayName;
    }

    /** No picture is known for the user. */
    public Uri getPhotoUrl() {
        return null;
    }
}

/*
 * Stand-in for Firebase Cloud Messaging (not served by the registries reached here). There is no
 * messaging server: the token is a random id made once per process, handed out through a Task.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;

import java.util.UUID;

public final class FirebaseMessaging {
    private static FirebaseMessaging instance;
    private final String token = UUID.randomUUID().toString();

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) {
            instance = new FirebaseMessaging();
        }
        return instance;
    }

    public Task<String> getToken() {
        // Completes at once, unlike Firebase, which fetches the token.
        return Task.forResult(token);
    }
}

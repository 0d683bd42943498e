// Stand-in for Firebase Cloud Messaging, whose push service and servers can't be had here: one per
// app, with its own background executor. With no server, the installation's token is made once
// (random) and kept in the app's storage.
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import unnamed.FirebaseApp;

public final class FirebaseMessaging {
    private final FirebaseApp app;
    public final Executor executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "messaging");
        thread.setDaemon(true);
        return thread;
    });

    private FirebaseMessaging(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseMessaging getInstance(FirebaseApp app) {
        if (app.messaging == null) {
            app.messaging = new FirebaseMessaging(app);
        }
        return app.messaging;
    }

    public synchronized String token() {
        SharedPreferences store = app.context.getSharedPreferences("messaging_installation", Context.MODE_PRIVATE);
        String token = store.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            store.edit().putString("token", token).commit();
        }
        return token;
    }
}

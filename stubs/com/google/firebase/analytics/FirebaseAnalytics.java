package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for Firebase Analytics (the SDK and its servers are not available here). It sends
 * nothing anywhere: each logged event is kept, with a copy of its parameters, and written to the
 * log, so a run or a test can see what the app sent (loggedEvents()).
 */
public final class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> events = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        Bundle copy = params == null ? new Bundle() : new Bundle(params);
        synchronized (events) {
            events.add(new LoggedEvent(name, copy));
        }
        StringBuilder text = new StringBuilder(name);
        for (String key : copy.keySet()) {
            text.append(' ').append(key).append('=').append(copy.get(key));
        }
        Log.i(TAG, "logEvent: " + text);
    }

    /** The events logged so far, oldest first (stand-in only). */
    public List<LoggedEvent> loggedEvents() {
        synchronized (events) {
            return Collections.unmodifiableList(new ArrayList<>(events));
        }
    }

    /** One logged event: its name and its parameters as they were logged. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            return name + params;
        }
    }
}

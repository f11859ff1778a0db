/*
 * Contract for components told when a session starts. Each reports whether it is enabled and which
 * SubscriberName it stands for, and receives a SessionDetails holding the session id.
 * SessionDetails is a value type whose equality, hash and text depend only on that id.
 */
package app.session;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.Intrinsics;

public interface SessionListener {

    void onSessionStarted(SessionDetails session);
    boolean isEnabled();
    SubscriberName getSubscriber();

    enum SubscriberName {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI,
        ;
        /**
         * Built once from values() when the enum class initialises, so it lists the constants in
         * declaration order.
         */
        private static final EnumEntries lookup = EnumEntriesKt.enumEntries(values());
    }

    final class SessionDetails {
        private final String sessionId;

        public SessionDetails(String sessionId) {
            Intrinsics.checkNotNullParameter(sessionId, "sessionId");
            this.sessionId = sessionId;
        }

        public final String getSessionId() {
            return this.sessionId;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof SessionDetails)) return false;

            SessionDetails that = (SessionDetails) other;
            if (!Intrinsics.areEqual(sessionId, that.sessionId)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return sessionId.hashCode();
        }

        @Override
        public String toString() {
            return "SessionDetails(sessionId=" + sessionId + ")";
        }
    }
}

/*
 * Keeps one s0_2 in a static field shared by the whole process. ensureSession fills it on first
 * use from s0_2.a.a(), then calls b() on it whenever a() returns true, and swallows any exception
 * so callers never see a failure. getSessionRepository throws while the field is still null.
 */
package app.session;

import d7.s0_2;

import kotlin.jvm.internal.Intrinsics;

public final class SessionHolder {

    public static final SessionHolder instance = new SessionHolder();
    public static s0_2 sharedSessionRepository;

    private SessionHolder() {}

    public final static void ensureSession() {
        try {
            // Reads the field directly, not through the getter, because the getter would throw
            // before the first set.
            if (sharedSessionRepository == null) {
                instance.setSessionRepository(s0_2.a.a());
            }
            if (instance.getSessionRepository().a()) {
                instance.getSessionRepository().b();
            }
        } catch (Exception ignore) {
        }
    }

    public final s0_2 getSessionRepository() {
        s0_2 repository = sharedSessionRepository;
        if (repository == null) {
            // throws, the repository was never set
            Intrinsics.throwUninitializedPropertyAccessException("sharedSessionRepository");
            repository = null;
        }
        return repository;
    }

    public final void setSessionRepository(s0_2 repository) {
        Intrinsics.checkNotNullParameter(repository, "<set-?>");
        sharedSessionRepository = repository;
    }
}

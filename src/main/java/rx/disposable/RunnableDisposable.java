/*
 * Disposable that runs its wrapped Runnable when disposed, through the onDisposed hook of its
 * reference-holding base. runAction is the overridable step that calls it.
 */
package rx.disposable;

final class RunnableDisposable extends ReferenceDisposable<Runnable> {

    RunnableDisposable(Runnable value) {
        super(value);
    }

    @Override
    protected void onDisposed(Runnable value) {
        runAction(value);
    }

    protected void runAction(Runnable value) {
        value.run();
    }

    @Override
    public String toString() {
        return "RunnableDisposable(disposed=" + isDisposed() + ", " + get() + ")";
    }
}

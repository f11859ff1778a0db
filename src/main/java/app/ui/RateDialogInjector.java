package app.ui;

/**
 * Implemented by the generated component. injectOnce casts generatedComponent() to this type and passes the
 * fragment.
 */
public interface RateDialogInjector {
    void inject(RateDialogFragment fragment);
}

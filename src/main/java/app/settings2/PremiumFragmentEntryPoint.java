package app.settings2;

/**
 * HiltPreferenceFragment.inject casts generatedComponent() to this type and calls inject once per fragment.
 */
public interface PremiumFragmentEntryPoint {
    void inject(PremiumPreferenceFragment premiumPreferenceFragment);
}

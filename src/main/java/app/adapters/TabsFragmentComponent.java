package app.adapters;

/** Injector implemented by the generated component for {@link TabsFragment}. */
public interface TabsFragmentComponent {
    /**
     * Called from BaseHiltFragment.inject(), whose flag lets it run at most once per fragment.
     */
    void inject(TabsFragment tabsFragment);
}

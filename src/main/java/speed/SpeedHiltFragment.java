package speed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

import app.speed.SpeedFragmentInjector;

/**
 * Hilt base of the detail screen (the component calls it the speed fragment): wraps its context
 * for Hilt, injects once it is attached, and gives it the Hilt view-model factory.
 */
public abstract class SpeedHiltFragment extends Fragment implements GeneratedComponentManagerHolder {
    private ContextWrapper hiltContext;

    private volatile FragmentComponentManager componentManager;

    private final Object componentLock = new Object();
    private boolean injectionDone = false;

    private boolean contextInjected = false;

    SpeedHiltFragment() {}

    /**
     * Creates the wrapper only once and reads the context-fix flag at the same moment.
     */
    private void ensureInjected() {
        if (hiltContext == null) {
            hiltContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    // Before attach there is no base context, so null is returned unless the flag allows otherwise.
    @Override
    public Context getContext() {
        if (super.getContext() == null && !contextInjected) {
            return null;
        }
        ensureInjected();
        return hiltContext;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Inflation uses the wrapped context, so views from this inflater see the Hilt component.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking. The volatile field makes the constructed manager visible to
        // other threads.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    protected void inject() {
        if (!injectionDone) {
            // Set before injecting so a second attach does not inject again. The cast fails with
            // ClassCastException if this is not a DetailFragment.
            injectionDone = true;

            ((SpeedFragmentInjector) generatedComponent()).injectSpeedFragment((DetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory from super with Hilt's fragment factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Attaching to a different activity than the one already wrapped throws, because retained
        // Hilt fragments are not supported.
        Preconditions.checkState(hiltContext == null || FragmentComponentManager.findActivity(hiltContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureInjected();
        inject();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both attach overloads run the same steps, and inject() runs only once.
        ensureInjected();
        inject();
    }
}

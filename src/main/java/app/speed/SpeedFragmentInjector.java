package app.speed;

import speed.DetailFragment;

/**
 * Implemented by the injection component; SpeedHiltFragment casts the component to it.
 */
public interface SpeedFragmentInjector {
    void injectSpeedFragment(DetailFragment fragment);
}

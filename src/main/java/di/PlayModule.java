package di;

import android.content.Context;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

/**
 * Provides the consent SDK's client that ConsentRequestManager wraps.
 */
public final class PlayModule {
    public final ConsentInformation provideClient(Context context) {
        return UserMessagingPlatform.getConsentInformation(context);
    }
}

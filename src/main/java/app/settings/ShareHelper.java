/*
 * Shares and copies text through one stateless instance. shareText builds a plain-text chooser
 * intent with ShareCompat, using a title from the activity's resources, and starts it through
 * startActivitySafely. copyToClipboard passes the text to ClipboardCopier and then logs a success
 * message through EventLogger. In both public methods, a null text leads only to the error message
 * being logged.
 */
package app.settings;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import app.res.Strings;

import androidx.core.app.ShareCompat;

import util.ClipboardCopier;
import util.EventLogger;

/**
 * Runs platform share actions with Android intents.
 */
public final class ShareHelper {
    public static final ShareHelper INSTANCE = new ShareHelper();

    private ShareHelper() {
    }

    /**
     * An ActivityNotFoundException is swallowed here, so a device with no matching app shows
     * nothing and reports no error.
     */
    private final void startActivitySafely(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    private final void startChooser(Activity activity, String sharedText, String chooserTitle) {
        // A chooser intent asks the user to pick the receiving app each time instead of using a
        // default app.
        Intent chooserIntent = new ShareCompat.IntentBuilder(activity)
                .setType("text/plain")
                .setText(sharedText)
                .setChooserTitle(chooserTitle)
                .createChooserIntent();

        // Throws NullPointerException if ShareCompat returned no intent, before anything is
        // started.
        Intrinsics.checkNotNullExpressionValue(chooserIntent, "createChooserIntent(...)");
        startActivitySafely(activity, chooserIntent);
    }

    public final void copyToClipboard(Context context, String text) {
        Intrinsics.checkNotNullParameter(context, "context");

        // A null text skips the copy and logs only the error message.
        if (text != null) {
            ClipboardCopier.copy(context, text);
            // The method returns early only when the success log call returns non-null. A null
            // result falls through, and the error message is logged after the success message.
            if (EventLogger.log(context, Strings.successMessage) != null) {
                return;
            }
        }

        EventLogger.log(context, Strings.errorMessage);
    }

    public final void shareText(Activity activity, String text) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        if (text != null) {
            String chooserTitle = activity.getString(Strings.shareChooserTitle);
            Intrinsics.checkNotNullExpressionValue(chooserTitle, "getString(...)");
            startChooser(activity, text, chooserTitle);
        } else {
            EventLogger.log(activity, Strings.errorMessage);
        }
    }
}

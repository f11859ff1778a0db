/*
 * Base activity that applies the user's chosen theme before creation and recreates itself on
 * resume when that theme has changed. onCreate records the theme id from the application's
 * ThemeController. onResume compares it with a fresh lookup and, on a difference, posts a message
 * whose handler on the main looper calls recreate.
 */
package app.ui3;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.appcompat.app.AppCompatActivity;

import androidx.activity.EdgeToEdge;

import app.entrypoints.ThemeEntryPoint;

import dagger.hilt.android.EntryPointAccessors;

public abstract class BaseActivity extends AppCompatActivity {
    public static final class Companion {
        private Companion() {}
    }

    public static final Companion companion = new Companion();

    private int currentTheme;

    private Handler themeHandler;

    public BaseActivity() {
        themeHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    recreate();
                }
            }
        };
    }

    /**
     * The theme the user chose, from the application component's ThemeController.
     */
    public int themeResId() {
        return EntryPointAccessors.fromApplication(getApplicationContext(), ThemeEntryPoint.class).getThemeController().getTheme();
    }

    public final void recreateIfThemeChanged() {
        int newTheme = themeResId();

        // currentTheme is set only in onCreate, so the recreated instance stores the new theme and
        // this comparison stops firing.
        if (currentTheme != newTheme) {
            recreateAsync();
        }
    }

    // Posts the recreation to the main looper instead of recreating immediately.
    public final void recreateAsync() {
        Message message = themeHandler.obtainMessage();
        message.what = 1;
        themeHandler.sendMessage(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        currentTheme = themeResId();
        // setTheme and EdgeToEdge.enable run before super.onCreate so the theme and window setup
        // are in place before any views are created.
        setTheme(currentTheme);

        EdgeToEdge.enable(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        recreateIfThemeChanged();
    }
}

/*
 * Gives each activity that extends it helpers for the action bar's up arrow and for the status
 * bar's colour, transparency and icon shade. Each helper writes straight to the current window and
 * decor view, so the last call wins, and each one adds or removes only its own visibility flags.
 */
package norlevel.diskominfos.lovebali.base;

import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;


public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Shows the up arrow only when the activity has a support action bar; without one it does
     * nothing.
     */
    protected void setActionBack() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Up goes through onBackPressed, so the subclasses' own back handling applies to it too.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    protected void setTransparentStatusBar(boolean transparent) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Fullscreen plus stable layout let content draw under the status bar and keep the insets
        // steady as the bars show or hide.
        int layoutFlags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

        // The status bar colour takes effect only with translucent status cleared and system bar
        // backgrounds drawn, so both flags are set before the colour.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        if (transparent) {
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | layoutFlags);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Removes only the two layout bits and keeps the others, such as the light status bar
            // flag.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~layoutFlags);
            window.setStatusBarColor(getThemeStatusBarColor());
        }
    }

    protected void setColorStaturBar(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar icons, for a light status bar. Android 5 has no dark icons.
     */
    protected void setBlackSystemUIVisibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    protected void setWhiteSystemUIVisibility() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Clearing the light status bar flag brings back light icons, for a dark bar.
            decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    private int getThemeStatusBarColor() {
        TypedValue value = new TypedValue();
        // With resolveRefs true, a colour resource reference is followed to its value; a theme
        // whose statusBarColor is missing or is not a colour gets black.
        if (getTheme().resolveAttribute(android.R.attr.statusBarColor, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT
                && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return Color.BLACK;
    }
}

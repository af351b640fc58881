package norlevel.diskominfos.lovebali;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.provider.FirebaseInitProvider;

import norlevel.diskominfos.lovebali.server.ReplacementServer;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Does the host's part for the start and the tests: the replacement server with the settings that
 * point the app at it (one per JVM, since ApiClient keeps its first base URL, back to its seed
 * data on each setUp), Firebase's provider as Android would create it from the manifest, and the
 * main looper run until the app shows what is awaited.
 */
public final class Host {
    private static ReplacementServer server;

    private Host() {
    }

    public static synchronized ReplacementServer setUp() {
        if (server == null) {
            server = ReplacementServer.start();
            System.setProperty("lovebali.api.url", server.apiUrl());
            System.setProperty("lovebali.payment.url", server.paymentUrl());
        }
        server.reset();
        Robolectric.setupContentProvider(FirebaseInitProvider.class);
        return server;
    }

    /** Runs the main looper until the condition holds, for ten seconds at most. */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) return;
                if (System.currentTimeMillis() > end) break;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("The awaited state did not come within ten seconds");
    }

    /** The texts of the shown TextViews (buttons and inputs included) under the view. */
    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}

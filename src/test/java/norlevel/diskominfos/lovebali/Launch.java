/*
 * Finds the activity that the manifest marks as the launcher for the app's own package and starts
 * it through Robolectric, with the replacement server behind it. It then runs the main looper
 * until the loading view is no longer visible. It prints the window's visible texts to standard
 * output and draws the whole window into a PNG on disk.
 */
package norlevel.diskominfos.lovebali;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * The start: Robolectric is the app's host here. Starts the manifest's LAUNCHER activity against
 * the replacement server, prints the texts on screen and writes target/launch.png.
 * Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void start() throws Exception {
        Host.setUp();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        // Takes the first match. An empty list from the package manager makes get(0) throw, and a
        // class that is not an Activity fails asSubclass.
        Class<? extends Activity> launcher = Class.forName(launchers.get(0).activityInfo.name)
                .asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
        final View screen = activity.getWindow().getDecorView();
        // The launcher's layout must contain viewLoading; without it findViewById returns null and
        // the wait fails with the resulting exception.
        Host.waitFor(() -> screen.findViewById(R.id.viewLoading).getVisibility() != View.VISIBLE);

        System.out.println("Screen of " + launcher.getSimpleName() + ":");
        for (String text : Host.visibleTexts(screen)) System.out.println("  " + text);

        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }
}

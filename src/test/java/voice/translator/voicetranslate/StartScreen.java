/*
 * Runs the app headless for a fixed stretch and captures a picture of where it ends up. A launch
 * intent is built from the screen.activity property. Each simulated second the main looper
 * advances, and any activity the current one started inside this package is built and becomes
 * current. At the end the decor view is drawn into a bitmap. Native graphics mode makes the draw
 * produce real pixels, and the qualifiers fix the size: 360x640 dp at xhdpi (2x) gives a 720x1280
 * px window.
 */
package voice.translator.voicetranslate;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (./run start [Activity]), not a test: starts the launcher (or the named
 * activity) as the device would, lets 15 seconds pass, following each screen the app opens, and
 * saves the last one to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartScreen {

    @Test
    public void start() throws Exception {
        String name = System.getProperty("screen.activity", "");
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        // An empty property means the launcher activity; otherwise the name is taken relative to
        // the package, so "splash.Home" gives pkg.splash.Home.
        Intent intent = name.isEmpty()
                ? RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg)
                : new Intent().setComponent(new ComponentName(pkg, pkg + "." + name));
        Activity activity = open(intent);
        for (int second = 0; second < 15; second++) {
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Implicit intents have no component, and intents to other packages are skipped, so
            // only in-app screens are followed.
            if (next != null && next.getComponent() != null && next.getComponent().getPackageName().equals(pkg)) {
                activity = open(next);
            }
        }
        // An extra half second lets the last screen settle before it is drawn.
        ShadowLooper.idleMainLooper(Duration.ofMillis(500).toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        View root = activity.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(screen));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("showing " + activity.getClass().getName());
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component; setup() runs the activity through create, start and resume.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

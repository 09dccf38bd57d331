/* The start command (README): `mvn -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false`. With the stub API
   server running (AppTestRunner), launches the manifest's launcher activity under Robolectric as a phone would, follows
   the activities it starts until the screen settles, prints that activity and its visible texts, and saves its picture
   to target/start-screen.png. */
package stubserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<Activity> started = new ArrayList<>();
        // Runs the main looper alongside real time (OkHttp replies arrive on worker threads) until nothing new
        // has started for three seconds.
        for (int i = 0, quiet = 0; i < 600 && quiet < 30; i++) {
            if (next != null && next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                started.add(Robolectric.buildActivity(cls, next).setup().get());
                quiet = 0;
            } else if (next != null) {
                System.out.println("(left the app: " + next + ")");
            }
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(app).getNextStartedActivity();
            if (next == null) quiet++;
        }
        Activity screen = null;
        StringBuilder path = new StringBuilder();
        for (Activity a : started) {
            if (!a.isFinishing()) screen = a;
            path.append(path.length() == 0 ? "" : " -> ").append(a.getClass().getSimpleName());
        }
        System.out.println("Started: " + path);
        if (screen == null) throw new AssertionError("no activity stayed open");

        View decor = screen.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collect(decor, texts);
        System.out.println("Screen: " + screen.getClass().getName() + "\nVisible texts:" + texts);

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: " + png.getAbsolutePath() + " (" + decor.getWidth() + "x" + decor.getHeight() + ")");
    }

    /** Texts (or hints of empty fields) of the shown TextViews, in layout order. */
    private static void collect(View v, StringBuilder out) {
        if (!v.isShown()) return;
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint() == null ? "" : "[" + t.getHint() + "]";
            if (s.length() > 0) out.append("\n  ").append(s);
        }
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }
}

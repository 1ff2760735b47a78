package com.norlano.GasApp;

import android.app.Activity;
import android.content.Intent;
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

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn -Prun test): the backend stand-in, then the launcher as the launcher intent
 * starts it; each screen the app goes on to is printed (activity and visible texts) and saved as a PNG.
 * Run twice: a first run (nothing stored yet) and a later run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
    private int shot;

    @Test
    public void start() throws Exception {
        Env.backend();
        System.out.println("== first run ==");
        run();
        System.out.println("== later run ==");
        run();
    }

    private void run() throws Exception {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(pkg);
        Activity activity = start(intent);
        // the launcher goes on by itself after the config request and its animation
        Env.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 20000);
        show(activity);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity second = start(next);
        long end = System.currentTimeMillis() + 3000;
        Env.idleUntil(() -> System.currentTimeMillis() > end, 10000);
        show(second);
        View list = second.findViewById(com.example.boshenggasstationapp.R.id.frghome_switch);
        if (list != null) {
            System.out.println("   (tap 切换: the station list)");
            list.performClick();
            long end2 = System.currentTimeMillis() + 3000;
            Env.idleUntil(() -> System.currentTimeMillis() > end2, 10000);
            show(second);
        }
    }

    private Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private void show(Activity activity) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        File out = new File("target/launch-" + (++shot) + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream os = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        // after drawing: a pager turns its pages while it draws
        System.out.println("-- " + activity.getClass().getSimpleName() + ": " + Env.visibleTexts(decor));
        System.out.println("   screenshot: " + out);
    }
}

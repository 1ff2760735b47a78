/*
 * Starts LauncherActivity with the package's launch intent and checks which screen it goes on to,
 * with the backend running or stopped. launch() waits until an activity start has been recorded
 * and then consumes it. Because of that, the second launch in the first test sees the second run's
 * target instead of the guide again. What the first run stored through Hawk is what the second run
 * reads. The update test sets gasapp.* system properties before the launcher is built and clears
 * them in finally, so other tests run without them.
 */
package com.norlano.GasApp;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import com.example.boshenggasstationapp.R;
import com.norlano.GasApp.activity.GuideActivity;
import com.norlano.GasApp.activity.LauncherActivity;
import com.norlano.GasApp.activity.MainActivity;
import com.norlano.GasApp.bean.MyStationList;
import com.orhanobut.hawk.Hawk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher as the launcher intent starts it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private LauncherActivity launcher() throws Exception {
        // The backend is started before the activity is built, so the launcher's requests have a
        // server; setup() runs the launcher through create, start and resume.
        Env.backend();
        return Robolectric.buildActivity(LauncherActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** Starts the launcher and returns the screen it goes on to. */
    private Intent launch() throws Exception {
        launcher();
        // peek leaves the intent in place while polling for up to 20000 ms; getNextStartedActivity
        // then removes it, so a later launch() cannot see it again.
        Env.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null, 20000);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunGuidesThenALaterRunListsTheNearestStations() throws Exception {
        Intent guide = launch();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        // GuideMode must be 1; 0 is only the fallback that would be returned if the extra were
        // missing.
        assertEquals(1, guide.getIntExtra("GuideMode", 0));
        // The first run stores "1" under this Hawk key.
        assertEquals("1", Hawk.get("functionSwcith_addgas"));

        Intent main = launch();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // MainActivity is built from the very intent the launcher issued.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        // Waits until a centre position has been stored before the switch to the list is clicked.
        Env.idleUntil(() -> Hawk.get("centerLat") != null, 10000);
        activity.findViewById(R.id.frghome_switch).performClick();
        ListView list = (ListView) activity.findViewById(R.id.station_listview);
        Env.idleUntil(() -> list.getAdapter().getCount() > 0, 10000);
        // The first two rows must be these stations, in this order.
        assertEquals("春熙路加油站", ((MyStationList) list.getAdapter().getItem(0)).getName());
        assertEquals("天府广场加油站", ((MyStationList) list.getAdapter().getItem(1)).getName());
    }

    @Test
    public void withoutAnAnswerTheLauncherGoesOnWithNothingStored() throws Exception {
        Env.backend();
        Env.stop();
        try {
            // Even without an answer the launcher goes on to the guide, and nothing is stored
            // under UpimInit.
            assertEquals(GuideActivity.class.getName(), launch().getComponent().getClassName());
            assertNull(Hawk.get("UpimInit"));
        } finally {
            Env.restart();
        }
    }

    @Test
    public void aNewerForcedVersionOnlyOffersTheUpdate() throws Exception {
        // Both properties are set before launcher() builds the activity, so the version check sees
        // them.
        System.setProperty("gasapp.latestVersion", "2");
        System.setProperty("gasapp.forceUpdate", "true");
        try {
            launcher();
            Env.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 10000);
            List<String> texts = Env.visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            assertEquals("更新提示", texts.get(0));
            // The first text is the title and the last is the update button. A forced update has
            // no cancel text and starts no activity.
            assertEquals("立即更新", texts.get(texts.size() - 1));
            assertFalse(texts.contains("取消"));
            assertNull(shadowOf(app).peekNextStartedActivity());
        } finally {
            System.clearProperty("gasapp.latestVersion");
            System.clearProperty("gasapp.forceUpdate");
        }
    }
}

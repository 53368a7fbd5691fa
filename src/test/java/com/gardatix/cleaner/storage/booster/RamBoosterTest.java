/*
 * Robolectric tests of the RAM boost, started either from the home card or from launcher
 * shortcuts. Setup fakes one other installed app and two running processes, and pauses frames so
 * the boost advances only as the clock runs. runToTheEnd drives a boost to its end screen and
 * checks the final state: the progress bar, an emptied app list, the package that was killed, and
 * that the two cleared-megabyte texts agree. assertAnimation tells which Lottie asset is loaded by
 * comparing composition bounds.
 */
package com.gardatix.cleaner.storage.booster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.gardatix.cleaner.storage.booster.ui.activities.MainActivity;
import com.gardatix.cleaner.storage.booster.ui.activities.RamBoosterActivity;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RamBoosterTest {
    /**
     * Package name of the only other app, which the boost is expected to kill.
     */
    private static final String OTHER = "com.example.other";
    private Context context;
    private ActivityManager activityManager;

    @Before
    public void anotherAppRuns() {
        // Frames come only as the clock is run, so the steps of the boost can be seen one by one.
        ShadowChoreographer.setPaused(true);
        context = RuntimeEnvironment.getApplication();
        // Installing the package lets the package manager resolve its label, "Other app", for the
        // boost's list.
        PackageInfo other = new PackageInfo();
        other.packageName = OTHER;
        other.applicationInfo = new ApplicationInfo();
        other.applicationInfo.packageName = OTHER;
        other.applicationInfo.nonLocalizedLabel = "Other app";
        shadowOf(context.getPackageManager()).installPackage(other);
        activityManager = context.getSystemService(ActivityManager.class);
        // The app's own process comes last, so that killing it would show as the last kill.
        shadowOf(activityManager).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(OTHER, 1001, new String[]{OTHER}),
                new ActivityManager.RunningAppProcessInfo(context.getPackageName(), 1002, new String[]{context.getPackageName()})));
    }

    /** Runs the boost to its end screen and returns the megabytes it says it cleared. */
    private int runToTheEnd(Activity activity) {
        RecyclerView apps = activity.findViewById(R.id.rvApps);
        // Waits until the app list holds more than one item, so the boost has found something
        // before the count runs.
        Screens.runUntil(() -> apps.getAdapter().getItemCount() > 1);
        Screens.runUntil(() -> activity.findViewById(R.id.btnFinish).getVisibility() == View.VISIBLE);
        // 2.5 s more of app time, so the steps after the finish button appears have also run.
        Screens.run(2500);
        assertEquals(1000, ((ProgressBar) activity.findViewById(R.id.progressBar)).getProgress());
        assertEquals(0, apps.getAdapter().getItemCount());
        // The shadow records the last package passed to killBackgroundProcesses; because the app's
        // own process is listed last, OTHER being last shows it was never killed.
        assertEquals(OTHER, shadowOf(activityManager).getBackgroundPackage());
        String cleared = ((TextView) activity.findViewById(R.id.tvCleared)).getText().toString();
        // The text is passed as the failure message, so a mismatch shows what the screen said.
        assertTrue(cleared, cleared.matches("\\d+ MB Cleared"));
        // For example, "512 MB Cleared" splits on spaces into "512", which gives 512, and tvTrash
        // must then read "512 MB".
        int megabytes = Integer.parseInt(cleared.split(" ")[0]);
        assertEquals(megabytes + " MB", ((TextView) activity.findViewById(R.id.tvTrash)).getText().toString());
        return megabytes;
    }

    private void assertAnimation(String asset, Activity activity) {
        // Each of the app's compositions has a size of its own.
        assertEquals(LottieCompositionFactory.fromAssetSync(context, asset).getValue().getBounds(),
                ((LottieAnimationView) activity.findViewById(R.id.loader)).getComposition().getBounds());
    }

    @Test
    public void fromHomeTheBoostClearsAndFinishOpensHome() {
        HomeTest.grantStorage();
        MainActivity activity = HomeTest.startHome();
        Screens.click(activity.findViewById(R.id.cvRamBooster));
        int megabytes = runToTheEnd(activity);
        // A first run reports between 300 and 800 MB.
        assertTrue(megabytes >= 300 && megabytes <= 800);
        assertAnimation("loader.json", activity);

        Screens.click(activity.findViewById(R.id.btnFinish));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The flags must equal CLEAR_TOP exactly, so no other flag may be set on the intent.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, next.getFlags());
    }

    @Test
    public void shortcutsPlayTheirRocketAndASecondRunWithin50SecondsClearsLittle() throws Exception {
        // The intent is read from res/xml/shortcuts.xml, so the test follows the shortcuts the
        // launcher actually offers.
        RamBoosterActivity optimise = Robolectric.buildActivity(RamBoosterActivity.class, Screens.shortcut(context, "optimise")).setup().get();
        int first = runToTheEnd(optimise);
        assertTrue(first >= 300 && first <= 800);
        assertAnimation("rocket.json", optimise);
        optimise.onBackPressed();
        // Back from the end screen finishes the activity.
        assertTrue(optimise.isFinishing());

        RamBoosterActivity boost = Robolectric.buildActivity(RamBoosterActivity.class, Screens.shortcut(context, "boost")).setup().get();
        int second = runToTheEnd(boost);
        // A second activity run soon after reports only 0 to 10 MB, so the earlier run is
        // remembered beyond its own activity.
        assertTrue(second >= 0 && second <= 10);
        assertAnimation("rocket_2.json", boost);
    }

    @Test
    public void leavingDuringTheCountEndsTheBoostQuietly() throws Exception {
        ActivityController<RamBoosterActivity> boost = Robolectric.buildActivity(RamBoosterActivity.class, Screens.shortcut(context, "boost")).setup();
        // 500 ms in, the boost is still counting.
        Screens.run(500);
        boost.get().onBackPressed();
        // The lifecycle is driven to destroyed, as the system would do after back.
        boost.pause().stop().destroy();
        // 4 s more of app time lets any delayed work of the boost fire after destruction; an
        // exception there fails the test.
        Screens.run(4000);
        assertTrue(boost.get().isDestroyed());
    }
}

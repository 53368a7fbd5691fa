/*
 * Robolectric tests of the home screen on a small xhdpi phone configuration. The activity is
 * started the way the launcher would start it, with storage already granted, and the tests walk
 * from each home card to its screen and back. startHome and grantStorage are static so that
 * JunkActivityTest can reuse them.
 */
package com.gardatix.cleaner.storage.booster;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.gardatix.cleaner.storage.booster.ui.activities.MainActivity;
import com.gardatix.cleaner.storage.booster.ui.fragments.HomeFragment;
import com.gardatix.cleaner.storage.booster.ui.fragments.JunkFragment;
import com.gardatix.cleaner.storage.booster.ui.fragments.ListFragment;
import com.gardatix.cleaner.storage.booster.ui.fragments.RamBoosterFragment;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    private MainActivity activity;

    /** Starts the manifest's launcher activity, as Android would. */
    static MainActivity startHome() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Fails early if the manifest's launcher entry points anywhere else, since everything
        // after this assumes MainActivity.
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // setup drives create, start, resume and visible, so the first screen is in place before
        // the tests look at it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Screens.run(100);
        return activity;
    }

    static void grantStorage() {
        // Granted on the application's shadow, so every later permission check passes without a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE);
    }

    @Before
    public void start() {
        // Granted before the start, so no screen asks for storage while the tests navigate.
        grantStorage();
        activity = startHome();
    }

    @Test
    public void startsOnHomeWithItsSixCards() {
        assertTrue(screen() instanceof HomeFragment);
        // The texts are compared as an ordered list, so both the labels and the order of the cards
        // are checked.
        assertEquals(Arrays.asList("RAM Booster", "Junk Cleaner", "APK Files", "Log Files", "Temp Files", "Empty Folders"),
                Screens.texts(activity.findViewById(R.id.container)));
    }

    @Test
    public void eachCardReachesItsScreenAndBackReturnsHome() {
        int[] cards = {R.id.cvApk, R.id.cvLogFiles, R.id.cvTempFiles, R.id.cvEmptyFolders};
        // Parallel to cards: index i pairs a card with the title its list shows.
        String[] titles = {"Apk files", "Log files", "Temp files", "Empty Folders"};
        for (int i = 0; i < cards.length; i++) {
            Screens.click(activity.findViewById(cards[i]));
            assertList(titles[i]);
            back();
        }

        // The RAM card opens a different type of screen, so it is checked apart from the list
        // cards.
        Screens.click(activity.findViewById(R.id.cvRamBooster));
        assertTrue(screen() instanceof RamBoosterFragment);
        back();

        // The Junk cleaner's own four cards open their lists at once.
        for (int i = 0; i < cards.length; i++) {
            Screens.click(activity.findViewById(R.id.cvJunkCleaner));
            assertTrue(screen() instanceof JunkFragment);
            Screens.click(activity.findViewById(cards[i]));
            assertList(titles[i]);
            // Back from a list opened inside the Junk screen goes one step, to that screen, before
            // back() goes on to home.
            activity.onBackPressed();
            Screens.run(100);
            assertTrue(screen() instanceof JunkFragment);
            back();
        }
    }

    private Fragment screen() {
        // Looked up by container id, so this is the fragment the container holds, or null.
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void assertList(String title) {
        assertTrue(screen() instanceof ListFragment);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
    }

    private void back() {
        activity.onBackPressed();
        Screens.run(100);
        // Each call checks that Back lands on home, so a wrong back stack fails at the step that
        // caused it.
        assertTrue(screen() instanceof HomeFragment);
    }
}

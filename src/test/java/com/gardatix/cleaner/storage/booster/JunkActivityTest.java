/*
 * Robolectric tests of the Junk screen started from its shortcut, with no storage permission
 * unless a test grants it. They cover the four cards with permission, Back while a list's
 * background work is still pending, and the two deny dialogs. One dialog offers to ask again; the
 * other, shown after never ask again, opens the app's settings page.
 */
package com.gardatix.cleaner.storage.booster;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.gardatix.cleaner.storage.booster.ui.activities.JunkActivity;
import com.gardatix.cleaner.storage.booster.ui.fragments.ListFragment;
import com.gardatix.cleaner.storage.booster.utils.PermissionUtil;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class JunkActivityTest {
    private JunkActivity activity;

    @Before
    public void startFromItsShortcut() throws Exception {
        Intent intent = Screens.shortcut(RuntimeEnvironment.getApplication(), "junk");
        activity = Robolectric.buildActivity(JunkActivity.class, intent).setup().get();
        Screens.run(100);
    }

    private Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private void deny(boolean rationale) {
        // The rationale flag is what tells a plain denial (true) from never ask again (false); the
        // answer that follows reads it.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE, rationale);
        Screens.answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED);
    }

    @Test
    public void withPermissionEachCardOpensItsListAndBackPopsOneScreenAtATime() {
        // Granted after the activity has started but before any card is clicked.
        HomeTest.grantStorage();
        int[] cards = {R.id.cvApk, R.id.cvLogFiles, R.id.cvTempFiles, R.id.cvEmptyFolders};
        String[] titles = {"Apk files", "Log files", "Temp files", "Empty Folders"};
        for (int i = 0; i < cards.length; i++) {
            Screens.click(activity.findViewById(cards[i]));
            assertTrue(screen() instanceof ListFragment);
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.tvTitle)).getText().toString());
            // Only the first round takes the Finish path and the others leave by Back, so both
            // ways out are covered.
            if (i == 0) {
                // With no files the list offers Finish, which goes back to the four cards.
                Screens.runUntil(() -> activity.findViewById(R.id.cvNoData).isShown());
                Screens.click(activity.findViewById(R.id.finish));
            } else {
                activity.onBackPressed();
                Screens.run(100);
            }
            // A null screen means no list is shown; the cards are found through the activity, not
            // through a fragment.
            assertNull(screen());
            assertFalse(activity.isFinishing());
        }
        // With no list left, Back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backWhileAListStillScansOrSumsLeavesTheCardsStanding() throws IOException {
        HomeTest.grantStorage();
        // A ten-byte apk at the storage root, so the scan finds one file and the size sum has
        // something to add.
        Files.write(new File(Environment.getExternalStorageDirectory(), "a.apk").toPath(), new byte[10]);
        TestScheduler io = new TestScheduler();
        // Every use of Schedulers.io now goes to this scheduler, which runs nothing until
        // triggerActions, so the test decides when background work ends.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        // What an observer throws on the main thread reaches this handler, and on a phone it ends the app.
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            // Back while the files are scanned, then while their size is summed.
            for (int step = 0; step < 2; step++) {
                Screens.click(activity.findViewById(R.id.cvApk));
                // On the second step one trigger lets the scan finish so the list shows its
                // buttons, and the sum is left for the trigger after Back.
                if (step == 1) {
                    io.triggerActions();
                    Screens.run(100);
                    assertTrue(activity.findViewById(R.id.llButtons).isShown());
                }
                activity.onBackPressed();
                Screens.run(100);
                // Runs the pending background work after the list is gone, so its results reach
                // the main thread with no screen left to show them.
                io.triggerActions();
                Screens.run(100);
                // An empty list means nothing delivered after Back threw.
                assertEquals(new ArrayList<>(), crashes);
                assertNull(screen());
            }
        } finally {
            // Restores the real io scheduler and error handler even when an assertion fails, so
            // later tests are not affected.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void withoutPermissionACardAsksAndTheDenyDialogAsksAgainOrLeavesTheScreen() {
        Screens.click(activity.findViewById(R.id.cvApk));
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The card asks for write storage before any list opens.
        assertEquals(WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);

        deny(true);
        // With a rationale to show, the denial is not treated as never ask again.
        assertFalse(PermissionUtil.neverAskAgainSelected(activity, WRITE_EXTERNAL_STORAGE));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.message(dialog).startsWith("You have denied the storage permission."));
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // A new request object shows that the positive button asked again.
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());

        deny(true);
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button ends the attempt: the dialog closes and the container stays empty.
        Screens.click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertFalse(dialog.isShowing());
        assertNull(screen());

        // A grant opens the list that the card asked for.
        Screens.click(activity.findViewById(R.id.cvApk));
        // Granted before the answer arrives, so any check made when it arrives sees the
        // permission.
        HomeTest.grantStorage();
        Screens.answerPermissionRequest(activity, PackageManager.PERMISSION_GRANTED);
        assertTrue(screen() instanceof ListFragment);
    }

    @Test
    public void refusedForGoodTheSettingsDialogOpensThisAppsSettings() {
        Screens.click(activity.findViewById(R.id.cvLogFiles));
        // A denial with no rationale is read as never ask again, which brings up the other dialog.
        deny(false);
        assertTrue(PermissionUtil.neverAskAgainSelected(activity, WRITE_EXTERNAL_STORAGE));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(Screens.message(dialog).startsWith("You have selected never ask again"));
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        // The positive button starts the details settings screen for this package.
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The package: URI tells the settings screen which app to open.
        assertEquals(Uri.parse("package:" + activity.getPackageName()), settings.getData());
    }
}

/*
 * Robolectric tests of the per-type file lists opened from the home screen. makeFiles seeds the
 * emulated external storage with five files and one empty folder before every test. Each test then
 * grants storage through HomeTest, starts the home screen and opens a card. The helpers read the
 * screen through the FilesAdapter behind rvFiles, so every assertion about listed files goes
 * through the adapter's rows rather than the views. The tests cover listing and totals, deleting
 * everything with the fireworks, going back mid-animation, deleting one row while the ad slots
 * keep their place, an empty selection, and the storage permission prompt.
 */
package com.gardatix.cleaner.storage.booster;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.gardatix.cleaner.storage.booster.models.FileModel;
import com.gardatix.cleaner.storage.booster.ui.activities.MainActivity;
import com.gardatix.cleaner.storage.booster.ui.adapters.FilesAdapter;
import com.gardatix.cleaner.storage.booster.ui.fragments.HomeFragment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListTest {
    /**
     * Root of the emulated external storage; makeFiles reads it before every test, and all paths
     * in the tests are relative to it.
     */
    private File storage;
    /**
     * Set by each test from HomeTest.startHome; every helper below reads it, so they may only run
     * after that call.
     */
    private MainActivity activity;

    /**
     * Each file backs one expectation: two 2048-byte apks give the 4.0 KB total, and c.log sits
     * two folders deep so the scan must recurse. notes.txt matches no card and must survive every
     * deletion. sub/empty is the only empty folder, since sub and sub/deeper both hold files.
     */
    @Before
    public void makeFiles() throws IOException {
        storage = Environment.getExternalStorageDirectory();
        write("a.apk", 2048);
        write("sub/b.apk", 2048);
        write("sub/deeper/c.log", 10);
        write("x.tmp", 10);
        write("notes.txt", 10);
        // mkdirs returns false when the folder already exists or cannot be made, so setup fails
        // rather than testing against an unknown folder.
        assertTrue(new File(storage, "sub/empty").mkdirs());
    }

    /**
     * Parents are created first because Files.write makes no missing folders; the content is all
     * zero bytes, so only the size matters.
     */
    private File write(String path, int size) throws IOException {
        File file = new File(storage, path);
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    /**
     * The wait needs all three states at once: the scan is done, at least one file was found, and
     * the buttons are up. A card whose type has no files would keep cvNoData shown, and runUntil
     * would fail after 20 s of app time.
     */
    private void open(int card) {
        Screens.click(activity.findViewById(card));
        Screens.runUntil(() -> activity.findViewById(R.id.flLoader).getVisibility() == View.GONE
                && activity.findViewById(R.id.cvNoData).getVisibility() == View.GONE
                && activity.findViewById(R.id.llButtons).getVisibility() == View.VISIBLE);
    }

    private boolean home() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment;
    }

    private FilesAdapter adapter() {
        return (FilesAdapter) ((RecyclerView) activity.findViewById(R.id.rvFiles)).getAdapter();
    }

    /**
     * The TreeSet sorts the names, so the expected arrays can be written alphabetically whatever
     * order the scan yields. Rows with a null path are left out, so only file rows are counted;
     * two files with the same name would count once.
     */
    private TreeSet<String> listed() {
        TreeSet<String> names = new TreeSet<>();
        for (FileModel model : adapter().getFiles()) {
            if (model.getPath() != null) {
                names.add(model.getName());
            }
        }
        return names;
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The confirmation is read from the latest dialog shown, and only its positive button is
     * clicked, so the deletion actually runs.
     */
    private void confirmDelete() {
        Screens.click(activity.findViewById(R.id.btnDelete));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to delete?", Screens.message(dialog));
        Screens.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void eachTypeListsExactlyItsFilesWithTitleAndTotal() {
        HomeTest.grantStorage();
        activity = HomeTest.startHome();
        // These arrays are parallel; for example, i = 2 pairs cvTempFiles with "Temp files" and
        // the single name x.tmp.
        int[] cards = {R.id.cvApk, R.id.cvLogFiles, R.id.cvTempFiles, R.id.cvEmptyFolders};
        String[] titles = {"Apk files", "Log files", "Temp files", "Empty Folders"};
        String[][] names = {{"a.apk", "b.apk"}, {"c.log"}, {"x.tmp"}, {"empty"}};
        for (int i = 0; i < cards.length; i++) {
            open(cards[i]);
            assertEquals(titles[i], text(R.id.tvTitle));
            assertArrayEquals(names[i], listed().toArray());
            if (i == 0) {
                // Only the apk list is checked for its total: 2048 + 2048 = 4096 bytes, shown as
                // 4.0 KB. The test waits because the text may be set after the rows are.
                Screens.runUntil(() -> text(R.id.tvTotalSize).equals("Total Size = 4.0 KB"));
            }
            // Cancel goes back to Home.
            Screens.click(activity.findViewById(R.id.btnCancel));
            assertTrue(home());
        }
    }

    @Test
    public void deletingAllPlaysFireworksThenShowsNoFilesAndFinishGoesHome() {
        HomeTest.grantStorage();
        activity = HomeTest.startHome();
        open(R.id.cvApk);
        // Selects every apk row, so the deletion below empties the list.
        Screens.click(activity.findViewById(R.id.icSelectAll));
        confirmDelete();
        Screens.runUntil(() -> activity.findViewById(R.id.cvNoData).getVisibility() == View.VISIBLE);
        assertFalse(new File(storage, "a.apk").exists());
        assertFalse(new File(storage, "sub/b.apk").exists());
        // notes.txt matches no type, so deleting apks must leave it in place.
        assertTrue(new File(storage, "notes.txt").exists());
        // The fireworks have played through and are hidden again.
        LottieAnimationView fireWorks = activity.findViewById(R.id.fireWorks);
        // A progress above 0.9 shows the animation ran nearly to its end rather than being skipped
        // or hidden at once.
        assertTrue(fireWorks.getProgress() > 0.9f);
        assertEquals(View.GONE, fireWorks.getVisibility());
        assertTrue(listed().isEmpty());

        Screens.click(activity.findViewById(R.id.finish));
        assertTrue(home());
    }

    @Test
    public void backWhileTheFireworksPlayGoesHome() {
        // With frames paused, the fireworks are still on screen when back is pressed, so the test
        // hits the mid-animation case.
        ShadowChoreographer.setPaused(true);
        HomeTest.grantStorage();
        activity = HomeTest.startHome();
        open(R.id.cvApk);
        Screens.click(activity.findViewById(R.id.icSelectAll));
        confirmDelete();
        Screens.runUntil(() -> activity.findViewById(R.id.fireWorks).isShown());
        activity.onBackPressed();
        // 2.5 s of app time lets any delayed end of the animation run, and home must still be
        // showing afterwards.
        Screens.run(2500);
        assertTrue(home());
    }

    @Test
    public void aTappedRowIsDeletedAloneAndTheAdSlotsAreLaidOutAgain() throws IOException {
        // Together with c.log these give ten log files, enough to put a file after the second ad
        // slot.
        for (int i = 0; i < 9; i++) {
            write("logs/" + i + ".log", 10);
        }
        HomeTest.grantStorage();
        activity = HomeTest.startHome();
        open(R.id.cvLogFiles);
        RecyclerView list = activity.findViewById(R.id.rvFiles);
        // A short run so the rows are bound before findViewHolderForAdapterPosition is asked for
        // one.
        Screens.run(100);
        // Position 1 is the first file, because an ad slot takes position 0.
        FileModel first = adapter().getFiles().get(1);
        Screens.click(list.findViewHolderForAdapterPosition(1).itemView);
        assertEquals(1, adapter().getSelected().size());
        confirmDelete();
        // The selection empties once the deletion completes, so waiting on it also waits for the
        // files to go.
        Screens.runUntil(() -> adapter().getSelected().isEmpty());

        assertFalse(new File(first.getPath()).exists());
        // Ten log files less the one deleted leave nine.
        assertEquals(9, listed().size());
        // One slot ahead of the files, one after the 8th, as the list was first laid out.
        List<Integer> slots = new ArrayList<>();
        for (int i = 0; i < adapter().getItemCount(); i++) {
            if (adapter().getItemViewType(i) == FilesAdapter.AD_VIEW) {
                slots.add(i);
            }
        }
        // With ten files the rows were slot, eight files, slot, two files. After one deletion nine
        // files remain, and the slots must stay at 0 and 9 rather than being moved.
        assertEquals(List.of(0, 9), slots);
    }

    @Test
    public void deleteWithNothingSelectedSaysSo() {
        HomeTest.grantStorage();
        activity = HomeTest.startHome();
        open(R.id.cvApk);
        Screens.click(activity.findViewById(R.id.btnDelete));
        assertEquals("Please select files", ShadowToast.getTextOfLatestToast());
        // No dialog was ever shown, so the toast is the only answer to the empty selection.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(new File(storage, "a.apk").exists());
    }

    @Test
    public void withoutPermissionAllowAsksAndOnlyAGrantStartsTheScan() {
        // grantStorage is not called here, so the permission starts out missing.
        activity = HomeTest.startHome();
        Screens.click(activity.findViewById(R.id.cvApk));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPermission).getVisibility());
        // An empty adapter shows that no scan ran while the permission was missing.
        assertEquals(0, adapter().getItemCount());

        Screens.click(activity.findViewById(R.id.btnAllowPermission));
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{WRITE_EXTERNAL_STORAGE}, asked);

        // After a denial the prompt stays and the list stays empty.
        Screens.answerPermissionRequest(activity, PackageManager.PERMISSION_DENIED);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llPermission).getVisibility());
        assertEquals(0, adapter().getItemCount());

        // The permission is made held, as it would be once the user allows it, before the granted
        // answer arrives.
        HomeTest.grantStorage();
        Screens.click(activity.findViewById(R.id.btnAllowPermission));
        Screens.answerPermissionRequest(activity, PackageManager.PERMISSION_GRANTED);
        Screens.runUntil(() -> activity.findViewById(R.id.llButtons).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.llPermission).getVisibility());
        // Only the apks come back, matching the card that was clicked before the prompt.
        assertArrayEquals(new String[]{"a.apk", "b.apk"}, listed().toArray());
    }
}

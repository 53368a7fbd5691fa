/*
 * Shows four junk categories and, once storage permission is granted, opens a file list for the
 * tapped category. A card tap goes through checkPermission and checkStoragePermission. That method
 * stores a callback and either runs it at once or asks the system for permission. The answer
 * arrives in onRequestPermissionsResult, which runs the stored callback or shows a deny dialog or
 * a settings dialog. The granted path ends in loadListFragment and loadFragmentToBS, which swap
 * the container fragment onto the back stack and, on every third load, wait for an interstitial to
 * close first.
 */
package com.gardatix.cleaner.storage.booster.ui.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gardatix.cleaner.storage.booster.App;
import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.listener.AdsListener;
import com.gardatix.cleaner.storage.booster.listener.PermissionCallback;
import com.gardatix.cleaner.storage.booster.ui.fragments.ListFragment;
import com.gardatix.cleaner.storage.booster.utils.PermissionUtil;

public class JunkActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate and used as the context for the permission helpers and dialogs.
     */
    private JunkActivity mCurrentActivity;
    /**
     * Holds only the latest callback: each checkStoragePermission call replaces it, so a
     * permission result runs whichever request came last.
     */
    private PermissionCallback permissionCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk);
        // Must follow setContentView, because the generated binding looks the four cards up under
        // the window's decor view.
        ButterKnife.bind(this);
        mCurrentActivity = this;
    }

    /**
     * Skipped when a ListFragment is already first. For example, a list opened for ".apk" stays
     * put if another card's grant arrives while it shows.
     */
    public void loadListFragment(String extensions) {
        if (getCurrentFragment() == null||!(getCurrentFragment() instanceof ListFragment)) {
            loadFragmentToBS(ListFragment.newInstance(extensions),"ListFragment");
        }
    }


    /**
     * Only the fragment at index 0 of the manager's list is checked; with no fragments the result
     * is null.
     */
    public Fragment getCurrentFragment() {
        return (getSupportFragmentManager().getFragments().size() == 0) ? null : getSupportFragmentManager().getFragments().get(0);
    }

    /**
     * Three cards pass a dotted extension and one passes the keyword EMPTY_FOLDERS;
     * ListFragment.newInstance receives that string unchanged.
     */
    @OnClick({R.id.cvApk, R.id.cvLogFiles,R.id.cvTempFiles,R.id.cvEmptyFolders})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.cvApk:
                checkPermission(".apk");
                break;
            case R.id.cvEmptyFolders:
                checkPermission("EMPTY_FOLDERS");
                break;
            case R.id.cvLogFiles:
                checkPermission(".log");
                break;

            case R.id.cvTempFiles:
                checkPermission(".tmp");
                break;
        }
    }

    /**
     * Counts fragment loads since the last interstitial was closed.
     */
    private int adCounter;

    /**
     * Example: the first and second calls commit at once, and the third shows an interstitial. Its
     * fragment is committed only inside onAdClosed, which also resets the count to 0.
     */
    public void loadFragmentToBS(Fragment fragment, String tag) {
        adCounter++;
        if (adCounter == 3) {
            App.getInstance().showInterstitial(new AdsListener() {
                @Override
                public void onAdClosed() {
                    adCounter = 0;
                    // The tag serves as both the back stack entry name and the fragment tag.
                    getSupportFragmentManager().beginTransaction().addToBackStack(tag).replace(R.id.container, fragment, tag).commit();
                }
            });
        } else {
            getSupportFragmentManager().beginTransaction().addToBackStack(tag).replace(R.id.container, fragment, tag).commit();
        }

    }


    /**
     * With permission already held, the callback runs synchronously. Otherwise it runs later, from
     * onRequestPermissionsResult.
     */
    public void checkStoragePermission(PermissionCallback callback) {
        this.permissionCallback = callback;
        if (PermissionUtil.hasStoragePermission(mCurrentActivity)) {
            callback.onPermissionGranted();
        } else {
            PermissionUtil.requestStoragePermission(mCurrentActivity);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A list's own request answers here too, so the list hears it.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        // Other request codes are only forwarded to the fragments, with no callback or dialog.
        if (requestCode == PermissionUtil.ALL_PERMISSIONS_REQUEST) {
            // On a grant the stored callback proceeds. If neverAskAgainSelected returns true the
            // settings dialog is shown, and if it returns false the re-request dialog is shown.
            if (PermissionUtil.verifyPermissions(grantResults)) {
                if (permissionCallback != null) {
                    permissionCallback.onPermissionGranted();
                }
            } else if (PermissionUtil.neverAskAgainSelected(mCurrentActivity, permissions[0])) {
                showNeverAskDialog();
            } else {
                showDenyDialog();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press pops one loaded fragment; the activity itself closes only once its back
        // stack is empty.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Allow asks again, so the answer loops back through onRequestPermissionsResult; Cancel
     * reports the denial to the stored callback.
     */
    private void showDenyDialog() {
        new AlertDialog.Builder(mCurrentActivity)
                .setTitle("Warning")
                .setMessage("You have denied the storage permission. In order to search files App need storage permission.Please allow.")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        PermissionUtil.requestStoragePermission(mCurrentActivity);
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionCallback != null) {
                            permissionCallback.onPermissionDenied();
                        }
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();

    }

    /**
     * Allow sends the user to the app's settings page rather than asking again.
     */
    private void showNeverAskDialog() {
        new AlertDialog.Builder(mCurrentActivity)
                .setTitle("Warning")
                .setMessage("You have selected never ask again for Storage permission. Please storage permission from setting.")
                .setPositiveButton("Allow", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        goToAppSettings();
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (permissionCallback != null) {
                            permissionCallback.onPermissionDenied();
                        }
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    /**
     * Opens the system app-details page for this package, as a new task kept out of history and
     * the recents list.
     */
    public void goToAppSettings() {
        Intent intent = new Intent();
        intent.setAction(
                android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + App.getInstance().getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(intent);
    }


    
    /**
     * A grant opens the list for fileType; a denial does nothing further.
     */
    private void checkPermission(String fileType) {
        mCurrentActivity.checkStoragePermission(new PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                mCurrentActivity.loadListFragment(fileType);
            }

            @Override
            public void onPermissionDenied() {

            }
        });
    }
}

/*
 * Gives subclasses one place to build their views, onGetReady, which is called only once the
 * layout exists. It also offers helpers that swap fragment screens in a single container, with or
 * without a back-stack entry, and it passes each permission result on to every added fragment.
 */
package com.gardatix.cleaner.storage.booster.ui.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.gardatix.cleaner.storage.booster.R;

/**
 * Sets the content view from getLayoutRes, then hands over to onGetReady. Screens go into
 * R.id.container.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        onGetReady();
    }

    public abstract int getLayoutRes();

    public abstract void onGetReady();

    /**
     * Returns the fragment at index 0 of the manager's list, or null when none has been added.
     */
    public Fragment getCurrentFragment() {
        // An empty list gives null instead of an index error.
        return (getSupportFragmentManager().getFragments().size() == 0) ? null : getSupportFragmentManager().getFragments().get(0);
    }

    public void loadFragment(Fragment fragment, String tag) {
        // With no back-stack entry, Back does not return to the replaced screen. commit applies
        // the change later, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment, tag).commit();
    }

    /**
     * Adds a back-stack entry under tag, so Back returns to the screen before.
     */
    public void loadFragmentToBS(Fragment fragment, String tag) {
        getSupportFragmentManager().beginTransaction().addToBackStack(tag).replace(R.id.container, fragment, tag).commit();
    }

    /**
     * A request made through the activity answers here, so the result is handed on to the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Every fragment receives every result, so each must check requestCode to tell its own
            // requests from the others.
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}

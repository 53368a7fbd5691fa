/*
 * Main screen activity that supplies the base class's layout and ready hooks; onGetReady stores
 * the instance and opens the home fragment. Each load method compares getCurrentFragment() with
 * its target type and loads a fresh instance only when they differ, so asking for the screen
 * already shown does nothing.
 */
package com.gardatix.cleaner.storage.booster.ui.activities;

import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.ui.fragments.HomeFragment;
import com.gardatix.cleaner.storage.booster.ui.fragments.JunkFragment;
import com.gardatix.cleaner.storage.booster.ui.fragments.ListFragment;
import com.gardatix.cleaner.storage.booster.ui.fragments.RamBoosterFragment;

public class MainActivity extends BaseActivity {

    private MainActivity mCurrentActivity;

    @Override
    public void onGetReady() {
        mCurrentActivity = this;
        loadHomeFragment();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.activity_main;
    }


    public void loadHomeFragment() {
        if (getCurrentFragment() == null || !(getCurrentFragment() instanceof HomeFragment)) {
            // Home goes through loadFragment, while every other screen uses loadFragmentToBS.
            loadFragment(HomeFragment.newInstance(), "HomeFragment");
        }
    }

    public void loadJunkFragment() {
        // instanceof is false for null, so with no fragment present this still loads, like the
        // explicit null checks beside it.
        if (!(getCurrentFragment() instanceof JunkFragment)) {
            loadFragmentToBS(JunkFragment.newInstance(), "JunkFragment");
        }
    }

    public void loadRamBoosterFragment() {
        if (getCurrentFragment() == null || !(getCurrentFragment() instanceof RamBoosterFragment)) {
            loadFragmentToBS(RamBoosterFragment.newInstance(), "RamBooster");
        }
    }


    public void loadListFragment(String extensions) {
        if (getCurrentFragment() == null||!(getCurrentFragment() instanceof ListFragment)) {
            loadFragmentToBS(ListFragment.newInstance(extensions),"ListFragment");
        }
    }


}

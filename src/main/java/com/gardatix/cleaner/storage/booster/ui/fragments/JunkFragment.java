/*
 * Shows four file-type cards and, on a tap, asks the hosting MainActivity to open the list screen
 * for the matching key. Unlike the home screen, it opens the list at once, with no interstitial
 * first.
 */
package com.gardatix.cleaner.storage.booster.ui.fragments;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.ui.activities.MainActivity;

public class JunkFragment extends BaseFragment {

    public final static String TAG = "JunkFragment";
    private MainActivity mCurrentActivity;

    /**
     * No arguments are needed, so the bundle stays empty.
     */
    public static JunkFragment newInstance() {
        final JunkFragment fragment = new JunkFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onGetReady(Bundle savedInstanceState) {
        // The cast requires MainActivity as host.
        mCurrentActivity = (MainActivity) getActivity();
    }


    /**
     * JunkFragment_ViewBinding attaches a debounced listener calling this method to each of these
     * four ids.
     */
    @OnClick({R.id.cvApk, R.id.cvEmptyFolders, R.id.cvLogFiles, R.id.cvTempFiles})
    void onClick(View view) {

        // Each id maps to one ListFragment key; mCurrentActivity must be set, which onGetReady
        // does before any tap can arrive.
        switch (view.getId()) {
            case R.id.cvApk:
                mCurrentActivity.loadListFragment(".apk");
                break;
            case R.id.cvTempFiles:
                mCurrentActivity.loadListFragment(".tmp");
                break;
            case R.id.cvEmptyFolders:
                mCurrentActivity.loadListFragment("EMPTY_FOLDERS");
                break;
            case R.id.cvLogFiles:
                mCurrentActivity.loadListFragment(".log");
                break;
        }
    }


    @Override
    public int getLayoutRes() {
        return R.layout.fragment_junk;
    }
}

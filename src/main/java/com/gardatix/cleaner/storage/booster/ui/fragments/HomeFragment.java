/*
 * Shows the home screen's six cards and sends each tap to the hosting MainActivity. The RAM
 * booster and junk cleaner cards switch screens at once. The four file-type cards first show an
 * interstitial through App, and they open the list screen only in the ad's close callback, passing
 * the key that ListFragment.setTitle maps to a title (".apk", ".tmp", "EMPTY_FOLDERS" or ".log").
 */
package com.gardatix.cleaner.storage.booster.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.OnClick;

import com.gardatix.cleaner.storage.booster.App;
import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.animations.MyBounceInterpolator;
import com.gardatix.cleaner.storage.booster.listener.AdsListener;
import com.gardatix.cleaner.storage.booster.ui.activities.MainActivity;

public class HomeFragment extends BaseFragment {

    public final static String TAG = "HomeFragment";
    /**
     * Filled in onGetReady; the cast requires a MainActivity host, and every card tap goes through
     * it.
     */
    private MainActivity mCurrentActivity;

    /**
     * The bundle stays empty; this screen reads no arguments.
     */
    public static HomeFragment newInstance() {
        final HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onGetReady(Bundle savedInstanceState) {
        mCurrentActivity = (MainActivity) getActivity();
    }

    /**
     * Takes no action when the native ad loads.
     */
    @Override
    public void onNativeAdLoaded() {
    }

    /**
     * HomeFragment_ViewBinding attaches a debounced listener calling this method to each of these
     * six ids, so only they can arrive here.
     */
    @OnClick({R.id.cvApk, R.id.cvEmptyFolders, R.id.cvJunkCleaner, R.id.cvLogFiles, R.id.cvRamBooster, R.id.cvTempFiles})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.cvRamBooster:
                mCurrentActivity.loadRamBoosterFragment();
                break;
            case R.id.cvJunkCleaner:
                mCurrentActivity.loadJunkFragment();
                break;
            case R.id.cvApk:
                // Navigation waits for onAdClosed, so the list screen opens only after the
                // interstitial is dismissed.
                App.getInstance().showInterstitial(new AdsListener() {
                    @Override
                    public void onAdClosed() {
                        mCurrentActivity.loadListFragment(".apk");
                    }
                });
                break;
            case R.id.cvTempFiles:
                App.getInstance().showInterstitial(new AdsListener() {
                    @Override
                    public void onAdClosed() {
                        mCurrentActivity.loadListFragment(".tmp");
                    }
                });
                break;
            case R.id.cvEmptyFolders:
                App.getInstance().showInterstitial(new AdsListener() {
                    @Override
                    public void onAdClosed() {
                        mCurrentActivity.loadListFragment("EMPTY_FOLDERS");
                    }
                });
                break;
            case R.id.cvLogFiles:
                App.getInstance().showInterstitial(new AdsListener() {
                    @Override
                    public void onAdClosed() {
                        mCurrentActivity.loadListFragment(".log");
                    }
                });
                break;
        }
    }


    private void animateButton(View view) {
        final Animation animation = AnimationUtils.loadAnimation(mCurrentActivity, R.anim.bounce);
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 30.0);
        animation.setInterpolator(interpolator);
        view.startAnimation(animation);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_home;
    }
}

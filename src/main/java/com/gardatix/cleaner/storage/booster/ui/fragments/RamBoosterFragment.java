/*
 * Runs a RAM boost screen as a timed sequence. onGetReady starts an about 2-second progress bar,
 * lists installed apps one by one, counts a random megabyte figure up over 3 seconds, and starts a
 * scan and clean through RAMBooster. When the count ends, the clean time is stored, the list is
 * emptied 2 seconds later, and a 5-second rocket Lottie animation plays. A result card then slides
 * in with fireworks and btnFinish, which shows an interstitial before returning to MainActivity.
 * Animation callbacks check isSafe before touching views, and onPause removes pending Handler
 * posts.
 */
package com.gardatix.cleaner.storage.booster.ui.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.gardatix.cleaner.storage.booster.App;
import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.listener.AdsListener;
import com.gardatix.cleaner.storage.booster.listener.AnimListener;
import com.gardatix.cleaner.storage.booster.listener.CleanListener;
import com.gardatix.cleaner.storage.booster.listener.ScanListener;
import com.gardatix.cleaner.storage.booster.models.PInfo;
import com.gardatix.cleaner.storage.booster.sharedPref.AppPreferences;
import com.gardatix.cleaner.storage.booster.ui.activities.MainActivity;
import com.gardatix.cleaner.storage.booster.ui.adapters.AppsAdapter;
import com.gardatix.cleaner.storage.booster.utils.Logger;
import com.gardatix.cleaner.storage.booster.utils.ProcessInfo;
import com.gardatix.cleaner.storage.booster.utils.RAMBooster;
import com.gardatix.cleaner.storage.booster.utils.Utils;
import com.wang.avi.AVLoadingIndicatorView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

import jp.wasabeef.recyclerview.animators.SlideInLeftAnimator;

public class RamBoosterFragment extends BaseFragment {
    public static final String TAG = "RamBooster";
    private AppsAdapter mAdapter;
    @BindView(R.id.loader)
    LottieAnimationView loader;
    @BindView(R.id.fireWorks)
    LottieAnimationView fireWorks;
    @BindView(R.id.btnFinish)
    Button btnFinish;
    @BindView(R.id.avi)
    AVLoadingIndicatorView avi;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.rvApps)
    RecyclerView rvApps;
    @BindView(R.id.tvTrash)
    TextView tvTrash;
    @BindView(R.id.llLoaders)
    LinearLayout llLoaders;
    @BindView(R.id.cvAfterClear)
    CardView cvAfterClear;
    @BindView(R.id.tvCleared)
    TextView tvCleared;
    /**
     * Each Handler and Runnable pair is kept in fields so onPause can remove the pending post. A
     * Handler built with no arguments runs its posts on the looper of the thread that creates it.
     */
    private Handler progressHandler;
    private Runnable progressRunnable;
    /**
     * Advances in steps of 5 against a progress bar maximum of 1000.
     */
    private int progress = 0;
    private Handler listHandler;
    private Runnable listRunnable;
    private Handler numberHandler;
    private Runnable numberRunnable;
    /**
     * The megabyte figure used by both the count and the result text. It is drawn at random
     * between minRand and maxRand and is not taken from the scan.
     */
    private int trashToClean;
    /**
     * The bounds default to 300–800 MB and are narrowed to 0–10 in onGetReady right after a recent
     * clean.
     */
    private int maxRand = 800;
    private int minRand = 300;
    private RAMBooster ramBooster;
    /**
     * Holds the fragment arguments; startRocketAnimation reads its "boost" entry.
     */
    Bundle bundle;
    private Activity mCurrentActivity;
    /**
     * The scan's completion starts the clean, and the clean's completion calls onCleanFinish. The
     * RAM and process values from both are only logged.
     */
    private ScanListener scanListener = new ScanListener() {
        @Override
        public void onStarted() {
            Logger.logRed(TAG, "Scan Started");
        }

        @Override
        public void onFinished(long freeRam, long totalRam, List<ProcessInfo> processInfos) {
            Logger.logRed(TAG, "Scan Finished");
            Logger.logRed(TAG, String.format("Total Ram = %s ", totalRam));
            ramBooster.startClean();
        }
    };
    private CleanListener cleanListener = new CleanListener() {
        @Override
        public void onStarted() {
            Logger.logRed(TAG, "Clean Started");
        }

        @Override
        public void onFinished(long availableRam, long totalRam) {
            Logger.logRed(TAG, String.format("Clean Finished -> Available Ram = %s -- Total Ram = %s", availableRam, totalRam));
            onCleanFinish();
        }
    };

    public RamBoosterFragment() {
    }

    /**
     * The arguments start empty, and with no "boost" entry startRocketAnimation keeps the loader's
     * current animation.
     */
    public static RamBoosterFragment newInstance() {
        Bundle bundle = new Bundle();
        RamBoosterFragment fragment = new RamBoosterFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onGetReady(Bundle savedInstanceState) {
        mCurrentActivity = getActivity();
        // Example: a clean stored 30000 ms ago gives 30000/1000 = 30, which is below 50, so the
        // range becomes 0–10 MB. A stored 0 means no clean has been recorded, and the range stays
        // 300–800.
        if (AppPreferences.getLastCleanTime() != 0 && ((System.currentTimeMillis() - AppPreferences.getLastCleanTime()) / 1000) < 50) {
            minRand = 0;
            maxRand = 10;
        }
        trashToClean = Utils.getRandomNumber(minRand, maxRand);
        fireWorks.setVisibility(View.GONE);
        // initAppsAdapter must run before loadInstalledApps, whose items reach mAdapter through
        // addToList. bundle is first read only after the 3 s count ends, so assigning it last is
        // still in time.
        startScanningRam();
        initAppsAdapter();
        loadInstalledApps();
        startBooster();
        bundle = getArguments();
    }

    /**
     * SlideInLeftAnimator animates rows as addItem inserts them and as removeAll clears them.
     */
    private void initAppsAdapter() {
        mAdapter = new AppsAdapter();
        rvApps.setLayoutManager(new LinearLayoutManager(mCurrentActivity));
        rvApps.setAdapter(mAdapter);
        rvApps.setItemAnimator(new SlideInLeftAnimator());
    }

    @OnClick(R.id.btnFinish)
    void onClick(View v) {
        if (v.getId() == R.id.btnFinish) {
            App.getInstance().showInterstitial(new AdsListener() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(getActivity().getApplicationContext(), MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            });
        }
    }

    private void loadInstalledApps() {
        // Installed apps are read on an io thread and delivered on the main thread. Once the
        // subscription is disposed nothing more is emitted, and the disposable goes into
        // compositeDisposable so the fragment can cancel it.
        Observable.create(new ObservableOnSubscribe<PInfo>() {
                    @Override
                    public void subscribe(ObservableEmitter<PInfo> observableEmitter) throws Exception {
                        for (PInfo app : Utils.getInstalledApps()) {
                            if (!observableEmitter.isDisposed()) {
                                observableEmitter.onNext(app);
                            }
                        }
                        if (!observableEmitter.isDisposed())
                            observableEmitter.onComplete();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PInfo value) {
                        // Each app reaches the adapter 400 ms after it arrives, not at once.
                        addToList(value);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        // The count starts right after subscribing, without waiting for the app list to complete,
        // so listing and counting run side by side.
        startCountAnimation();
    }

    private void startCountAnimation() {
        // Example: with trashToClean at 137, tvTrash steps from "0 MB" to "137 MB" over 3000 ms.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(0, trashToClean);
        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isSafe()) {
                    tvTrash.setText(animation.getAnimatedValue().toString() + " MB");
                }
            }
        });
        valueAnimator.addListener(new AnimListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // When the count ends, the clean time is recorded for the 50-second check, then
                // the list is cleared and, while the screen is still shown, the rocket starts.
                AppPreferences.setLastCleanTime(System.currentTimeMillis());
                removeAllApps();
                if (isSafe()) {
                    startRocketAnimation();
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * Posted 2 s after the count ends. The adapter is emptied in every case, but the loading
     * indicator and progress bar are hidden only when isSafe holds.
     */
    private void removeAllApps() {
        listHandler = new Handler();
        listRunnable = new Runnable() {
            @Override
            public void run() {
                mAdapter.removeAll();
                if (isSafe()) {
                    avi.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        listHandler.postDelayed(listRunnable, 2000);
    }

    /**
     * adds the app item to the list after 400 milliseconds
     */
    private void addToList(PInfo pInfo) {
        // The runnable captures pInfo, so each posted add carries its own app.
        listHandler = new Handler();
        listRunnable = new Runnable() {
            @Override
            public void run() {
                mAdapter.addItem(pInfo);
            }
        };
        listHandler.postDelayed(listRunnable, 400);
    }

    /**
     * progress animation of the progressBar
     * updates progress every 10 milliseconds
     */
    private void startScanningRam() {
        // Example: ticks begin after 100 ms and set 5, 10, … up to 1000. One more tick sets 1005,
        // above the maximum, and the next tick sees a value over 1000 and stops. That makes 201
        // steps of 10 ms, about 2 s.
        progressBar.setMax(1000);
        progressHandler = new Handler();
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                if (progress <= 1000) {
                    progress += 5;
                    progressBar.setProgress(progress);
                    progressHandler.postDelayed(progressRunnable, 10);
                } else {
                    progressHandler.removeCallbacks(progressRunnable);
                }
            }
        };
        progressHandler.postDelayed(progressRunnable, 100);
    }

    private void startRocketAnimation() {
        // The "boost" argument picks the asset: "boost" gives rocket_2.json and "optimise" gives
        // rocket.json. Any other value, or a missing key that Objects.equals compares as null,
        // leaves the layout's animation in place.
        if (Objects.equals(bundle.getString("boost"), "boost")) {
            loader.setAnimation("rocket_2.json");
        } else if (Objects.equals(bundle.getString("boost"), "optimise")) {
            loader.setAnimation("rocket.json");
        }
        // The Lottie progress is driven by hand from 0 to 1 over 5 s, so the rocket plays once in
        // step with this animator, and the animator's end leads to atTheEnd.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(5000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isSafe()) {
                    loader.setProgress((Float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.addListener(new AnimListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.logRed(TAG, "Rocket Animation end");
                if (isSafe())
                    atTheEnd();
            }
        });
        if (isSafe()) {
            // The animator starts only when the loader sits at progress 0; otherwise the loader is
            // just reset to 0.
            if (loader.getProgress() == 0f) {
                valueAnimator.start();
            } else {
                loader.setProgress(0f);
            }
        }
    }

    private void atTheEnd() {
        btnFinish.setVisibility(View.VISIBLE);
        // Example: trashToClean at 137 gives "137 MB Cleared".
        tvCleared.setText(trashToClean + " MB Cleared");
        // Over 2 s, the loaders move 1000 px up and cvAfterClear returns to zero translation, its
        // laid-out position, while the fireworks play.
        llLoaders.animate().translationY(-1000).setDuration(2000).start();
        cvAfterClear.animate().translationY(0).setDuration(2000).start();
        startFireWorks();
    }

    /**
     * Uses the same manual-progress pattern as the rocket, running 0 to 1 over 2 s. At the end,
     * the fireworks and the loaders are hidden.
     */
    private void startFireWorks() {
        fireWorks.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isSafe()) {
                    fireWorks.setProgress((Float) animation.getAnimatedValue());
                }
            }
        });
        valueAnimator.addListener(new AnimListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.logRed(TAG, "Rocket Animation end");
                if (isSafe()) {
                    fireWorks.setVisibility(View.GONE);
                    llLoaders.setVisibility(View.GONE);
                }
            }
        });
        if (isSafe()) {
            if (fireWorks.getProgress() == 0f) {
                valueAnimator.start();
            } else {
                fireWorks.setProgress(0f);
            }
        }
    }


    private void startBooster() {
        // RAMBooster gets the activity and both listeners before startScan, so the scan-then-clean
        // chain is in place when results arrive.
        ramBooster = new RAMBooster(mCurrentActivity);
        ramBooster.setScanListener(scanListener);
        ramBooster.setCleanListener(cleanListener);

        ramBooster.startScan(true);
    }

    private void onCleanFinish() {
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_rambooster;
    }

    /**
     * Removes the pending posts of the progress and list runnables while paused. The count and
     * rocket animators are not stopped here and guard their view updates with isSafe.
     */
    @Override
    public void onPause() {
        if (progressHandler != null) {
            progressHandler.removeCallbacks(progressRunnable);
        }

        if (listHandler != null) {
            listHandler.removeCallbacks(listRunnable);
        }

        if (numberHandler != null) {
            numberHandler.removeCallbacks(numberRunnable);
        }

        super.onPause();
    }

}

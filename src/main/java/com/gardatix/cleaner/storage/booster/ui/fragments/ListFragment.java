/*
 * Lists the files of one kind found on storage, lets the user select and delete them, and plays
 * fireworks once the list is emptied. The file-type key comes from the arguments: onGetReady sets
 * the title and builds the adapter, then shows a permission panel or starts the scan. FileScanTask
 * streams matches into the adapter, with an ad marker row at the start and after every eighth
 * file; on completion the buttons appear and a total size is worked out on an IO thread. Deletion
 * runs on an IO thread, then removes the selected rows, and when none remain it hides the buttons
 * and runs the fireworks.
 */
package com.gardatix.cleaner.storage.booster.ui.fragments;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.listener.AnimListener;
import com.gardatix.cleaner.storage.booster.listener.GenObserver;
import com.gardatix.cleaner.storage.booster.models.FileModel;
import com.gardatix.cleaner.storage.booster.tasks.FileScanTask;
import com.gardatix.cleaner.storage.booster.ui.activities.MainActivity;
import com.gardatix.cleaner.storage.booster.ui.adapters.FilesAdapter;
import com.gardatix.cleaner.storage.booster.utils.Logger;
import com.gardatix.cleaner.storage.booster.utils.PermissionUtil;
import com.gardatix.cleaner.storage.booster.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

public class ListFragment extends BaseFragment {

    public final static String TAG = "ListFragment";

    /**
     * These views are bound as required, so list_fragment must contain every id.
     */
    @BindView(R.id.flLoader)
    FrameLayout flLoader;
    @BindView(R.id.cvNoData)
    CardView cvNoData;
    @BindView(R.id.rvFiles)
    RecyclerView rvFiles;
    @BindView(R.id.cvAfterClear)
    CardView cvAfterClear;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvCleared)
    TextView tvCleared;
    @BindView(R.id.llPermission)
    LinearLayout llPermission;
    @BindView(R.id.tvTotalSize)
    TextView tvTotalSize;
    @BindView(R.id.llButtons)
    LinearLayout llButtons;
    @BindView(R.id.fireWorks)
    LottieAnimationView fireWorks;

    /**
     * Typed as AppCompatActivity so the list can live under more than one host; only the finish
     * button checks for MainActivity.
     */
    public AppCompatActivity mCurrentActivity;
    /**
     * One of ".log", ".apk", ".tmp" or "EMPTY_FOLDERS", read from the "FILE_TYPE" argument.
     */
    private String fileType;
    /**
     * Counts the scanned files only, not the ad marker rows; it sets the ad spacing and decides
     * whether the no-data card appears.
     */
    private int count;
    private FilesAdapter mAdapter;

    /**
     * The key is stored under "FILE_TYPE", the same key onGetReady reads back.
     */
    public static ListFragment newInstance(String fileType) {
        final ListFragment fragment = new ListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("FILE_TYPE", fileType);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void onGetReady(Bundle savedInstanceState) {

        mCurrentActivity = (AppCompatActivity) getActivity();
        // Relies on the arguments set by newInstance being present.
        fileType = getArguments().getString("FILE_TYPE");

        setTitle();
        // initList must run before startScan, because addNativeAd uses mAdapter.
        initList();
        // Without the permission, only the panel is shown; a later grant reaches startScan through
        // onRequestPermissionsResult.
        if (!PermissionUtil.hasStoragePermission(mCurrentActivity)) {
            llPermission.setVisibility(View.VISIBLE);
        } else {
            startScan();
        }
    }

    /**
     * Maps the key to an index and then the index to a title; for example ".tmp" gives 2 and then
     * "Temp files", while an unknown key keeps -1 and sets an empty title.
     */
    private void setTitle() {
        int choose = -1;
        switch (fileType) {
            case ".log":
                choose = 0;
                break;
            case ".apk":
                choose = 1;
                break;
            case ".tmp":
                choose = 2;
                break;
            case "EMPTY_FOLDERS":
                choose = 3;
                break;

        }

        String title = "";
        switch (choose) {
            case 0:
                title = "Log files";
                break;
            case 1:
                title = "Apk files";
                break;
            case 2:
                title = "Temp files";
                break;
            case 3:
                title = "Empty Folders";
                break;
        }
        tvTitle.setText(title);

    }

    /**
     * The marker row is added before the search starts, so the list opens with an ad slot ahead of
     * any file.
     */
    private void startScan() {
        llPermission.setVisibility(View.GONE);
        addNativeAd();
        searchFiles(fileType);
    }

    /**
     * Appends a placeholder FileModel whose only data is the name NATIVE_AD_SETUP, at the spot
     * where an ad row should sit.
     */
    private void addNativeAd() {
        FileModel model = new FileModel();
        model.setName("NATIVE_AD_SETUP");
        mAdapter.addItem(model);
    }

    private void initList() {
        // Built before any scan or tap can add rows, since startScan, onClick and the observers
        // all use mAdapter.
        mAdapter = new FilesAdapter(getContext());
        rvFiles.setLayoutManager(new LinearLayoutManager(mCurrentActivity));
        rvFiles.setAdapter(mAdapter);
    }

    @OnClick({R.id.btnAllowPermission, R.id.btnCancel, R.id.btnDelete, R.id.icSelectAll, R.id.finish})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                mCurrentActivity.onBackPressed();
                break;
            case R.id.btnDelete:

                // Delete asks for confirmation only when something is selected; otherwise a toast
                // asks the user to pick files.
                if (mAdapter.getSelected().size() > 0) {
                    showConfirmationDialog();
                } else {
                    Utils.toastShort(mCurrentActivity, "Please select files");
                }
                break;
            case R.id.btnAllowPermission:
                PermissionUtil.requestStoragePermission(mCurrentActivity);
                break;
            case R.id.finish:
                // Home in MainActivity; back to the four cards in JunkActivity.
                if (mCurrentActivity instanceof MainActivity) {
                    ((MainActivity) mCurrentActivity).loadHomeFragment();
                } else {
                    // Pops every entry, including the first, which leaves the host's base screen
                    // showing.
                    getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
                break;
            case R.id.icSelectAll:
                if (mAdapter != null) {
                    mAdapter.toggleFullSelection();
                }
                break;
        }
    }

    /**
     * The host hands on the answer to the Allow button's request: a grant starts the scan, and a
     * denial leaves the permission panel.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The scan starts only for this screen's request code and when verifyPermissions accepts
        // the results.
        if (requestCode == PermissionUtil.ALL_PERMISSIONS_REQUEST && PermissionUtil.verifyPermissions(grantResults)) {
            startScan();
        }
    }

    /**
     * The confirm button starts deleteSelected; cancel just closes the dialog.
     */
    private void showConfirmationDialog() {
        new AlertDialog.Builder(mCurrentActivity)
                .setTitle("Sure")
                .setMessage("Are you sure you want to delete?")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteSelected();
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }


    private void deleteSelected() {
        flLoader.setVisibility(View.VISIBLE);
        // A copy of the selection, taken on the main thread, so the background loop iterates over
        // its own list and not the adapter's.
        final ArrayList<FileModel> listToDelete = new ArrayList<>(mAdapter.getSelected());
        // subscribeOn moves the deletion loop to an IO thread, and observeOn delivers onComplete
        // on the main thread, where the views are changed.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                for (FileModel model : listToDelete) {
                    Utils.deleteFile(new File(model.getPath()));
                }

                // No completion is sent once the subscription is disposed, for example after
                // onDestroyView.
                if (!emitter.isDisposed()) {
                    emitter.onComplete();
                }

            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new GenObserver<Integer>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Added to the shared container so destroying the view disposes the
                        // deletion.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onComplete() {

                        flLoader.setVisibility(View.GONE);
                        // Rows are removed only after the loop over the files has finished.
                        mAdapter.removeSelected();

                        // When no rows are left, the ad rows go, the buttons hide and the
                        // fireworks play.
                        if (mAdapter.getItemCount() == 0) {
                            mAdapter.removeAds();
                            llButtons.setVisibility(View.GONE);
                            startFireWorks();
                        }
                    }
                });
    }


    /**
     * The no-data card is hidden and the loader shown while results arrive through the observer
     * below.
     */
    private void searchFiles(String fileType) {
        cvNoData.setVisibility(View.GONE);
        flLoader.setVisibility(View.VISIBLE);
        new FileScanTask(fileType).startSearch(new Observer<FileModel>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(FileModel file) {
                // The file is counted before the modulo check: after the 8th file count is 8 and a
                // marker row follows, and again after the 16th, so markers sit between groups of
                // eight files.
                count++;
                mAdapter.addItem(file);
                if (count % 8 == 0) {
                    addNativeAd();
                }
            }

            @Override
            public void onError(Throwable e) {
                // onComplete does not follow an error, so the loader goes here and what was found
                // so far stays listed.
                Logger.logRed(TAG, "Error in Searching " + e.getMessage());
                onComplete();
            }

            @Override
            public void onComplete() {
                // With no files found, the no-data card shows and the buttons stay hidden;
                // otherwise the buttons appear and the total size is worked out.
                if (count == 0) {
                    cvNoData.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.GONE);
                } else {
                    llButtons.setVisibility(View.VISIBLE);
                    calculateTotalSize();
                }
                flLoader.setVisibility(View.GONE);
                Logger.logRed(TAG, "OnComplete ");
            }
        });
    }

    private void calculateTotalSize() {
        // Runs Utils.calculateTotalSize over the adapter's files on an IO thread and shows the
        // resulting text on the main thread; only onNext is handled here.
        Observable.create(
                new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        e.onNext(Utils.calculateTotalSize(mAdapter.getFiles()));
                    }
                }
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GenObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Disposed with the view, so a late size result does not reach
                        // tvTotalSize.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(String size) {
                        tvTotalSize.setVisibility(View.VISIBLE);
                        tvTotalSize.setText("Total Size = " + size);
                    }
                });
    }


    /**
     * A 2000 ms ValueAnimator going from 0 to 1 drives the Lottie view's progress; at the end the
     * fireworks are hidden and the no-data card is shown.
     */
    private void startFireWorks() {
        fireWorks.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1).setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animator can outlive the view, so each frame checks isSafe before touching
                // fireWorks.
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
                    cvNoData.setVisibility(View.VISIBLE);
                    llButtons.setVisibility(View.GONE);
                }
            }
        });
        // The animator starts only when the view's progress is 0; otherwise this call just sets
        // the progress back to 0 and does not start the new animator.
        if (fireWorks.getProgress() == 0f) {
            valueAnimator.start();
        } else {
            fireWorks.setProgress(0f);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.list_fragment;
    }
}

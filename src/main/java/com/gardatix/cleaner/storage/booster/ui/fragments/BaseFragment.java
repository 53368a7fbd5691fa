/*
 * Serves as the shared base of the screen fragments, fixing the lifecycle order so that subclasses
 * only supply a layout through getLayoutRes and do their setup in onGetReady. onCreateView
 * inflates that layout, binds views with ButterKnife, creates a fresh CompositeDisposable and
 * requests a native ad for the container. onViewCreated then hands control to onGetReady.
 * onDestroyView disposes the pending work before it releases the bindings.
 */
package com.gardatix.cleaner.storage.booster.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gardatix.cleaner.storage.booster.R;
import com.gardatix.cleaner.storage.booster.listener.NativeAdListener;
import com.gardatix.cleaner.storage.booster.utils.Utils;

import io.reactivex.disposables.CompositeDisposable;

public abstract class BaseFragment extends Fragment {

    /**
     * Set in onCreateView and read in onDestroyView; it doubles as the sign that a view was
     * created and bound.
     */
    private Unbinder unbinder;
    /**
     * Looked up as optional by the binding, so this is null when a layout has no
     * nativeAdContainer.
     */
    @BindView(R.id.nativeAdContainer)
    FrameLayout nativeAdContainer;
    /**
     * Replaced by a new instance on every onCreateView, because a disposed CompositeDisposable at
     * once disposes anything added to it later, which would cancel a recreated view's work.
     */
    public CompositeDisposable compositeDisposable;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Final, so subclasses cannot override it; their setup belongs in onGetReady, which runs once
     * the view exists.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(getLayoutRes(), container, false);
        unbinder = ButterKnife.bind(this, view);
        compositeDisposable = new CompositeDisposable();
        // The ad callback is turned into the onNativeAdLoaded hook, which subclasses may override.
        Utils.refreshNativeAd(getActivity(), nativeAdContainer, new NativeAdListener() {
            @Override
            public void onAdLoaded() {
                onNativeAdLoaded();
            }
        });
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after binding and after compositeDisposable exists, so onGetReady may touch bound
        // views and add subscriptions.
        onGetReady(savedInstanceState);
    }

    public void onNativeAdLoaded() {

    }

    public abstract int getLayoutRes();

    public abstract void onGetReady(Bundle savedInstanceState);

    /**
     * True only while the fragment is added, not being removed or detached, and still has both a
     * host activity and a view; late callbacks check it before they touch views.
     */
    protected boolean isSafe() {
        return !isRemoving() && getActivity() != null && !isDetached() && isAdded() && getView() != null;
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran. The view's work stops before its views are
        // let go, so no late result reaches a view that is gone.
        if (unbinder != null) {
            compositeDisposable.dispose();
            unbinder.unbind();
        }
    }
}

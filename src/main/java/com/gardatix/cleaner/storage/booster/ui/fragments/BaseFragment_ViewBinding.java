/*
 * Binds and releases BaseFragment's one view field for ButterKnife: the constructor fills the ad
 * container from the inflated view, and unbind clears it again.
 */
package com.gardatix.cleaner.storage.booster.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatix.cleaner.storage.booster.R;

public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // The optional lookup leaves the field null instead of throwing when the layout lacks the id.
    target.nativeAdContainer = Utils.findOptionalViewAsType(source, R.id.nativeAdContainer, "field 'nativeAdContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseFragment target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nativeAdContainer = null;
  }
}

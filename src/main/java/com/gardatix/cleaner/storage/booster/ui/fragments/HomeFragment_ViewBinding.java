/*
 * Wires HomeFragment's six cards for ButterKnife. The superclass first binds the ad container;
 * then each card is looked up as a required view and given a debouncing listener that calls
 * HomeFragment.onClick with the tapped view. The card views are kept in fields so that unbind can
 * detach each listener and drop the reference before handing over to the superclass.
 */
package com.gardatix.cleaner.storage.booster.ui.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatix.cleaner.storage.booster.R;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Kept with its own type so the listeners can call the package-private onClick; it is non-null
   * while bound.
   */
  private HomeFragment target;

  private View cvJunkCleanerView;
  private View cvRamBoosterView;
  private View cvApkView;
  private View cvLogFilesView;
  private View cvTempFilesView;
  private View cvEmptyFoldersView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    // The superclass binds nativeAdContainer before any card is wired.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if fragment_home lacks the id, naming the onClick binding in the
    // message.
    view = Utils.findRequiredView(source, R.id.cvJunkCleaner, "method 'onClick'");
    cvJunkCleanerView = view;
    // The debouncing listener ignores taps that come before the previous tap has been handled, so
    // a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvRamBooster, "method 'onClick'");
    cvRamBoosterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvApk, "method 'onClick'");
    cvApkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvLogFiles, "method 'onClick'");
    cvLogFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvTempFiles, "method 'onClick'");
    cvTempFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cvEmptyFolders, "method 'onClick'");
    cvEmptyFoldersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The check guards against a second unbind; target is cleared first so any later call fails
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each listener holds the fragment, so removing it keeps the card views from referencing it
    // after unbind.
    cvJunkCleanerView.setOnClickListener(null);
    cvJunkCleanerView = null;
    cvRamBoosterView.setOnClickListener(null);
    cvRamBoosterView = null;
    cvApkView.setOnClickListener(null);
    cvApkView = null;
    cvLogFilesView.setOnClickListener(null);
    cvLogFilesView = null;
    cvTempFilesView.setOnClickListener(null);
    cvTempFilesView = null;
    cvEmptyFoldersView.setOnClickListener(null);
    cvEmptyFoldersView = null;

    // Called last; the superclass clears the ad container field.
    super.unbind();
  }
}

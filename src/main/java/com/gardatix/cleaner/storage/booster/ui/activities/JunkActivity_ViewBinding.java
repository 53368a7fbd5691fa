/*
 * Wires JunkActivity's four category cards to its onClick method and removes those listeners on
 * unbind. ButterKnife.bind on the activity creates it. Each card's listener hands the clicked view
 * to onClick, which switches on the view's id.
 */
package com.gardatix.cleaner.storage.booster.ui.activities;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatix.cleaner.storage.booster.R;

public class JunkActivity_ViewBinding implements Unbinder {
  private JunkActivity target;

  private View cvApkView;

  private View cvLogFilesView;

  private View cvTempFilesView;

  private View cvEmptyFoldersView;

  @UiThread
  public JunkActivity_ViewBinding(JunkActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JunkActivity_ViewBinding(final JunkActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.cvApk, "method 'onClick'");
    cvApkView = view;
    // ButterKnife's debouncing listener calls doClick rather than onClick.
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
  @CallSuper
  public void unbind() {
    // Works once per binding: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target and the views, and dropping the listeners, stops the cards from holding
    // on to the activity.
    target = null;

    cvApkView.setOnClickListener(null);
    cvApkView = null;
    cvLogFilesView.setOnClickListener(null);
    cvLogFilesView = null;
    cvTempFilesView.setOnClickListener(null);
    cvTempFilesView = null;
    cvEmptyFoldersView.setOnClickListener(null);
    cvEmptyFoldersView = null;
  }
}

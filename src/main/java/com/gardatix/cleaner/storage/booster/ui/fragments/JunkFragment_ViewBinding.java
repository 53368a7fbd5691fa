/*
 * Wires JunkFragment's four cards for ButterKnife. The superclass binds the ad container first;
 * each card is then looked up as a required view and given a debouncing listener that forwards the
 * tapped view to JunkFragment.onClick. unbind removes the listeners and references, then lets the
 * superclass clear its field.
 */
package com.gardatix.cleaner.storage.booster.ui.fragments;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gardatix.cleaner.storage.booster.R;

public class JunkFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Typed as JunkFragment so the listeners can reach its package-private onClick; null once
   * unbound.
   */
  private JunkFragment target;

  private View cvApkView;
  private View cvLogFilesView;
  private View cvTempFilesView;
  private View cvEmptyFoldersView;

  @UiThread
  public JunkFragment_ViewBinding(final JunkFragment target, View source) {
    // Binds the base ad container before the cards are looked up.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when fragment_junk has no such id, so all four cards must be present
    // in that layout.
    view = Utils.findRequiredView(source, R.id.cvApk, "method 'onClick'");
    cvApkView = view;
    // Debounced, so a fast double tap opens the list only once.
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
    // A repeated unbind throws here, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the listeners releases their hold on the fragment through the card views.
    cvApkView.setOnClickListener(null);
    cvApkView = null;
    cvLogFilesView.setOnClickListener(null);
    cvLogFilesView = null;
    cvTempFilesView.setOnClickListener(null);
    cvTempFilesView = null;
    cvEmptyFoldersView.setOnClickListener(null);
    cvEmptyFoldersView = null;

    // Runs after this class's fields are cleared, so the base ad field is released last.
    super.unbind();
  }
}

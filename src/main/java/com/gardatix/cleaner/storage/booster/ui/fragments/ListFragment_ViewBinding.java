/*
 * Binds a ListFragment's layout to its fields and click handler. The constructor looks up ten
 * views by id into the fragment's fields and wires five clickable views to the fragment's single
 * onClick. It keeps those five views so unbind can detach their listeners. The base binding is set
 * up first through super and released last in unbind, so unbind may run only once after
 * construction.
 */
package com.gardatix.cleaner.storage.booster.ui.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gardatix.cleaner.storage.booster.R;

public class ListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private ListFragment target;

  private View btnAllowPermissionView;

  private View btnCancelView;

  private View btnDeleteView;

  private View icSelectAllView;

  private View finishView;

  /**
   * Every lookup is required: Butter Knife's Utils throws if an id is absent from source or the
   * view has another class, and the quoted description names the field or method in that error.
   * The layout must therefore contain all fifteen ids.
   */
  public ListFragment_ViewBinding(ListFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.llPermission = Utils.findRequiredViewAsType(source, R.id.llPermission, "field 'llPermission'", LinearLayout.class);
    target.llButtons = Utils.findRequiredViewAsType(source, R.id.llButtons, "field 'llButtons'", LinearLayout.class);
    target.cvNoData = Utils.findRequiredViewAsType(source, R.id.cvNoData, "field 'cvNoData'", CardView.class);
    target.flLoader = Utils.findRequiredViewAsType(source, R.id.flLoader, "field 'flLoader'", FrameLayout.class);
    target.rvFiles = Utils.findRequiredViewAsType(source, R.id.rvFiles, "field 'rvFiles'", RecyclerView.class);
    target.cvAfterClear = Utils.findRequiredViewAsType(source, R.id.cvAfterClear, "field 'cvAfterClear'", CardView.class);
    target.fireWorks = Utils.findRequiredViewAsType(source, R.id.fireWorks, "field 'fireWorks'", LottieAnimationView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tvTotalSize, "field 'tvTotalSize'", TextView.class);
    target.tvCleared = Utils.findRequiredViewAsType(source, R.id.tvCleared, "field 'tvCleared'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // Clickable views are found untyped because only their listener is needed. One local variable
    // is reused for each, while the matching field keeps the reference for unbind.
    view = Utils.findRequiredView(source, R.id.btnAllowPermission, "method 'onClick'");
    btnAllowPermissionView = view;
    // All five listeners forward to target.onClick with the clicked view, so onClick has to tell
    // the buttons apart by id. The debouncing base drops a repeat tap that arrives before it has
    // re-enabled clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onClick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onClick'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.icSelectAll, "method 'onClick'");
    icSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.finish, "method 'onClick'");
    finishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ListFragment target = this.target;
    // this.target is cleared before anything else, so a second unbind fails at this check instead
    // of touching fields already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llPermission = null;
    target.llButtons = null;
    target.cvNoData = null;
    target.flLoader = null;
    target.rvFiles = null;
    target.cvAfterClear = null;
    target.fireWorks = null;
    target.tvTotalSize = null;
    target.tvCleared = null;
    target.tvTitle = null;

    // Removing each listener drops the anonymous class that holds target, so the views no longer
    // keep the fragment reachable.
    btnAllowPermissionView.setOnClickListener(null);
    btnAllowPermissionView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    icSelectAllView.setOnClickListener(null);
    icSelectAllView = null;
    finishView.setOnClickListener(null);
    finishView = null;

    // The base binding is released after this class's own fields, the reverse of the constructor,
    // which called super first.
    super.unbind();
  }
}

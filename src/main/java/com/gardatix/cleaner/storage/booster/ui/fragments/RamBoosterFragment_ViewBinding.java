/*
 * Binds RamBoosterFragment's layout: the constructor fills ten view fields by id and routes clicks
 * on btnFinish to the fragment's onClick. unbind clears those fields and the listener, then
 * releases the base binding set up by super, and it throws if called a second time.
 */
package com.gardatix.cleaner.storage.booster.ui.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.gardatix.cleaner.storage.booster.R;
import com.wang.avi.AVLoadingIndicatorView;

public class RamBoosterFragment_ViewBinding extends BaseFragment_ViewBinding {
  private RamBoosterFragment target;

  private View btnFinishView;

  public RamBoosterFragment_ViewBinding(final RamBoosterFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another class, and the
    // quoted text names the field in that error.
    target.loader = Utils.findRequiredViewAsType(source, R.id.loader, "field 'loader'", LottieAnimationView.class);
    target.fireWorks = Utils.findRequiredViewAsType(source, R.id.fireWorks, "field 'fireWorks'", LottieAnimationView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rvApps = Utils.findRequiredViewAsType(source, R.id.rvApps, "field 'rvApps'", RecyclerView.class);
    target.tvTrash = Utils.findRequiredViewAsType(source, R.id.tvTrash, "field 'tvTrash'", TextView.class);
    target.avi = Utils.findRequiredViewAsType(source, R.id.avi, "field 'avi'", AVLoadingIndicatorView.class);
    target.llLoaders = Utils.findRequiredViewAsType(source, R.id.llLoaders, "field 'llLoaders'", LinearLayout.class);
    target.cvAfterClear = Utils.findRequiredViewAsType(source, R.id.cvAfterClear, "field 'cvAfterClear'", CardView.class);
    target.tvCleared = Utils.findRequiredViewAsType(source, R.id.tvCleared, "field 'tvCleared'", TextView.class);
    // btnFinish is both a field and a click target, so it is found untyped once, cast to Button
    // for the field, and kept in btnFinishView for unbind.
    view = Utils.findRequiredView(source, R.id.btnFinish, "field 'btnFinish' and method 'onClick'");
    target.btnFinish = Utils.castView(view, R.id.btnFinish, "field 'btnFinish'", Button.class);
    btnFinishView = view;
    // A repeat tap that arrives before the debouncing listener re-enables clicks is dropped, so it
    // does not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RamBoosterFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loader = null;
    target.fireWorks = null;
    target.progressBar = null;
    target.rvApps = null;
    target.tvTrash = null;
    target.avi = null;
    target.llLoaders = null;
    target.cvAfterClear = null;
    target.tvCleared = null;
    target.btnFinish = null;

    // Removing the listener lets go of the anonymous class that holds target.
    btnFinishView.setOnClickListener(null);
    btnFinishView = null;

    super.unbind();
  }
}

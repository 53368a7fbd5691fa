/*
 * Binds FilesAdapter.ItemHolder's icon, name and check box fields to the matching views of one
 * row, and clears them again on unbind.
 */
package com.gardatix.cleaner.storage.booster.ui.adapters;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gardatix.cleaner.storage.booster.R;

public class FilesAdapter$ItemHolder_ViewBinding implements Unbinder {
  private FilesAdapter.ItemHolder target;

  @UiThread
  public FilesAdapter$ItemHolder_ViewBinding(FilesAdapter.ItemHolder target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted field name appears in
    // that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilesAdapter.ItemHolder target = this.target;
    // A second unbind throws, because the target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.checkBox = null;
  }
}

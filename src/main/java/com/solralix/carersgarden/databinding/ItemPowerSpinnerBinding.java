/*
 * Binds the item_power_spinner layout, whose root is itself an AppTextView. The binding therefore
 * holds that single view twice, once as the root and once as tvItem. bind does no child lookup; it
 * only checks for null and casts.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class ItemPowerSpinnerBinding implements ViewBinding {
  @NonNull
  private final AppTextView rootView;

  @NonNull
  public final AppTextView tvItem;

  private ItemPowerSpinnerBinding(@NonNull AppTextView rootView, @NonNull AppTextView tvItem) {
    this.rootView = rootView;
    this.tvItem = tvItem;
  }

  @Override
  @NonNull
  public AppTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPowerSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPowerSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_power_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPowerSpinnerBinding bind(@NonNull View rootView) {
    // This explicit check gives a NullPointerException that names rootView, instead of letting the
    // failure surface inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // tvItem and the root are the same object. A root of any other type throws ClassCastException
    // here.
    AppTextView tvItem = (AppTextView) rootView;

    return new ItemPowerSpinnerBinding((AppTextView) rootView, tvItem);
  }
}

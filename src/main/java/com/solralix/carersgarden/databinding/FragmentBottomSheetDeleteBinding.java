/*
 * Inflates the fragment_bottom_sheet_delete layout and exposes its three AppTextView children,
 * with a RelativeLayout root. Inflating passes the new root to bind, which finds
 * tvBlockConfirmTitle, tvCancel and tvConfirm in that order. If one is missing, binding throws
 * with that ID's resource name, so a returned binding always holds all three views.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentBottomSheetDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView tvBlockConfirmTitle;

  @NonNull
  public final AppTextView tvCancel;

  @NonNull
  public final AppTextView tvConfirm;

  /**
   * Only bind reaches this constructor, so every field it sets has already passed a null check.
   */
  private FragmentBottomSheetDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView tvBlockConfirmTitle, @NonNull AppTextView tvCancel,
      @NonNull AppTextView tvConfirm) {
    this.rootView = rootView;
    this.tvBlockConfirmTitle = tvBlockConfirmTitle;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetDeleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetDeleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params; the root is added to it afterwards when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_delete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetDeleteBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tvBlockConfirmTitle;
      AppTextView tvBlockConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      AppTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // The cast expects a RelativeLayout root; a layout rooted in another type throws here rather
      // than reporting a missing view.
      return new FragmentBottomSheetDeleteBinding((RelativeLayout) rootView, tvBlockConfirmTitle,
          tvCancel, tvConfirm);
    }
    // Names the view that was looked up last, which is the first one that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

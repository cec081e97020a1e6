/*
 * Inflates the fragment_bottom_sheet_alert layout and exposes its ImageView and two AppTextView
 * children as final fields, with a RelativeLayout root. Callers either inflate, which runs bind on
 * the new root, or call bind on a view they already hold. bind checks ivImage, tvMessage and tvOk
 * in that order and raises an exception naming the first ID it cannot find.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentBottomSheetAlertBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final AppTextView tvMessage;

  @NonNull
  public final AppTextView tvOk;

  private FragmentBottomSheetAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivImage, @NonNull AppTextView tvMessage, @NonNull AppTextView tvOk) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvMessage = tvMessage;
    this.tvOk = tvOk;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBottomSheetAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBottomSheetAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply; the root is added by hand only when
    // attachToParent is true, so a null parent is allowed only with false.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBottomSheetAlertBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.ivImage;
      // If several views are missing, only the first one hit in this order is reported; the rest
      // are never checked.
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvOk;
      AppTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      // Casting requires the layout root to be a RelativeLayout; a different root type fails here
      // with ClassCastException.
      return new FragmentBottomSheetAlertBinding((RelativeLayout) rootView, ivImage, tvMessage,
          tvOk);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

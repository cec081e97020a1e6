/*
 * Wraps an inflated view_home_tab layout with a LinearLayout root and exposes its arrow image and
 * title text. inflate always routes through bind, which checks the two child views in order and
 * throws naming the first one absent, so a returned binding has no null fields.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class ViewHomeTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvTabTitle;

  private ViewHomeTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivArrow,
      @NonNull LinearLayout llRoot, @NonNull AppTextView tvTabTitle) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.llRoot = llRoot;
    this.tvTabTitle = tvTabTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the inflated root rather than parent; attaching is done
    // separately.
    View root = inflater.inflate(R.layout.view_home_tab, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeTabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // llRoot is the root cast, not a lookup, and is the same object getRoot returns.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = R.id.tvTabTitle;
      AppTextView tvTabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabTitle == null) {
        break missingId;
      }

      return new ViewHomeTabBinding((LinearLayout) rootView, ivArrow, llRoot, tvTabTitle);
    }
    // If ivArrow is present but tvTabTitle is not, id still holds R.id.tvTabTitle, and that full
    // resource name is put in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

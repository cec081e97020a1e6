/*
 * Inflates item_topic_background, or wraps a copy already inflated, and holds its RelativeLayout
 * root with two required children, an image and a selection layout. bind checks ivBackground and
 * then rlSelected, and throws naming the first id it cannot find. Both inflate overloads route
 * through bind.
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

public final class ItemTopicBackgroundBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlSelected;

  private ItemTopicBackgroundBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull RelativeLayout rlRoot,
      @NonNull RelativeLayout rlSelected) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.rlRoot = rlRoot;
    this.rlSelected = rlSelected;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicBackgroundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicBackgroundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to, so the inflated root itself is
    // returned. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_topic_background, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicBackgroundBinding bind(@NonNull View rootView) {
    // Each child's id is recorded before its lookup so a missing one can be named below.
    int id;
    missingId: {
      id = com.solralix.carerschat.R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // rlRoot is the root cast to RelativeLayout rather than a lookup, so it is the same object
      // as getRoot() and never reaches the missing-id path.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = com.solralix.carerschat.R.id.rlSelected;
      RelativeLayout rlSelected = ViewBindings.findChildViewById(rootView, id);
      if (rlSelected == null) {
        break missingId;
      }

      return new ItemTopicBackgroundBinding((RelativeLayout) rootView, ivBackground, rlRoot,
          rlSelected);
    }
    // id holds whichever lookup broke out, and getResourceName turns it into package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

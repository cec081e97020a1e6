/*
 * Binds the view_avatar layout, a RelativeLayout root holding a CircleView and an ImageView, into
 * one object with a typed field per view. Callers inflate through the inflate overloads or pass an
 * existing root to bind; either way bind checks cvGradientBackground first, then ivAvatar, and
 * returns only when both are found.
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
import com.solralix.carersgarden.view.CircleView;

public final class ViewAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView cvGradientBackground;

  @NonNull
  public final ImageView ivAvatar;

  private ViewAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleView cvGradientBackground, @NonNull ImageView ivAvatar) {
    this.rootView = rootView;
    this.cvGradientBackground = cvGradientBackground;
    this.ivAvatar = ivAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the root is returned detached, though it still gets layout params
    // built for parent when a parent is given.
    View root = inflater.inflate(R.layout.view_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cvGradientBackground;
      CircleView cvGradientBackground = ViewBindings.findChildViewById(rootView, id);
      if (cvGradientBackground == null) {
        break missingId;
      }

      // Reached only when cvGradientBackground was found; if ivAvatar is also missing, id now
      // holds ivAvatar's id, so the error names this view.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout, since getRoot returns that type; any other root
      // throws ClassCastException here.
      return new ViewAvatarBinding((RelativeLayout) rootView, cvGradientBackground, ivAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

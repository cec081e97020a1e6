/*
 * Holds typed references into the view_app_home_bar layout: its RelativeLayout root, an ImageView
 * and a CircleView. Both inflate overloads end in bind, and bind can also be called on a view tree
 * inflated elsewhere. bind looks up each child by id in a fixed order and builds the object only
 * when every lookup succeeds, so no public field is ever null.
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

public final class ViewAppHomeBarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView cvNotificationDot;

  @NonNull
  public final ImageView ivNotification;

  private ViewAppHomeBarBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleView cvNotificationDot, @NonNull ImageView ivNotification) {
    this.rootView = rootView;
    this.cvNotificationDot = cvNotificationDot;
    this.ivNotification = ivNotification;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppHomeBarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppHomeBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build matching layout params; attaching is
    // done by addView below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_app_home_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppHomeBarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.cvNotificationDot;
      CircleView cvNotificationDot = ViewBindings.findChildViewById(rootView, id);
      if (cvNotificationDot == null) {
        break missingId;
      }

      id = R.id.ivNotification;
      ImageView ivNotification = ViewBindings.findChildViewById(rootView, id);
      if (ivNotification == null) {
        break missingId;
      }

      return new ViewAppHomeBarBinding((RelativeLayout) rootView, cvNotificationDot,
          ivNotification);
    }
    // Reached only by a break, when id still holds the id whose lookup failed; the message then
    // carries its full name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

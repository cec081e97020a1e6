/*
 * Binds the view_bottom_menu layout, whose RelativeLayout root holds five BottomMenuItemView
 * entries and one CircleView. Callers get a binding either by inflating through an inflate
 * overload or by passing an existing root to bind. bind looks the six children up in field order,
 * ivChatUnreadIndicator first and vSearch last, and stops at the first missing one, so the
 * exception always names the earliest absent id rather than listing all of them.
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
import com.solralix.carersgarden.view.BottomMenuItemView;
import com.solralix.carersgarden.view.CircleView;

public final class ViewBottomMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView ivChatUnreadIndicator;

  @NonNull
  public final BottomMenuItemView vCreateTopic;

  @NonNull
  public final BottomMenuItemView vEvent;

  @NonNull
  public final BottomMenuItemView vHome;

  @NonNull
  public final BottomMenuItemView vProfile;

  @NonNull
  public final BottomMenuItemView vSearch;

  private ViewBottomMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleView ivChatUnreadIndicator, @NonNull BottomMenuItemView vCreateTopic,
      @NonNull BottomMenuItemView vEvent, @NonNull BottomMenuItemView vHome,
      @NonNull BottomMenuItemView vProfile, @NonNull BottomMenuItemView vSearch) {
    this.rootView = rootView;
    this.ivChatUnreadIndicator = ivChatUnreadIndicator;
    this.vCreateTopic = vCreateTopic;
    this.vEvent = vEvent;
    this.vHome = vHome;
    this.vProfile = vProfile;
    this.vSearch = vSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only for layout params; attaching is done by addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_bottom_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomMenuBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each lookup sets id before searching, so after any break id names the view that was not
      // found; for example, with vEvent absent the first two lookups pass and the error names
      // vEvent.
      id = R.id.ivChatUnreadIndicator;
      CircleView ivChatUnreadIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivChatUnreadIndicator == null) {
        break missingId;
      }

      id = R.id.vCreateTopic;
      BottomMenuItemView vCreateTopic = ViewBindings.findChildViewById(rootView, id);
      if (vCreateTopic == null) {
        break missingId;
      }

      id = R.id.vEvent;
      BottomMenuItemView vEvent = ViewBindings.findChildViewById(rootView, id);
      if (vEvent == null) {
        break missingId;
      }

      id = R.id.vHome;
      BottomMenuItemView vHome = ViewBindings.findChildViewById(rootView, id);
      if (vHome == null) {
        break missingId;
      }

      id = R.id.vProfile;
      BottomMenuItemView vProfile = ViewBindings.findChildViewById(rootView, id);
      if (vProfile == null) {
        break missingId;
      }

      id = R.id.vSearch;
      BottomMenuItemView vSearch = ViewBindings.findChildViewById(rootView, id);
      if (vSearch == null) {
        break missingId;
      }

      // The cast relies on the layout root being a RelativeLayout; bind on any other root type
      // throws ClassCastException here even if all six children exist.
      return new ViewBottomMenuBinding((RelativeLayout) rootView, ivChatUnreadIndicator,
          vCreateTopic, vEvent, vHome, vProfile, vSearch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

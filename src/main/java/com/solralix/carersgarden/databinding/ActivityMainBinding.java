/*
 * Binding for the main screen layout. inflate creates the layout and calls bind, which looks up
 * the bottom menu, the player and the view pager in that order and wraps them with the root. The
 * constructor is private, so every instance comes from bind with all three views found. A missing
 * view makes bind throw a NullPointerException naming its id.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.BottomMenuView;
import com.solralix.carersgarden.view.NonSwipeableViewPager;
import com.solralix.carersgarden.view.PlayerView;

/**
 * Holds the views of R.layout.activity_main: the tab pages, the audio player bar and the bottom
 * menu under a LinearLayout root. All three fields are non-null after bind.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BottomMenuView vBottomMenu;

  @NonNull
  public final PlayerView vPlayer;

  @NonNull
  public final NonSwipeableViewPager viewPager;

  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull BottomMenuView vBottomMenu,
      @NonNull PlayerView vPlayer, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.vBottomMenu = vBottomMenu;
    this.vPlayer = vPlayer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and layout_ attributes on the root have no parent
    // to apply to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand. If attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      // Lookups run in field order. The first missing view breaks out, so only its id is reported,
      // even if later views are missing too.
      id = R.id.vBottomMenu;
      BottomMenuView vBottomMenu = ViewBindings.findChildViewById(rootView, id);
      if (vBottomMenu == null) {
        break missingId;
      }

      id = R.id.vPlayer;
      PlayerView vPlayer = ViewBindings.findChildViewById(rootView, id);
      if (vPlayer == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // The generic lookup is cast to NonSwipeableViewPager at this assignment, so a view with
      // this id of another type throws ClassCastException here.
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, vBottomMenu, vPlayer, viewPager);
    }
    // id still holds the id whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

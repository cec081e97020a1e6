/*
 * Binds the fragment_splash layout: two image views, a background and a logo, and the tvGreeting
 * text view, held as public non-null fields over a RelativeLayout root. Instances come from
 * inflate, which inflates the layout and calls bind, or from bind directly. bind resolves
 * ivBackground, ivLogo and tvGreeting in that order and throws a NullPointerException naming the
 * first id not found.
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

public final class FragmentSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AppTextView tvGreeting;

  private FragmentSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivLogo, @NonNull AppTextView tvGreeting) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivLogo = ivLogo;
    this.tvGreeting = tvGreeting;
  }

  /**
   * Returns the root given to bind, which bind cast to RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. A given parent only supplies layout params until the
    // addView below attaches the root.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the ivBackground lookup fails, id still holds the com.solralix.carerschat.R value, and
    // the throw resolves that value's name through the root's resources.
    missingId: {
      // This id is read from com.solralix.carerschat.R, while ivLogo and tvGreeting use this
      // package's R.
      id = com.solralix.carerschat.R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvGreeting;
      AppTextView tvGreeting = ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      // All three views are non-null here, and the cast requires a RelativeLayout root.
      return new FragmentSplashBinding((RelativeLayout) rootView, ivBackground, ivLogo,
          tvGreeting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Connects the fragment_landing layout to typed references for its RelativeLayout root and five
 * child views. inflate produces the view tree and bind resolves each id in turn, building the
 * binding only if none is absent and otherwise throwing with the name of the first absent id. The
 * background image's id is taken from another module's R class while the rest come from this
 * module's.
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

/**
 * Reachable only through the static factories, so a constructed instance never holds an unchecked
 * reference.
 */
public final class FragmentLandingBinding implements ViewBinding {
  /**
   * getRoot returns this as RelativeLayout, sparing callers a cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final AppTextView tvGreeting;

  @NonNull
  public final AppTextView tvLogin;

  @NonNull
  public final AppTextView tvSignUp;

  private FragmentLandingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivLogo, @NonNull AppTextView tvGreeting, @NonNull AppTextView tvLogin,
      @NonNull AppTextView tvSignUp) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivLogo = ivLogo;
    this.tvGreeting = tvGreeting;
    this.tvLogin = tvLogin;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so it stays detached and takes no parent layout params.
   */
  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but not attaching lets the parent shape root's layout params;
   * attachToParent true needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLandingBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves this block with id naming the view whose lookup just failed.
    missingId: {
      // The background id comes from com.solralix.carerschat.R, not this module's R. The layout's
      // image view must carry that id value for the lookup to succeed.
      id = com.solralix.carerschat.R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // From here on, ids come from this module's R, so only the background lookup depends on the
      // other module's ids.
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

      id = R.id.tvLogin;
      AppTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvSignUp;
      AppTextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // Reached only when all five views exist; a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new FragmentLandingBinding((RelativeLayout) rootView, ivBackground, ivLogo, tvGreeting,
          tvLogin, tvSignUp);
    }
    // For a failed tvLogin lookup, for example, the message ends with the resource name for
    // id/tvLogin.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

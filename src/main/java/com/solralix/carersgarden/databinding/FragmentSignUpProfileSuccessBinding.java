/*
 * Binds the fragment_sign_up_profile_success layout, exposing its tvOk text view and its app bar
 * as public non-null fields beside a RelativeLayout root. inflate creates the view tree and passes
 * it to bind, which looks both ids up and throws, naming the first one missing.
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
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentSignUpProfileSuccessBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView tvOk;

  @NonNull
  public final AppBarView vAppBar;

  private FragmentSignUpProfileSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView tvOk, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.tvOk = tvOk;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Returns an unattached root, which the caller adds to its own hierarchy through getRoot().
   */
  @NonNull
  public static FragmentSignUpProfileSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpProfileSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_profile_success, parent, false);
    // parent is used for attaching only in this branch, so it must not be null here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpProfileSuccessBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // tvOk is checked before vAppBar, so a layout that lacks both reports tvOk.
    missingId: {
      id = R.id.tvOk;
      AppTextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new FragmentSignUpProfileSuccessBinding((RelativeLayout) rootView, tvOk, vAppBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

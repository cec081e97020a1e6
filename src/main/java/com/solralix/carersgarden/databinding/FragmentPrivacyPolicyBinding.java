/*
 * Binds the fragment_privacy_policy layout. inflate creates the tree and passes its root to bind,
 * which requires an AppBarView and a WebView among the root's descendants and wraps them with the
 * LinearLayout root.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;

public final class FragmentPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final WebView wvBody;

  /**
   * Reached only from bind, once both children have been found.
   */
  private FragmentPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarView vAppBar, @NonNull WebView wvBody) {
    this.rootView = rootView;
    this.vAppBar = vAppBar;
    this.wvBody = wvBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent only supplies layout params. The root is attached via addView when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      id = R.id.wvBody;
      WebView wvBody = ViewBindings.findChildViewById(rootView, id);
      if (wvBody == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a LinearLayout.
      return new FragmentPrivacyPolicyBinding((LinearLayout) rootView, vAppBar, wvBody);
    }
    // If both views are absent, the message names vAppBar, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

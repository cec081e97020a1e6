/*
 * Binds the fragment_terms_of_use layout, whose LinearLayout root holds an app bar and a WebView
 * body exposed as public non-null fields. inflate creates the tree and passes it to bind, which
 * finds vAppBar and then wvBody and throws a NullPointerException naming the first one absent.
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

/**
 * Unlike the splash and profile bindings, this binding's root is a LinearLayout, and getRoot
 * returns that type.
 */
public final class FragmentTermsOfUseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final WebView wvBody;

  private FragmentTermsOfUseBinding(@NonNull LinearLayout rootView, @NonNull AppBarView vAppBar,
      @NonNull WebView wvBody) {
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
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView adds the root to parent, so parent must be non-null.
   */
  @NonNull
  public static FragmentTermsOfUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_terms_of_use, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTermsOfUseBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A missing vAppBar stops the search before wvBody is looked up.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentTermsOfUseBinding((LinearLayout) rootView, vAppBar, wvBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

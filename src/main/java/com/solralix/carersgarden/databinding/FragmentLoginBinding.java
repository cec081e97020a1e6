/*
 * Binds the fragment_login layout to a RelativeLayout root and four child views held in final
 * fields. inflate builds the view tree, and bind resolves each id in turn. bind produces an
 * instance only when all four views are found and otherwise throws with the name of the first
 * absent id.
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
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;

/**
 * The private constructor leaves the static factories as the only entry point, and both run bind's
 * checks first.
 */
public final class FragmentLoginBinding implements ViewBinding {
  /**
   * Exposed as RelativeLayout through getRoot, so callers need no cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppEditText etMobileNumber;

  @NonNull
  public final AppTextView tvLogin;

  @NonNull
  public final AppTextView tvRegion;

  @NonNull
  public final AppBarView vAppBar;

  private FragmentLoginBinding(@NonNull RelativeLayout rootView,
      @NonNull AppEditText etMobileNumber, @NonNull AppTextView tvLogin,
      @NonNull AppTextView tvRegion, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.etMobileNumber = etMobileNumber;
    this.tvLogin = tvLogin;
    this.tvRegion = tvRegion;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params while attachToRoot stays false, and attachment happens via
   * addView only on request, which needs a non-null parent.
   */
  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break reports that exact view.
    missingId: {
      id = R.id.etMobileNumber;
      AppEditText etMobileNumber = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNumber == null) {
        break missingId;
      }

      id = R.id.tvLogin;
      AppTextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      AppTextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // Runs only after all four lookups succeed; a root of another type fails the cast with
      // ClassCastException.
      return new FragmentLoginBinding((RelativeLayout) rootView, etMobileNumber, tvLogin, tvRegion,
          vAppBar);
    }
    // If both tvLogin and tvRegion are absent, the message names tvLogin, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

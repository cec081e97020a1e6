/*
 * Binds views of the fragment_sign_up_profile_avatar layout to typed, non-null fields, so callers
 * can reach them without doing their own lookups. A caller either inflates the layout through one
 * of the inflate methods, which pass the new root to bind, or passes an existing root straight to
 * bind. bind looks up eleven child views by id in a fixed order and builds the object only when
 * every one is found. Otherwise it throws, naming the first id that failed. The root must be a
 * RelativeLayout, because bind casts it.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class FragmentSignUpProfileAvatarBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is reachable only through getRoot, and the public fields below
   * are its descendants.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llAgreeCheckbox;

  @NonNull
  public final AppTextView llHint;

  @NonNull
  public final RelativeLayout rlAvatar;

  @NonNull
  public final AppTextView tvNext;

  @NonNull
  public final AppTextView tvPrivacyPolicy;

  @NonNull
  public final AppTextView tvTermsOfUse;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final View vCheckboxDot;

  /**
   * Private, so instances come only from bind, which makes sure every argument was found and is
   * non-null.
   */
  private FragmentSignUpProfileAvatarBinding(@NonNull RelativeLayout rootView,
      @NonNull GridView gridView, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llAgreeCheckbox, @NonNull AppTextView llHint,
      @NonNull RelativeLayout rlAvatar, @NonNull AppTextView tvNext,
      @NonNull AppTextView tvPrivacyPolicy, @NonNull AppTextView tvTermsOfUse,
      @NonNull AppBarView vAppBar, @NonNull AvatarView vAvatar, @NonNull View vCheckboxDot) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.llAgree = llAgree;
    this.llAgreeCheckbox = llAgreeCheckbox;
    this.llHint = llHint;
    this.rlAvatar = rlAvatar;
    this.tvNext = tvNext;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTermsOfUse = tvTermsOfUse;
    this.vAppBar = vAppBar;
    this.vAvatar = vAvatar;
    this.vCheckboxDot = vCheckboxDot;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add getRoot() to a view tree
   * itself.
   */
  @NonNull
  public static FragmentSignUpProfileAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it.
   */
  @NonNull
  public static FragmentSignUpProfileAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The inflater uses parent only for layout
    // params, and the addView below does the attaching; bind runs on the root either way.
    View root = inflater.inflate(R.layout.fragment_sign_up_profile_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the layout's ids, such as a root inflated elsewhere,
   * because ViewBindings.findChildViewById searches beneath rootView.
   */
  @NonNull
  public static FragmentSignUpProfileAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A missing view breaks out with id still naming it and skips the return, so control reaches
    // the throw only on failure.
    missingId: {
      id = R.id.gridView;
      GridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.llAgree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.llAgreeCheckbox;
      LinearLayout llAgreeCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (llAgreeCheckbox == null) {
        break missingId;
      }

      id = R.id.llHint;
      AppTextView llHint = ViewBindings.findChildViewById(rootView, id);
      if (llHint == null) {
        break missingId;
      }

      // This id comes from the com.solralix.carerschat R class, not this package's R. The view is
      // found only if the layout carries that same id value. The same holds for vAvatar below.
      id = com.solralix.carerschat.R.id.rlAvatar;
      RelativeLayout rlAvatar = ViewBindings.findChildViewById(rootView, id);
      if (rlAvatar == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      AppTextView tvPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTermsOfUse;
      AppTextView tvTermsOfUse = ViewBindings.findChildViewById(rootView, id);
      if (tvTermsOfUse == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.vCheckboxDot;
      View vCheckboxDot = ViewBindings.findChildViewById(rootView, id);
      if (vCheckboxDot == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FragmentSignUpProfileAvatarBinding((RelativeLayout) rootView, gridView, llAgree,
          llAgreeCheckbox, llHint, rlAvatar, tvNext, tvPrivacyPolicy, tvTermsOfUse, vAppBar,
          vAvatar, vCheckboxDot);
    }
    // Example: if llAgree is absent, gridView was already found, id was then set to R.id.llAgree,
    // and the break lands here with that id. The message names llAgree, not later views that were
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every @NonNull field and bind's own result
    // non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

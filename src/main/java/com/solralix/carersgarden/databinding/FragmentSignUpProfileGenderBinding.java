/*
 * Binds five child views of the fragment_sign_up_profile_gender layout, tvFemale, tvMale, tvNext,
 * vAppBar and vAvatar, to public non-null fields. The inflate methods inflate the layout and pass
 * the root to bind. bind checks the ids in field order and throws, naming the first one it cannot
 * find; otherwise it wraps the RelativeLayout root together with the found views.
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
import com.solralix.carersgarden.view.AvatarView;

public final class FragmentSignUpProfileGenderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppTextView tvFemale;

  @NonNull
  public final AppTextView tvMale;

  @NonNull
  public final AppTextView tvNext;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final AvatarView vAvatar;

  private FragmentSignUpProfileGenderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppTextView tvFemale, @NonNull AppTextView tvMale, @NonNull AppTextView tvNext,
      @NonNull AppBarView vAppBar, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.tvNext = tvNext;
    this.vAppBar = vAppBar;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves parent null, so the returned root is unattached and has no parent layout params.
   */
  @NonNull
  public static FragmentSignUpProfileGenderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The one-argument inflate delegates here. parent may be null only when attachToParent is false,
   * since addView is called on it otherwise.
   */
  @NonNull
  public static FragmentSignUpProfileGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sign_up_profile_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpProfileGenderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: with tvFemale and tvMale present but vAppBar absent, the break leaves id at
    // R.id.vAppBar, and the throw below reports that name.
    missingId: {
      id = R.id.tvFemale;
      AppTextView tvFemale = ViewBindings.findChildViewById(rootView, id);
      if (tvFemale == null) {
        break missingId;
      }

      id = R.id.tvMale;
      AppTextView tvMale = ViewBindings.findChildViewById(rootView, id);
      if (tvMale == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // The vAvatar id is taken from com.solralix.carerschat.R rather than this package's R.
      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout. Any other root type throws ClassCastException here,
      // after all lookups have passed.
      return new FragmentSignUpProfileGenderBinding((RelativeLayout) rootView, tvFemale, tvMale,
          tvNext, vAppBar, vAvatar);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

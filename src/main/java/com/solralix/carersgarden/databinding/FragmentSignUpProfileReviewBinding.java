/*
 * Maps seven views of the fragment_sign_up_profile_review layout to public non-null fields: name
 * and nickname edit fields, done, female and male text views, the app bar and an avatar. inflate
 * builds the view tree and then calls bind; bind can also be called on an existing root. It looks
 * each id up beneath the root in turn and throws a NullPointerException naming the first absent
 * one. Otherwise it returns a binding that wraps the RelativeLayout root.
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
import com.solralix.carersgarden.view.AvatarView;

/**
 * Holds only view references and neither reads nor writes the views' contents.
 */
public final class FragmentSignUpProfileReviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppEditText etName;

  @NonNull
  public final AppEditText etNickname;

  @NonNull
  public final AppTextView tvDone;

  @NonNull
  public final AppTextView tvFemale;

  @NonNull
  public final AppTextView tvMale;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final AvatarView vAvatar;

  private FragmentSignUpProfileReviewBinding(@NonNull RelativeLayout rootView,
      @NonNull AppEditText etName, @NonNull AppEditText etNickname, @NonNull AppTextView tvDone,
      @NonNull AppTextView tvFemale, @NonNull AppTextView tvMale, @NonNull AppBarView vAppBar,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.etName = etName;
    this.etNickname = etNickname;
    this.tvDone = tvDone;
    this.tvFemale = tvFemale;
    this.tvMale = tvMale;
    this.vAppBar = vAppBar;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false).
   */
  @NonNull
  public static FragmentSignUpProfileReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpProfileReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on here. Attaching, if requested, happens in the next step
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_profile_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpProfileReviewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup jumps past the return below. For example, a layout lacking tvDone leaves
    // id as R.id.tvDone, and etName and etNickname, already found, are dropped.
    missingId: {
      id = R.id.etName;
      AppEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.etNickname;
      AppEditText etNickname = ViewBindings.findChildViewById(rootView, id);
      if (etNickname == null) {
        break missingId;
      }

      id = R.id.tvDone;
      AppTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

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

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // vAvatar's id comes from com.solralix.carerschat.R, not the R imported above.
      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // Every local passed here was checked non-null above, so only the cast to RelativeLayout can
      // still fail.
      return new FragmentSignUpProfileReviewBinding((RelativeLayout) rootView, etName, etNickname,
          tvDone, tvFemale, tvMale, vAppBar, vAvatar);
    }
    // Builds the error text from the id of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

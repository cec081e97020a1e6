/*
 * Gives typed, non-null access to six views of the fragment_sign_up_profile_name layout: two edit
 * fields, two text views, the app bar and an avatar. Callers get an instance only through inflate,
 * which inflates and then binds, or through bind on a root they already hold. bind resolves the
 * ids one by one and stops at the first absent view, throwing with its resource name, so a
 * returned object has every field set.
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

public final class FragmentSignUpProfileNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppEditText etName;

  @NonNull
  public final AppEditText etNickname;

  @NonNull
  public final AppTextView tvNext;

  @NonNull
  public final AppTextView tvRecommendedNickname;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final AvatarView vAvatar;

  private FragmentSignUpProfileNameBinding(@NonNull RelativeLayout rootView,
      @NonNull AppEditText etName, @NonNull AppEditText etNickname, @NonNull AppTextView tvNext,
      @NonNull AppTextView tvRecommendedNickname, @NonNull AppBarView vAppBar,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.etName = etName;
    this.etNickname = etNickname;
    this.tvNext = tvNext;
    this.tvRecommendedNickname = tvRecommendedNickname;
    this.vAppBar = vAppBar;
    this.vAvatar = vAvatar;
  }

  /**
   * Returns the same RelativeLayout that was passed to bind, which is the view a fragment would
   * return as its content.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignUpProfileNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignUpProfileNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached. The addView below attaches it when asked, and bind then
    // looks the views up under this root.
    View root = inflater.inflate(R.layout.fragment_sign_up_profile_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignUpProfileNameBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Order matters only for the error. Lookups run etName, etNickname, tvNext,
    // tvRecommendedNickname, vAppBar, vAvatar, and the first null decides which id is reported.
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

      id = R.id.tvNext;
      AppTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRecommendedNickname;
      AppTextView tvRecommendedNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendedNickname == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // This is the only id in this method read from com.solralix.carerschat.R. The lookup
      // succeeds only if the layout's view uses that value.
      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      return new FragmentSignUpProfileNameBinding((RelativeLayout) rootView, etName, etNickname,
          tvNext, tvRecommendedNickname, vAppBar, vAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

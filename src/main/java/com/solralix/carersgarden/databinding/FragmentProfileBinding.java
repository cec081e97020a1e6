/*
 * Binds the fragment_profile layout to seven typed children under a LinearLayout root. inflate
 * builds the tree and passes its root to bind. bind finds each child in declaration order and
 * constructs the holder only once all seven are non-null; the first miss ends the search with an
 * exception naming that id. Ids come from two R classes, this package's and
 * com.solralix.carerschat's, mixed in the same lookup sequence.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class FragmentProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView ivBlock;

  /**
   * Typed as LinearLayout like the root, but it is a separate descendant found by its own id, not
   * the root itself.
   */
  @NonNull
  public final LinearLayout llInformation;

  @NonNull
  public final AppTextView tvSearchFriends;

  @NonNull
  public final AppTextView tvUserNickname;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final AvatarView vAvatar;

  /**
   * Private and called from bind alone, so every field is non-null once an instance exists.
   */
  private FragmentProfileBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ImageView ivBlock,
      @NonNull LinearLayout llInformation, @NonNull AppTextView tvSearchFriends,
      @NonNull AppTextView tvUserNickname, @NonNull AppBarView vAppBar,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.ivBlock = ivBlock;
    this.llInformation = llInformation;
    this.tvSearchFriends = tvSearchFriends;
    this.tvUserNickname = tvUserNickname;
    this.vAppBar = vAppBar;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, which leaves the root without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it shape the root's layout params. Attaching is
    // done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Three ids in this method (frameLayout, tvUserNickname, vAvatar) come from the
      // com.solralix.carerschat R class. Each is found only if the inflated layout uses that same
      // id value.
      id = com.solralix.carerschat.R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      // findChildViewById returns null when no descendant of the root carries the id, and that
      // null is what triggers each break.
      id = R.id.ivBlock;
      ImageView ivBlock = ViewBindings.findChildViewById(rootView, id);
      if (ivBlock == null) {
        break missingId;
      }

      id = R.id.llInformation;
      LinearLayout llInformation = ViewBindings.findChildViewById(rootView, id);
      if (llInformation == null) {
        break missingId;
      }

      id = R.id.tvSearchFriends;
      AppTextView tvSearchFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFriends == null) {
        break missingId;
      }

      // Read from the com.solralix.carerschat R class, like frameLayout above.
      id = com.solralix.carerschat.R.id.tvUserNickname;
      AppTextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // Also read from the com.solralix.carerschat R class.
      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root handed to bind is not a LinearLayout.
      return new FragmentProfileBinding((LinearLayout) rootView, frameLayout, ivBlock, llInformation,
          tvSearchFriends, tvUserNickname, vAppBar, vAvatar);
    }
    // For example, with ivBlock present but llInformation and vAppBar missing, the checks stop at
    // llInformation, so only that name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_activity layout to its LinearLayout root and four children: a RelativeLayout, two
 * AppTextViews and an AvatarView. inflate builds the layout and calls bind. bind resolves each
 * child through com.solralix.carerschat.R.id constants in a fixed order and throws a
 * NullPointerException naming the first view it cannot find.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class ItemActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlFollow;

  @NonNull
  public final AppTextView tvActivity;

  @NonNull
  public final AppTextView tvFollowButton;

  @NonNull
  public final AvatarView vAvatar;

  private ItemActivityBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlFollow,
      @NonNull AppTextView tvActivity, @NonNull AppTextView tvFollowButton,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.rlFollow = rlFollow;
    this.tvActivity = tvActivity;
    this.tvFollowButton = tvFollowButton;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets parent-generated layout
    // parameters; attaching happens only below, and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labeled block: a failed lookup breaks out to the throw with id still set to that lookup's
    // constant, so the report names the first missing view in the order rlFollow, tvActivity,
    // tvFollowButton, vAvatar.
    missingId: {
      id = com.solralix.carerschat.R.id.rlFollow;
      RelativeLayout rlFollow = ViewBindings.findChildViewById(rootView, id);
      if (rlFollow == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvActivity;
      AppTextView tvActivity = ViewBindings.findChildViewById(rootView, id);
      if (tvActivity == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvFollowButton;
      AppTextView tvFollowButton = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowButton == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast throws ClassCastException if the
      // bound view is not a LinearLayout.
      return new ItemActivityBinding((LinearLayout) rootView, rlFollow, tvActivity, tvFollowButton,
          vAvatar);
    }
    // getResourceName turns the failing ID into a package:id/entry name for the message, and
    // itself throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the item_blocked_user layout to typed fields for a row holding two text views and an
 * avatar view. inflate builds the view tree and passes its root to bind. bind casts the root, then
 * looks up the three children in a fixed order and fails on the first one that is absent. The root
 * is exposed twice, through getRoot and through llRoot, and both refer to the same LinearLayout
 * object.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class ItemBlockedUserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView, because bind stores the cast root in both places.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvBlockUnblock;

  @NonNull
  public final AppTextView tvUserNickname;

  @NonNull
  public final AvatarView vAvatar;

  private ItemBlockedUserBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llRoot,
      @NonNull AppTextView tvBlockUnblock, @NonNull AppTextView tvUserNickname,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.llRoot = llRoot;
    this.tvBlockUnblock = tvBlockUnblock;
    this.tvUserNickname = tvUserNickname;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater takes the parent only to build layout params; attaching follows below, only
    // when asked. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedUserBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      // The cast runs first, so a root that is not a LinearLayout throws ClassCastException before
      // any child lookup.
      LinearLayout llRoot = (LinearLayout) rootView;

      // The lookups run in the order tvBlockUnblock, tvUserNickname, vAvatar. If tvBlockUnblock
      // and vAvatar are both missing, only tvBlockUnblock is named.
      id = com.solralix.carerschat.R.id.tvBlockUnblock;
      AppTextView tvBlockUnblock = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockUnblock == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvUserNickname;
      AppTextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      return new ItemBlockedUserBinding((LinearLayout) rootView, llRoot, tvBlockUnblock,
          tvUserNickname, vAvatar);
    }
    // This line is reached only through a break, and id holds the one lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

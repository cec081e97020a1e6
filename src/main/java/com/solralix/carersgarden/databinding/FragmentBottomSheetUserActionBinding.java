/*
 * Binds a user action bottom sheet that holds an avatar, a title, a message, and cancel and
 * confirm labels on a RelativeLayout root. inflate loads the layout and passes its root to bind.
 * bind resolves the five children in order and returns a binding holding all of them, or throws a
 * NullPointerException naming the first one missing. The class exposes the views as final fields
 * and sets no text, image or listener on them itself.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class FragmentBottomSheetUserActionBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final AppTextView tvCancel;

  public final AppTextView tvConfirm;

  public final AppTextView tvMessage;

  public final AppTextView tvTitle;

  public final AvatarView vAvatar;

  private FragmentBottomSheetUserActionBinding(RelativeLayout rootView, AppTextView tvCancel,
      AppTextView tvConfirm, AppTextView tvMessage, AppTextView tvTitle, AvatarView vAvatar) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
    this.vAvatar = vAvatar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomSheetUserActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomSheetUserActionBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at inflation; when attachToParent is true it must be
    // non-null, since the root is added to it explicitly.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_user_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomSheetUserActionBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Five lookups run in sequence: the three ids from this package's R come first, then the two
    // from carerschat noted below. A failure at any step leaves id on that step's constant.
    missingId: {
      id = R.id.tvCancel;
      AppTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      AppTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // tvTitle and vAvatar take their IDs from com.solralix.carerschat.R. Each lookup succeeds
      // only if that constant equals the id used in this layout.
      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // Every view passed to the constructor was checked non-null above. The root cast throws
      // ClassCastException if the layout's root is not a RelativeLayout.
      return new FragmentBottomSheetUserActionBinding((RelativeLayout) rootView, tvCancel,
          tvConfirm, tvMessage, tvTitle, vAvatar);
    }
    // Every missing view surfaces as the same NullPointerException type, told apart only by the
    // resource name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

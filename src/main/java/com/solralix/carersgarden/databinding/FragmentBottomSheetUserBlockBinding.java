/*
 * Binds the user-block bottom sheet layout. Its RelativeLayout root carries two LinearLayout
 * panels, llBlockConfirm and llBlockSuccess, plus paired titles, messages, avatars and slash
 * icons, and cancel, confirm and done labels. Both panels are resolved in the same bind call, so
 * one binding holds the views for both. bind looks up the thirteen children in field order and
 * throws on the first one absent. inflate only loads the layout and calls bind.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class FragmentBottomSheetUserBlockBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivBlockUserAvatarSlash;

  public final ImageView ivBlockUserAvatarSuccessSlash;

  public final LinearLayout llBlockConfirm;

  public final LinearLayout llBlockSuccess;

  public final AppTextView tvBlockConfirmTitle;

  public final AppTextView tvBlockSuccessTitle;

  public final AppTextView tvCancel;

  public final AppTextView tvConfirm;

  public final AppTextView tvDone;

  public final AppTextView tvMessage;

  public final AppTextView tvSuccessMessage;

  /**
   * Paired with vBlockUserSuccessAvatar and the two slash ImageViews by name; each is looked up by
   * its own id, so the pairs are separate view references.
   */
  public final AvatarView vBlockUserAvatar;

  public final AvatarView vBlockUserSuccessAvatar;

  private FragmentBottomSheetUserBlockBinding(RelativeLayout rootView,
      ImageView ivBlockUserAvatarSlash, ImageView ivBlockUserAvatarSuccessSlash,
      LinearLayout llBlockConfirm, LinearLayout llBlockSuccess, AppTextView tvBlockConfirmTitle,
      AppTextView tvBlockSuccessTitle, AppTextView tvCancel, AppTextView tvConfirm,
      AppTextView tvDone, AppTextView tvMessage, AppTextView tvSuccessMessage,
      AvatarView vBlockUserAvatar, AvatarView vBlockUserSuccessAvatar) {
    this.rootView = rootView;
    this.ivBlockUserAvatarSlash = ivBlockUserAvatarSlash;
    this.ivBlockUserAvatarSuccessSlash = ivBlockUserAvatarSuccessSlash;
    this.llBlockConfirm = llBlockConfirm;
    this.llBlockSuccess = llBlockSuccess;
    this.tvBlockConfirmTitle = tvBlockConfirmTitle;
    this.tvBlockSuccessTitle = tvBlockSuccessTitle;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvDone = tvDone;
    this.tvMessage = tvMessage;
    this.tvSuccessMessage = tvSuccessMessage;
    this.vBlockUserAvatar = vBlockUserAvatar;
    this.vBlockUserSuccessAvatar = vBlockUserSuccessAvatar;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomSheetUserBlockBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomSheetUserBlockBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params for the root; the explicit addView, which needs a
    // non-null parent, is the only way the root gets attached.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_user_block, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomSheetUserBlockBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // All thirteen ids come from this package's R. Lookups follow alphabetical field order.
    // Example: if both tvDone and vBlockUserAvatar are missing, the block is left while id is
    // R.id.tvDone.
    missingId: {
      id = R.id.ivBlockUserAvatarSlash;
      ImageView ivBlockUserAvatarSlash = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockUserAvatarSlash == null) {
        break missingId;
      }

      id = R.id.ivBlockUserAvatarSuccessSlash;
      ImageView ivBlockUserAvatarSuccessSlash = ViewBindings.findChildViewById(rootView, id);
      if (ivBlockUserAvatarSuccessSlash == null) {
        break missingId;
      }

      id = R.id.llBlockConfirm;
      LinearLayout llBlockConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llBlockConfirm == null) {
        break missingId;
      }

      id = R.id.llBlockSuccess;
      LinearLayout llBlockSuccess = ViewBindings.findChildViewById(rootView, id);
      if (llBlockSuccess == null) {
        break missingId;
      }

      id = R.id.tvBlockConfirmTitle;
      AppTextView tvBlockConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tvBlockSuccessTitle;
      AppTextView tvBlockSuccessTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBlockSuccessTitle == null) {
        break missingId;
      }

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

      id = R.id.tvDone;
      AppTextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      AppTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvSuccessMessage;
      AppTextView tvSuccessMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSuccessMessage == null) {
        break missingId;
      }

      id = R.id.vBlockUserAvatar;
      AvatarView vBlockUserAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vBlockUserAvatar == null) {
        break missingId;
      }

      id = R.id.vBlockUserSuccessAvatar;
      AvatarView vBlockUserSuccessAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vBlockUserSuccessAvatar == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The root cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new FragmentBottomSheetUserBlockBinding((RelativeLayout) rootView,
          ivBlockUserAvatarSlash, ivBlockUserAvatarSuccessSlash, llBlockConfirm, llBlockSuccess,
          tvBlockConfirmTitle, tvBlockSuccessTitle, tvCancel, tvConfirm, tvDone, tvMessage,
          tvSuccessMessage, vBlockUserAvatar, vBlockUserSuccessAvatar);
    }
    // findChildViewById searches only below rootView, so a view with a matching id elsewhere in
    // the window cannot satisfy a lookup and still leads here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

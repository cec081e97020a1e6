/*
 * Binds the topic menu bottom sheet: a RelativeLayout root holding LinearLayout rows named for
 * like/unlike, comment, share, topic details, dismiss and block confirmation, plus a like icon and
 * two text labels. Callers get an instance from inflate or bind. bind looks up the nine children
 * in field order and stops at the first one absent, throwing with its resource name. Every public
 * field is final and set once in the private constructor, so a binding refers only to the views of
 * the root it was built from.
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

public final class FragmentBottomSheetTopicMenuBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView ivLikeUnlike;

  public final LinearLayout llBlockConfirm;

  public final LinearLayout llComment;

  public final LinearLayout llDismiss;

  public final LinearLayout llLikeUnlike;

  public final LinearLayout llShare;

  public final LinearLayout llTopicDetails;

  public final AppTextView tvLikeUnlike;

  public final AppTextView tvViewTopic;

  private FragmentBottomSheetTopicMenuBinding(RelativeLayout rootView, ImageView ivLikeUnlike,
      LinearLayout llBlockConfirm, LinearLayout llComment, LinearLayout llDismiss,
      LinearLayout llLikeUnlike, LinearLayout llShare, LinearLayout llTopicDetails,
      AppTextView tvLikeUnlike, AppTextView tvViewTopic) {
    this.rootView = rootView;
    this.ivLikeUnlike = ivLikeUnlike;
    this.llBlockConfirm = llBlockConfirm;
    this.llComment = llComment;
    this.llDismiss = llDismiss;
    this.llLikeUnlike = llLikeUnlike;
    this.llShare = llShare;
    this.llTopicDetails = llTopicDetails;
    this.tvLikeUnlike = tvLikeUnlike;
    this.tvViewTopic = tvViewTopic;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static FragmentBottomSheetTopicMenuBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentBottomSheetTopicMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Supplying parent gives the root layout params without attaching it; with attachToParent
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_bottom_sheet_topic_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentBottomSheetTopicMenuBinding bind(View rootView) {
    // Holds the ID being looked up so a missing view can be named in the error.
    int id;
    // Lookups run in alphabetical field order, so when several views are missing only the first in
    // that order is reported. Example: with both llShare and tvViewTopic gone, the block is left
    // while id is R.id.llShare.
    missingId: {
      id = R.id.ivLikeUnlike;
      ImageView ivLikeUnlike = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeUnlike == null) {
        break missingId;
      }

      id = R.id.llBlockConfirm;
      LinearLayout llBlockConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llBlockConfirm == null) {
        break missingId;
      }

      // This ID comes from com.solralix.carerschat.R, not this package's R. llComment is found
      // only if that constant equals the id the inflated layout gave the view.
      id = com.solralix.carerschat.R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      // The remaining lookups use this package's R again.
      id = R.id.llDismiss;
      LinearLayout llDismiss = ViewBindings.findChildViewById(rootView, id);
      if (llDismiss == null) {
        break missingId;
      }

      id = R.id.llLikeUnlike;
      LinearLayout llLikeUnlike = ViewBindings.findChildViewById(rootView, id);
      if (llLikeUnlike == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llTopicDetails;
      LinearLayout llTopicDetails = ViewBindings.findChildViewById(rootView, id);
      if (llTopicDetails == null) {
        break missingId;
      }

      id = R.id.tvLikeUnlike;
      AppTextView tvLikeUnlike = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeUnlike == null) {
        break missingId;
      }

      id = R.id.tvViewTopic;
      AppTextView tvViewTopic = ViewBindings.findChildViewById(rootView, id);
      if (tvViewTopic == null) {
        break missingId;
      }

      // Reaching this return means all nine lookups returned non-null views, so no field of the
      // result is null.
      return new FragmentBottomSheetTopicMenuBinding((RelativeLayout) rootView, ivLikeUnlike,
          llBlockConfirm, llComment, llDismiss, llLikeUnlike, llShare, llTopicDetails, tvLikeUnlike,
          tvViewTopic);
    }
    // getResourceName turns the failing id into its package:type/name form for the message; an id
    // it cannot resolve makes it throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

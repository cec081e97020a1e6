/*
 * Gives typed, direct references to the LinearLayout root of the view_card_topic layout and 41
 * views inside it, so callers can use them without doing their own lookups. Both inflate methods
 * inflate the layout and pass its root to bind. bind looks up each required child by id in field
 * order and throws at the first one that is absent. Otherwise it casts the root to LinearLayout
 * and hands everything to the private constructor. Because that is the only way to get an
 * instance, every public field of a returned binding is non-null and never changes afterwards.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;
import com.solralix.carersgarden.view.TopicCourseCompletenessView;

/**
 * Meets the ViewBinding contract by returning the LinearLayout that bind received. All fields are
 * final, so the references a binding holds stay the same for its whole lifetime.
 */
public final class ViewCardTopicBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot. It is the object bind was given, cast to
   * LinearLayout, so every public field below refers to a view somewhere beneath it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTopicGroupBackgrounds;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivCourseAttend;

  @NonNull
  public final ImageView ivLikeUnlike;

  @NonNull
  public final ImageView ivTopicGroupBackground1;

  @NonNull
  public final ImageView ivTopicGroupBackground2;

  @NonNull
  public final ImageView ivTopicGroupBackground3;

  @NonNull
  public final ImageView ivTopicGroupBackground4;

  @NonNull
  public final ImageView ivTopicGroupBackgroundSingle;

  @NonNull
  public final ImageView ivTopicViewOrListen;

  @NonNull
  public final ImageView ivVote;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llLikeUnlikeTopic;

  @NonNull
  public final LinearLayout llTopicContent;

  @NonNull
  public final LinearLayout llTopicCourseAttend;

  @NonNull
  public final LinearLayout llTopicListen;

  @NonNull
  public final LinearLayout llTopicRecord;

  @NonNull
  public final LinearLayout llTopicView;

  @NonNull
  public final LinearLayout llTopicVote;

  @NonNull
  public final RelativeLayout rlCardContent;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlShare;

  @NonNull
  public final RelativeLayout rlToBeContinuedBadge;

  @NonNull
  public final RelativeLayout rlTopicGroupContent;

  @NonNull
  public final AppTextView tvCommentCount;

  @NonNull
  public final AppTextView tvCreateDate;

  @NonNull
  public final AppTextView tvLikeCount;

  @NonNull
  public final AppTextView tvSubtitle;

  @NonNull
  public final AppTextView tvSubtitleForTopicGroup;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvTitleBottom;

  @NonNull
  public final AppTextView tvTitleForTopicGroup;

  @NonNull
  public final AppTextView tvUserNickname;

  @NonNull
  public final AppTextView tvViewCount;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final CardView vCard;

  @NonNull
  public final TopicCourseCompletenessView vCourseCompleteness;

  /**
   * Private, so bind is the only caller. It stores its arguments as given and does no checking of
   * its own, relying on bind having already rejected every null.
   */
  private ViewCardTopicBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTopicGroupBackgrounds,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBackground,
      @NonNull ImageView ivBookmark, @NonNull ImageView ivCourseAttend,
      @NonNull ImageView ivLikeUnlike, @NonNull ImageView ivTopicGroupBackground1,
      @NonNull ImageView ivTopicGroupBackground2, @NonNull ImageView ivTopicGroupBackground3,
      @NonNull ImageView ivTopicGroupBackground4, @NonNull ImageView ivTopicGroupBackgroundSingle,
      @NonNull ImageView ivTopicViewOrListen, @NonNull ImageView ivVote,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llCommentCount,
      @NonNull LinearLayout llLikeUnlikeTopic, @NonNull LinearLayout llTopicContent,
      @NonNull LinearLayout llTopicCourseAttend, @NonNull LinearLayout llTopicListen,
      @NonNull LinearLayout llTopicRecord, @NonNull LinearLayout llTopicView,
      @NonNull LinearLayout llTopicVote, @NonNull RelativeLayout rlCardContent,
      @NonNull RelativeLayout rlDelete, @NonNull RelativeLayout rlEdit,
      @NonNull RelativeLayout rlShare, @NonNull RelativeLayout rlToBeContinuedBadge,
      @NonNull RelativeLayout rlTopicGroupContent, @NonNull AppTextView tvCommentCount,
      @NonNull AppTextView tvCreateDate, @NonNull AppTextView tvLikeCount,
      @NonNull AppTextView tvSubtitle, @NonNull AppTextView tvSubtitleForTopicGroup,
      @NonNull AppTextView tvTitle, @NonNull AppTextView tvTitleBottom,
      @NonNull AppTextView tvTitleForTopicGroup, @NonNull AppTextView tvUserNickname,
      @NonNull AppTextView tvViewCount, @NonNull AvatarView vAvatar, @NonNull CardView vCard,
      @NonNull TopicCourseCompletenessView vCourseCompleteness) {
    // Plain assignments only. The binding keeps references to views that belong to the view tree,
    // so holding on to the binding keeps that tree reachable.
    this.rootView = rootView;
    this.clTopicGroupBackgrounds = clTopicGroupBackgrounds;
    this.constraintLayout = constraintLayout;
    this.ivBackground = ivBackground;
    this.ivBookmark = ivBookmark;
    this.ivCourseAttend = ivCourseAttend;
    this.ivLikeUnlike = ivLikeUnlike;
    this.ivTopicGroupBackground1 = ivTopicGroupBackground1;
    this.ivTopicGroupBackground2 = ivTopicGroupBackground2;
    this.ivTopicGroupBackground3 = ivTopicGroupBackground3;
    this.ivTopicGroupBackground4 = ivTopicGroupBackground4;
    this.ivTopicGroupBackgroundSingle = ivTopicGroupBackgroundSingle;
    this.ivTopicViewOrListen = ivTopicViewOrListen;
    this.ivVote = ivVote;
    this.llActions = llActions;
    this.llCommentCount = llCommentCount;
    this.llLikeUnlikeTopic = llLikeUnlikeTopic;
    this.llTopicContent = llTopicContent;
    this.llTopicCourseAttend = llTopicCourseAttend;
    this.llTopicListen = llTopicListen;
    this.llTopicRecord = llTopicRecord;
    this.llTopicView = llTopicView;
    this.llTopicVote = llTopicVote;
    this.rlCardContent = rlCardContent;
    this.rlDelete = rlDelete;
    this.rlEdit = rlEdit;
    this.rlShare = rlShare;
    this.rlToBeContinuedBadge = rlToBeContinuedBadge;
    this.rlTopicGroupContent = rlTopicGroupContent;
    this.tvCommentCount = tvCommentCount;
    this.tvCreateDate = tvCreateDate;
    this.tvLikeCount = tvLikeCount;
    this.tvSubtitle = tvSubtitle;
    this.tvSubtitleForTopicGroup = tvSubtitleForTopicGroup;
    this.tvTitle = tvTitle;
    this.tvTitleBottom = tvTitleBottom;
    this.tvTitleForTopicGroup = tvTitleForTopicGroup;
    this.tvUserNickname = tvUserNickname;
    this.tvViewCount = tvViewCount;
    this.vAvatar = vAvatar;
    this.vCard = vCard;
    this.vCourseCompleteness = vCourseCompleteness;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no LayoutParams from
   * its layout_ attributes, and the caller must add it to a container and supply params there if
   * they matter.
   */
  @NonNull
  public static ViewCardTopicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardTopicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. Passing parent
    // still lets the inflater build LayoutParams suited to that parent from the root's layout_
    // attributes. The returned view is the inflated root itself rather than the parent, and bind
    // needs that root.
    View root = inflater.inflate(R.layout.view_card_topic, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException. The root is appended as the parent's last child.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach. If a required view is missing, the root is already inside the
    // parent when the exception is thrown.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one inflated here, as long as the root holds every required
   * id. The cast to LinearLayout happens only after all lookups succeed, so a root of another type
   * with every id present fails with ClassCastException, not the missing-view error.
   */
  @NonNull
  public static ViewCardTopicBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // A labelled block, not a loop. Success returns from inside it, so the throw after the block
    // runs only when a break has left id pointing at the lookup that failed.
    missingId: {
      // This id and several below come from com.solralix.carerschat.R, not the imported R. The
      // lookup succeeds only if the layout's view carries that same integer id.
      id = com.solralix.carerschat.R.id.clTopicGroupBackgrounds;
      // findChildViewById searches the views below rootView and returns null when nothing matches.
      // Its generic result is cast to the variable's type at the assignment, so a view of another
      // class under this id throws ClassCastException here instead of taking the missing-view
      // path.
      ConstraintLayout clTopicGroupBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (clTopicGroupBackgrounds == null) {
        break missingId;
      }

      // Lookups run in field order and stop at the first null. For example, if both ivBookmark and
      // ivVote are absent, the message names ivBookmark and ivVote is never looked up.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivCourseAttend;
      ImageView ivCourseAttend = ViewBindings.findChildViewById(rootView, id);
      if (ivCourseAttend == null) {
        break missingId;
      }

      id = R.id.ivLikeUnlike;
      ImageView ivLikeUnlike = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeUnlike == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivTopicGroupBackground1;
      ImageView ivTopicGroupBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicGroupBackground1 == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivTopicGroupBackground2;
      ImageView ivTopicGroupBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicGroupBackground2 == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivTopicGroupBackground3;
      ImageView ivTopicGroupBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicGroupBackground3 == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivTopicGroupBackground4;
      ImageView ivTopicGroupBackground4 = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicGroupBackground4 == null) {
        break missingId;
      }

      id = R.id.ivTopicGroupBackgroundSingle;
      ImageView ivTopicGroupBackgroundSingle = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicGroupBackgroundSingle == null) {
        break missingId;
      }

      id = R.id.ivTopicViewOrListen;
      ImageView ivTopicViewOrListen = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicViewOrListen == null) {
        break missingId;
      }

      id = R.id.ivVote;
      ImageView ivVote = ViewBindings.findChildViewById(rootView, id);
      if (ivVote == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.llCommentCount;
      LinearLayout llCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (llCommentCount == null) {
        break missingId;
      }

      id = R.id.llLikeUnlikeTopic;
      LinearLayout llLikeUnlikeTopic = ViewBindings.findChildViewById(rootView, id);
      if (llLikeUnlikeTopic == null) {
        break missingId;
      }

      id = R.id.llTopicContent;
      LinearLayout llTopicContent = ViewBindings.findChildViewById(rootView, id);
      if (llTopicContent == null) {
        break missingId;
      }

      id = R.id.llTopicCourseAttend;
      LinearLayout llTopicCourseAttend = ViewBindings.findChildViewById(rootView, id);
      if (llTopicCourseAttend == null) {
        break missingId;
      }

      id = R.id.llTopicListen;
      LinearLayout llTopicListen = ViewBindings.findChildViewById(rootView, id);
      if (llTopicListen == null) {
        break missingId;
      }

      id = R.id.llTopicRecord;
      LinearLayout llTopicRecord = ViewBindings.findChildViewById(rootView, id);
      if (llTopicRecord == null) {
        break missingId;
      }

      id = R.id.llTopicView;
      LinearLayout llTopicView = ViewBindings.findChildViewById(rootView, id);
      if (llTopicView == null) {
        break missingId;
      }

      id = R.id.llTopicVote;
      LinearLayout llTopicVote = ViewBindings.findChildViewById(rootView, id);
      if (llTopicVote == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.rlCardContent;
      RelativeLayout rlCardContent = ViewBindings.findChildViewById(rootView, id);
      if (rlCardContent == null) {
        break missingId;
      }

      id = R.id.rlDelete;
      RelativeLayout rlDelete = ViewBindings.findChildViewById(rootView, id);
      if (rlDelete == null) {
        break missingId;
      }

      id = R.id.rlEdit;
      RelativeLayout rlEdit = ViewBindings.findChildViewById(rootView, id);
      if (rlEdit == null) {
        break missingId;
      }

      id = R.id.rlShare;
      RelativeLayout rlShare = ViewBindings.findChildViewById(rootView, id);
      if (rlShare == null) {
        break missingId;
      }

      id = R.id.rlToBeContinuedBadge;
      RelativeLayout rlToBeContinuedBadge = ViewBindings.findChildViewById(rootView, id);
      if (rlToBeContinuedBadge == null) {
        break missingId;
      }

      id = R.id.rlTopicGroupContent;
      RelativeLayout rlTopicGroupContent = ViewBindings.findChildViewById(rootView, id);
      if (rlTopicGroupContent == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCommentCount;
      AppTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvCreateDate;
      AppTextView tvCreateDate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreateDate == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvLikeCount;
      AppTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      AppTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvSubtitleForTopicGroup;
      AppTextView tvSubtitleForTopicGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitleForTopicGroup == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleBottom;
      AppTextView tvTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleBottom == null) {
        break missingId;
      }

      id = R.id.tvTitleForTopicGroup;
      AppTextView tvTitleForTopicGroup = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleForTopicGroup == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvUserNickname;
      AppTextView tvUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvUserNickname == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvViewCount;
      AppTextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vCard;
      CardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      // Last lookup. Getting past it means every one of the 41 required views was found.
      id = R.id.vCourseCompleteness;
      TopicCourseCompletenessView vCourseCompleteness = ViewBindings.findChildViewById(rootView, id);
      if (vCourseCompleteness == null) {
        break missingId;
      }

      // The root is cast only here. Its lookups succeeding does not prove it is a LinearLayout, so
      // a different root class throws ClassCastException at this point.
      return new ViewCardTopicBinding((LinearLayout) rootView, clTopicGroupBackgrounds,
          constraintLayout, ivBackground, ivBookmark, ivCourseAttend, ivLikeUnlike,
          ivTopicGroupBackground1, ivTopicGroupBackground2, ivTopicGroupBackground3,
          ivTopicGroupBackground4, ivTopicGroupBackgroundSingle, ivTopicViewOrListen, ivVote,
          llActions, llCommentCount, llLikeUnlikeTopic, llTopicContent, llTopicCourseAttend,
          llTopicListen, llTopicRecord, llTopicView, llTopicVote, rlCardContent, rlDelete, rlEdit,
          rlShare, rlToBeContinuedBadge, rlTopicGroupContent, tvCommentCount, tvCreateDate,
          tvLikeCount, tvSubtitle, tvSubtitleForTopicGroup, tvTitle, tvTitleBottom,
          tvTitleForTopicGroup, tvUserNickname, tvViewCount, vAvatar, vCard, vCourseCompleteness);
    }
    // getResourceName gives the full package:type/entry name, so a missing tvTitle produces a
    // message ending in id/tvTitle. If id is not a known resource, this call itself throws
    // Resources.NotFoundException before the NullPointerException below is built.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers of inflate and bind get no compile-time prompt to handle it. No
    // partially filled binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Maps the views of the fragment_topic_details layout onto typed public fields so callers can use
 * them without their own id lookups. Both inflate overloads inflate the layout and pass its root
 * to bind, and a caller holding an inflated root can call bind directly. bind looks up each
 * required child in a fixed order and builds the object through the private constructor. If a
 * child is missing, the lookup stops and bind throws an exception naming that child, so an
 * instance never exists with a null field. The root must be a LinearLayout, because bind casts it
 * before construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;
import com.solralix.carersgarden.view.NonSwipeableViewPager;
import com.solralix.carersgarden.view.TopicCourseCompletenessView;
import com.solralix.carersgarden.view.TopicDetailsTabRelativeLayout;
import com.google.android.flexbox.FlexboxLayout;

public final class FragmentTopicDetailsBinding implements ViewBinding {
  /**
   * The root is private and reachable only through getRoot, which returns it typed as LinearLayout
   * rather than plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and holds the view bind found under the root for the matching id;
   * once an instance exists, none of these is null.
   */
  @NonNull
  public final FlexboxLayout flTags;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBookmarkUnbookmark;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivLikeUnlike;

  @NonNull
  public final ImageView ivListenOrView;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecordOrArticles;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llBookmarkUnbookmarkTopic;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLikeUnlikeTopic;

  @NonNull
  public final LinearLayout llListen;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llTopicInformation;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final RelativeLayout rlComment;

  /**
   * This field and the other two container fields have the TopicDetailsTabRelativeLayout type, so
   * the layout must declare those ids with that class or a subclass. A plain RelativeLayout under
   * that id would make the typed assignment in bind throw a ClassCastException.
   */
  @NonNull
  public final TopicDetailsTabRelativeLayout rlCommentContainer;

  @NonNull
  public final RelativeLayout rlListen;

  @NonNull
  public final TopicDetailsTabRelativeLayout rlListenContainer;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final TopicDetailsTabRelativeLayout rlRecordContainer;

  @NonNull
  public final RelativeLayout rlToBeContinuedBadge;

  @NonNull
  public final AppTextView tvCreateDate;

  @NonNull
  public final AppTextView tvLikeCount;

  @NonNull
  public final AppTextView tvListenOrView;

  @NonNull
  public final AppTextView tvRecordOrArticles;

  @NonNull
  public final AppTextView tvTextComment;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvTopicCommentUnreadCount;

  @NonNull
  public final AppTextView tvTopicCourseInfo;

  @NonNull
  public final AppTextView tvUserNickname;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final TopicCourseCompletenessView vCourseCompleteness;

  /**
   * The same typing rule applies here: a view under this id that is not a NonSwipeableViewPager
   * fails the assignment in bind with a ClassCastException.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * The constructor is private, so instances come only from bind, which passes each view only
   * after checking that it is non-null.
   */
  private FragmentTopicDetailsBinding(@NonNull LinearLayout rootView, @NonNull FlexboxLayout flTags,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBookmarkUnbookmark,
      @NonNull ImageView ivComment, @NonNull ImageView ivLikeUnlike,
      @NonNull ImageView ivListenOrView, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRecordOrArticles, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llBookmarkUnbookmarkTopic, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLikeUnlikeTopic, @NonNull LinearLayout llListen,
      @NonNull LinearLayout llRecord, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llTopicInformation, @NonNull LinearLayout llUser,
      @NonNull RelativeLayout rlComment, @NonNull TopicDetailsTabRelativeLayout rlCommentContainer,
      @NonNull RelativeLayout rlListen, @NonNull TopicDetailsTabRelativeLayout rlListenContainer,
      @NonNull RelativeLayout rlRecord, @NonNull TopicDetailsTabRelativeLayout rlRecordContainer,
      @NonNull RelativeLayout rlToBeContinuedBadge, @NonNull AppTextView tvCreateDate,
      @NonNull AppTextView tvLikeCount, @NonNull AppTextView tvListenOrView,
      @NonNull AppTextView tvRecordOrArticles, @NonNull AppTextView tvTextComment,
      @NonNull AppTextView tvTitle, @NonNull AppTextView tvTopicCommentUnreadCount,
      @NonNull AppTextView tvTopicCourseInfo, @NonNull AppTextView tvUserNickname,
      @NonNull AppBarView vAppBar, @NonNull AvatarView vAvatar,
      @NonNull TopicCourseCompletenessView vCourseCompleteness,
      @NonNull NonSwipeableViewPager viewPager) {
    // These are plain assignments with no null checks, because bind has already broken out on any
    // lookup that returned null.
    this.rootView = rootView;
    this.flTags = flTags;
    this.ivBackground = ivBackground;
    this.ivBookmarkUnbookmark = ivBookmarkUnbookmark;
    this.ivComment = ivComment;
    this.ivLikeUnlike = ivLikeUnlike;
    this.ivListenOrView = ivListenOrView;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivRecordOrArticles = ivRecordOrArticles;
    this.llActions = llActions;
    this.llBookmarkUnbookmarkTopic = llBookmarkUnbookmarkTopic;
    this.llComment = llComment;
    this.llLikeUnlikeTopic = llLikeUnlikeTopic;
    this.llListen = llListen;
    this.llRecord = llRecord;
    this.llShare = llShare;
    this.llTopicInformation = llTopicInformation;
    this.llUser = llUser;
    this.rlComment = rlComment;
    this.rlCommentContainer = rlCommentContainer;
    this.rlListen = rlListen;
    this.rlListenContainer = rlListenContainer;
    this.rlRecord = rlRecord;
    this.rlRecordContainer = rlRecordContainer;
    this.rlToBeContinuedBadge = rlToBeContinuedBadge;
    this.tvCreateDate = tvCreateDate;
    this.tvLikeCount = tvLikeCount;
    this.tvListenOrView = tvListenOrView;
    this.tvRecordOrArticles = tvRecordOrArticles;
    this.tvTextComment = tvTextComment;
    this.tvTitle = tvTitle;
    this.tvTopicCommentUnreadCount = tvTopicCommentUnreadCount;
    this.tvTopicCourseInfo = tvTopicCourseInfo;
    this.tvUserNickname = tvUserNickname;
    this.vAppBar = vAppBar;
    this.vAvatar = vAvatar;
    this.vCourseCompleteness = vCourseCompleteness;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root that was passed to bind, so the tree and the child fields always come
   * from one inflation or one bind call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater creates no layout parameters for the root, so the root's layout_
   * attributes from the XML go unused until the view is added to a container.
   */
  @NonNull
  public static FragmentTopicDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or the addView call below throws a
   * NullPointerException.
   */
  @NonNull
  public static FragmentTopicDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout parameters suited to it. Attachment is always
    // false here, so the call returns the layout's own root instead of parent, which the inflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_topic_details, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent, using the layout parameters set
      // during inflation.
      parent.addView(root);
    }
    // Inflating and binding share bind, so a layout that lacks an id fails here exactly as it
    // would with a direct bind call.
    return bind(root);
  }

  /**
   * bind accepts any root inflated from a layout with these ids and view types. It makes no
   * changes to the views; it only looks them up.
   */
  @NonNull
  public static FragmentTopicDetailsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported.
    int id;
    // The labelled block lets every failed check exit through a single break. Falling out of the
    // block reaches the error code, while success returns from inside it. id is set before each
    // lookup, so after a break it still holds the id that was not found.
    missingId: {
      id = R.id.flTags;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself, and
      // returns null when no view carries the id.
      FlexboxLayout flTags = ViewBindings.findChildViewById(rootView, id);
      if (flTags == null) {
        break missingId;
      }

      // This id is read from com.solralix.carerschat.R, not com.solralix.carersgarden.R, as are
      // the ids for ivComment, llComment, tvLikeCount, tvTitle, tvUserNickname and vAvatar. The
      // lookup matches only a view whose id equals that class's value.
      id = com.solralix.carerschat.R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivBookmarkUnbookmark;
      ImageView ivBookmarkUnbookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkUnbookmark == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivLikeUnlike;
      ImageView ivLikeUnlike = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeUnlike == null) {
        break missingId;
      }

      id = R.id.ivListenOrView;
      ImageView ivListenOrView = ViewBindings.findChildViewById(rootView, id);
      if (ivListenOrView == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRecordOrArticles;
      ImageView ivRecordOrArticles = ViewBindings.findChildViewById(rootView, id);
      if (ivRecordOrArticles == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.llBookmarkUnbookmarkTopic;
      LinearLayout llBookmarkUnbookmarkTopic = ViewBindings.findChildViewById(rootView, id);
      if (llBookmarkUnbookmarkTopic == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llLikeUnlikeTopic;
      LinearLayout llLikeUnlikeTopic = ViewBindings.findChildViewById(rootView, id);
      if (llLikeUnlikeTopic == null) {
        break missingId;
      }

      id = R.id.llListen;
      LinearLayout llListen = ViewBindings.findChildViewById(rootView, id);
      if (llListen == null) {
        break missingId;
      }

      id = R.id.llRecord;
      LinearLayout llRecord = ViewBindings.findChildViewById(rootView, id);
      if (llRecord == null) {
        break missingId;
      }

      // Lookup order decides which id is reported. If both llShare and tvTitle are missing,
      // llShare is checked first, so the exception names llShare and tvTitle is never looked up.
      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llTopicInformation;
      LinearLayout llTopicInformation = ViewBindings.findChildViewById(rootView, id);
      if (llTopicInformation == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.rlComment;
      RelativeLayout rlComment = ViewBindings.findChildViewById(rootView, id);
      if (rlComment == null) {
        break missingId;
      }

      id = R.id.rlCommentContainer;
      // The result is assigned to a TopicDetailsTabRelativeLayout local, so a view of the wrong
      // class fails here rather than later in the caller.
      TopicDetailsTabRelativeLayout rlCommentContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentContainer == null) {
        break missingId;
      }

      id = R.id.rlListen;
      RelativeLayout rlListen = ViewBindings.findChildViewById(rootView, id);
      if (rlListen == null) {
        break missingId;
      }

      id = R.id.rlListenContainer;
      TopicDetailsTabRelativeLayout rlListenContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlListenContainer == null) {
        break missingId;
      }

      id = R.id.rlRecord;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.rlRecordContainer;
      TopicDetailsTabRelativeLayout rlRecordContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlRecordContainer == null) {
        break missingId;
      }

      id = R.id.rlToBeContinuedBadge;
      RelativeLayout rlToBeContinuedBadge = ViewBindings.findChildViewById(rootView, id);
      if (rlToBeContinuedBadge == null) {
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

      id = R.id.tvListenOrView;
      AppTextView tvListenOrView = ViewBindings.findChildViewById(rootView, id);
      if (tvListenOrView == null) {
        break missingId;
      }

      id = R.id.tvRecordOrArticles;
      AppTextView tvRecordOrArticles = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordOrArticles == null) {
        break missingId;
      }

      id = R.id.tvTextComment;
      AppTextView tvTextComment = ViewBindings.findChildViewById(rootView, id);
      if (tvTextComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopicCommentUnreadCount;
      AppTextView tvTopicCommentUnreadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCommentUnreadCount == null) {
        break missingId;
      }

      id = R.id.tvTopicCourseInfo;
      AppTextView tvTopicCourseInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicCourseInfo == null) {
        break missingId;
      }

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

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      id = R.id.vCourseCompleteness;
      TopicCourseCompletenessView vCourseCompleteness = ViewBindings.findChildViewById(rootView, id);
      if (vCourseCompleteness == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // This is the last check. Reaching the constructor means every lookup above returned a view.
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast to LinearLayout runs only after all lookups succeed. A layout that lacks a child
      // therefore reports the missing id even if its root is of another type; only a complete
      // layout with the wrong root type fails with a ClassCastException.
      return new FragmentTopicDetailsBinding((LinearLayout) rootView, flTags, ivBackground,
          ivBookmarkUnbookmark, ivComment, ivLikeUnlike, ivListenOrView, ivPause, ivPlay,
          ivRecordOrArticles, llActions, llBookmarkUnbookmarkTopic, llComment, llLikeUnlikeTopic,
          llListen, llRecord, llShare, llTopicInformation, llUser, rlComment, rlCommentContainer,
          rlListen, rlListenContainer, rlRecord, rlRecordContainer, rlToBeContinuedBadge,
          tvCreateDate, tvLikeCount, tvListenOrView, tvRecordOrArticles, tvTextComment, tvTitle,
          tvTopicCommentUnreadCount, tvTopicCourseInfo, tvUserNickname, vAppBar, vAvatar,
          vCourseCompleteness, viewPager);
    }
    // getResourceName returns the full package:type/entry form; for example, a missing llShare
    // yields a message ending in ":id/llShare". If the id is not a known resource, the call throws
    // Resources.NotFoundException instead of the exception below.
    String missingId = rootView.getResources().getResourceName(id);
    // bind never returns null; a missing view always surfaces as this NullPointerException, in
    // keeping with the @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed view holder for the fragment_topic_details_v2 layout, covering 41 required child
 * views under a LinearLayout root: hashtag flex rows, image views, tab and action containers, text
 * fields, custom app views and two YouTube player views. Both inflate overloads produce a view and
 * pass it to bind, which looks up each child in the order the fields are declared and stops at the
 * first one it cannot find. Only when all 41 are found does bind call the private constructor,
 * which just stores them, so a binding never exists with a null field. Nothing is cached or shared
 * between instances; each bind call searches the tree again.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;
import com.solralix.carersgarden.view.TopicCourseCompletenessView;
import com.google.android.flexbox.FlexboxLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * Implements ViewBinding, whose one required method is getRoot; everything else here is static
 * factories and public final fields.
 */
public final class FragmentTopicDetailsV2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlexboxLayout flFooterHashtags;

  @NonNull
  public final FlexboxLayout flHashtags;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivBookmark;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivPopularity;

  @NonNull
  public final ImageView ivScrollToTop;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivTabArticle;

  @NonNull
  public final ImageView ivTabPlaylist;

  @NonNull
  public final LinearLayout llAuthorActions;

  @NonNull
  public final LinearLayout llCourseArticles;

  @NonNull
  public final LinearLayout llCourseAudios;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llModuleBody;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final LinearLayout llUser;

  @NonNull
  public final LinearLayout llYoutubePlayerBottom;

  @NonNull
  public final LinearLayout llYoutubePlayerTop;

  @NonNull
  public final RelativeLayout rlDelete;

  @NonNull
  public final RelativeLayout rlEdit;

  @NonNull
  public final RelativeLayout rlPlayOrPause;

  @NonNull
  public final RelativeLayout rlReport;

  @NonNull
  public final RelativeLayout rlTabArticle;

  @NonNull
  public final RelativeLayout rlTabPlaylist;

  @NonNull
  public final RelativeLayout rlTopBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvBody;

  @NonNull
  public final AppTextView tvComment;

  @NonNull
  public final AppTextView tvCreatedAt;

  @NonNull
  public final AppTextView tvLikeCount;

  @NonNull
  public final AppTextView tvPopularity;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvUserNickname;

  @NonNull
  public final AppBarView vAppBar;

  @NonNull
  public final AvatarView vAvatar;

  @NonNull
  public final TopicCourseCompletenessView vCourseCompleteness;

  /**
   * Two YouTubePlayerView fields, each found by its own id; bind fails if either id is absent.
   */
  @NonNull
  public final YouTubePlayerView vYoutubePlayerBottom;

  @NonNull
  public final YouTubePlayerView vYoutubePlayerTop;

  /**
   * Only bind calls this. The parameters are positional and several share a type (ten ImageView,
   * nine LinearLayout besides the root, seven RelativeLayout, seven AppTextView), so a reordered
   * argument still compiles yet stores the wrong view; keep this list, the assignments below and
   * the call in bind in the same order.
   */
  private FragmentTopicDetailsV2Binding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flFooterHashtags, @NonNull FlexboxLayout flHashtags,
      @NonNull ImageView ivBackground, @NonNull ImageView ivBookmark, @NonNull ImageView ivLike,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull ImageView ivPopularity,
      @NonNull ImageView ivScrollToTop, @NonNull ImageView ivShare,
      @NonNull ImageView ivTabArticle, @NonNull ImageView ivTabPlaylist,
      @NonNull LinearLayout llAuthorActions, @NonNull LinearLayout llCourseArticles,
      @NonNull LinearLayout llCourseAudios, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llModuleBody, @NonNull LinearLayout llTab,
      @NonNull LinearLayout llUser, @NonNull LinearLayout llYoutubePlayerBottom,
      @NonNull LinearLayout llYoutubePlayerTop, @NonNull RelativeLayout rlDelete,
      @NonNull RelativeLayout rlEdit, @NonNull RelativeLayout rlPlayOrPause,
      @NonNull RelativeLayout rlReport, @NonNull RelativeLayout rlTabArticle,
      @NonNull RelativeLayout rlTabPlaylist, @NonNull RelativeLayout rlTopBar,
      @NonNull ScrollView scrollView, @NonNull AppTextView tvBody, @NonNull AppTextView tvComment,
      @NonNull AppTextView tvCreatedAt, @NonNull AppTextView tvLikeCount,
      @NonNull AppTextView tvPopularity, @NonNull AppTextView tvTitle,
      @NonNull AppTextView tvUserNickname, @NonNull AppBarView vAppBar, @NonNull AvatarView vAvatar,
      @NonNull TopicCourseCompletenessView vCourseCompleteness,
      @NonNull YouTubePlayerView vYoutubePlayerBottom,
      @NonNull YouTubePlayerView vYoutubePlayerTop) {
    // Plain stores with no checks; the non-null guarantee comes from bind.
    this.rootView = rootView;
    this.flFooterHashtags = flFooterHashtags;
    this.flHashtags = flHashtags;
    this.ivBackground = ivBackground;
    this.ivBookmark = ivBookmark;
    this.ivLike = ivLike;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivPopularity = ivPopularity;
    this.ivScrollToTop = ivScrollToTop;
    this.ivShare = ivShare;
    this.ivTabArticle = ivTabArticle;
    this.ivTabPlaylist = ivTabPlaylist;
    this.llAuthorActions = llAuthorActions;
    this.llCourseArticles = llCourseArticles;
    this.llCourseAudios = llCourseAudios;
    this.llLike = llLike;
    this.llModuleBody = llModuleBody;
    this.llTab = llTab;
    this.llUser = llUser;
    this.llYoutubePlayerBottom = llYoutubePlayerBottom;
    this.llYoutubePlayerTop = llYoutubePlayerTop;
    this.rlDelete = rlDelete;
    this.rlEdit = rlEdit;
    this.rlPlayOrPause = rlPlayOrPause;
    this.rlReport = rlReport;
    this.rlTabArticle = rlTabArticle;
    this.rlTabPlaylist = rlTabPlaylist;
    this.rlTopBar = rlTopBar;
    this.scrollView = scrollView;
    this.tvBody = tvBody;
    this.tvComment = tvComment;
    this.tvCreatedAt = tvCreatedAt;
    this.tvLikeCount = tvLikeCount;
    this.tvPopularity = tvPopularity;
    this.tvTitle = tvTitle;
    this.tvUserNickname = tvUserNickname;
    this.vAppBar = vAppBar;
    this.vAvatar = vAvatar;
    this.vCourseCompleteness = vCourseCompleteness;
    this.vYoutubePlayerBottom = vYoutubePlayerBottom;
    this.vYoutubePlayerTop = vYoutubePlayerTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Narrows ViewBinding's View return type to LinearLayout, which a covariant override allows,
    // so callers get LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static FragmentTopicDetailsV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root gets no layout params and is
    // not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicDetailsV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so inflate returns the layout root itself rather than parent;
    // parent still supplies layout params for the root's layout_ attributes.
    View root = inflater.inflate(R.layout.fragment_topic_details_v2, parent, false);
    // With attachToParent true, parent must be non-null, since addView is called on it directly;
    // the view is attached before bind runs, so a bind failure leaves it inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind works on the returned root, not on parent, so lookups are confined to this layout's
    // tree.
    return bind(root);
  }

  /**
   * Also accepts a view inflated elsewhere, as long as its tree holds every id; the root must be a
   * LinearLayout for the final cast.
   */
  @NonNull
  public static FragmentTopicDetailsV2Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before the search, so on a break id still holds the id that was not
      // found. Example: if ivLike is missing, the first four lookups succeed, id is R.id.ivLike
      // when the block exits, and ivPause and later views are never searched.
      id = R.id.flFooterHashtags;
      // findChildViewById is generic, so the declared type here fixes the expected class; a view
      // with this id but another class fails with ClassCastException on assignment rather than
      // breaking out.
      FlexboxLayout flFooterHashtags = ViewBindings.findChildViewById(rootView, id);
      if (flFooterHashtags == null) {
        break missingId;
      }

      // Checked only after flFooterHashtags, so a layout missing both reports flFooterHashtags.
      id = R.id.flHashtags;
      FlexboxLayout flHashtags = ViewBindings.findChildViewById(rootView, id);
      if (flHashtags == null) {
        break missingId;
      }

      // This id and those of llLike, tvComment, tvLikeCount, tvTitle, tvUserNickname and vAvatar
      // come from the com.solralix.carerschat R class. The matching views in the layout must
      // carry those same values or binding stops at the first one that differs.
      id = com.solralix.carerschat.R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // Back to this app's R class for ivBookmark and the ImageView lookups that follow.
      id = R.id.ivBookmark;
      ImageView ivBookmark = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmark == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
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

      id = R.id.ivPopularity;
      ImageView ivPopularity = ViewBindings.findChildViewById(rootView, id);
      if (ivPopularity == null) {
        break missingId;
      }

      id = R.id.ivScrollToTop;
      ImageView ivScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollToTop == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivTabArticle;
      ImageView ivTabArticle = ViewBindings.findChildViewById(rootView, id);
      if (ivTabArticle == null) {
        break missingId;
      }

      id = R.id.ivTabPlaylist;
      ImageView ivTabPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (ivTabPlaylist == null) {
        break missingId;
      }

      id = R.id.llAuthorActions;
      LinearLayout llAuthorActions = ViewBindings.findChildViewById(rootView, id);
      if (llAuthorActions == null) {
        break missingId;
      }

      id = R.id.llCourseArticles;
      LinearLayout llCourseArticles = ViewBindings.findChildViewById(rootView, id);
      if (llCourseArticles == null) {
        break missingId;
      }

      id = R.id.llCourseAudios;
      LinearLayout llCourseAudios = ViewBindings.findChildViewById(rootView, id);
      if (llCourseAudios == null) {
        break missingId;
      }

      // Uses the com.solralix.carerschat R class, like ivBackground.
      id = com.solralix.carerschat.R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llModuleBody;
      LinearLayout llModuleBody = ViewBindings.findChildViewById(rootView, id);
      if (llModuleBody == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.llUser;
      LinearLayout llUser = ViewBindings.findChildViewById(rootView, id);
      if (llUser == null) {
        break missingId;
      }

      id = R.id.llYoutubePlayerBottom;
      LinearLayout llYoutubePlayerBottom = ViewBindings.findChildViewById(rootView, id);
      if (llYoutubePlayerBottom == null) {
        break missingId;
      }

      id = R.id.llYoutubePlayerTop;
      LinearLayout llYoutubePlayerTop = ViewBindings.findChildViewById(rootView, id);
      if (llYoutubePlayerTop == null) {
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

      id = R.id.rlPlayOrPause;
      RelativeLayout rlPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayOrPause == null) {
        break missingId;
      }

      id = R.id.rlReport;
      RelativeLayout rlReport = ViewBindings.findChildViewById(rootView, id);
      if (rlReport == null) {
        break missingId;
      }

      id = R.id.rlTabArticle;
      RelativeLayout rlTabArticle = ViewBindings.findChildViewById(rootView, id);
      if (rlTabArticle == null) {
        break missingId;
      }

      id = R.id.rlTabPlaylist;
      RelativeLayout rlTabPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (rlTabPlaylist == null) {
        break missingId;
      }

      id = R.id.rlTopBar;
      RelativeLayout rlTopBar = ViewBindings.findChildViewById(rootView, id);
      if (rlTopBar == null) {
        break missingId;
      }

      // FragmentTopicDetailsPlaylistBinding also binds R.id.scrollView; this lookup searches only
      // rootView's tree, so the shared id name does not mix the two bindings.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBody;
      // tvBody and the other text fields are typed AppTextView, so a plain TextView with the same
      // id would fail the cast instead of binding.
      AppTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // Uses the com.solralix.carerschat R class. tvLikeCount, tvTitle, tvUserNickname and
      // vAvatar below do the same.
      id = com.solralix.carerschat.R.id.tvComment;
      AppTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCreatedAt;
      AppTextView tvCreatedAt = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatedAt == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvLikeCount;
      AppTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvPopularity;
      AppTextView tvPopularity = ViewBindings.findChildViewById(rootView, id);
      if (tvPopularity == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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
      // TopicCourseCompletenessView, like AppBarView and AvatarView, comes from the app's view
      // package, so the layout must declare that class or a subclass for this cast to pass.
      TopicCourseCompletenessView vCourseCompleteness = ViewBindings.findChildViewById(rootView, id);
      if (vCourseCompleteness == null) {
        break missingId;
      }

      id = R.id.vYoutubePlayerBottom;
      // The two player views are looked up last; if either is missing, every earlier lookup has
      // already run and succeeded.
      YouTubePlayerView vYoutubePlayerBottom = ViewBindings.findChildViewById(rootView, id);
      if (vYoutubePlayerBottom == null) {
        break missingId;
      }

      id = R.id.vYoutubePlayerTop;
      YouTubePlayerView vYoutubePlayerTop = ViewBindings.findChildViewById(rootView, id);
      // Last check; passing it means all 41 lookups succeeded.
      if (vYoutubePlayerTop == null) {
        break missingId;
      }

      // Arguments match the constructor's order, 41 views after the root. The cast assumes the
      // root is a LinearLayout; otherwise ClassCastException is thrown even though every child was
      // found.
      return new FragmentTopicDetailsV2Binding((LinearLayout) rootView, flFooterHashtags, flHashtags,
          ivBackground, ivBookmark, ivLike, ivPause, ivPlay, ivPopularity, ivScrollToTop, ivShare,
          ivTabArticle, ivTabPlaylist, llAuthorActions, llCourseArticles, llCourseAudios, llLike,
          llModuleBody, llTab, llUser, llYoutubePlayerBottom, llYoutubePlayerTop, rlDelete, rlEdit,
          rlPlayOrPause, rlReport, rlTabArticle, rlTabPlaylist, rlTopBar, scrollView, tvBody,
          tvComment, tvCreatedAt, tvLikeCount, tvPopularity, tvTitle, tvUserNickname, vAppBar,
          vAvatar, vCourseCompleteness, vYoutubePlayerBottom, vYoutubePlayerTop);
    }
    // Reached only by a break. If id has no entry in rootView's resources, getResourceName throws
    // Resources.NotFoundException before this message is built.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as an unchecked NullPointerException whose message ends with the
    // full resource name in package:id/name form.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the user profile data layout, R.layout.fragment_user_profile_data, to typed references for
 * twenty-one child views plus its LinearLayout root. inflate creates the tree and passes its root
 * to bind. bind looks up every child by an ID from this package's R class, in a fixed order. It
 * then either builds the instance through the private constructor or throws a NullPointerException
 * naming the first ID it could not find. The views form five parallel sets: bookmark, followers,
 * following, friend and posts. Each set has a LinearLayout, a RelativeLayout, a
 * TopicDetailsTabRelativeLayout container and an AppTextView, and the layout also holds one
 * NonSwipeableViewPager.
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
import com.solralix.carersgarden.view.NonSwipeableViewPager;
import com.solralix.carersgarden.view.TopicDetailsTabRelativeLayout;

public final class FragmentUserProfileDataBinding implements ViewBinding {
  /**
   * Root returned by getRoot. bind fills it by casting the bound view, so the layout's top element
   * must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llBookmark;

  @NonNull
  public final LinearLayout llFollowers;

  @NonNull
  public final LinearLayout llFollowing;

  @NonNull
  public final LinearLayout llFriend;

  @NonNull
  public final LinearLayout llPosts;

  /**
   * Plain RelativeLayout for the bookmark set. The sibling field rlBookmarkContainer is the
   * TopicDetailsTabRelativeLayout type, and bind checks each against its own ID, so both must
   * exist in the layout.
   */
  @NonNull
  public final RelativeLayout rlBookmark;

  @NonNull
  public final TopicDetailsTabRelativeLayout rlBookmarkContainer;

  @NonNull
  public final RelativeLayout rlFollowers;

  @NonNull
  public final TopicDetailsTabRelativeLayout rlFollowersContainer;

  @NonNull
  public final RelativeLayout rlFollowing;

  @NonNull
  public final TopicDetailsTabRelativeLayout rlFollowingContainer;

  @NonNull
  public final RelativeLayout rlFriend;

  @NonNull
  public final TopicDetailsTabRelativeLayout rlFriendContainer;

  @NonNull
  public final RelativeLayout rlPosts;

  @NonNull
  public final TopicDetailsTabRelativeLayout rlPostsContainer;

  @NonNull
  public final AppTextView tvBookmark;

  @NonNull
  public final AppTextView tvFollowers;

  @NonNull
  public final AppTextView tvFollowing;

  @NonNull
  public final AppTextView tvFriend;

  @NonNull
  public final AppTextView tvPosts;

  /**
   * Single NonSwipeableViewPager. bind looks it up last, so it is reported missing only when every
   * other view was found.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Private, so bind is the only way to get an instance, and every argument has already passed a
   * null check there.
   */
  private FragmentUserProfileDataBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llBookmark, @NonNull LinearLayout llFollowers,
      @NonNull LinearLayout llFollowing, @NonNull LinearLayout llFriend,
      @NonNull LinearLayout llPosts, @NonNull RelativeLayout rlBookmark,
      @NonNull TopicDetailsTabRelativeLayout rlBookmarkContainer,
      @NonNull RelativeLayout rlFollowers,
      @NonNull TopicDetailsTabRelativeLayout rlFollowersContainer,
      @NonNull RelativeLayout rlFollowing,
      @NonNull TopicDetailsTabRelativeLayout rlFollowingContainer,
      @NonNull RelativeLayout rlFriend, @NonNull TopicDetailsTabRelativeLayout rlFriendContainer,
      @NonNull RelativeLayout rlPosts, @NonNull TopicDetailsTabRelativeLayout rlPostsContainer,
      @NonNull AppTextView tvBookmark, @NonNull AppTextView tvFollowers,
      @NonNull AppTextView tvFollowing, @NonNull AppTextView tvFriend,
      @NonNull AppTextView tvPosts, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.llBookmark = llBookmark;
    this.llFollowers = llFollowers;
    this.llFollowing = llFollowing;
    this.llFriend = llFriend;
    this.llPosts = llPosts;
    this.rlBookmark = rlBookmark;
    this.rlBookmarkContainer = rlBookmarkContainer;
    this.rlFollowers = rlFollowers;
    this.rlFollowersContainer = rlFollowersContainer;
    this.rlFollowing = rlFollowing;
    this.rlFollowingContainer = rlFollowingContainer;
    this.rlFriend = rlFriend;
    this.rlFriendContainer = rlFriendContainer;
    this.rlPosts = rlPosts;
    this.rlPostsContainer = rlPostsContainer;
    this.tvBookmark = tvBookmark;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvFriend = tvFriend;
    this.tvPosts = tvPosts;
    this.viewPager = viewPager;
  }

  /**
   * Returns the same root every call; it carries no parent unless inflate was asked to attach it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserProfileDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the caller owns placing the returned root into
    // a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserProfileDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent only to generate the root's layout parameters, then attaches manually
    // below; attachToParent true with a null parent makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.fragment_user_profile_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws with the root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentUserProfileDataBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Labeled block: any break jumps past the return to the throw below, with id left at the ID of
    // the failed lookup.
    missingId: {
      // Lookups run in this order: the five LinearLayouts first, then the RelativeLayout and
      // container pair for each set, then the five text views and finally the pager. This order
      // fixes which ID a failure reports.
      id = R.id.llBookmark;
      LinearLayout llBookmark = ViewBindings.findChildViewById(rootView, id);
      if (llBookmark == null) {
        break missingId;
      }

      id = R.id.llFollowers;
      LinearLayout llFollowers = ViewBindings.findChildViewById(rootView, id);
      if (llFollowers == null) {
        break missingId;
      }

      id = R.id.llFollowing;
      LinearLayout llFollowing = ViewBindings.findChildViewById(rootView, id);
      if (llFollowing == null) {
        break missingId;
      }

      id = R.id.llFriend;
      LinearLayout llFriend = ViewBindings.findChildViewById(rootView, id);
      if (llFriend == null) {
        break missingId;
      }

      id = R.id.llPosts;
      LinearLayout llPosts = ViewBindings.findChildViewById(rootView, id);
      if (llPosts == null) {
        break missingId;
      }

      id = R.id.rlBookmark;
      // findChildViewById is generic, so the assignment casts its result to the declared type; a
      // view with this ID but another class fails here with ClassCastException instead of being
      // reported as missing.
      RelativeLayout rlBookmark = ViewBindings.findChildViewById(rootView, id);
      if (rlBookmark == null) {
        break missingId;
      }

      id = R.id.rlBookmarkContainer;
      TopicDetailsTabRelativeLayout rlBookmarkContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBookmarkContainer == null) {
        break missingId;
      }

      id = R.id.rlFollowers;
      RelativeLayout rlFollowers = ViewBindings.findChildViewById(rootView, id);
      if (rlFollowers == null) {
        break missingId;
      }

      id = R.id.rlFollowersContainer;
      TopicDetailsTabRelativeLayout rlFollowersContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFollowersContainer == null) {
        break missingId;
      }

      id = R.id.rlFollowing;
      RelativeLayout rlFollowing = ViewBindings.findChildViewById(rootView, id);
      if (rlFollowing == null) {
        break missingId;
      }

      id = R.id.rlFollowingContainer;
      TopicDetailsTabRelativeLayout rlFollowingContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFollowingContainer == null) {
        break missingId;
      }

      id = R.id.rlFriend;
      RelativeLayout rlFriend = ViewBindings.findChildViewById(rootView, id);
      if (rlFriend == null) {
        break missingId;
      }

      id = R.id.rlFriendContainer;
      TopicDetailsTabRelativeLayout rlFriendContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlFriendContainer == null) {
        break missingId;
      }

      id = R.id.rlPosts;
      RelativeLayout rlPosts = ViewBindings.findChildViewById(rootView, id);
      if (rlPosts == null) {
        break missingId;
      }

      id = R.id.rlPostsContainer;
      TopicDetailsTabRelativeLayout rlPostsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlPostsContainer == null) {
        break missingId;
      }

      id = R.id.tvBookmark;
      AppTextView tvBookmark = ViewBindings.findChildViewById(rootView, id);
      if (tvBookmark == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      AppTextView tvFollowers = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      AppTextView tvFollowing = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvFriend;
      AppTextView tvFriend = ViewBindings.findChildViewById(rootView, id);
      if (tvFriend == null) {
        break missingId;
      }

      id = R.id.tvPosts;
      AppTextView tvPosts = ViewBindings.findChildViewById(rootView, id);
      if (tvPosts == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all twenty-one lookups succeed. The cast throws ClassCastException if
      // the view given to bind is not a LinearLayout.
      return new FragmentUserProfileDataBinding((LinearLayout) rootView, llBookmark, llFollowers,
          llFollowing, llFriend, llPosts, rlBookmark, rlBookmarkContainer, rlFollowers,
          rlFollowersContainer, rlFollowing, rlFollowingContainer, rlFriend, rlFriendContainer,
          rlPosts, rlPostsContainer, tvBookmark, tvFollowers, tvFollowing, tvFriend, tvPosts,
          viewPager);
    }
    // If both rlFriend and tvPosts are absent, rlFriend is looked up first, so the message names
    // only rlFriend. getResourceName throws Resources.NotFoundException for an ID the resources do
    // not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

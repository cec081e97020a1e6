/*
 * Binds the fragment_topic_playlist_details layout: a LinearLayout root plus 23 descendant views.
 * These are ten ImageViews, five LinearLayouts, two RelativeLayouts, a ConstraintLayout, a
 * CardView, a RecyclerView, two AppTextViews and an AppBarView. The inflate overloads create the
 * view tree and pass it to bind. bind finds each view by id in field order and either returns a
 * fully populated instance or throws for the first id it cannot find. Once built, the binding only
 * hands out these references and holds no other state.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;

/**
 * Every field is final and set once in the private constructor, so a binding always refers to the
 * one view tree it was built from.
 */
public final class FragmentTopicPlaylistDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout clTopicGroupBackgrounds;

  @NonNull
  public final ImageView ivBookmarkUnbookmarkTopic;

  @NonNull
  public final ImageView ivLikeUnlike;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivScrollToTop;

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
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llBookmarkUnbookmarkTopic;

  @NonNull
  public final LinearLayout llFloating;

  @NonNull
  public final LinearLayout llLikeUnlikeTopic;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final RelativeLayout rlPlayOrPause;

  /**
   * Declared as a CardView, so the view found under this id in bind must be a CardView or a
   * subclass. Any other type fails the assignment there with ClassCastException.
   */
  @NonNull
  public final CardView rlTopicGroupImages;

  @NonNull
  public final AppTextView tvListenCount;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * The parameter order must match the argument order in bind. Several parameters share a type,
   * such as the ten ImageViews, so swapped arguments would still compile but would point fields at
   * the wrong views.
   */
  private FragmentTopicPlaylistDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clTopicGroupBackgrounds,
      @NonNull ImageView ivBookmarkUnbookmarkTopic, @NonNull ImageView ivLikeUnlike,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull ImageView ivScrollToTop,
      @NonNull ImageView ivTopicGroupBackground1, @NonNull ImageView ivTopicGroupBackground2,
      @NonNull ImageView ivTopicGroupBackground3, @NonNull ImageView ivTopicGroupBackground4,
      @NonNull ImageView ivTopicGroupBackgroundSingle, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llBookmarkUnbookmarkTopic, @NonNull LinearLayout llFloating,
      @NonNull LinearLayout llLikeUnlikeTopic, @NonNull LinearLayout llShare,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rlHeader,
      @NonNull RelativeLayout rlPlayOrPause, @NonNull CardView rlTopicGroupImages,
      @NonNull AppTextView tvListenCount, @NonNull AppTextView tvTitle,
      @NonNull AppBarView vAppBar) {
    // The references are stored exactly as passed; no view is copied or rechecked here.
    this.rootView = rootView;
    this.clTopicGroupBackgrounds = clTopicGroupBackgrounds;
    this.ivBookmarkUnbookmarkTopic = ivBookmarkUnbookmarkTopic;
    this.ivLikeUnlike = ivLikeUnlike;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivScrollToTop = ivScrollToTop;
    this.ivTopicGroupBackground1 = ivTopicGroupBackground1;
    this.ivTopicGroupBackground2 = ivTopicGroupBackground2;
    this.ivTopicGroupBackground3 = ivTopicGroupBackground3;
    this.ivTopicGroupBackground4 = ivTopicGroupBackground4;
    this.ivTopicGroupBackgroundSingle = ivTopicGroupBackgroundSingle;
    this.llActions = llActions;
    this.llBookmarkUnbookmarkTopic = llBookmarkUnbookmarkTopic;
    this.llFloating = llFloating;
    this.llLikeUnlikeTopic = llLikeUnlikeTopic;
    this.llShare = llShare;
    this.recyclerView = recyclerView;
    this.rlHeader = rlHeader;
    this.rlPlayOrPause = rlPlayOrPause;
    this.rlTopicGroupImages = rlTopicGroupImages;
    this.tvListenCount = tvListenCount;
    this.tvTitle = tvTitle;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, giving a detached root that the
    // caller must add to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicPlaylistDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the returned view is the layout's
    // own root. Passing the parent still lets LayoutInflater build layout params suited to that
    // container before the optional addView below.
    View root = inflater.inflate(R.layout.fragment_topic_playlist_details, parent, false);
    // With attachToParent true, parent must not be null, even though it is annotated Nullable;
    // otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicPlaylistDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run inside this labeled block in a fixed sequence, and each miss breaks out with id
    // holding the id that failed. If ivPlay and llShare are both absent, ivPlay is checked first,
    // so the error names ivPlay and llShare is never looked up.
    missingId: {
      // This id is read from com.solralix.carerschat.R, not this package's R. The lookup only
      // succeeds if the layout's view carries that same id value.
      id = com.solralix.carerschat.R.id.clTopicGroupBackgrounds;
      // findChildViewById returns null when no view under rootView carries the id, and that null
      // is what sends control to the error path.
      ConstraintLayout clTopicGroupBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (clTopicGroupBackgrounds == null) {
        break missingId;
      }

      id = R.id.ivBookmarkUnbookmarkTopic;
      ImageView ivBookmarkUnbookmarkTopic = ViewBindings.findChildViewById(rootView, id);
      if (ivBookmarkUnbookmarkTopic == null) {
        break missingId;
      }

      id = R.id.ivLikeUnlike;
      ImageView ivLikeUnlike = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeUnlike == null) {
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

      // The lookups are unrolled one per field rather than looped. Adding a view to the binding
      // therefore needs a new field, a constructor parameter, an assignment and a lookup block
      // here, all kept in the same order.
      id = R.id.ivScrollToTop;
      ImageView ivScrollToTop = ViewBindings.findChildViewById(rootView, id);
      if (ivScrollToTop == null) {
        break missingId;
      }

      // The four numbered backgrounds also take their ids from com.solralix.carerschat.R.
      // ivTopicGroupBackgroundSingle below uses this package's R.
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

      id = R.id.llFloating;
      LinearLayout llFloating = ViewBindings.findChildViewById(rootView, id);
      if (llFloating == null) {
        break missingId;
      }

      id = R.id.llLikeUnlikeTopic;
      LinearLayout llLikeUnlikeTopic = ViewBindings.findChildViewById(rootView, id);
      if (llLikeUnlikeTopic == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      // The id used here is the same R.id.recyclerView that the other bindings look up, so each
      // binding finds its RecyclerView only within its own rootView.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rlPlayOrPause;
      RelativeLayout rlPlayOrPause = ViewBindings.findChildViewById(rootView, id);
      if (rlPlayOrPause == null) {
        break missingId;
      }

      id = R.id.rlTopicGroupImages;
      // The found view is assigned to a CardView variable, which is where a layout holding another
      // view type under this id would throw ClassCastException.
      CardView rlTopicGroupImages = ViewBindings.findChildViewById(rootView, id);
      if (rlTopicGroupImages == null) {
        break missingId;
      }

      id = R.id.tvListenCount;
      AppTextView tvListenCount = ViewBindings.findChildViewById(rootView, id);
      if (tvListenCount == null) {
        break missingId;
      }

      // Like the background ids above, tvTitle is resolved through com.solralix.carerschat.R.
      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // vAppBar is the last lookup, so the instance is built only after all 23 views have been
      // found.
      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type fails here. The
      // arguments follow the constructor's parameter order one for one.
      return new FragmentTopicPlaylistDetailsBinding((LinearLayout) rootView, clTopicGroupBackgrounds,
          ivBookmarkUnbookmarkTopic, ivLikeUnlike, ivPause, ivPlay, ivScrollToTop,
          ivTopicGroupBackground1, ivTopicGroupBackground2, ivTopicGroupBackground3,
          ivTopicGroupBackground4, ivTopicGroupBackgroundSingle, llActions,
          llBookmarkUnbookmarkTopic, llFloating, llLikeUnlikeTopic, llShare, recyclerView, rlHeader,
          rlPlayOrPause, rlTopicGroupImages, tvListenCount, tvTitle, vAppBar);
    }
    // Reached only through a break from the block above. The numeric id is turned into its
    // resource name so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps the NonNull contract of bind and of both inflate
    // overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Holds typed references to the views of the event-details layout that it looks up by id, so a
 * screen can reach them without repeated searches. Callers either use an inflate overload, which
 * inflates the layout and hands the result to bind, or call bind on a view that is already
 * inflated. bind resolves each id in turn under the root view. It either builds the binding from
 * all of them or throws, naming the first id it could not find. Every field is final and set once
 * in the private constructor, and getRoot exposes the outer LinearLayout.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

/**
 * A view binding class for the layout file {@code R.layout.fragment_event_details}.
 */
public final class FragmentEventDetailsBinding implements ViewBinding {
  /**
   * The layout's outermost view, private and reachable only through getRoot; bind casts it to
   * LinearLayout, so the layout's root element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cvBadge;

  @NonNull
  public final FlexboxLayout flHashtags;

  @NonNull
  public final ImageView ivAddToCalendar;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivFeeExpand;

  @NonNull
  public final ImageView ivInformationExpand;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivOrganizerExpand;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llAddToCalendar;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llLocation;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlHeader;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppTextView tvBadge;

  @NonNull
  public final AppTextView tvComment;

  @NonNull
  public final AppTextView tvDate;

  @NonNull
  public final AppTextView tvFee;

  @NonNull
  public final AppTextView tvFeeTitle;

  @NonNull
  public final AppTextView tvInformation;

  @NonNull
  public final AppTextView tvLike;

  @NonNull
  public final AppTextView tvLocationAddress;

  @NonNull
  public final AppTextView tvLocationName;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvOrganizer;

  @NonNull
  public final AppTextView tvOrganizerTitle;

  @NonNull
  public final AppTextView tvRegister;

  @NonNull
  public final AppTextView tvRegistrants;

  @NonNull
  public final AppTextView tvTime;

  /**
   * The list binding looks up R.id.vAppBar too; within one package an id name maps to a single
   * integer, so both layouts share this value.
   */
  @NonNull
  public final AppBarView vAppBar;

  /**
   * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
   */
  @NonNull
  public final View vRegisterPlaceholder;

  /**
   * Player view from the android-youtube-player library; like every other field it must exist in
   * the layout or bind throws.
   */
  @NonNull
  public final YouTubePlayerView vReviewYoutubePlayer;

  private FragmentEventDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView cvBadge,
      @NonNull FlexboxLayout flHashtags, @NonNull ImageView ivAddToCalendar,
      @NonNull ImageView ivEvent, @NonNull ImageView ivFeeExpand,
      @NonNull ImageView ivInformationExpand, @NonNull ImageView ivLike,
      @NonNull ImageView ivOrganizerExpand, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llAddToCalendar, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llLocation, @NonNull LinearLayout llShare,
      @NonNull RelativeLayout rlHeader, @NonNull ScrollView scrollView, @NonNull AppTextView tvBadge,
      @NonNull AppTextView tvComment, @NonNull AppTextView tvDate, @NonNull AppTextView tvFee,
      @NonNull AppTextView tvFeeTitle, @NonNull AppTextView tvInformation,
      @NonNull AppTextView tvLike, @NonNull AppTextView tvLocationAddress,
      @NonNull AppTextView tvLocationName, @NonNull AppTextView tvName,
      @NonNull AppTextView tvOrganizer, @NonNull AppTextView tvOrganizerTitle,
      @NonNull AppTextView tvRegister, @NonNull AppTextView tvRegistrants,
      @NonNull AppTextView tvTime, @NonNull AppBarView vAppBar,
      @NonNull View vRegisterPlaceholder, @NonNull YouTubePlayerView vReviewYoutubePlayer) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.cvBadge = cvBadge;
    this.flHashtags = flHashtags;
    this.ivAddToCalendar = ivAddToCalendar;
    this.ivEvent = ivEvent;
    this.ivFeeExpand = ivFeeExpand;
    this.ivInformationExpand = ivInformationExpand;
    this.ivLike = ivLike;
    this.ivOrganizerExpand = ivOrganizerExpand;
    this.llActions = llActions;
    this.llAddToCalendar = llAddToCalendar;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llLocation = llLocation;
    this.llShare = llShare;
    this.rlHeader = rlHeader;
    this.scrollView = scrollView;
    this.tvBadge = tvBadge;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvFee = tvFee;
    this.tvFeeTitle = tvFeeTitle;
    this.tvInformation = tvInformation;
    this.tvLike = tvLike;
    this.tvLocationAddress = tvLocationAddress;
    this.tvLocationName = tvLocationName;
    this.tvName = tvName;
    this.tvOrganizer = tvOrganizer;
    this.tvOrganizerTitle = tvOrganizerTitle;
    this.tvRegister = tvRegister;
    this.tvRegistrants = tvRegistrants;
    this.tvTime = tvTime;
    this.vAppBar = vAppBar;
    this.vRegisterPlaceholder = vRegisterPlaceholder;
    this.vReviewYoutubePlayer = vReviewYoutubePlayer;
  }

  /**
   * Satisfies ViewBinding by returning the root given to bind, typed as LinearLayout rather than
   * View so callers need no cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false); with no parent, the layout_ attributes on the XML root
   * have no container to be resolved against.
   */
  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * inflated view.
   */
  @NonNull
  public static FragmentEventDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but always false for attachToRoot lets the inflater build layout params from
    // parent while still returning the layout's own root rather than parent, which is what bind
    // expects.
    View root = inflater.inflate(R.layout.fragment_event_details, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflation gives the same result as attachToRoot true, but keeps
      // the returned view the layout root.
      parent.addView(root);
    }
    // bind throws if any expected id is absent, so a layout edited to drop or rename one of these
    // views fails here, at inflation time, rather than later on use.
    return bind(root);
  }

  /**
   * Accepts any already inflated view whose subtree contains all the expected ids, not only one
   * produced by inflate above.
   */
  @NonNull
  public static FragmentEventDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // throw below. id is assigned before each lookup, so after a break it still holds the id that
    // was not found. Lookups run in a fixed order, and only the first missing id is reported.
    missingId: {
      id = R.id.constraintLayout;
      // findChildViewById searches the descendants of rootView and returns null if nothing matches
      // or rootView is not a ViewGroup; its generic result is cast to the declared type, so a view
      // of another class with this id throws ClassCastException here.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cvBadge;
      CardView cvBadge = ViewBindings.findChildViewById(rootView, id);
      if (cvBadge == null) {
        break missingId;
      }

      id = R.id.flHashtags;
      FlexboxLayout flHashtags = ViewBindings.findChildViewById(rootView, id);
      if (flHashtags == null) {
        break missingId;
      }

      id = R.id.ivAddToCalendar;
      ImageView ivAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (ivAddToCalendar == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.ivFeeExpand;
      ImageView ivFeeExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivFeeExpand == null) {
        break missingId;
      }

      id = R.id.ivInformationExpand;
      ImageView ivInformationExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivInformationExpand == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivOrganizerExpand;
      ImageView ivOrganizerExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivOrganizerExpand == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.llAddToCalendar;
      LinearLayout llAddToCalendar = ViewBindings.findChildViewById(rootView, id);
      if (llAddToCalendar == null) {
        break missingId;
      }

      // llComment, llLike, tvComment and tvDate take their ids from com.solralix.carerschat.R,
      // not this package's R. The search matches only the integer value, so the layout's views
      // must carry exactly those values or binding throws below.
      id = com.solralix.carerschat.R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llLocation;
      LinearLayout llLocation = ViewBindings.findChildViewById(rootView, id);
      if (llLocation == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.rlHeader;
      RelativeLayout rlHeader = ViewBindings.findChildViewById(rootView, id);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      AppTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      // Like llComment and llLike above, this id comes from the other package's R.
      id = com.solralix.carerschat.R.id.tvComment;
      AppTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvDate;
      AppTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvFee;
      AppTextView tvFee = ViewBindings.findChildViewById(rootView, id);
      if (tvFee == null) {
        break missingId;
      }

      id = R.id.tvFeeTitle;
      AppTextView tvFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFeeTitle == null) {
        break missingId;
      }

      id = R.id.tvInformation;
      AppTextView tvInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvInformation == null) {
        break missingId;
      }

      id = R.id.tvLike;
      AppTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLocationAddress;
      AppTextView tvLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationAddress == null) {
        break missingId;
      }

      id = R.id.tvLocationName;
      AppTextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOrganizer;
      AppTextView tvOrganizer = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tvOrganizerTitle;
      AppTextView tvOrganizerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvOrganizerTitle == null) {
        break missingId;
      }

      id = R.id.tvRegister;
      AppTextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tvRegistrants;
      AppTextView tvRegistrants = ViewBindings.findChildViewById(rootView, id);
      if (tvRegistrants == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      id = R.id.vRegisterPlaceholder;
      View vRegisterPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vRegisterPlaceholder == null) {
        break missingId;
      }

      id = R.id.vReviewYoutubePlayer;
      // Last of the 35 lookups; the player view is found like the rest and is not configured here.
      YouTubePlayerView vReviewYoutubePlayer = ViewBindings.findChildViewById(rootView, id);
      if (vReviewYoutubePlayer == null) {
        break missingId;
      }

      // Reached only when all 35 lookups succeeded. The cast throws ClassCastException if the root
      // passed in is not a LinearLayout.
      return new FragmentEventDetailsBinding((LinearLayout) rootView, constraintLayout, cvBadge,
          flHashtags, ivAddToCalendar, ivEvent, ivFeeExpand, ivInformationExpand, ivLike,
          ivOrganizerExpand, llActions, llAddToCalendar, llComment, llLike, llLocation, llShare,
          rlHeader, scrollView, tvBadge, tvComment, tvDate, tvFee, tvFeeTitle, tvInformation,
          tvLike, tvLocationAddress, tvLocationName, tvName, tvOrganizer, tvOrganizerTitle,
          tvRegister, tvRegistrants, tvTime, vAppBar, vRegisterPlaceholder, vReviewYoutubePlayer);
    }
    // getResourceName turns the integer id back into its full resource name. For example, a
    // missing tvTime yields "com.solralix.carersgarden:id/tvTime". It throws
    // Resources.NotFoundException if the id is unknown to these resources. The local variable
    // shares the label's name without conflict, because Java keeps labels in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means callers never receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

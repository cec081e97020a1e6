/*
 * Binds the view_card_event layout, a LinearLayout root holding twenty-five named descendants,
 * into one object with a public typed field per view. Callers inflate through an inflate overload
 * or hand an existing root to bind. bind looks the views up one by one in field order,
 * constraintLayout first and vReview last, keeping id set to the current lookup so the first
 * absent view breaks out and is named in the thrown NullPointerException. Only when all lookups
 * succeed does it cast the root and call the constructor, whose parameters follow the same order.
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

public final class ViewCardEventBinding implements ViewBinding {
  /**
   * The root type is LinearLayout; getRoot returns it and bind casts to it, so changing the
   * layout's root element means changing this type too.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CardView cvBadge;

  @NonNull
  public final CardView cvReview;

  @NonNull
  public final ImageView ivEvent;

  @NonNull
  public final ImageView ivLike;

  /**
   * llActions, llLike, llRegistrants and llShare are all LinearLayouts found under the same root;
   * bind does not check how they nest, only that each id exists somewhere below the root.
   */
  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llEventContent;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llRegistrants;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final RelativeLayout rlCardContent;

  @NonNull
  public final AppTextView tvBadge;

  @NonNull
  public final AppTextView tvDate;

  @NonNull
  public final AppTextView tvEnterStreaming;

  @NonNull
  public final AppTextView tvLike;

  @NonNull
  public final AppTextView tvName;

  @NonNull
  public final AppTextView tvRegister;

  @NonNull
  public final AppTextView tvRegistrants;

  @NonNull
  public final AppTextView tvReviewSubtitle;

  @NonNull
  public final AppTextView tvReviewTitle;

  /**
   * vAvatar1 to vAvatar3 are three separate fields rather than an array, and bind requires each
   * one, so the layout must declare all three ids.
   */
  @NonNull
  public final AvatarView vAvatar1;

  @NonNull
  public final AvatarView vAvatar2;

  @NonNull
  public final AvatarView vAvatar3;

  @NonNull
  public final CardView vCard;

  /**
   * vReview is an ImageView, unlike cvReview which is a CardView; both are looked up and required
   * separately.
   */
  @NonNull
  public final ImageView vReview;

  private ViewCardEventBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull CardView cvBadge,
      @NonNull CardView cvReview, @NonNull ImageView ivEvent, @NonNull ImageView ivLike,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llEventContent,
      @NonNull LinearLayout llLike, @NonNull LinearLayout llRegistrants,
      @NonNull LinearLayout llShare, @NonNull RelativeLayout rlCardContent,
      @NonNull AppTextView tvBadge, @NonNull AppTextView tvDate,
      @NonNull AppTextView tvEnterStreaming, @NonNull AppTextView tvLike,
      @NonNull AppTextView tvName, @NonNull AppTextView tvRegister,
      @NonNull AppTextView tvRegistrants, @NonNull AppTextView tvReviewSubtitle,
      @NonNull AppTextView tvReviewTitle, @NonNull AvatarView vAvatar1,
      @NonNull AvatarView vAvatar2, @NonNull AvatarView vAvatar3, @NonNull CardView vCard,
      @NonNull ImageView vReview) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.cvBadge = cvBadge;
    this.cvReview = cvReview;
    this.ivEvent = ivEvent;
    this.ivLike = ivLike;
    this.llActions = llActions;
    this.llEventContent = llEventContent;
    this.llLike = llLike;
    this.llRegistrants = llRegistrants;
    this.llShare = llShare;
    this.rlCardContent = rlCardContent;
    this.tvBadge = tvBadge;
    this.tvDate = tvDate;
    this.tvEnterStreaming = tvEnterStreaming;
    this.tvLike = tvLike;
    this.tvName = tvName;
    this.tvRegister = tvRegister;
    this.tvRegistrants = tvRegistrants;
    this.tvReviewSubtitle = tvReviewSubtitle;
    this.tvReviewTitle = tvReviewTitle;
    this.vAvatar1 = vAvatar1;
    this.vAvatar2 = vAvatar2;
    this.vAvatar3 = vAvatar3;
    this.vCard = vCard;
    this.vReview = vReview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewCardEventBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root element's layout attributes from the XML have no container to
    // produce params for, and the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewCardEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given to the inflater only so the root gets layout params suited to it; attaching
    // is done below by addView, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.view_card_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewCardEventBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Each step sets id before the lookup and breaks on null, so after the labeled block exits
      // early id belongs to the view just missed; with every view but tvLike present, the first
      // fourteen lookups pass and the message names tvLike.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.cvBadge;
      CardView cvBadge = ViewBindings.findChildViewById(rootView, id);
      if (cvBadge == null) {
        break missingId;
      }

      id = R.id.cvReview;
      CardView cvReview = ViewBindings.findChildViewById(rootView, id);
      if (cvReview == null) {
        break missingId;
      }

      id = R.id.ivEvent;
      ImageView ivEvent = ViewBindings.findChildViewById(rootView, id);
      if (ivEvent == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

      id = R.id.llEventContent;
      LinearLayout llEventContent = ViewBindings.findChildViewById(rootView, id);
      if (llEventContent == null) {
        break missingId;
      }

      // llLike's id comes from com.solralix.carerschat.R rather than the imported R, as do
      // rlCardContent, tvDate and vCard below. Each must match the id actually used in the layout.
      id = com.solralix.carerschat.R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      // From here the ids come from the imported R again until rlCardContent; the R source is
      // chosen view by view.
      id = R.id.llRegistrants;
      LinearLayout llRegistrants = ViewBindings.findChildViewById(rootView, id);
      if (llRegistrants == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.rlCardContent;
      RelativeLayout rlCardContent = ViewBindings.findChildViewById(rootView, id);
      if (rlCardContent == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      AppTextView tvBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvBadge == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvDate;
      AppTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvEnterStreaming;
      AppTextView tvEnterStreaming = ViewBindings.findChildViewById(rootView, id);
      if (tvEnterStreaming == null) {
        break missingId;
      }

      id = R.id.tvLike;
      AppTextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvName;
      AppTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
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

      id = R.id.tvReviewSubtitle;
      AppTextView tvReviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewSubtitle == null) {
        break missingId;
      }

      id = R.id.tvReviewTitle;
      AppTextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      // The three avatars are checked in order 1, 2, 3, so if more than one is missing the error
      // names the lowest-numbered.
      id = R.id.vAvatar1;
      AvatarView vAvatar1 = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar1 == null) {
        break missingId;
      }

      id = R.id.vAvatar2;
      AvatarView vAvatar2 = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar2 == null) {
        break missingId;
      }

      id = R.id.vAvatar3;
      AvatarView vAvatar3 = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar3 == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vCard;
      CardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      // vReview is the last lookup; reaching the return below means all twenty-five views were
      // found.
      id = R.id.vReview;
      ImageView vReview = ViewBindings.findChildViewById(rootView, id);
      if (vReview == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the field order; since
      // many share a type, swapping two of the same type still compiles yet binds the wrong views.
      return new ViewCardEventBinding((LinearLayout) rootView, constraintLayout, cvBadge, cvReview,
          ivEvent, ivLike, llActions, llEventContent, llLike, llRegistrants, llShare, rlCardContent,
          tvBadge, tvDate, tvEnterStreaming, tvLike, tvName, tvRegister, tvRegistrants,
          tvReviewSubtitle, tvReviewTitle, vAvatar1, vAvatar2, vAvatar3, vCard, vReview);
    }
    // getResourceName gives id back as package:id/name text, so the exception reads Missing
    // required view with ID: followed by that name; an id unknown to these resources makes it
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

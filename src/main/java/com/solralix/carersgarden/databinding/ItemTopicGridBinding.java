/*
 * Binds the views of the item_topic_grid layout to typed fields, so a caller can reach a topic
 * card's images, title, counts and action rows without repeated lookups. inflate builds the view
 * tree and hands its root to bind. bind looks up each required child by id in a fixed order and
 * passes them all to the private constructor, so every field of a returned instance is non-null.
 * If a child is missing, binding ends with a NullPointerException that names the first absent id.
 * The instance only holds references to views it did not create.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

/**
 * Each public field is final and set once in the constructor. The root LinearLayout is kept
 * privately in rootView and exposed through getRoot.
 */
public final class ItemTopicGridBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ConstraintLayout clTopicGroupBackgrounds;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivTopicGroupBackground1;

  @NonNull
  public final ImageView ivTopicGroupBackground2;

  @NonNull
  public final ImageView ivTopicGroupBackground3;

  @NonNull
  public final ImageView ivTopicGroupBackground4;

  @NonNull
  public final ImageView ivViewOrPopularity;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llLike;

  /**
   * llRoot is the layout's root view itself, not a child found by id, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvCommentCount;

  @NonNull
  public final AppTextView tvCreate;

  @NonNull
  public final AppTextView tvLikeCount;

  @NonNull
  public final AppTextView tvReply;

  @NonNull
  public final AppTextView tvTopicTitle;

  @NonNull
  public final AppTextView tvViewCount;

  /**
   * The constructor is private, so instances come only from bind, which has already null-checked
   * every child argument.
   */
  private ItemTopicGridBinding(@NonNull LinearLayout rootView, @NonNull CardView cardView,
      @NonNull ConstraintLayout clTopicGroupBackgrounds, @NonNull ImageView ivBackground,
      @NonNull ImageView ivTopicGroupBackground1, @NonNull ImageView ivTopicGroupBackground2,
      @NonNull ImageView ivTopicGroupBackground3, @NonNull ImageView ivTopicGroupBackground4,
      @NonNull ImageView ivViewOrPopularity, @NonNull LinearLayout llActions,
      @NonNull LinearLayout llComment, @NonNull LinearLayout llLike, @NonNull LinearLayout llRoot,
      @NonNull AppTextView tvCommentCount, @NonNull AppTextView tvCreate,
      @NonNull AppTextView tvLikeCount, @NonNull AppTextView tvReply,
      @NonNull AppTextView tvTopicTitle, @NonNull AppTextView tvViewCount) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.clTopicGroupBackgrounds = clTopicGroupBackgrounds;
    this.ivBackground = ivBackground;
    this.ivTopicGroupBackground1 = ivTopicGroupBackground1;
    this.ivTopicGroupBackground2 = ivTopicGroupBackground2;
    this.ivTopicGroupBackground3 = ivTopicGroupBackground3;
    this.ivTopicGroupBackground4 = ivTopicGroupBackground4;
    this.ivViewOrPopularity = ivViewOrPopularity;
    this.llActions = llActions;
    this.llComment = llComment;
    this.llLike = llLike;
    this.llRoot = llRoot;
    this.tvCommentCount = tvCommentCount;
    this.tvCreate = tvCreate;
    this.tvLikeCount = tvLikeCount;
    this.tvReply = tvReply;
    this.tvTopicTitle = tvTopicTitle;
    this.tvViewCount = tvViewCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container from which to build layout params, so the
    // root's layout_ attributes are not applied as layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params suited to parent's type
    // while still returning the item root rather than parent. bind needs that item root, so
    // attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_topic_grid, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws here, a root already added to parent stays attached.
    return bind(root);
  }

  @NonNull
  public static ItemTopicGridBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The labelled block lets each failed lookup skip the constructor call and jump to the error
    // path, with id still holding the id that was not found.
    missingId: {
      // Each step stores the id before the lookup, so a break leaves exactly that id for the error
      // message.
      id = com.solralix.carerschat.R.id.cardView;
      // findChildViewById searches below rootView. A view with this id but another type fails at
      // the assignment with a ClassCastException instead of reaching the null check.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.clTopicGroupBackgrounds;
      ConstraintLayout clTopicGroupBackgrounds = ViewBindings.findChildViewById(rootView, id);
      if (clTopicGroupBackgrounds == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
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

      id = com.solralix.carerschat.R.id.ivViewOrPopularity;
      ImageView ivViewOrPopularity = ViewBindings.findChildViewById(rootView, id);
      if (ivViewOrPopularity == null) {
        break missingId;
      }

      id = R.id.llActions;
      LinearLayout llActions = ViewBindings.findChildViewById(rootView, id);
      if (llActions == null) {
        break missingId;
      }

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

      // This cast requires the inflated root to be a LinearLayout, or it throws a
      // ClassCastException. It does not change id, which still holds the previous lookup's id.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.tvCommentCount;
      AppTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCreate;
      AppTextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvLikeCount;
      AppTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvReply;
      AppTextView tvReply = ViewBindings.findChildViewById(rootView, id);
      if (tvReply == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTopicTitle;
      AppTextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvViewCount;
      AppTextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      // This is reached only after all seventeen id lookups have succeeded. rootView is passed
      // twice: once as the private root and once as llRoot.
      return new ItemTopicGridBinding((LinearLayout) rootView, cardView, clTopicGroupBackgrounds,
          ivBackground, ivTopicGroupBackground1, ivTopicGroupBackground2, ivTopicGroupBackground3,
          ivTopicGroupBackground4, ivViewOrPopularity, llActions, llComment, llLike, llRoot,
          tvCommentCount, tvCreate, tvLikeCount, tvReply, tvTopicTitle, tvViewCount);
    }
    // getResourceName turns the numeric id into its full resource name for the message. For
    // example, a missing tvReply gives a name ending in id/tvReply.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller never receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

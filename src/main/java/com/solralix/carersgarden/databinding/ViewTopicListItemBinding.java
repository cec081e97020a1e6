/*
 * Wraps one inflated view_topic_list_item row, exposing its LinearLayout root and twelve
 * descendant views: three images, three LinearLayout groups, five AppTextView labels and a
 * CardView. The inflate overloads create the row and hand it to bind, which may also be called
 * directly on an existing tree. bind looks each child up by id and either returns a fully
 * populated binding or throws naming the first id that failed. As a result, a constructed instance
 * never holds a null field.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class ViewTopicListItemBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to this type, so the layout's top element
   * must be a LinearLayout or binding fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLikeUnlike;

  @NonNull
  public final ImageView ivTopicViewOrListen;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final LinearLayout llCommentCount;

  @NonNull
  public final LinearLayout llLikeUnlikeTopic;

  @NonNull
  public final AppTextView tvCommentCount;

  @NonNull
  public final AppTextView tvLikeCount;

  @NonNull
  public final AppTextView tvTopicTitle;

  @NonNull
  public final AppTextView tvTopicType;

  @NonNull
  public final AppTextView tvViewCount;

  @NonNull
  public final CardView vCard;

  /**
   * Only bind calls this, after every argument has been found, so each field is assigned exactly
   * once here and none can be null.
   */
  private ViewTopicListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivLikeUnlike, @NonNull ImageView ivTopicViewOrListen,
      @NonNull LinearLayout llActions, @NonNull LinearLayout llCommentCount,
      @NonNull LinearLayout llLikeUnlikeTopic, @NonNull AppTextView tvCommentCount,
      @NonNull AppTextView tvLikeCount, @NonNull AppTextView tvTopicTitle,
      @NonNull AppTextView tvTopicType, @NonNull AppTextView tvViewCount,
      @NonNull CardView vCard) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.ivLikeUnlike = ivLikeUnlike;
    this.ivTopicViewOrListen = ivTopicViewOrListen;
    this.llActions = llActions;
    this.llCommentCount = llCommentCount;
    this.llLikeUnlikeTopic = llLikeUnlikeTopic;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
    this.tvTopicTitle = tvTopicTitle;
    this.tvTopicType = tvTopicType;
    this.tvViewCount = tvViewCount;
    this.vCard = vCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached row with no parent, so the root gets no layout params from a container
    // until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets LayoutInflater build layout params from it yet return
    // the row itself; the row is then added by hand, so attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_topic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicListItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first absent view, so only that id is reported.
      // Ids read from com.solralix.carerschat.R must match those in the inflated layout.
      id = com.solralix.carerschat.R.id.ivBackground;
      // findChildViewById searches the whole subtree under rootView, not only its direct children,
      // and returns null rather than throwing when the id is absent.
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ivLikeUnlike;
      ImageView ivLikeUnlike = ViewBindings.findChildViewById(rootView, id);
      if (ivLikeUnlike == null) {
        break missingId;
      }

      id = R.id.ivTopicViewOrListen;
      ImageView ivTopicViewOrListen = ViewBindings.findChildViewById(rootView, id);
      if (ivTopicViewOrListen == null) {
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

      id = com.solralix.carerschat.R.id.tvCommentCount;
      AppTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvLikeCount;
      AppTextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTopicTitle;
      AppTextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = R.id.tvTopicType;
      AppTextView tvTopicType = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicType == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvViewCount;
      AppTextView tvViewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvViewCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vCard;
      CardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; for example, a row lacking only tvTopicType
      // passes the first nine checks and breaks out at the tenth, skipping this return.
      return new ViewTopicListItemBinding((LinearLayout) rootView, ivBackground, ivLikeUnlike,
          ivTopicViewOrListen, llActions, llCommentCount, llLikeUnlikeTopic, tvCommentCount,
          tvLikeCount, tvTopicTitle, tvTopicType, tvViewCount, vCard);
    }
    // getResourceName turns the stored id into a package:type/name string, so an absent llActions
    // yields a message ending in id/llActions; an id unknown to these resources makes this call
    // throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

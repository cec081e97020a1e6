/*
 * Binds the item_topic_poll_option layout, a LinearLayout root holding a card with a poll image,
 * an option label and a CircleView, to typed fields. inflate creates the tree and passes its root
 * to bind. bind looks up the four required children in a fixed order and hands them to the private
 * constructor. The first child not found stops binding with a NullPointerException that names its
 * id.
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
import com.solralix.carersgarden.view.CircleView;

/**
 * No public field points at the root, so getRoot is the only way to reach the LinearLayout.
 */
public final class ItemTopicPollOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleView cvCheckboxDot;

  @NonNull
  public final ImageView ivPollImage;

  @NonNull
  public final AppTextView tvOptionLabel;

  @NonNull
  public final CardView vCard;

  private ItemTopicPollOptionBinding(@NonNull LinearLayout rootView,
      @NonNull CircleView cvCheckboxDot, @NonNull ImageView ivPollImage,
      @NonNull AppTextView tvOptionLabel, @NonNull CardView vCard) {
    this.rootView = rootView;
    this.cvCheckboxDot = cvCheckboxDot;
    this.ivPollImage = ivPollImage;
    this.tvOptionLabel = tvOptionLabel;
    this.vCard = vCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicPollOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicPollOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, so the returned root is the item view that bind needs
    // rather than parent.
    View root = inflater.inflate(R.layout.item_topic_poll_option, parent, false);
    // Passing true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicPollOptionBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Each failed lookup breaks out of this block with id set to the missing id, which skips the
    // constructor.
    missingId: {
      id = com.solralix.carerschat.R.id.cvCheckboxDot;
      CircleView cvCheckboxDot = ViewBindings.findChildViewById(rootView, id);
      if (cvCheckboxDot == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivPollImage;
      ImageView ivPollImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPollImage == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvOptionLabel;
      AppTextView tvOptionLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOptionLabel == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vCard;
      CardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      // The root is cast only here. A root that is not a LinearLayout passes all four lookups and
      // then throws a ClassCastException.
      return new ItemTopicPollOptionBinding((LinearLayout) rootView, cvCheckboxDot, ivPollImage,
          tvOptionLabel, vCard);
    }
    // The message names only the first missing id. Later children are never looked up once one
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

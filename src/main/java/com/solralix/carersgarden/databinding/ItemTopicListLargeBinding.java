/*
 * Binds the item_topic_list_large layout, a LinearLayout root holding a card with a background
 * image and a title, to typed fields. inflate builds the tree and hands its root to bind. bind
 * finds three required children by id in a fixed order and passes them, with the root, to the
 * private constructor. The first missing child stops binding with a NullPointerException that
 * names its id.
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

/**
 * Of the four public fields, llRoot is the root itself and the other three are looked up by id
 * below it.
 */
public final class ItemTopicListLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvTopicTitle;

  @NonNull
  public final CardView vCard;

  private ItemTopicListLargeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBackground,
      @NonNull LinearLayout llRoot, @NonNull AppTextView tvTopicTitle, @NonNull CardView vCard) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.llRoot = llRoot;
    this.tvTopicTitle = tvTopicTitle;
    this.vCard = vCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicListLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicListLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here. Attachment, when requested, happens through
    // addView, so bind receives the item root and not parent.
    View root = inflater.inflate(R.layout.item_topic_list_large, parent, false);
    // A true attachToParent with a null parent throws a NullPointerException in addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicListLargeBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = com.solralix.carerschat.R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      // The root is cast between lookups. A non-LinearLayout root throws a ClassCastException here
      // after ivBackground has already been found.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.tvTopicTitle;
      AppTextView tvTopicTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicTitle == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vCard;
      CardView vCard = ViewBindings.findChildViewById(rootView, id);
      if (vCard == null) {
        break missingId;
      }

      // This is reached only when ivBackground, tvTopicTitle and vCard were all found. rootView is
      // passed both as the private root and as llRoot.
      return new ItemTopicListLargeBinding((LinearLayout) rootView, ivBackground, llRoot,
          tvTopicTitle, vCard);
    }
    // id still holds the id whose lookup failed, so the message names the exact missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

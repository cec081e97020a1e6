/*
 * Binds the item_search_list row: a LinearLayout root with a hashtag icon, two AppTextViews and an
 * AvatarView. inflate builds the tree from item_search_list and passes its root to bind. bind
 * looks up the four children in order, by ids from com.solralix.carerschat.R, and exposes the root
 * a second time as llRoot. When a child is missing, bind throws a NullPointerException carrying
 * the resource name of the first id that failed.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class ItemSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHashtag;

  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppTextView tvType;

  @NonNull
  public final AvatarView vAvatar;

  private ItemSearchListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHashtag,
      @NonNull LinearLayout llRoot, @NonNull AppTextView tvTitle, @NonNull AppTextView tvType,
      @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.ivHashtag = ivHashtag;
    this.llRoot = llRoot;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the row root. The parent is only added to
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_search_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order decides which view the error names. If both ivHashtag and tvType are missing,
      // only ivHashtag is reported.
      id = com.solralix.carerschat.R.id.ivHashtag;
      ImageView ivHashtag = ViewBindings.findChildViewById(rootView, id);
      if (ivHashtag == null) {
        break missingId;
      }

      // llRoot is the root view itself, so it needs no id and cannot break out of the block. A
      // non-LinearLayout root throws ClassCastException instead.
      LinearLayout llRoot = (LinearLayout) rootView;

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvType;
      AppTextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // Reached only after all four lookups have succeeded, so each argument is non-null.
      return new ItemSearchListBinding((LinearLayout) rootView, ivHashtag, llRoot, tvTitle, tvType,
          vAvatar);
    }
    // Runs only after a break. It reads the id left by the last assignment, which is the id of the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

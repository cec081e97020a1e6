/*
 * Binds the tag item layout to typed fields: a RelativeLayout root, the ivDelete image, the rlTag
 * container and the tvTagTitle text. inflate builds the tree and passes it to bind, which looks
 * the three children up in order. bind throws, naming the first missing id, so no binding exists
 * unless all three are found.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class ViewTagItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RelativeLayout rlTag;

  @NonNull
  public final AppTextView tvTagTitle;

  private ViewTagItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivDelete,
      @NonNull RelativeLayout rlTag, @NonNull AppTextView tvTagTitle) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.rlTag = rlTag;
    this.tvTagTitle = tvTagTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTagItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached in every case so a given parent still supplies layout params, then adds
    // the view itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTagItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup. If ivDelete is found but rlTag is not, id holds R.id.rlTag at
    // the break and the message names that resource.
    missingId: {
      // ivDelete's id comes from com.solralix.carerschat.R, while rlTag and tvTagTitle use this
      // package's R.
      id = com.solralix.carerschat.R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView,
          com.solralix.carerschat.R.id.ivDelete);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.rlTag;
      RelativeLayout rlTag = ViewBindings.findChildViewById(rootView, R.id.rlTag);
      if (rlTag == null) {
        break missingId;
      }

      id = R.id.tvTagTitle;
      AppTextView tvTagTitle = ViewBindings.findChildViewById(rootView, R.id.tvTagTitle);
      if (tvTagTitle == null) {
        break missingId;
      }

      // rlTag is a child found by id, while the root is cast directly, which throws
      // ClassCastException if the layout root is not a RelativeLayout.
      return new ViewTagItemBinding((RelativeLayout) rootView, ivDelete, rlTag, tvTagTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

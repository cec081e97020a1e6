/*
 * Binds the view_bottom_menu_item layout, a RelativeLayout root holding two ImageViews and an
 * AvatarView. inflate builds the layout and passes its root to bind, which finds ivIcon,
 * ivIconLarge and vAvatar in that order and builds the binding only if all three exist; otherwise
 * it throws a NullPointerException naming the first id it failed to find.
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
import com.solralix.carersgarden.view.AvatarView;

public final class ViewBottomMenuItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivIconLarge;

  @NonNull
  public final AvatarView vAvatar;

  private ViewBottomMenuItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
      @NonNull ImageView ivIconLarge, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.ivIconLarge = ivIconLarge;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout params are built for the root, and the view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBottomMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_bottom_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBottomMenuItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // ivIcon and vAvatar use ids from com.solralix.carerschat.R while ivIconLarge uses the
      // imported R. Each lookup matches only a child with exactly that id.
      id = com.solralix.carerschat.R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Reached only after ivIcon was found; a missing ivIconLarge leaves id set to
      // R.id.ivIconLarge for the error message.
      id = R.id.ivIconLarge;
      ImageView ivIconLarge = ViewBindings.findChildViewById(rootView, id);
      if (ivIconLarge == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast and for getRoot's return type; another
      // root type throws ClassCastException.
      return new ViewBottomMenuItemBinding((RelativeLayout) rootView, ivIcon, ivIconLarge, vAvatar);
    }
    // getResourceName turns id back into its package:id/name form, so a missing vAvatar shows up
    // by name rather than as a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

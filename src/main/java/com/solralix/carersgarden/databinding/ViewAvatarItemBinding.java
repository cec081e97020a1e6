/*
 * Binds the view_avatar_item layout, whose RelativeLayout root wraps a single AvatarView. inflate
 * creates the layout and hands its root to bind; bind can also take a root inflated elsewhere, and
 * either finds vAvatar under it or throws a NullPointerException naming the missing id.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AvatarView;

public final class ViewAvatarItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AvatarView vAvatar;

  private ViewAvatarItemBinding(@NonNull RelativeLayout rootView, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAvatarItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root element's layout attributes from the XML get no container to build
    // params for, which matters if the caller later adds the view to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAvatarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_avatar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAvatarItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The id is taken from com.solralix.carerschat.R rather than the imported R. The layout's
      // AvatarView must carry that same id, or bind throws.
      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      return new ViewAvatarItemBinding((RelativeLayout) rootView, vAvatar);
    }
    // getResourceName resolves the numeric id back to its package:id/name text; it throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

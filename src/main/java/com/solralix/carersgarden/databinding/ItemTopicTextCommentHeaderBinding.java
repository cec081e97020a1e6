/*
 * Binds the comment header layout: a LinearLayout holding a comment input, a comment icon, a
 * comment count text and an avatar. Both inflate overloads funnel into bind. bind resolves the
 * four children by id in order and either returns a binding whose fields are all non-null or
 * throws, naming the first id it could not find.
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
import com.solralix.carersgarden.view.AppEditText;
import com.solralix.carersgarden.view.AppTextView;
import com.solralix.carersgarden.view.AvatarView;

public final class ItemTopicTextCommentHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppEditText etComment;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final AppTextView tvCommentCount;

  @NonNull
  public final AvatarView vAvatar;

  private ItemTopicTextCommentHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppEditText etComment, @NonNull ImageView ivComment,
      @NonNull AppTextView tvCommentCount, @NonNull AvatarView vAvatar) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivComment = ivComment;
    this.tvCommentCount = tvCommentCount;
    this.vAvatar = vAvatar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTopicTextCommentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTopicTextCommentHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so attachToParent true needs a non-null parent;
    // otherwise addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_topic_text_comment_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTopicTextCommentHeaderBinding bind(@NonNull View rootView) {
    // Each missing child breaks out with its id, which names it in the exception below.
    int id;
    // The lookup order is etComment, ivComment, tvCommentCount, vAvatar. If both tvCommentCount
    // and vAvatar are missing, only tvCommentCount is reported.
    missingId: {
      id = com.solralix.carerschat.R.id.etComment;
      AppEditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvCommentCount;
      AppTextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vAvatar;
      AvatarView vAvatar = ViewBindings.findChildViewById(rootView, id);
      if (vAvatar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even though every child was found.
      return new ItemTopicTextCommentHeaderBinding((LinearLayout) rootView, etComment, ivComment,
          tvCommentCount, vAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

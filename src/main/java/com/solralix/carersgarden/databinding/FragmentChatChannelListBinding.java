/*
 * Binds the fragment_chat_channel_list layout, whose root is a LinearLayout, to typed fields for a
 * filter card, a search row, a RecyclerView, two text views and an AppBarView. inflate builds the
 * tree and always passes its root to bind. bind looks up the six children in order and builds the
 * binding only if all are present; otherwise it throws, naming the first one missing.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentChatChannelListBinding implements ViewBinding {
  /**
   * Unlike the bottom-sheet bindings, the root here is a LinearLayout, and no field is set to the
   * root itself.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cvFilter;

  @NonNull
  public final LinearLayout llSearchFriends;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppTextView tvFilter;

  @NonNull
  public final AppTextView tvSearchFriends;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * The constructor is private and called only from bind, which passes the views in declaration
   * order.
   */
  private FragmentChatChannelListBinding(@NonNull LinearLayout rootView,
      @NonNull CardView cvFilter, @NonNull LinearLayout llSearchFriends,
      @NonNull RecyclerView recyclerView, @NonNull AppTextView tvFilter,
      @NonNull AppTextView tvSearchFriends, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.cvFilter = cvFilter;
    this.llSearchFriends = llSearchFriends;
    this.recyclerView = recyclerView;
    this.tvFilter = tvFilter;
    this.tvSearchFriends = tvSearchFriends;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChatChannelListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so placing getRoot() is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChatChannelListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so bind receives the layout's own root. parent, if given, only
    // supplies layout parameters, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_chat_channel_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException when a found
   * view or the root has a different type than expected.
   */
  @NonNull
  public static FragmentChatChannelListBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // Lookups run cvFilter, llSearchFriends, recyclerView, tvFilter, tvSearchFriends, vAppBar;
      // with recyclerView and vAppBar both absent, the error names recyclerView.
      id = R.id.cvFilter;
      CardView cvFilter = ViewBindings.findChildViewById(rootView, id);
      if (cvFilter == null) {
        break missingId;
      }

      id = R.id.llSearchFriends;
      LinearLayout llSearchFriends = ViewBindings.findChildViewById(rootView, id);
      if (llSearchFriends == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvFilter;
      AppTextView tvFilter = ViewBindings.findChildViewById(rootView, id);
      if (tvFilter == null) {
        break missingId;
      }

      id = R.id.tvSearchFriends;
      AppTextView tvSearchFriends = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchFriends == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all six lookups pass.
      return new FragmentChatChannelListBinding((LinearLayout) rootView, cvFilter, llSearchFriends,
          recyclerView, tvFilter, tvSearchFriends, vAppBar);
    }
    // id still holds the id that was being tried when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

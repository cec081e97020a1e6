/*
 * Binds the fragment_topic_vote_result layout, which has a LinearLayout root holding a
 * RecyclerView, an AppTextView and an AppBarView. inflate creates the view tree and passes it to
 * bind. bind looks the three ids up in order and returns a binding only when all of them are
 * found, throwing for the first one missing.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;

/**
 * The references are final and fixed at bind time, so the binding cannot be pointed at a different
 * view tree after it is built.
 */
public final class FragmentTopicVoteResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * The constructor is private; bind is the only caller and has already checked each view against
   * null.
   */
  private FragmentTopicVoteResultBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull AppTextView tvTitle,
      @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicVoteResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, leaving the caller to add the returned root to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicVoteResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated without attaching and added below only when asked, so bind
    // always receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.fragment_topic_vote_result, parent, false);
    // When attachToParent is true, parent must be non-null despite the Nullable annotation, or
    // addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicVoteResultBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out with id holding the first missing id; later lookups are
    // skipped.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken from com.solralix.carerschat.R, so the match depends on the layout using that id
      // value.
      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of any other type fails with ClassCastException.
      return new FragmentTopicVoteResultBinding((LinearLayout) rootView, recyclerView, tvTitle,
          vAppBar);
    }
    // getResourceName converts the failing numeric id into a readable resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

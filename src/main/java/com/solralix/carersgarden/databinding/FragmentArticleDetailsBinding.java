/*
 * Inflates the fragment_article_details layout and keeps typed references to its two AppTextView
 * fields and its AppBarView, rooted in a LinearLayout. Each inflate call passes its root to bind.
 * bind resolves the three children in a fixed order and throws at the first one it cannot find. No
 * state is kept beyond the final view references.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;

public final class FragmentArticleDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvBody;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * Reached only from bind, after all three lookups have succeeded, so no field can be null.
   */
  private FragmentArticleDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvBody, @NonNull AppTextView tvTitle, @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.tvBody = tvBody;
    this.tvTitle = tvTitle;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; when attachToParent is true the root is added to the
    // parent afterwards, which fails if the parent is null.
    View root = inflater.inflate(R.layout.fragment_article_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.tvBody;
      AppTextView tvBody = ViewBindings.findChildViewById(rootView, id);
      if (tvBody == null) {
        break missingId;
      }

      // This ID comes from com.solralix.carerschat.R, so the title view in the layout must carry
      // that ID value to be found.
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

      // The root view must be a LinearLayout, or this cast throws instead of the missing-view
      // exception.
      return new FragmentArticleDetailsBinding((LinearLayout) rootView, tvBody, tvTitle, vAppBar);
    }
    // Turns the numeric ID of the failed lookup into its package:type/name form for the message.
    // For the title lookup, that name comes from the carerschat resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

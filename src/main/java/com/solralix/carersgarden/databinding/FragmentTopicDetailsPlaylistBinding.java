/*
 * Turns the fragment_topic_details_playlist layout into a holder of typed references: its
 * LinearLayout root, the llContent LinearLayout and a ScrollView. Both inflate methods end in
 * bind, which checks each required child in turn and throws if one is absent, so a returned
 * binding has every field set.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;

public final class FragmentTopicDetailsPlaylistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ScrollView scrollView;

  private FragmentTopicDetailsPlaylistBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llContent, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTopicDetailsPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): with no parent the root gets no layout params and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicDetailsPlaylistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than parent, and bind needs the
    // root; parent still supplies layout params. With attachToParent true, parent must be non-null
    // or addView fails.
    View root = inflater.inflate(R.layout.fragment_topic_details_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicDetailsPlaylistBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // This id comes from the com.solralix.carerschat R class, so the layout's llContent view
      // must carry that same value or the bind fails here.
      id = com.solralix.carerschat.R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentTopicDetailsPlaylistBinding((LinearLayout) rootView, llContent,
          scrollView);
    }
    // On a break, id holds the absent view's id; for a missing scrollView the message names the
    // resource ending in id/scrollView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

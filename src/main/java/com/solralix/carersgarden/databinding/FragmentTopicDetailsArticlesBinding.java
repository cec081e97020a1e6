/*
 * Binds the fragment_topic_details_articles layout, exposing a LinearLayout content container and
 * a ScrollView next to the LinearLayout root. Both inflate overloads end in bind, which looks up
 * llContent and then scrollView. It returns a binding only if both are present; a missing child
 * raises a NullPointerException with that id's resource name.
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

/**
 * A view binding for components in the R.layout.fragment_topic_details_articles layout file
 */
public final class FragmentTopicDetailsArticlesBinding implements ViewBinding {
  /**
   * Root of the layout, reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final ScrollView scrollView;

  private FragmentTopicDetailsArticlesBinding(@NonNull LinearLayout rootView,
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
  public static FragmentTopicDetailsArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTopicDetailsArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment, when asked for, is done by addView below rather than by the inflater, so bind
    // always receives the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_topic_details_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTopicDetailsArticlesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llContent is resolved through com.solralix.carerschat.R, while scrollView uses this
      // package's R.
      id = com.solralix.carerschat.R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      // llContent was looked up first, so if neither child exists the exception names the
      // llContent id, not scrollView.
      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Both children are non-null here. The cast requires the layout's top element to be a
      // LinearLayout.
      return new FragmentTopicDetailsArticlesBinding((LinearLayout) rootView, llContent,
          scrollView);
    }
    // id still holds the id of the lookup that broke out of the block, and getResourceName turns
    // it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

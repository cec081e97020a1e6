/*
 * Wraps the inflated view_topic_grid_list layout, holding its LinearLayout root and the
 * RecyclerView found beneath it. Callers either inflate the layout through one of the inflate
 * overloads or pass an already inflated tree to bind. Both paths end in bind, which looks the
 * child up by id and throws if it is absent.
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

public final class ViewTopicGridListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvTopicGrid;

  private ViewTopicGridListBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvTopicGrid) {
    this.rootView = rootView;
    this.rvTopicGrid = rvTopicGrid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTopicGridListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTopicGridListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params while the
    // inflated root, not the parent, is what gets bound; attachToParent set to true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_topic_grid_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTopicGridListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.rvTopicGrid;
      RecyclerView rvTopicGrid = ViewBindings.findChildViewById(rootView, id);
      if (rvTopicGrid == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ViewTopicGridListBinding((LinearLayout) rootView, rvTopicGrid);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

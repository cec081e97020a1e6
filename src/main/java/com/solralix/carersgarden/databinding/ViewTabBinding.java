/*
 * Binds the tab layout to typed fields: a LinearLayout root with llLabelContainer, vIndicator and
 * vIndicatorContainer, all looked up with this package's R ids. inflate builds the tree and passes
 * it to bind, which checks the three children in order and throws, naming the first one missing.
 * Fields are final and set once by the private constructor.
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

public final class ViewTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llLabelContainer;

  @NonNull
  public final View vIndicator;

  @NonNull
  public final LinearLayout vIndicatorContainer;

  private ViewTabBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llLabelContainer,
      @NonNull View vIndicator, @NonNull LinearLayout vIndicatorContainer) {
    this.rootView = rootView;
    this.llLabelContainer = llLabelContainer;
    this.vIndicator = vIndicator;
    this.vIndicatorContainer = vIndicatorContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached so a given parent still supplies layout params, then adds the view by
    // hand. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTabBinding bind(@NonNull View rootView) {
    int id;
    // For example, if only vIndicatorContainer is missing, the first two lookups pass, and id
    // holds R.id.vIndicatorContainer when the break jumps to the throw.
    missingId: {
      id = R.id.llLabelContainer;
      LinearLayout llLabelContainer = ViewBindings.findChildViewById(rootView, R.id.llLabelContainer);
      if (llLabelContainer == null) {
        break missingId;
      }

      id = R.id.vIndicator;
      // vIndicator is bound as a plain View, so only View methods are available on it without a
      // cast.
      View vIndicator = ViewBindings.findChildViewById(rootView, R.id.vIndicator);
      if (vIndicator == null) {
        break missingId;
      }

      id = R.id.vIndicatorContainer;
      LinearLayout vIndicatorContainer = ViewBindings.findChildViewById(rootView,
          R.id.vIndicatorContainer);
      if (vIndicatorContainer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ViewTabBinding((LinearLayout) rootView, llLabelContainer, vIndicator,
          vIndicatorContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

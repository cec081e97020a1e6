/*
 * Binds the item_activity_header layout to its LinearLayout root, an AppTextView and a plain View.
 * inflate builds the layout and calls bind, which looks up the two children by
 * com.solralix.carerschat.R.id constants and throws a NullPointerException naming the first one
 * missing.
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
import com.solralix.carersgarden.view.AppTextView;

public final class ItemActivityHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppTextView tvHeaderTitle;

  @NonNull
  public final View vTopBorder;

  private ItemActivityHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull AppTextView tvHeaderTitle, @NonNull View vTopBorder) {
    this.rootView = rootView;
    this.tvHeaderTitle = tvHeaderTitle;
    this.vTopBorder = vTopBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so parent only supplies layout parameters. An attachToParent of
    // true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_activity_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    missingId: {
      id = com.solralix.carerschat.R.id.tvHeaderTitle;
      AppTextView tvHeaderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderTitle == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.vTopBorder;
      // Declared as plain View, so a view of any class with this ID is accepted; only its absence
      // fails.
      View vTopBorder = ViewBindings.findChildViewById(rootView, id);
      if (vTopBorder == null) {
        break missingId;
      }

      return new ItemActivityHeaderBinding((LinearLayout) rootView, tvHeaderTitle, vTopBorder);
    }
    // If tvHeaderTitle is missing, vTopBorder is never checked, so only tvHeaderTitle appears in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the report custom category item layout to typed view fields. inflate turns the layout
 * resource into a view tree and passes it to bind, which looks up each required child by id in a
 * fixed order. bind then either builds the holder or throws, naming the first id it could not
 * find. Fields are final and set once by the private constructor, and rlRoot and getRoot return
 * the same RelativeLayout.
 */
package com.solralix.carersgarden.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.solralix.carersgarden.R;
import com.solralix.carersgarden.view.AppTextView;

public final class ViewReportCustomCategoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llContent;

  /**
   * Holds the root view itself, cast to RelativeLayout, rather than a child found by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final AppTextView tvCustomCategory;

  @NonNull
  public final AppTextView tvTitle;

  @NonNull
  public final View vBackground;

  private ViewReportCustomCategoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout llContent, @NonNull RelativeLayout rlRoot,
      @NonNull AppTextView tvCustomCategory, @NonNull AppTextView tvTitle,
      @NonNull View vBackground) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.rlRoot = rlRoot;
    this.tvCustomCategory = tvCustomCategory;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewReportCustomCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewReportCustomCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false in every case, so a given parent still supplies layout
    // params, and the view is then added by hand. When attachToParent is true, parent must be
    // non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.view_report_custom_category_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewReportCustomCategoryItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id that was missing. For
    // example, if only tvCustomCategory is absent, the message ends with the resource name
    // package:id/tvCustomCategory.
    missingId: {
      // This id and tvTitle's come from com.solralix.carerschat.R, while tvCustomCategory and
      // vBackground use this package's R.
      id = com.solralix.carerschat.R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView,
          com.solralix.carerschat.R.id.llContent);
      if (llContent == null) {
        break missingId;
      }

      // The root is not looked up, and this cast throws ClassCastException if the inflated root is
      // not a RelativeLayout.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tvCustomCategory;
      AppTextView tvCustomCategory = ViewBindings.findChildViewById(rootView, R.id.tvCustomCategory);
      if (tvCustomCategory == null) {
        break missingId;
      }

      id = com.solralix.carerschat.R.id.tvTitle;
      AppTextView tvTitle = ViewBindings.findChildViewById(rootView,
          com.solralix.carerschat.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vBackground;
      View vBackground = ViewBindings.findChildViewById(rootView, R.id.vBackground);
      if (vBackground == null) {
        break missingId;
      }

      return new ViewReportCustomCategoryItemBinding((RelativeLayout) rootView, llContent, rlRoot,
          tvCustomCategory, tvTitle, vBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

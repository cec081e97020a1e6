/*
 * Binds the fragment_create_add_tag layout to typed fields: a prefix/suffix tag editor, two
 * flexbox tag areas, several layout containers, two text views and an AppBarView. inflate builds
 * the tree and always passes its root to bind. bind looks up the nine children in declaration
 * order, throws naming the first that is missing, and otherwise passes them to the private
 * constructor along with the root cast to RelativeLayout.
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
import com.solralix.carersgarden.view.AppBarView;
import com.solralix.carersgarden.view.AppTextView;
import com.google.android.flexbox.FlexboxLayout;
import com.tobiasschuerg.prefixsuffix.PrefixSuffixEditText;

public final class FragmentCreateAddTagBinding implements ViewBinding {
  /**
   * This is the view given to bind, and getRoot returns it. No field here is the root itself.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PrefixSuffixEditText etTag;

  @NonNull
  public final FlexboxLayout flAddedTags;

  @NonNull
  public final FlexboxLayout flRecommendedTags;

  @NonNull
  public final LinearLayout llAddedTags;

  /**
   * rlAddTag and rlHint are RelativeLayouts found by lookup under the root, unlike the rlRoot
   * fields in other bindings, which are the root cast.
   */
  @NonNull
  public final RelativeLayout rlAddTag;

  @NonNull
  public final RelativeLayout rlHint;

  @NonNull
  public final AppTextView tvNext;

  @NonNull
  public final AppTextView tvRefreshRecommendedTag;

  @NonNull
  public final AppBarView vAppBar;

  /**
   * The constructor is private and called only from bind. The parameters match the field order, so
   * a new view needs a field, a parameter, a lookup and an argument in the same position.
   */
  private FragmentCreateAddTagBinding(@NonNull RelativeLayout rootView,
      @NonNull PrefixSuffixEditText etTag, @NonNull FlexboxLayout flAddedTags,
      @NonNull FlexboxLayout flRecommendedTags, @NonNull LinearLayout llAddedTags,
      @NonNull RelativeLayout rlAddTag, @NonNull RelativeLayout rlHint,
      @NonNull AppTextView tvNext, @NonNull AppTextView tvRefreshRecommendedTag,
      @NonNull AppBarView vAppBar) {
    this.rootView = rootView;
    this.etTag = etTag;
    this.flAddedTags = flAddedTags;
    this.flRecommendedTags = flRecommendedTags;
    this.llAddedTags = llAddedTags;
    this.rlAddTag = rlAddTag;
    this.rlHint = rlHint;
    this.tvNext = tvNext;
    this.tvRefreshRecommendedTag = tvRefreshRecommendedTag;
    this.vAppBar = vAppBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateAddTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, so the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateAddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the layout's own root reaches bind. parent only supplies
    // layout parameters and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_create_add_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first missing id, or ClassCastException if a view or
   * the root has another type.
   */
  @NonNull
  public static FragmentCreateAddTagBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      // The order is etTag, the two flexboxes, llAddedTags, rlAddTag, rlHint, tvNext,
      // tvRefreshRecommendedTag, vAppBar. If etTag and vAppBar are both missing, the message names
      // etTag.
      id = R.id.etTag;
      PrefixSuffixEditText etTag = ViewBindings.findChildViewById(rootView, id);
      if (etTag == null) {
        break missingId;
      }

      id = R.id.flAddedTags;
      FlexboxLayout flAddedTags = ViewBindings.findChildViewById(rootView, id);
      if (flAddedTags == null) {
        break missingId;
      }

      id = R.id.flRecommendedTags;
      FlexboxLayout flRecommendedTags = ViewBindings.findChildViewById(rootView, id);
      if (flRecommendedTags == null) {
        break missingId;
      }

      id = R.id.llAddedTags;
      LinearLayout llAddedTags = ViewBindings.findChildViewById(rootView, id);
      if (llAddedTags == null) {
        break missingId;
      }

      id = R.id.rlAddTag;
      RelativeLayout rlAddTag = ViewBindings.findChildViewById(rootView, id);
      if (rlAddTag == null) {
        break missingId;
      }

      id = R.id.rlHint;
      RelativeLayout rlHint = ViewBindings.findChildViewById(rootView, id);
      if (rlHint == null) {
        break missingId;
      }

      id = R.id.tvNext;
      AppTextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tvRefreshRecommendedTag;
      AppTextView tvRefreshRecommendedTag = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshRecommendedTag == null) {
        break missingId;
      }

      id = R.id.vAppBar;
      AppBarView vAppBar = ViewBindings.findChildViewById(rootView, id);
      if (vAppBar == null) {
        break missingId;
      }

      // The root cast happens only after all nine lookups succeed, so a root of the wrong type
      // fails last.
      return new FragmentCreateAddTagBinding((RelativeLayout) rootView, etTag, flAddedTags,
          flRecommendedTags, llAddedTags, rlAddTag, rlHint, tvNext, tvRefreshRecommendedTag,
          vAppBar);
    }
    // id is the value from the check that broke out. getResourceName turns it into a full resource
    // name for the message and throws Resources.NotFoundException if rootView's resources lack it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

// Stand-in for androidx.databinding:viewbinding (ViewBindings), which no registry here serves.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

/** Finds the views that a binding class binds. */
public final class ViewBindings {
  private ViewBindings() {}

  /** Like {@link View#findViewById(int)}, but looks only among the descendants of rootView. */
  @Nullable
  public static <T extends View> T findChildViewById(View rootView, @IdRes int id) {
    if (!(rootView instanceof ViewGroup)) {
      return null;
    }
    ViewGroup group = (ViewGroup) rootView;
    for (int i = 0; i < group.getChildCount(); i++) {
      T view = group.getChildAt(i).findViewById(id);
      if (view != null) {
        return view;
      }
    }
    return null;
  }
}

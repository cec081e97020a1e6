// Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (OnViewInflateListener), which no registry
// here serves.
package me.toptas.fancyshowcase.listener

import android.view.View

/** Told when a show-case has inflated its custom view, so the caller can fill it in. */
interface OnViewInflateListener {
    fun onViewInflated(view: View)
}

// Stand-in for the host program's one row of a reorderable option list.
package us.zoom.proguard

class CustomOrderItem<T>(val data: T, val title: String, var isHidden: Boolean = false)

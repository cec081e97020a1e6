// Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (FocusShape), which no registry here serves.
package me.toptas.fancyshowcase

/** The shape of the clear window that a show-case cuts around its focus. */
enum class FocusShape { ROUNDED_RECTANGLE }

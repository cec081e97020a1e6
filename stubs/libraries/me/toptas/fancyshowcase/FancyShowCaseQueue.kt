// Stand-in for me.toptas.fancyshowcase:fancyshowcaseview (FancyShowCaseQueue), which no registry
// here serves.
package me.toptas.fancyshowcase

/** Shows its show-cases one after another: the next when the one before is removed. */
class FancyShowCaseQueue {
    private val pending = ArrayDeque<FancyShowCaseView>()

    fun add(showCase: FancyShowCaseView): FancyShowCaseQueue {
        pending.addLast(showCase)
        return this
    }

    fun show() {
        val next = pending.removeFirstOrNull() ?: return
        next.onRemoved = { show() }
        next.show()
    }
}

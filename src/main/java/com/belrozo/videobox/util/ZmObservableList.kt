/*
 * Keeps an ArrayList whose changes are reported to registered ListObserver instances. Each
 * overridden mutator first runs the ArrayList operation. It then calls forEachObserver, which
 * gives every observer an onAdded, onRemoved or onClear call followed by onSizeChanged. Observers
 * are held in a HashSet, so registering the same one twice yields one callback, and the order in
 * which observers hear of a change is not fixed.
 */
package com.belrozo.videobox.util

import us.zoom.proguard.ListObserver

class ZmObservableList<E : Any?> : ArrayList<E>() {

    private val observers = HashSet<ListObserver<E>>()

    override fun addAll(index: Int, elements: Collection<E>): Boolean {
        val isAdded = super.addAll(index, elements)
        if (isAdded) {
            forEachObserver {
                it.onAdded(elements)
                it.onSizeChanged()
            }
        }
        return isAdded
    }

    /**
     * Unlike the Boolean-returning adds, this one notifies without a check. An index out of range
     * throws from super before any observer is called.
     */
    override fun add(index: Int, element: E) {
        super.add(index, element)
        forEachObserver {
            it.onAdded(element)
            it.onSizeChanged()
        }
    }

    override fun addAll(elements: Collection<E>): Boolean {
        val isAdded = super.addAll(elements)
        if (isAdded) {
            forEachObserver {
                it.onAdded(elements)
                it.onSizeChanged()
            }
        }
        return isAdded
    }

    override fun add(element: E): Boolean {
        val isAdded = super.add(element)
        if (isAdded) {
            forEachObserver {
                it.onAdded(element)
                it.onSizeChanged()
            }
        }
        return isAdded
    }

    /**
     * An invalid index throws from super, so observers only hear about an element that really left
     * the list.
     */
    override fun removeAt(index: Int): E {
        val element = super.removeAt(index)
        forEachObserver {
            it.onRemoved(element)
            it.onSizeChanged()
        }
        return element
    }

    override fun remove(element: E): Boolean {
        val isRemoved = super.remove(element)
        if (isRemoved) {
            forEachObserver {
                it.onRemoved(element)
                it.onSizeChanged()
            }
        }
        return isRemoved
    }

    override fun removeAll(elements: Collection<E>): Boolean {
        // The removed elements are gathered before super runs, because afterwards contains would
        // be false for them. For example, list [a, b] with argument [b, c] gives toRemove [b].
        val toRemove = elements.filterTo(mutableListOf()) {
            this.contains(it)
        }
        val isRemoved = super.removeAll(elements.toSet())
        if (isRemoved) {
            forEachObserver {
                it.onRemoved(toRemove)
                it.onSizeChanged()
            }
        }
        return isRemoved
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        // The same idea inverted: for list [a, b, c] and argument [b], toRemove is [a, c],
        // computed while those elements are still present.
        val toRemove = this.filterTo(mutableListOf()) {
            !elements.contains(it)
        }
        val isRemoved = super.retainAll(elements.toSet())
        if (isRemoved) {
            forEachObserver {
                it.onRemoved(toRemove)
                it.onSizeChanged()
            }
        }
        return isRemoved
    }

    override fun clear() {
        // onClear and onSizeChanged fire even when the list was already empty.
        super.clear()
        forEachObserver {
            it.onClear()
            it.onSizeChanged()
        }
    }

    private inline fun forEachObserver(action: (ListObserver<E>) -> Unit) {
        observers.forEach {
            action(it)
        }
    }

    fun addObserver(observer: ListObserver<E>) {
        observers += observer
    }

    fun removeObserver(observer: ListObserver<E>) {
        observers -= observer
    }

    override val size: Int
        get() = super.size
}

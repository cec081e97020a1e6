// Stand-in for the host program's observer of an observable list.
package us.zoom.proguard

interface ListObserver<E> {
    fun onAdded(element: E)

    fun onAdded(elements: Collection<E>)

    fun onRemoved(element: E)

    fun onRemoved(elements: Collection<E>)

    fun onClear()

    fun onSizeChanged()
}

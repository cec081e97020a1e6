/*
 * Checks ZmObservableList's observer callbacks and the RequestType helpers. The observer writes
 * each callback into heard as a short string, so one list comparison checks both which events
 * fired and in what order. The first test records each successful change and then round-trips a
 * RequestType through a Bundle and a Parcel. The second test shows which calls produce no
 * callbacks at all. It also shows that removing the observer stops further notices. The last test
 * maps numbers to RequestType values through fromNumber.
 */
package com.belrozo.videobox.util

import android.app.Application
import android.os.Bundle
import android.os.Parcel
import com.belrozo.videobox.deeplink.RequestType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import us.zoom.proguard.ListObserver

/** The helpers: a list that tells its observers of changes, and the deep-link request types. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ZmObservableListTest {
    private val heard = mutableListOf<String>()

    /**
     * Single-element callbacks record the element and bulk callbacks record the whole collection,
     * so "+a" and "+[b, c]" can be told apart in heard.
     */
    private val observer = object : ListObserver<String> {
        override fun onAdded(element: String) { heard += "+$element" }
        override fun onAdded(elements: Collection<String>) { heard += "+$elements" }
        override fun onRemoved(element: String) { heard += "-$element" }
        override fun onRemoved(elements: Collection<String>) { heard += "-$elements" }
        override fun onClear() { heard += "clear" }
        override fun onSizeChanged() { heard += "size" }
    }

    @Test
    fun observersHearEachChangeAndRequestTypesCrossAParcel() {
        val list = ZmObservableList<String>()
        list.addObserver(observer)
        // Registering the same observer twice still yields one entry per event in heard, so a
        // duplicate registration is not notified twice.
        list.addObserver(observer)
        list.add("a")
        list.addAll(listOf("b", "c"))
        list.remove("b")
        list.clear()
        // Every change is followed by a "size" notice. addAll reports its two elements as one bulk
        // event, not two single adds.
        assertEquals(listOf("+a", "size", "+[b, c]", "size", "-b", "size", "clear", "size"), heard)

        val extras = Bundle().apply { putParcelable("requestType", RequestType.RequestTypeDeepLink) }
        val parcel = Parcel.obtain()
        extras.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        // The class loader is set before reading so that unparceling can find the RequestType
        // class.
        val received = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = RequestType::class.java.classLoader }
        assertEquals(RequestType.RequestTypeDeepLink, received.getParcelable<RequestType>("requestType"))
        parcel.recycle()
    }

    @Test
    fun failedOrEmptyChangesTellNobody() {
        // The list starts as a, b, a, with a duplicate, before the observer is attached, so these
        // adds are not recorded.
        val list = ZmObservableList<String>().apply { add("a"); add("b"); add("a") }
        list.addObserver(observer)
        // Removing an absent element returns false, an empty addAll returns false, and an index
        // past the end throws. None of these reach the observer.
        assertFalse(list.remove("z"))
        assertFalse(list.addAll(emptyList()))
        assertThrows(IndexOutOfBoundsException::class.java) { list.add(9, "x") }
        assertEquals(emptyList<String>(), heard)

        // This call is reported as "-[a]". The absent "z" does not appear.
        list.removeAll(listOf("a", "z"))
        // Keeping only "q" removes "b", which is reported as "-[b]" and leaves the list empty.
        list.retainAll(listOf("q"))
        list.removeObserver(observer)
        // The observer is gone, so this add is not heard, and the list ends as just "c".
        list.add("c")
        assertEquals(listOf("-[a]", "size", "-[b]", "size"), heard)
        assertEquals(listOf("c"), list)
    }

    @Test
    fun requestTypesAreFoundByTheirFlag() {
        // fromNumber finds the RequestType whose number matches. 1 gives RequestTypeDeepLink, 0
        // gives RequestTypeNone, and a number with no match throws NoSuchElementException instead
        // of returning null.
        assertEquals(RequestType.RequestTypeDeepLink, RequestType.fromNumber(1L))
        assertEquals(RequestType.RequestTypeNone, RequestType.fromNumber(0L))
        assertThrows(NoSuchElementException::class.java) { RequestType.fromNumber(2L) }
    }
}

/*
 * Runs the app from its launcher activity against the local backend and prints where it ends up;
 * it makes no assertions. It follows one activity start from SplashActivity and waits until that
 * activity holds at least one fragment. It then prints the fragments and every visible, non-blank
 * text on the screen.
 */
package com.solralix.carersgarden

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.solralix.carersgarden.activity.SplashActivity
import org.junit.Test
import org.robolectric.Robolectric

/**
 * The README's start command (`mvn -q test -Dtest=StartApp`): starts the backend stand-in on this
 * machine, launches SplashActivity as Android would, follows the activity it starts, and says
 * which screen the app reached and what it shows.
 */
class StartApp : AppTest() {

    @Test
    fun start() {
        println("Backend stand-in serving at ${backend.baseUrl}")
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Typed as FragmentActivity because which screen is reached depends on the saved login and
        // the backend's answers. get fails if the started activity is not a FragmentActivity.
        val screen = launch<FragmentActivity>(nextStartedActivity()).get()
        waitUntil { screen.supportFragmentManager.fragments.isNotEmpty() }
        println("Reached ${screen.javaClass.simpleName}, showing " +
            screen.supportFragmentManager.fragments.joinToString { it.javaClass.simpleName })
        println("Texts on screen: " + texts(screen).joinToString(" | "))
    }

    /**
     * Walks the views depth-first from the decor view. A hidden view's whole subtree is skipped,
     * so texts inside a gone or invisible container are not listed.
     */
    private fun texts(activity: Activity): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) found.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return found
    }
}

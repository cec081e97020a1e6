/*
 * Extension helpers for tests that need the main screen. startMain runs SplashActivity, launches
 * the MainActivity it started and waits until the home feed has rows; tap and topScreen then act
 * on that activity.
 */
package com.solralix.carersgarden.fragment.main

import android.view.View
import androidx.fragment.app.Fragment
import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.SplashActivity
import com.solralix.carersgarden.fragment.main.home.HomeFragment
import org.robolectric.Robolectric

/** Starts the app as a logged-in user does (splash, then main) and waits for the home feed. */
fun AppTest.startMain(): MainActivity {
    // Cleared first so that the wait below sees the HomeFragment this start creates, not one left
    // by an earlier test.
    HomeFragment.current = null
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    val main = launch<MainActivity>(nextStartedActivity()).get()
    // Any missing link in the chain counts as zero rows, so the wait holds until the feed adapter
    // has at least one item.
    waitUntil { HomeFragment.current?.binding?.recyclerView?.adapter?.itemCount ?: 0 > 0 }
    return main
}

/** Taps a view of the main screen (bottom menu, buttons) by its id. */
fun MainActivity.tap(id: Int) = findViewById<View>(id).performClick()

/** The screen on top of the current bottom-menu tab. */
val MainActivity.topScreen: Fragment?
    get() = currentContainerFragment.childFragmentManager.fragments.lastOrNull { it.isAdded && it.view != null }

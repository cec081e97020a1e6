package com.solralix.carersgarden.fragment.main

import android.view.View
import androidx.fragment.app.Fragment
import com.solralix.carersgarden.AppTest
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.activity.SplashActivity
import com.solralix.carersgarden.fragment.main.home.HomeFragment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** Starts the app as a logged-in user does (splash, then main) and waits for the home feed. */
fun AppTest.startMain(): MainActivity = startMainController().get()

/** As startMain, handing back the controller that drives MainActivity's lifecycle. */
fun AppTest.startMainController(): ActivityController<MainActivity> {
    HomeFragment.current = null
    Robolectric.buildActivity(SplashActivity::class.java).setup()
    val controller = launch<MainActivity>(nextStartedActivity())
    waitUntil { HomeFragment.current?.binding?.recyclerView?.adapter?.itemCount ?: 0 > 0 }
    return controller
}

/** Taps a view of the main screen (bottom menu, buttons) by its id. */
fun MainActivity.tap(id: Int) = findViewById<View>(id).performClick()

/** The screen on top of the current bottom-menu tab. */
val MainActivity.topScreen: Fragment?
    get() = currentContainerFragment.childFragmentManager.fragments.lastOrNull { it.isAdded && it.view != null }

/*
 * Hosts a single fragment whose class is given to newInstance. When its view is created, the
 * container inflates its layout, builds an instance of that class through its no-argument
 * constructor, and adds it through FragmentUtils without a back stack entry, keeping the instance
 * in contentFragment.
 */
package com.solralix.carersgarden.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.solralix.carersgarden.R
import com.solralix.carersgarden.utils.FragmentUtils

class BaseContainerFragment<T> : BaseFragment() {

    /**
     * Only set by newInstance; building the container another way leaves it null.
     */
    var c: Class<T>? = null
    var contentFragment: Fragment? = null

    companion object {

        fun <T : BaseFragment> newInstance(fragmentClass: Class<T>):
                BaseContainerFragment<T> {
            val containerFragment = BaseContainerFragment<T>()
            containerFragment.c = fragmentClass
            return containerFragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.fragment_container, container, false)
        initView()
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    private fun initView() {
        try {
            // The class needs a public no-argument constructor; any failure is printed and the
            // container stays empty.
            contentFragment = c!!.newInstance() as Fragment
            FragmentUtils.addFragmentWithoutBackStack(this, contentFragment!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

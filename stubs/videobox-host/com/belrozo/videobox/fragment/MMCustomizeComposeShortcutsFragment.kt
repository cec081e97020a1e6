// Stand-in for the host program's compose-box shortcuts settings page: the chat's shortcuts in a list.
package com.belrozo.videobox.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import us.zoom.proguard.BaseFragment
import us.zoom.proguard.ChatOption
import us.zoom.proguard.ComposeShortcutsAdapter
import us.zoom.proguard.MenuItemType
import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext2

abstract class MMCustomizeComposeShortcutsFragment : BaseFragment() {
    var adapter: ComposeShortcutsAdapter<MenuItemType>? = null
        private set

    abstract fun createAdapter(data: List<MenuItemType>): ComposeShortcutsAdapter<MenuItemType>

    abstract fun getChatOption(): ChatOption

    abstract fun getMessengerInst(): MessengerInstance

    abstract fun getNavContext(): NavContext2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = RecyclerView(inflater.context)
        list.layoutManager = LinearLayoutManager(inflater.context)
        adapter = createAdapter(getChatOption().getComposeShortcuts(inflater.context)).also { list.adapter = it }
        return list
    }
}

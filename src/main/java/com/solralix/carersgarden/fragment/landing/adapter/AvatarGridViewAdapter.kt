/*
 * Supplies avatar cells for a three-column grid, one cell per ViewModel in the list. When a
 * ViewModel has a user, that user drives the AvatarView; otherwise its colour-emoticon avatar
 * does. getView gets the inflater lazily, reuses a recycled cell when one is passed in, sets the
 * cell's height and then binds it. getItem and getItemId return fixed values, so callers must read
 * items from the list they supplied.
 */
package com.solralix.carersgarden.fragment.landing.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter

import com.solralix.carersgarden.R
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.model.Avatar
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.utils.CommonUtils
import com.solralix.carersgarden.view.AvatarView

class AvatarGridViewAdapter(
    val context: Context,
    private val viewModelList: List<ViewModel>
) : BaseAdapter() {

    private var layoutInflater: LayoutInflater? = null

    private lateinit var vAvatar : AvatarView

    override fun getCount(): Int {
        return viewModelList.size
    }

    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, _view: View?, parent: ViewGroup): View {
        var view = _view

        if (layoutInflater == null) {
            layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }

        if (view == null) {
            view = layoutInflater!!.inflate(R.layout.view_avatar_item, null)
        }

        // Three columns across the screen width, minus horizontal padding
        val height = (CommonUtils.screenWidth - 64.px - 20.px) / 3

        // Layout params are set on every call, recycled cells included, so every cell gets a
        // height derived from the current screen width.
        view?.layoutParams = AbsListView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )

        // vAvatar is overwritten on each call, so it only refers to the most recently bound cell.
        vAvatar = view!!.findViewById(com.solralix.carerschat.R.id.vAvatar)

        val viewModel = viewModelList[position]

        viewModel.user?.let { vAvatar.setupView(it) } ?: run { vAvatar.setupView(viewModel.avatarColorEmoticon) }

        return view
    }

    /**
     * Pairs each cell's fallback emoticon with an optional user that takes precedence when
     * present.
     */
    data class ViewModel(
        val id: String,
        val avatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon,
        val user: User? = null
    )

}

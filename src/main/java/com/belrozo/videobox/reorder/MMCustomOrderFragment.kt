/*
 * Shows a screen where the user reorders a list of items and saves the order. Subclasses supply
 * the view model, title, description and context menu adapter. onViewCreated builds the adapter
 * with its touch helper on the list, binds the texts and starts collecting the view model's list
 * flow, and ListCollector puts each emitted list into the adapter. onResume asks the view model to
 * load when the adapter is empty. The submit button and the back press both hand the adapter's
 * items to the view model and finish, and the context menu offers a reset to the default order.
 */
package com.belrozo.videobox.reorder

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DividerItemDecoration
import com.belrozo.videobox.SimpleActivity
import kotlinx.coroutines.launch
import us.zoom.core.helper.ZMLog
import us.zoom.proguard.BaseFragment
import us.zoom.proguard.ContextMenuAdapter
import us.zoom.proguard.ContextMenuDialogBuilder
import us.zoom.proguard.CustomOrderAdapter
import us.zoom.proguard.FragmentHost
import us.zoom.proguard.MenuItemType
import us.zoom.proguard.MmCustomOrderBinding
import us.zoom.videomeetings.R

abstract class MMCustomOrderFragment<T> : BaseFragment(), SimpleActivity.BackPressedListener, FragmentHost {

    companion object {
        private const val TAG = "MMCustomOrderFragment"

        /**
         * Shows nothing when BaseFragment.shouldShow rejects this name for the parent fragment
         * manager; otherwise hosts the named fragment in SimpleActivity and passes requestCode
         * through.
         */
        @JvmStatic
        fun showFragment(fragment: Fragment, fragmentName: String, requestCode: Int) {
            if (!BaseFragment.shouldShow(fragment.parentFragmentManager, fragmentName, null)) return
            SimpleActivity.show(fragment, fragmentName, null, requestCode)
        }
    }

    /**
     * Set in onCreateView; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MmCustomOrderBinding

    internal val viewModel by lazy { createViewModel() }

    /**
     * Stays null until onViewCreated, so callers use safe calls.
     */
    internal var adapter: CustomOrderAdapter<T>? = null

    /**
     * Default for isDividerEnabled, which controls both the row dividers and the divider under the
     * description.
     */
    private val showDivider: Boolean = true

    protected abstract fun createViewModel(): MMCustomOrderViewModel<T>

    abstract fun createContextMenuAdapter(menuList: List<MenuItemType>): ContextMenuAdapter<MenuItemType>

    /**
     * Return the title text.
     * Null or empty makes the title invisible.
     */
    protected abstract fun getTitleText(): String?

    /**
     * Return the description text.
     * Null or empty makes the description invisible.
     */
    protected abstract fun getDescriptionText(): String?

    protected open fun isDividerEnabled(): Boolean = showDivider

    /**
     * The default menu has a single reset entry; handleContextMenuAction responds to action 1.
     */
    protected open fun getContextMenuItems(): List<MenuItemType> {
        return listOf(
            MenuItemType(
                1,
                getString(R.string.zm_context_menu_reset_2_default_437830),
                true,
                MenuItemType.ICON_REFRESH
            )
        )
    }

    /**
     * Built once, when the menu first opens, so later changes to getContextMenuItems are not
     * picked up.
     */
    private val contextMenuAdapter by lazy { createContextMenuAdapter(getContextMenuItems()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MmCustomOrderBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val adapter = this.adapter ?: return
        // Loads only when the list is empty, so a list already shown is not reloaded on every
        // resume.
        if (adapter.itemCount <= 0) {
            viewModel.loadOptionList()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The item touch helper is attached to the same RecyclerView that shows this adapter, so
        // touch gestures on the rows act on its items.
        adapter = CustomOrderAdapter<T>().also {
            it.getItemTouchHelper().attachToRecyclerView(binding.optionList)
        }

        binding.optionList.run {
            layoutManager = CustomOrderLayoutManager(requireContext())
            // Inside run, a bare adapter would name the RecyclerView's own property, so the
            // qualified this is needed to read the fragment's field.
            adapter = this@MMCustomOrderFragment.adapter

            if(isDividerEnabled()) {
                addItemDecoration(
                    DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                        setDrawable(resources.getDrawable(R.drawable.zm_divider_line_decoration, null))
                    }
                )
            }
        }

        binding.btnSubmit.run {
            setOnClickListener(::onSubmitClicked)
        }

        binding.btnMenu.run {
            setOnClickListener(::onContextMenuClicked)
        }


        // bind title text, description text and divider here.
        binding.txtTitle.bindText(getTitleText(), false)
        // Only the description also becomes the accessibility content description.
        binding.txtDescription.bindText(getDescriptionText(), isDescriptionFocusable = true)
        // Must come after the description is bound, because it reads the visibility set there: the
        // divider shows only when dividers are enabled and a description is present.
        binding.divider.visibility =
            if (isDividerEnabled() && binding.txtDescription.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // Runs after the adapter exists, since ListCollector writes into it.
        initDataFlow()
    }

    private fun onSubmitClicked(v: View) {
        submitOptions()
    }

    private fun onContextMenuClicked(v: View) {
        showContextMenu()
    }

    private fun submitOptions() {
        // An empty list makes run yield null, so nothing is stored; the elvis branch also runs
        // when the adapter or its items are null, or when storeOptionList returns null.
        val result = adapter?.getItems()?.run {
            if (isEmpty()) return@run null
            viewModel.storeOptionList(this)
        } ?: run {
            finishFragment(true)
        }

        ZMLog.d(TAG, "store option list result: $result")

        finishFragment(Activity.RESULT_OK)
    }

    private fun TextView.bindText(
        text: String?,
        isDescriptionFocusable: Boolean,
    ) {
        // GONE rather than INVISIBLE, so a missing text takes no space.
        if (text.isNullOrEmpty()) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        this.text = text
        if (isDescriptionFocusable) {
            contentDescription = text
        }
    }

    private fun showContextMenu() {
        val menuAdapter = contextMenuAdapter

        val manager = this.getFragmentManagerByType(2)

        ContextMenuDialogBuilder.create(requireContext())
            .setAdapter(menuAdapter) { v, position ->
                onContextMenuItemClick(
                    menuAdapter,
                    this,
                    v,
                    position
                )
            }.build().run {
                // With no manager, the dialog is built but never shown.
                if (manager != null) {
                    show(manager)
                }
            }
    }

    private fun onContextMenuItemClick(
        menuAdapter: ContextMenuAdapter<MenuItemType>,
        fragment: MMCustomOrderFragment<T>,
        view: View,
        adapterPosition: Int
    ) {
        // A position with no item is ignored.
        menuAdapter.getItem(adapterPosition)?.run {
            fragment.handleContextMenuAction(this)
        }
    }

    private fun handleContextMenuAction(item: MenuItemType) {
        // Only action 1 does anything; any other action is ignored.
        when (item.action) {
            // reset to default order
            1 -> {
                viewModel.resetToDefault()
            }
        }
    }

    /**
     * Returning true consumes the back press, so leaving with back saves the order just as the
     * submit button does.
     */
    override fun onBackPressed(): Boolean {
        submitOptions()
        return true
    }

    private fun initDataFlow() {
        lifecycleScope.launch {
            // Collects only while the fragment is at least STARTED; collection is cancelled on
            // stop and starts again on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.getOptionListFlow().collect(ListCollector(this@MMCustomOrderFragment)) }
            }
        }
    }
}

/*
 * Shows a bottom sheet where the user picks a pair from Config.regionCodes, narrowing the list as
 * they type in the search field. newInstance stores the selection callback, and onCreateView
 * inflates the layout and then runs setupView. setupView wires the text filter into the adapter
 * and makes a click deliver the pair and dismiss the sheet. A posted task then pins the sheet's
 * height and keeps it expanded.
 */
package com.solralix.carersgarden.view.dialog

import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solralix.carersgarden.adapter.RegionCodeRecyclerViewAdapter
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.common.Config
import com.solralix.carersgarden.databinding.FragmentBottomSheetRegionCodeSelectBinding
import com.solralix.carersgarden.extension.px
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class RegionCodeSelectBottomSheetFragment: BottomSheetDialogFragment() {

  private lateinit var binding: FragmentBottomSheetRegionCodeSelectBinding

  /**
   * Only newInstance sets this, and it is not kept in the arguments Bundle, so an instance created
   * any other way has no handler and only closes when a region code is picked.
   */
  private lateinit var onSelectedRegionCodeHandler: (Pair<String, String>) -> Unit

  private lateinit var adapter: RegionCodeRecyclerViewAdapter

  companion object {
    fun newInstance(onSelectedRegionCodeHandler: (Pair<String, String>) -> Unit): RegionCodeSelectBottomSheetFragment {
      val fragment = RegionCodeSelectBottomSheetFragment()
      fragment.onSelectedRegionCodeHandler = onSelectedRegionCodeHandler
      return fragment
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = FragmentBottomSheetRegionCodeSelectBinding.inflate(inflater, container, false)

    setupView()

    return binding.root
  }

  private fun setupView() {
    // The watcher uses adapter, which is assigned further down in this same method, so it is set
    // before the user can type.
    binding.etSearch.addTextChangedListener(object: TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Don't use
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Don't use
      }

      override fun afterTextChanged(s: Editable?) {
        val keyWord = s.toString()
        // Clearing the field shows the full list again instead of filtering against an empty
        // keyword.
        if (keyWord.isEmpty()) {
          adapter.setData(Config.regionCodes)
        } else {
          val filteredRegionCodes = ArrayList<Pair<String, String>>()
          Config.regionCodes.forEach {
            // Each pair is matched as one string, so a pair ("44", "X") becomes "+44 X", and both
            // "+4" and "X" match it. contains is case-sensitive.
            val keyWordItem = "+${it.first} ${it.second}"
            if (keyWordItem.contains(keyWord)) {
              filteredRegionCodes.add(it)
            }
          }
          adapter.setData(filteredRegionCodes)
        }
      }
    })

    adapter = RegionCodeRecyclerViewAdapter(Config.regionCodes, object: RegionCodeRecyclerViewAdapter.Callback {
      override fun regionCodeOnClick(regionCode: Pair<String, String>) {
        // dismiss runs even when no handler was given, so a click always closes the sheet.
        if (::onSelectedRegionCodeHandler.isInitialized) onSelectedRegionCodeHandler.invoke(regionCode)
        dismiss()
      }
    })

    binding.recyclerView.let {
      it.adapter = adapter
      it.layoutManager = LinearLayoutManager(context)
    }

    // The no-argument Handler uses this thread's looper. The 100 ms delay gives the dialog time to
    // place the view in its sheet container. If the view is gone or its parent is not a View, the
    // block returns without changing anything.
    val handler2 = Handler()
    handler2.postDelayed({
      // 設置 BottomSheetDialogFragment 的最小高度
      val bottomSheet = view?.parent as? View ?: return@postDelayed
      val behavior = BottomSheetBehavior.from(bottomSheet)
      behavior.peekHeight = 448.px
      behavior.isDraggable = false

      // 監聽 BottomSheetDialogFragment 狀態的變化
      behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
        // Dragging is off, and any state change is forced back to STATE_EXPANDED, so the sheet
        // cannot be collapsed or hidden by gestures.
        override fun onStateChanged(bottomSheet: View, newState: Int) {
          // 狀態改變時，一律維持展開狀態
          behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {
          // 不用管滑動時的行為
        }
      })
    }, 100)

    (activity as BaseActivity).hideKeyboard()
  }

}

// Stand-in for org.michaelbel:bottomsheet (BottomSheet), which no registry here serves.
package org.michaelbel.bottomsheet

import android.content.Context
import android.content.DialogInterface
import android.widget.ArrayAdapter
import android.widget.ListView
import com.google.android.material.bottomsheet.BottomSheetDialog

/** A sheet rising from the bottom of the screen with a list of items; a tap picks one and closes it. */
class BottomSheet private constructor(context: Context) : BottomSheetDialog(context) {

    class Builder(private val context: Context) {
        private var items = emptyArray<CharSequence>()
        private var listener: DialogInterface.OnClickListener? = null

        /** [listener] hears the sheet and the index of the item tapped. */
        fun setItems(items: Array<CharSequence>, listener: DialogInterface.OnClickListener?): Builder {
            this.items = items
            this.listener = listener
            return this
        }

        fun show(): BottomSheet {
            val sheet = BottomSheet(context)
            val list = ListView(context)
            list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, items)
            list.setOnItemClickListener { _, _, position, _ ->
                listener?.onClick(sheet, position)
                sheet.dismiss()
            }
            sheet.setContentView(list)
            sheet.show()
            return sheet
        }
    }
}

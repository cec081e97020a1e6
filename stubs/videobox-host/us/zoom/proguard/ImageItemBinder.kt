// Stand-in for the host program's binder of a picture card: the picture through Glide, the video mark, the delete button.
package us.zoom.proguard

import android.view.View
import com.belrozo.videobox.view.adapter.MultipartFilesAdapter

class ImageItemBinder {
    companion object {
        /** Delete runs onRemove with the card's position, tells the entry's callback and refreshes the strip. */
        fun bind(
            adapter: MultipartFilesAdapter,
            holder: MultipartFilesAdapter.ImageVH,
            data: AbstractImageItemEntry,
            position: Int,
            onRemove: (Int) -> Unit,
        ) {
            var request = data.getGlide().load(data.getPath())
            if (data.getPlaceholderRes() != 0) request = request.placeholder(data.getPlaceholderRes())
            if (data.getErrorRes() != 0) request = request.error(data.getErrorRes())
            val max = (data as? ImageItemEntry)?.getMaxSize()
            if (max != null) request = request.override(max)
            request.into(holder.photo)
            holder.durationText.visibility = if (data.isVideo()) View.VISIBLE else View.GONE
            holder.maskView.visibility = if (data.isReady()) View.GONE else View.VISIBLE
            holder.deleteButton.setOnClickListener {
                onRemove(position)
                (data as? ImageItemEntry)?.getCallback()?.onImageRemoved(data, position)
                adapter.notifyDataSetChanged()
            }
            holder.photo.setOnClickListener { (data as? ImageItemEntry)?.getCallback()?.onImageClick(data, position) }
        }
    }
}

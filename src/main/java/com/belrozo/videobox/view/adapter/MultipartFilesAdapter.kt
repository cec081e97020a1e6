/*
 * Keeps the state behind a horizontal strip of attachment preview cards and binds it to a
 * RecyclerView. Draft entries come first, then the entries in items, which are image cards,
 * hyperlink previews and file cards in the order they were added. Each entry in items is also held
 * in one typed list (images, hyperLinks or files) and under its path or title in itemsByKey, and
 * every add or remove path here updates all three together. The add methods filter out keys
 * already present, trim batches to maxCards and toast when they refuse or trim. Only clearAll and
 * attachTo call notifyDataSetChanged, so callers refresh the view after adding or removing.
 */
package com.belrozo.videobox.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.belrozo.videobox.ptapp.ZMsgProtos
import us.zoom.proguard.AbstractImageItemEntry
import us.zoom.proguard.BaseImageItemEntry
import us.zoom.proguard.BaseItemEntry
import us.zoom.proguard.FileItemEntry
import us.zoom.proguard.FilePreviewInfo
import us.zoom.proguard.FilePreviewView
import us.zoom.proguard.HyperLinkItemEntry
import us.zoom.proguard.HyperLinkItemListener
import us.zoom.proguard.ImageItemBinder
import us.zoom.proguard.ImageItemCallback
import us.zoom.proguard.ImageItemEntry
import us.zoom.proguard.NavContext
import us.zoom.proguard.ToastUtils
import us.zoom.videomeetings.R

class MultipartFilesAdapter @JvmOverloads constructor(
    private val mContext: Context,
    private var mRecyclerView: RecyclerView,
    private val mNavContext: NavContext,
    val maxCards: Int = DEFAULT_MAX_CARDS,
    private val maxLinks: Int = DEFAULT_MAX_LINKS
) : RecyclerView.Adapter<BaseViewHolder>() {

    /**
     * View-type ids produced by getItemViewType and switched on in onCreateViewHolder;
     * TYPE_INVALID yields an EmptyViewHolder.
     */
    companion object {
        private const val TYPE_INVALID = -1
        private const val TYPE_HYPERLINK = 1
        private const val TYPE_IMAGE = 16
        private const val TYPE_IMAGE_V2 = 17
        private const val TYPE_FILE = 256
        private const val DEFAULT_MAX_LINKS = 5
        private const val DEFAULT_MAX_CARDS = 10
    }

    /**
     * Drafts are shown ahead of items, so every adapter position is offset by this list's size;
     * null counts as zero drafts.
     */
    var draftList: MutableList<ZMsgProtos.FontStyleItem>? = null
    var listener: FilePreviewView.IClickListener? = null
    var imageListener: ImageItemCallback? = null
    var fragment: Fragment? = null
    /**
     * Written by the onIndexChanged lambda below, which can be handed out as a callback.
     */
    var selectedPosition = 0
    
    /**
     * Recomputed by addImagePaths and by the image delete callback in ImageVH; reset to false by
     * clearAll and before images are replaced.
     */
    var allLoaded = false

    /**
     * Display order after the drafts; the typed lists below hold the same entry objects, not
     * copies.
     */
    private val items: MutableList<BaseItemEntry> = mutableListOf()
    val images: MutableList<ImageItemEntry> = mutableListOf()
    val hyperLinks: MutableList<HyperLinkItemEntry> = mutableListOf()
    val files: MutableList<FileItemEntry> = mutableListOf()

    // Maps a path or title to its entry for dedup checks
    private val itemsByKey: MutableMap<String, BaseItemEntry> = HashMap(16)

    val onIndexChanged: (Int) -> Unit = { selectedPosition = it }

    val fileCount: Int get() = files.size
    val hyperLinkCount: Int get() = hyperLinks.size
    /**
     * Counts draft entries together with images.
     */
    val imageCount: Int get() = images.size + (draftList?.size ?: 0)
    
    /**
     * Images are not subtracted; for example maxCards 10 with 2 links, 3 files and 1 draft gives
     * 10 - 2 - 3 - 1 = 4.
     */
    val remainingCapacity: Int get() = maxCards - hyperLinks.size - files.size - (draftList?.size ?: 0)

    override fun getItemCount(): Int = items.size + (draftList?.size ?: 0)

    /**
     * Example: with 2 drafts, positions 0 and 1 are drafts and position 3 maps to items[1], whose
     * class decides the type.
     */
    override fun getItemViewType(position: Int): Int {
        val draftsCount = draftList?.size ?: 0
        val totalCount = draftsCount + items.size
        if (position < 0 || position > totalCount) return TYPE_INVALID

        if (position < draftsCount) {
            return TYPE_FILE // Reuse file card view type for drafts
        }

        val adjustedPosition = position - draftsCount
        val viewType = when (items[adjustedPosition].getEntryClass()) {
            HyperLinkItemEntry::class.java -> TYPE_HYPERLINK
            FileItemEntry::class.java -> TYPE_FILE
            ImageItemEntry::class.java -> {
                // Image entries with display type 1 use the original photo layout; any other
                // display type uses the v2 layout.
                val type = (items[adjustedPosition] as BaseImageItemEntry).getDisplayType()
                if (type != 1) {
                    TYPE_IMAGE_V2
                } else {
                    TYPE_IMAGE
                }
            }
            else -> TYPE_IMAGE
        }
        return viewType
    }

    fun hasLoadingImages(): Boolean = images.any { !it.isReady() }
    /**
     * Compares only items against maxCards; drafts are not counted here.
     */
    fun isFull(): Boolean = items.size >= maxCards

    /**
     * Empties drafts, entries, typed lists and the key map together so later dedup checks start
     * fresh, then redraws the whole list.
     */
    fun clearAll() {
        draftList = null
        items.clear()
        images.clear()
        files.clear()
        hyperLinks.clear()
        itemsByKey.clear()
        allLoaded = false
        notifyDataSetChanged()
    }

    /**
     * Keeps the caller's list itself, so removals through removeItem or the image delete callback
     * also change the caller's list.
     */
    fun setDraftItems(draftList: MutableList<ZMsgProtos.FontStyleItem>) {
        this.draftList = draftList
    }

    fun setListeners(listener: FilePreviewView.IClickListener, imageListener: ImageItemCallback, fragment: Fragment) {
        this.listener = listener
        this.imageListener = imageListener
        this.fragment = fragment
    }

    /**
     * Turns each hyperlink entry, in hyperLinks order, back into a proto: the inner preview gets
     * the metadata and fields and is wrapped with the payload. The decoded icon is not written
     * back.
     */
    fun buildAppMessagePreviews(): List<ZMsgProtos.ChatAppMessagePreviewV2> {
        val appMessagePreviews = mutableListOf<ZMsgProtos.ChatAppMessagePreviewV2>()
        hyperLinks.forEach { item ->
            val cachedBuilder = ZMsgProtos.ChatAppMessagePreview.newBuilder()
                .setZoomappId(item.getZoomappId())
                .setPreviewId(item.getPreviewId())
                .setTitle(item.getTitle())
                .setDescription(item.getDescription())
                .setChannelId(item.getChannelId())

            val fields = mutableListOf<ZMsgProtos.ChatAppMessagePreviewField>()
            item.getFields().forEach { field ->
                val cachedField = ZMsgProtos.ChatAppMessagePreviewField.newBuilder()
                    .setFieldName(field.getFieldName())
                    .setValue(field.getValue())
                    .build()
                fields.add(cachedField)
            }
            cachedBuilder.addAllFields(fields)

            val chatAppMessagePreviewV2 = ZMsgProtos.ChatAppMessagePreviewV2.newBuilder()
                .setPayload(item.getPayload())
                .setPreviewInCompose(cachedBuilder.build())
                .build()
            appMessagePreviews.add(chatAppMessagePreviewV2)
        }
        return appMessagePreviews
    }

    /**
     * Replaces every current image with the one path: old images leave items and the key map
     * first, so the path is not filtered as a duplicate and the capacity checks exclude them.
     */
    fun addImagePath(
        selectedPath: String,
        glide: RequestManager,
        mediaType: Int,
        isVideo: Boolean,
        maxSize: Int? = null,
        callback: ImageItemCallback
    ) {
        // Removing from the map's values view drops the mapping whose value is this entry,
        // whatever its key.
        images.forEach { itemsByKey.values.remove(it) }
        items.removeAll(images)
        images.clear()
        allLoaded = false
        addImagePaths(mutableListOf<String>(selectedPath), glide, mediaType, isVideo, maxSize, callback)
    }

    /**
     * Same replacement as addImagePath, for a whole list of paths.
     */
    fun replaceImagePaths(
        selectedPaths: List<String>,
        glide: RequestManager,
        mediaType: Int,
        isVideo: Boolean,
        maxSize: Int? = null,
        callback: ImageItemCallback
    ) {
        images.forEach { itemsByKey.values.remove(it) }
        items.removeAll(images)
        images.clear()
        allLoaded = false
        addImagePaths(selectedPaths, glide, mediaType, isVideo, maxSize, callback)
    }

    /**
     * Appends one image entry per new path, after dedup and the maxCards trim, to items,
     * itemsByKey and images, and recomputes allLoaded.
     */
    fun addImagePaths(
        selectedPaths: List<String>,
        glide: RequestManager,
        mediaType: Int,
        isVideo: Boolean,
        maxSize: Int? = null,
        callback: ImageItemCallback
    ) {
        if (selectedPaths.isEmpty()) return

        if (isFull()) {
            showToast(mContext.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxCards, maxCards
            ))
            return
        }

        // Fast dedup path: exclude paths that already exist in map
        val candidates: List<String> = if (images.isNotEmpty()) {
            // Filtering by key runs only when images already exist; the first batch is taken as
            // given.
            val filtered = ArrayList<String>(selectedPaths.size)
            for (p in selectedPaths) {
                if (itemsByKey[p] == null) filtered.add(p)
            }
            filtered
        } else {
            selectedPaths
        }

        // Example: maxCards 10, 7 entries and 5 candidates gives 12 > 10, so only the first 3 are
        // kept and a toast is shown; a full list was already refused above.
        val paths = if (candidates.size + items.size > maxCards && maxCards > items.size) {
            val subFiles = candidates.subList(0, maxCards - items.size)
            showToast(mContext.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxCards, maxCards
            ))
            subFiles
        } else candidates

        // Seeded from the images already present, so one not-ready older image keeps allLoaded
        // false for the whole batch.
        var hasLoading = hasLoadingImages()
        val newImages = ArrayList<ImageItemEntry>(paths.size)
        paths.forEach { path ->
            val imageItem = ImageItemEntry(
                path, glide,
                R.drawable.zm_image_placeholder, R.drawable.zm_image_download_error,
                mediaType, isVideo, maxSize, callback
            )
            items.add(imageItem)
            itemsByKey[path] = imageItem
            // After the loop allLoaded is false if any image, existing or new, is not ready, and
            // true only if every one is; once hasLoading is set, later ready images cannot flip it back.
            if (!imageItem.isReady()) {
                allLoaded = false
                hasLoading = true
            } else if (imageItem.isReady() && !hasLoading) {
                allLoaded = true
            }
            newImages.add(imageItem)
        }
        // Appended after the loop so images keep the same relative order as in items.
        images.addAll(newImages)
    }

    /**
     * Adds hyperlink preview cards. A batch that would take hyperLinks past maxLinks is refused
     * whole with a toast, for example 3 existing plus 3 new against 5; otherwise titles already
     * present are dropped and the rest trimmed to maxCards.
     */
    fun addAppMessagePreviews(
        appMessagePres: List<ZMsgProtos.ChatAppMessagePreviewV2>,
        canDelete: Boolean,
        listener: HyperLinkItemListener
    ) {
        if (appMessagePres.isEmpty()) return

        if (isFull()) {
            showToast(mContext.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxCards, maxCards
            ))
            return
        }

        if (hyperLinks.size < maxLinks && hyperLinks.size + appMessagePres.size <= maxLinks) {
            val filtered = if (hyperLinks.isNotEmpty()) {
                // Links are keyed by title, so a preview whose title is already in the map is
                // skipped.
                appMessagePres.filter { itemsByKey[it.previewInCompose.title] == null }
            } else appMessagePres

            val previews = if (filtered.size + items.size > maxCards && maxCards > items.size) {
                showToast(mContext.resources.getQuantityString(
                    R.plurals.zm_lbl_chat_preview_card_number_416255,
                    maxLinks, maxLinks
                ))
                filtered.subList(0, maxCards - items.size)
            } else filtered

            val newLinks = ArrayList<HyperLinkItemEntry>(previews.size)
            previews.forEach {
                var icon: Bitmap? = null
                // The icon may come as a data URL; the png, jpeg or gif prefix is stripped before
                // Base64 decoding. Any exception leaves icon null, and BitmapFactory returns null
                // for undecodable bytes, so the card then hides its icon view.
                if (it.previewInCompose.icon != null) {
                    val base64 = it.previewInCompose.icon
                    try {
                        val decodedBytes = android.util.Base64.decode(
                            base64.removePrefix("data:image/png;base64,")
                                .removePrefix("data:image/jpeg;base64,")
                                .removePrefix("data:image/gif;base64,"),
                            android.util.Base64.DEFAULT
                        )
                        icon = android.graphics.BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                    } catch (e: Exception) {}
                }
                val previewInCompose = it.previewInCompose
                // Copies name and value pairs into the entry's own Field type, keeping their
                // order.
                val fields = ArrayList<HyperLinkItemEntry.Field>(previewInCompose.fieldsList.size)
                previewInCompose.fieldsList.forEach { field ->
                    fields.add(HyperLinkItemEntry.Field(
                        field.fieldName,
                        field.value
                    ))
                }
                val link = HyperLinkItemEntry(
                    it.payload,
                    it.previewInCompose.title,
                    it.previewInCompose.description,
                    it.previewInCompose.zoomappId,
                    it.previewInCompose.previewId,
                    it.previewInCompose.channelId,
                    icon,
                    fields,
                    canDelete,
                    listener
                )
                items.add(link)
                itemsByKey[it.previewInCompose.title] = link
                newLinks.add(link)
            }
            hyperLinks.addAll(newLinks)
        } else {
            showToast(mContext.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxLinks, maxLinks
            ))
            return
        }
    }

    /**
     * Wraps the single preview in a list and follows the batch path.
     */
    fun addFilePreview(appMessagePre: FilePreviewInfo, clickListener: FilePreviewView.IClickListener) {
        addFilePreviews(mutableListOf(appMessagePre), clickListener)
    }

    /**
     * Adds file cards keyed by getPath(); once files exist, previews whose path is already mapped
     * are dropped, then the batch is trimmed to maxCards like the other add methods.
     */
    fun addFilePreviews(appMessagePres: List<FilePreviewInfo>, clickListener: FilePreviewView.IClickListener) {
        if (appMessagePres.isEmpty()) return

        if (isFull()) {
            showToast(mContext.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxLinks, maxLinks
            ))
            return
        }

        val filtered = if (files.isNotEmpty()) {
            appMessagePres.filter { itemsByKey[it.getPath()] == null }
        } else appMessagePres.toMutableList()

        // This local shadows the files property, which is why the entries are added through
        // this.files below.
        val files = if (filtered.size + items.size > maxCards && maxCards > items.size) {
            showToast(mContext.resources.getQuantityString(
                R.plurals.zm_lbl_chat_preview_card_number_416255,
                maxLinks, maxLinks
            ))
            filtered.subList(0, maxCards - items.size)
        } else filtered

        val newItems = ArrayList<FileItemEntry>(files.size)
        files.forEach {
            val item = FileItemEntry(it, clickListener)
            items.add(item)
            itemsByKey[it.getPath()] = item
            newItems.add(item)
        }
        this.files.addAll(newItems)
    }

    /**
     * Positions below the draft count remove a draft; later ones remove the entry from items, the
     * key map and its typed list. Positions past the end are ignored.
     */
    fun removeItem(position: Int) {
        val draftsCount = draftList?.size ?: 0
        val totalCount = draftsCount + items.size
        if (position >= totalCount) return

        if (position < draftsCount) {
            draftList?.removeAt(position)
            return
        }

        val adjustedPosition = position - draftsCount
        val item = items.removeAt(adjustedPosition)
        itemsByKey.values.remove(item)
        when (item) {
            is ImageItemEntry -> images.remove(item)
            is HyperLinkItemEntry -> hyperLinks.remove(item)
            is FileItemEntry -> files.remove(item)
        }
    }

    fun attachTo(recyclerView: RecyclerView) {
        this.mRecyclerView = recyclerView

        // Keeps an existing layout manager only if it is a horizontal LinearLayoutManager;
        // otherwise, or when there is none, installs a new horizontal one.
        recyclerView.layoutManager = recyclerView.layoutManager?.let {
            if (it !is LinearLayoutManager || (it as LinearLayoutManager).orientation != LinearLayoutManager.HORIZONTAL) {
                LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
            } else {
                it
            }
        } ?: LinearLayoutManager(recyclerView.context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.adapter = this
        this.notifyDataSetChanged()
    }

    /**
     * TYPE_FILE and any unlisted type fall through to a FilePreviewView built with the messenger
     * instance from the nav context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            TYPE_HYPERLINK -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.zm_item_chat_message_preview, parent, false)
                HyperLinkViewHolder(view)
            }
            TYPE_IMAGE -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.zm_picker_horizental_item_photo, parent, false)
                ImageVH(view)
            }
            TYPE_IMAGE_V2 -> {
                val view = LayoutInflater.from(mContext).inflate(R.layout.zm_picker_horizental_item_photov2, parent, false)
                ImageVH(view)
            }
            TYPE_INVALID -> {
                EmptyViewHolder(View(mContext))
            }
            else -> {
                val messengerInstance = mNavContext.getMessengerInstance()
                val chatView = FilePreviewView(mContext, messengerInstance)
                FileViewHolder(chatView)
            }
        }
    }

    /**
     * Drafts are shown as file cards built on each bind. Name and path come from the last segment
     * of the draft's file URI, or "" when it has none, and a missing listener falls back to
     * NoOpClickListener.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val draftsCount = draftList?.size ?: 0
        if (position < draftsCount) {
            val draftItem = draftList!![position]
            val disPlayDraftUri = if (android.net.Uri.parse(draftItem.filePath).lastPathSegment?.isNotEmpty() == true) {
                android.net.Uri.parse(draftItem.filePath)
            } else {
                null
            }

            // Show the draft as a file card by building its file info
            val filePreview = FilePreviewInfo()
            filePreview.setFileType(0)
            filePreview.setFileSize(draftItem.getFileSize())
            filePreview.setFileName(disPlayDraftUri?.lastPathSegment ?: "")
            filePreview.setPath(disPlayDraftUri?.lastPathSegment ?: "")

            (holder as FileViewHolder).bind(FileItemEntry(filePreview, listener ?: NoOpClickListener()), position)
            return
        }

        // Non-draft positions index items after subtracting the draft count; the type checks skip
        // binding if the entry does not match the expected holder.
        val viewType = getItemViewType(position)
        when (viewType) {
            TYPE_HYPERLINK -> {
                val item = items[position - draftsCount]
                if (item is HyperLinkItemEntry) {
                    (holder as HyperLinkViewHolder).bind(this, item, position)
                }
            }
            TYPE_FILE -> {
                val item = items[position - draftsCount]
                if (item is FileItemEntry) {
                    (holder as FileViewHolder).bind(item, position)
                }
            }
            TYPE_IMAGE, TYPE_IMAGE_V2 -> {
                val item = items[position - draftsCount]
                if (item is AbstractImageItemEntry) {
                    (holder as ImageVH).bind(this, item, position)
                }
            }
        }
    }

    /**
     * Clears the image request on a recycled photo view, so an older load cannot land in a reused
     * view. The position is range-checked because a recycled holder can report NO_POSITION (-1).
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        val draftsCount = draftList?.size ?: 0
        if (holder.getAbsoluteAdapterPosition() < draftsCount) {
            return
        }

        if (holder is ImageVH) {
            if (holder.getAbsoluteAdapterPosition() < items.size + draftsCount && holder.getAbsoluteAdapterPosition() >= 0) {
                val item = items[holder.getAbsoluteAdapterPosition() - draftsCount]
                if (item is AbstractImageItemEntry) {
                    (item).getGlide().clear(holder.photo)
                }
            }
        }
        super.onViewRecycled(holder)
    }

    /**
     * Shows the title, description, optional icon and a delete button for one hyperlink preview.
     */
    class HyperLinkViewHolder(view: View) : BaseViewHolder(view) {
        private val titleView: TextView = view.findViewById(R.id.chatMsgTitle)
        private val descriptionView: TextView = view.findViewById(R.id.chatMsgDes)
        private val deleteButton: AppCompatImageView = view.findViewById(R.id.iv_delete)
        private val iconView: ImageView = view.findViewById(R.id.icon)
        val rootView: View = view

        fun bind(adapter: MultipartFilesAdapter, data: HyperLinkItemEntry, position: Int) {
            titleView.text = data.getTitle()
            descriptionView.text = data.getDescription()

            if (data.getIcon() != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageBitmap(data.getIcon())
            } else {
                iconView.visibility = View.GONE
            }

            // Delete acts only when the entry has a listener. It takes the index within
            // hyperLinks, not the adapter position, before removing the entry from items,
            // hyperLinks and the key map, then reports that index to the listener.
            if (data.isDeletable()) {
                deleteButton.visibility = View.VISIBLE
                deleteButton.setOnClickListener {
                    val clickListener = data.getListener()
                    if (clickListener != null) {
                        val position = adapter.hyperLinks.indexOf(data)
                        adapter.items.remove(data)
                        adapter.hyperLinks.remove(data)
                        adapter.itemsByKey.values.remove(data)
                        clickListener.onItemRemoved(rootView, data, position)
                    }
                }
            } else {
                deleteButton.visibility = View.GONE
            }
            rootView.tag = position
        }
    }

    /**
     * Holds the views of one photo or video card, in either the v1 or v2 layout.
     */
    class ImageVH(view: View) : BaseViewHolder(view) {
        var photo: ImageView = itemView.findViewById(R.id.iv_photo)
        var cover: View = itemView.findViewById(R.id.cover)
        var deleteButton: ImageView = itemView.findViewById(R.id.iv_delete)
        val durationText: TextView = itemView.findViewById(R.id.txtDuration)
        val maskView: View = itemView.findViewById(R.id.mask)
        val rootView: View = view

        fun bind(adapter: MultipartFilesAdapter, data: AbstractImageItemEntry, position: Int) {
            rootView.tag = position
            // Binding is delegated to ImageItemBinder; the lambda is its removal hook and receives
            // the adapter position of the card being deleted.
            ImageItemBinder.Companion.bind(adapter, this, data, position) { pos ->
                val draftsCount = adapter.draftList?.size ?: 0
                if (pos < draftsCount) {
                    adapter.draftList?.removeAt(pos)
                } else {
                    val adapterPos = pos - draftsCount
                    if (adapterPos < adapter.items.size) {
                        adapter.items.removeAt(adapterPos)
                        adapter.images.remove(data)
                        adapter.itemsByKey.values.remove(data)
                    }
                    
                    // After a removal, allLoaded becomes false when no images remain, and
                    // otherwise true only if every remaining image is ready.
                    if (adapter.images.isEmpty()) {
                        adapter.allLoaded = false
                    } else {
                        adapter.allLoaded = true
                        for (image in adapter.images) {
                            if (!image.isReady()) {
                                adapter.allLoaded = false
                                break
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Sets the click listener before binding the file, so the view already has the listener when
     * it shows the file.
     */
    class FileViewHolder(private val fileView: FilePreviewView) : BaseViewHolder(fileView) {
        val view: FilePreviewView get() = fileView

        fun bind(data: FileItemEntry, position: Int) {
            fileView.tag = position
            fileView.setIClickListener(data.getClickListener())
            fileView.bindFile(data.getFile())
        }
    }

    /**
     * Placeholder holder with a bare View, used for TYPE_INVALID.
     */
    class EmptyViewHolder(view: View) : BaseViewHolder(view) {
        val rootView: View = view
    }

    /**
     * Off the main thread the toast is posted through the bound RecyclerView, so it is always
     * shown on the main thread.
     */
    fun showToast(content: String) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            showToastNow(content)
        } else {
            mRecyclerView.post { showToastNow(content) }
        }
    }

    private fun showToastNow(content: String) {
        ToastUtils.show(content, Toast.LENGTH_LONG)
    }

    /**
     * Ignores clicks; used for draft cards when no listener has been set.
     */
    class NoOpClickListener : FilePreviewView.IClickListener {
        override fun onFileClick(view: View?, file: FilePreviewInfo?) {}
        override fun onFileAction(file: FilePreviewInfo?) {}
    }
}

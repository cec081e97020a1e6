/*
 * Binds a mixed list of Topic, TopicSlim and Event objects into one tile layout and reports taps
 * through Callback with the tapped element. setData swaps the whole list and redraws every row.
 * Each bind first resets padding, layout params and both background containers, then fills title,
 * image and counts according to the element's type, then applies the constructor's hide flags to
 * the comment and like groups. A playlist gets one background when it has fewer than four images
 * and a four-image group otherwise. It shows its played count with a listen icon in place of the
 * view count.
 */
package com.solralix.carersgarden.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.solralix.carersgarden.R
import com.solralix.carersgarden.databinding.ItemTopicGridBinding
import com.solralix.carersgarden.extension.countString
import com.solralix.carersgarden.extension.px
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicSlim
import com.solralix.carersgarden.view.AppTextView
import com.squareup.picasso.Picasso

class ContentGridRecyclerViewAdapter(
        private val hideCommentCount: Boolean = false,
        private val hideLikeCount: Boolean = false,
        private val callback: Callback
) : RecyclerView.Adapter<ContentGridRecyclerViewAdapter.ViewHolder>() {
    private lateinit var context: Context
    /**
     * Elements may be of any type. Only Topic, TopicSlim and Event get content bound; any other
     * element gets just the layout resets, the hide flags and the click handler.
     */
    private var contentList: List<Any> = emptyList()

    /**
     * Keeps the caller's list reference as given and calls notifyDataSetChanged, so every visible
     * row rebinds. An empty list shows no rows.
     */
    fun setData(data: List<Any>) {
        contentList = data
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(ItemTopicGridBinding.inflate(LayoutInflater.from(parent.context), parent, false).root)
    }

    override fun getItemCount(): Int {
        return contentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val content = contentList[position]
        // Only tiles after the first get a left inset. Position 0 gets none and position 3 gets
        // 12.px, so the first tile sits flush and later ones are spaced apart.
        holder.llRoot.setPadding(if (position > 0) 12.px else 0, 0, 0, 0)
        holder.llRoot.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        // Both background containers are hidden first because views are recycled. The branches
        // below make visible only the container they fill, so a tile does not keep showing the
        // container a previous item used.
        holder.ivBackground.visibility = View.GONE
        holder.clTopicGroupBackgrounds.visibility = View.GONE
        if (content is Topic) {
            if (content.type == Topic.Type.PLAYLIST) {
                val playlistBackgrounds = content.playlistBackgrounds
                // A null or empty background list leaves both containers hidden.
                if (playlistBackgrounds != null && playlistBackgrounds.isNotEmpty()) {
                    // Example: with 3 images, only the first is loaded, into ivBackground. With 6
                    // images, the first four fill the group views and the rest are ignored.
                    if (playlistBackgrounds.count() < 4) {
                        Picasso.get().load(playlistBackgrounds[0].url).into(holder.ivBackground)
                        holder.ivBackground.visibility = View.VISIBLE
                    } else {
                        Picasso.get().load(playlistBackgrounds[0].url).into(holder.ivTopicGroupBackground1)
                        Picasso.get().load(playlistBackgrounds[1].url).into(holder.ivTopicGroupBackground2)
                        Picasso.get().load(playlistBackgrounds[2].url).into(holder.ivTopicGroupBackground3)
                        Picasso.get().load(playlistBackgrounds[3].url).into(holder.ivTopicGroupBackground4)
                        holder.clTopicGroupBackgrounds.visibility = View.VISIBLE
                    }
                }
            } else {
                Picasso.get().load(content.imageSquareUrl).into(holder.ivBackground)
                holder.ivBackground.visibility = View.VISIBLE
            }
            holder.tvTopicTitle.text = content.title
            // View count and the popularity icon are set first and then overridden for playlists,
            // so the non-playlist case needs no branch of its own.
            holder.tvViewCount.text = content.viewCount.countString()
            holder.ivViewOrPopularity.setImageResource(R.drawable.icon_topic_popularity_small_white)
            if (content.type == Topic.Type.PLAYLIST) {
                // playlistPlayedCount is nullable here, so a playlist Topic without it gets null
                // text instead of a number.
                holder.tvViewCount.text = content.playlistPlayedCount?.countString()
                holder.ivViewOrPopularity.setImageResource(R.drawable.icon_topic_listen_small_white)
            }
            holder.tvCommentCount.text = content.commentCount.countString()
            holder.tvLikeCount.text = content.likeCount.countString()
        }
        // Mirrors the Topic branch, but reads plain URL strings instead of objects with a url
        // field, and compares its type against Topic.Type.
        if( content is TopicSlim){
            if (content.type == Topic.Type.PLAYLIST) {
                val playlistBackgrounds = content.playlistBackgroundUrls
                if (playlistBackgrounds.isNotEmpty()) {
                    if (playlistBackgrounds.count() < 4) {
                        Picasso.get().load(playlistBackgrounds[0]).into(holder.ivBackground)
                        holder.ivBackground.visibility = View.VISIBLE
                    } else {
                        Picasso.get().load(playlistBackgrounds[0]).into(holder.ivTopicGroupBackground1)
                        Picasso.get().load(playlistBackgrounds[1]).into(holder.ivTopicGroupBackground2)
                        Picasso.get().load(playlistBackgrounds[2]).into(holder.ivTopicGroupBackground3)
                        Picasso.get().load(playlistBackgrounds[3]).into(holder.ivTopicGroupBackground4)
                        holder.clTopicGroupBackgrounds.visibility = View.VISIBLE
                    }
                }
            } else {
                val imageUrl = content.imageSquareUrl
                // Picasso is asked to load only when a square image URL exists; the view is made
                // visible either way.
                if( imageUrl != null){
                    Picasso.get().load(imageUrl).into(holder.ivBackground)
                }
                holder.ivBackground.visibility = View.VISIBLE
            }
            holder.tvTopicTitle.text = content.title
            holder.tvViewCount.text = content.viewCount.countString()
            holder.ivViewOrPopularity.setImageResource(R.drawable.icon_topic_popularity_small_white)
            if (content.type == Topic.Type.PLAYLIST) {
                holder.tvViewCount.text = content.playlistPlayedCount.countString()
                holder.ivViewOrPopularity.setImageResource(R.drawable.icon_topic_listen_small_white)
            }
            holder.tvCommentCount.text = content.commentCount.countString()
            holder.tvLikeCount.text = content.likeCount.countString()
        }
        // Events have no playlist variant. They always use the single listing image, their name as
        // title, and the view count with the popularity icon.
        if ( content is Event) {
            Picasso.get().load(content.imageListing.url).into(holder.ivBackground)
            holder.ivBackground.visibility = View.VISIBLE
            holder.tvTopicTitle.text = content.name
            holder.tvViewCount.text = content.viewCount.countString()
            holder.ivViewOrPopularity.setImageResource(R.drawable.icon_topic_popularity_small_white)
            holder.tvCommentCount.text = content.commentCount.countString()
            holder.tvLikeCount.text = content.likeCount.countString()
        }
        // Applied on every bind regardless of element type, so the constructor flags hold
        // uniformly across all rows.
        holder.llComment.visibility = if (hideCommentCount) View.GONE else View.VISIBLE
        holder.llLike.visibility = if (hideLikeCount) View.GONE else View.VISIBLE
        // Set again on each bind so a recycled view reports the element now bound to it. The raw
        // list element is passed on for the receiver to type-check.
        holder.itemView.setOnClickListener { callback.itemOnClick(content) }
    }

    /**
     * Looks up every tile view once, when the holder is created, so each bind reuses these
     * references instead of searching the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val llRoot: LinearLayout = itemView.findViewById(R.id.llRoot)
        val ivBackground: ImageView = itemView.findViewById(R.id.ivBackground)
        val clTopicGroupBackgrounds: ConstraintLayout = itemView.findViewById(R.id.clTopicGroupBackgrounds)
        val ivTopicGroupBackground1: ImageView = itemView.findViewById(R.id.ivTopicGroupBackground1)
        val ivTopicGroupBackground2: ImageView = itemView.findViewById(R.id.ivTopicGroupBackground2)
        val ivTopicGroupBackground3: ImageView = itemView.findViewById(R.id.ivTopicGroupBackground3)
        val ivTopicGroupBackground4: ImageView = itemView.findViewById(R.id.ivTopicGroupBackground4)
        val tvTopicTitle: AppTextView = itemView.findViewById(R.id.tvTopicTitle)
        val tvViewCount: AppTextView = itemView.findViewById(R.id.tvViewCount)
        val ivViewOrPopularity: ImageView = itemView.findViewById(R.id.ivViewOrPopularity)
        val llComment: LinearLayout = itemView.findViewById(R.id.llComment)
        val tvCommentCount: AppTextView = itemView.findViewById(R.id.tvCommentCount)
        val llLike: LinearLayout = itemView.findViewById(R.id.llLike)
        val tvLikeCount: AppTextView = itemView.findViewById(R.id.tvLikeCount)
    }

    /**
     * itemOnClick receives the list element typed as Any; telling Topic, TopicSlim and Event apart
     * is left to the receiver.
     */
    interface Callback {
        fun itemOnClick(content: Any)
    }
}

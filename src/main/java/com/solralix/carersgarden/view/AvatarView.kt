/*
 * Shows a user's picture in a round avatar slot, loading images with Picasso into the bound
 * ImageView. Each setupView overload prefers a real profile image and hides the gradient
 * background; otherwise it shows an emoticon image over a two-colour gradient. The overloads
 * taking a user or a user id also decide whether tapping the avatar opens that user's profile
 * through MainActivity.current, comparing against AppData.user.
 */
package com.solralix.carersgarden.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseRelativeLayout
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.ViewAvatarBinding
import com.solralix.carersgarden.model.Avatar
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.LoginResponse
import com.squareup.picasso.Picasso

class AvatarView : BaseRelativeLayout {

    /**
     * Bound in init, so any setupView call before that would fail on the uninitialised lateinit
     * property.
     */
    private lateinit var binding: ViewAvatarBinding

    constructor(context: Context) : super(context)
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    override fun init(context: Context, attributeSet: AttributeSet?) {
        binding = ViewAvatarBinding.bind(inflate(context, R.layout.view_avatar, this))
    }

    /**
     * The gradient colours go through Color.parseColor, which throws IllegalArgumentException for
     * a string it cannot parse.
     */
    fun setupView(avatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon) {
        Picasso.get()
            .load(avatarColorEmoticon.image.url)
            .into(binding.ivAvatar)

        binding.cvGradientBackground.visibility = View.VISIBLE
        binding.cvGradientBackground.setGradientColor(Color.parseColor(avatarColorEmoticon.topGradientColor), Color.parseColor(avatarColorEmoticon.bottomGradientColor))
    }

    /**
     * This overload sets no click behaviour, and when there is neither a profile image nor an
     * emoticon the view keeps whatever it showed before.
     */
    fun setupView(user: LoginResponse.User) {
        val profileImage = user.profileImage
        if (profileImage != null) {
            binding.cvGradientBackground.visibility = View.GONE
            Picasso.get()
                .load(profileImage.url)
                .into(binding.ivAvatar)
        } else {
            user.avatarColorEmoticon?.let { setupView(it) }
        }
    }

    fun setupView(user: User, disableNavigation: Boolean = false) {
        val profileImage = user.profileImage
        if (profileImage != null) {
            binding.cvGradientBackground.visibility = View.GONE
            Picasso.get()
                .load(profileImage.url)
                .into(binding.ivAvatar)
        } else {
            // Falls back to the emoticon overload, which makes the gradient visible again after an
            // earlier GONE.
            setupView(user.avatar)
        }

        // Navigation is only wired when it is allowed, someone is logged in, and the avatar is not
        // the logged-in user's own, so tapping yourself does nothing.
        if (!disableNavigation && AppData.user != null && AppData.user!!.id != user.id) {
            binding.ivAvatar.setOnClickListener { MainActivity.current?.navigateToUserProfile(user)}
        } else {
            // Passing null removes the listener but leaves the view clickable, so clickability is
            // cleared explicitly on the next line.
            binding.ivAvatar.setOnClickListener(null)
            binding.ivAvatar.isClickable = false
        }
    }

    fun setupView(
        userId: String,
        userProfileImageUrl: String?,
        userAvatarTopGradientColor: String?,
        userAvatarBottomGradientColor: String?,
        userAvatarImageUrl: String?,
        disableNavigation: Boolean = false
    ) {
        // When there is no profile image and any of the three emoticon values is null, neither
        // branch runs and the image and background are left as they were.
        if (userProfileImageUrl != null) {
            binding.cvGradientBackground.visibility = View.GONE
            Picasso.get()
                .load(userProfileImageUrl)
                .into(binding.ivAvatar)
        } else if (userAvatarTopGradientColor != null && userAvatarBottomGradientColor != null && userAvatarImageUrl != null) {
            Picasso.get()
                .load(userAvatarImageUrl)
                .into(binding.ivAvatar)

            binding.cvGradientBackground.visibility = View.VISIBLE
            binding.cvGradientBackground.setGradientColor(Color.parseColor(userAvatarTopGradientColor), Color.parseColor(userAvatarBottomGradientColor))
        }

        // Same rule as the User overload, but the comparison and navigation use the id string.
        if (!disableNavigation && AppData.user != null && AppData.user!!.id != userId) {
            binding.ivAvatar.setOnClickListener { MainActivity.current?.navigateToUserProfile(userId)}
        } else {
            binding.ivAvatar.setOnClickListener(null)
            binding.ivAvatar.isClickable = false
        }
    }
}

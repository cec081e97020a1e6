/*
 * Runs a three-step avatar picker during sign-up: the user picks an avatar type, then one of its
 * colours, then one of that colour's emoticons. Every step reuses the same grid, hint, preview and
 * Next button. Each setup method swaps in a new grid adapter and rebinds the item and Next
 * listeners, and `step` records which one is showing so that `back()` can rebuild the previous
 * step or pop the fragment. Avatar data is read from the hosting LandingActivity when the view is
 * created, and each later step looks up the earlier choices by id.
 */
package com.solralix.carersgarden.fragment.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentSignUpProfileAvatarBinding
import com.solralix.carersgarden.fragment.landing.adapter.AvatarGridViewAdapter
import com.solralix.carersgarden.fragment.main.profile.PrivacyPolicyFragment
import com.solralix.carersgarden.fragment.main.profile.TermsOfUseFragment
import com.solralix.carersgarden.model.Avatar
import com.solralix.carersgarden.view.dialog.AlertBottomSheetFragment

class SignUpProfileAvatarFragment : BaseFragment() {
    private lateinit var binding: FragmentSignUpProfileAvatarBinding
    /**
     * Called only at step 3, and only when an emoticon is chosen and the agreement dot is visible.
     */
    private lateinit var completeSelectedAvatarCallback: (selectedAvatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon) -> Unit
    private lateinit var defaultAvatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon
    /**
     * Taken from the activity in onCreateView, and every step looks up selected ids in this list.
     */
    private var avatars: List<Avatar> = emptyList()
    private var selectedAvatarId: String? = null
    private var selectedAvatarColorId: String? = null
    private var selectedAvatarColorEmoticonId: String? = null
    private var selectedAvatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon? = null
    /**
     * 1 means type, 2 means colour and 3 means emoticon; back() branches on this value.
     */
    private var step = 1

    companion object {
        fun newInstance(
            avatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon,
            completeSelectedAvatarCallback: (selectedAvatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon) -> Unit
        ): SignUpProfileAvatarFragment {
            val fragment = SignUpProfileAvatarFragment()
            // Both lateinit fields are set only here, so the fragment must be built through
            // newInstance. Otherwise no default avatar is shown and completing throws
            // UninitializedPropertyAccessException.
            fragment.defaultAvatarColorEmoticon = avatarColorEmoticon
            fragment.completeSelectedAvatarCallback = completeSelectedAvatarCallback
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignUpProfileAvatarBinding.inflate(inflater, container, false)

        // The `as` cast throws ClassCastException if the host is not a LandingActivity.
        avatars = (activity as LandingActivity).avatars

        setupView()

        return binding.root
    }

    // region View setup

    private fun setupView() {
        // This guard lets a fragment built without newInstance still inflate, with an empty
        // preview.
        if (::defaultAvatarColorEmoticon.isInitialized) {
            binding.vAvatar.setupView(defaultAvatarColorEmoticon)
        }
        // The agreement row stays hidden until the emoticon step shows it.
        binding.llAgree.visibility = View.GONE
        setupAvatarView()
        binding.llAgreeCheckbox.setOnClickListener {
            onToggleHideAgreeCheckbox()
        }
        binding.tvTermsOfUse.setOnClickListener {
            (activity as LandingActivity).addFragment(TermsOfUseFragment.newInstance())
        }
        binding.tvPrivacyPolicy.setOnClickListener {
            (activity as LandingActivity).addFragment(PrivacyPolicyFragment.newInstance())
        }

        binding.vAppBar.setBackButtonOnClickListener {
            back()
        }
    }

    // region Avatar

    private fun setupAvatarView() {
        // Reached both on first setup and from back() at step 2.
        step = 1

        binding.llHint.setText(R.string.sign_up_avatar_select_type)

        binding.tvNext.isEnabled = false
        binding.tvNext.alpha = 0.5f

        // Avatars whose colours all lack emoticons are dropped. For example, an avatar with
        // colours [[], [e1, e2]] is shown using e1.
        val avatars = this.avatars.filter { it.avatarColors.count() > 0 }
        val viewModels = avatars.mapNotNull {
            val avatarColor = it.avatarColors.firstOrNull { avatarColor ->
                avatarColor.avatarColorEmoticons.isNotEmpty()
            }

            return@mapNotNull if (avatarColor != null) {
                AvatarGridViewAdapter.ViewModel(it.id, avatarColor.avatarColorEmoticons.first())
            } else {
                null
            }
        }
        // A new adapter is built per step, so grid positions always refer to this step's
        // viewModels.
        binding.gridView.adapter = AvatarGridViewAdapter(requireContext(), viewModels)

        // Setting a listener replaces the previous step's one, so only the current step reacts to
        // taps.
        binding.gridView.setOnItemClickListener { _, _, position, _ ->
            selectedAvatarId = viewModels[position].id

            binding.vAvatar.setupView(viewModels[position].avatarColorEmoticon)

            // Next stays disabled until a cell is tapped in this step, even if an earlier
            // selection id is still set.
            binding.tvNext.isEnabled = true
            binding.tvNext.alpha = 1f
        }

        // This replaces any Next listener left from another step.
        binding.tvNext.setOnClickListener {
            if (selectedAvatarId != null) {
                setupAvatarColorView()
            }
        }
    }

    private fun setupAvatarColorView() {
        step = 2

        binding.llHint.setText(R.string.sign_up_avatar_select_color)

        binding.tvNext.isEnabled = false
        binding.tvNext.alpha = 0.5f

        // `first` throws if no id matches; selectedAvatarId comes from viewModels built from this
        // same list.
        val avatar = this.avatars.first { it.id == selectedAvatarId }

        // Colours without emoticons are filtered out, matching the preview rule used in step 1.
        val viewModels = avatar.avatarColors
            .filter { it.avatarColorEmoticons.isNotEmpty() }
            .map { AvatarGridViewAdapter.ViewModel(it.id, it.avatarColorEmoticons.first()) }
        binding.gridView.adapter = AvatarGridViewAdapter(requireContext(), viewModels)

        binding.gridView.setOnItemClickListener { _, _, position, _ ->
            selectedAvatarColorId = viewModels[position].id

            binding.vAvatar.setupView(viewModels[position].avatarColorEmoticon)

            binding.tvNext.isEnabled = true
            binding.tvNext.alpha = 1f
        }

        binding.tvNext.setOnClickListener {
            if (selectedAvatarColorId != null) {
                setupAvatarColorEmoticonView()
            }
        }
    }

    private fun setupAvatarColorEmoticonView() {
        step = 3

        binding.llHint.setText(R.string.sign_up_avatar_select_emoticon)

        // Next now reads as the confirm-registration label because this step finishes sign-up.
        binding.tvNext.text = getString(R.string.confirm_register)
        binding.tvNext.isEnabled = false
        binding.tvNext.alpha = 0.5f

        binding.llAgree.visibility = View.VISIBLE

        val avatar = avatars.first { it.id == selectedAvatarId }

        val avatarColor = avatar.avatarColors.first { it.id == selectedAvatarColorId }

        // Every emoticon of the chosen colour is listed, keyed by its own id.
        val viewModels = avatarColor.avatarColorEmoticons
            .map { AvatarGridViewAdapter.ViewModel(it.id, it) }
        binding.gridView.adapter = AvatarGridViewAdapter(requireContext(), viewModels)

        binding.gridView.setOnItemClickListener { _, _, position, _ ->
            selectedAvatarColorEmoticonId = viewModels[position].id

            binding.vAvatar.setupView(viewModels[position].avatarColorEmoticon)

            // The object itself is kept because the callback needs it, not just the id.
            selectedAvatarColorEmoticon = viewModels[position].avatarColorEmoticon

            binding.tvNext.isEnabled = true
            binding.tvNext.alpha = 1f
        }

        binding.tvNext.setOnClickListener {
            if (selectedAvatarColorEmoticonId != null) {
                // The agreement state is read from the dot's visibility; no separate flag is kept.
                if (binding.vCheckboxDot.visibility == View.VISIBLE) {
                    // The `!!` holds because the emoticon is set in the same tap that sets its id.
                    completeSelectedAvatarCallback(selectedAvatarColorEmoticon!!)
                } else {
                    // Without agreement, a bottom sheet asks the user to accept the terms and
                    // privacy policy.
                    AlertBottomSheetFragment.show(
                        childFragmentManager,
                        getString(R.string.dialog_agree_terms_of_use_and_privacy_policy),
                        R.drawable.graphic_alert,
                        getString(R.string.ok),
                    )
                }
            }
        }
    }

    private fun onToggleHideAgreeCheckbox() {
        // The dot flips between VISIBLE and INVISIBLE. A GONE dot is treated like VISIBLE and
        // becomes INVISIBLE.
        if (binding.vCheckboxDot.visibility != View.INVISIBLE) {
            binding.vCheckboxDot.visibility = View.INVISIBLE
        } else {
            binding.vCheckboxDot.visibility = View.VISIBLE
        }
    }

    // endregion

    // endregion

    fun back() {
        // Only the selection of the step being left is cleared; the earlier step is then rebuilt
        // with Next disabled.
        if (step == 3) {
            selectedAvatarColorEmoticonId = null
            setupAvatarColorView()
        } else if (step == 2) {
            selectedAvatarColorId = null
            setupAvatarView()
        } else if (step == 1) {
            // At the first step, back leaves the picker entirely.
            pop()
        }
    }
}

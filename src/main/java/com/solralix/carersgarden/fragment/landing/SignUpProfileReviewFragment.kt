/*
 * Shows the collected profile for a final check and submits it. setupView fills in the avatar,
 * nickname and name, and highlights the passed gender. Done sends a SignUpProfileRequest built
 * from the fields set by newInstance. On success it stores the user in AppData.user, adds the
 * success screen to LandingActivity and logs the analytics event.
 */
package com.solralix.carersgarden.fragment.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentSignUpProfileReviewBinding
import com.solralix.carersgarden.model.Avatar
import com.solralix.carersgarden.model.request.SignUpProfileRequest
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.kaopiz.kprogresshud.KProgressHUD

class SignUpProfileReviewFragment : BaseFragment() {

    private lateinit var binding: FragmentSignUpProfileReviewBinding
    private lateinit var selectedAvatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon
    private lateinit var nickname: String
    private lateinit var name: String
    /**
     * Unlike the gender screen, this is non-null lateinit, so a gender must be supplied in
     * newInstance.
     */
    private lateinit var gender : String

    companion object {
        fun newInstance(avatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon,
        nickname: String,
        name: String,
        gender: String
        ): SignUpProfileReviewFragment {
            val fragment = SignUpProfileReviewFragment()
            fragment.selectedAvatarColorEmoticon = avatarColorEmoticon
            fragment.nickname = nickname
            fragment.name = name
            fragment.gender = gender
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentSignUpProfileReviewBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    private fun apiRegister() {

        // The request uses the fields from newInstance; text typed into etNickname or etName is
        // not read back into it.
        CarersGardenApiClient.services
            .signUpProfile(SignUpProfileRequest(
                avatarColorEmoticonId = selectedAvatarColorEmoticon.id,
                nickname = nickname,
                name = name,
                gender = gender))
            .enqueue(object: BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    // A response that is not a LoginResponse.User makes this cast throw
                    // ClassCastException.
                    response as LoginResponse.User
                    // If the fragment is no longer hosted by LandingActivity, the success screen
                    // is skipped, but the user is still stored and the event is still logged.
                    AppData.user = response
                    (activity as? LandingActivity)?.addFragment(SignUpProfileSuccessFragment.newInstance())
                    AnalyticsUtils.logSignUpCompleteProfile()

                }

            })

        // This reuses the shared spinner field and creates one only when it is null.
        if(CarersGardenApiClient.hud == null )
            CarersGardenApiClient.hud = KProgressHUD.create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()


    }

    private fun setupView() {

        // setup vAvatar
        with(binding.vAvatar){
            setupView(selectedAvatarColorEmoticon)
        }

        binding.etNickname.setText(nickname)
        binding.etName.setText(name)
        // Any gender other than "Male" is shown as Female. For example, an empty string highlights
        // tvFemale and rewrites this.gender to "Female" before it is submitted.
        if(gender == "Male") { selectGender("Male") } else { selectGender("Female") }

        // Each tap on Done calls apiRegister and sends a new request.
        binding.tvDone.setOnClickListener{ apiRegister() }
    }

    /**
     * Only setupView calls this, since the gender buttons get no click listeners here. It stores
     * the value and swaps backgrounds without any form check.
     */
    private fun selectGender(gender: String) {

        this.gender = gender
        if (gender == "Male") {
            binding.tvMale.setBackgroundResource(R.drawable.shape_gender_button_active)
            binding.tvFemale.setBackgroundResource(R.drawable.shape_gender_button)
        } else {
            binding.tvMale.setBackgroundResource(R.drawable.shape_gender_button)
            binding.tvFemale.setBackgroundResource(R.drawable.shape_gender_button_active)
        }

    }



}

/*
 * Collects the user's gender during profile sign-up, after the avatar, nickname and name were
 * already chosen and passed in at creation. Tapping Male or Female stores the choice, swaps the
 * two button backgrounds and re-checks the form, which enables Next once a gender exists. Next
 * opens the avatar screen with the current avatar. Its result callback stores and redraws the
 * returned avatar, then adds the review screen carrying all four values. The fields must be set
 * through newInstance before the view is built, because setupView reads the avatar straight away.
 */
package com.solralix.carersgarden.fragment.landing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.solralix.carersgarden.R
import com.solralix.carersgarden.activity.LandingActivity
import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentSignUpProfileGenderBinding
import com.solralix.carersgarden.model.Avatar
import com.solralix.carersgarden.model.request.SignUpProfileRequest
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.kaopiz.kprogresshud.KProgressHUD

class  SignUpProfileGenderFragment : BaseFragment() {

    private lateinit var binding: FragmentSignUpProfileGenderBinding
    /**
     * These lateinit fields are assigned only in newInstance, so reading one on an instance built
     * any other way throws UninitializedPropertyAccessException.
     */
    private lateinit var selectedAvatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon
    private lateinit var nickname: String
    private lateinit var name: String
    /**
     * Stays null until a gender button is tapped, and checkFormValid treats null as invalid.
     */
    private var gender : String? = null

    companion object {
        /**
         * Values are written straight onto the new instance rather than into an arguments Bundle,
         * so this factory is the only path that fills them.
         */
        fun newInstance(avatarColorEmoticon: Avatar.AvatarColor.AvatarColorEmoticon,
                        nickname: String,
                        name: String): SignUpProfileGenderFragment {
            val fragment = SignUpProfileGenderFragment()
            fragment.selectedAvatarColorEmoticon = avatarColorEmoticon
            fragment.nickname = nickname
            fragment.name = name
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        binding = FragmentSignUpProfileGenderBinding.inflate(inflater, container, false)
        setupView()
        return binding.root
    }

    /**
     * Sends the profile asynchronously. On success it casts the response to LoginResponse.User,
     * stores it in AppData.user, starts MainActivity through LandingActivity and logs the
     * analytics event.
     */
    private fun apiRegister() {

        CarersGardenApiClient.services
            .signUpProfile(SignUpProfileRequest(
                avatarColorEmoticonId = selectedAvatarColorEmoticon.id,
                nickname = nickname,
                name = name,
                gender = gender))
            .enqueue(object: BaseCallback<Any?>() {
                override fun onAPISuccess(response: Any?) {
                    response as LoginResponse.User

                    AppData.user = response
                    // Nothing more is done once the fragment has left LandingActivity.
                    val landingActivity = activity as? LandingActivity ?: return

                    startActivity(
                        landingActivity.getChangeActivityIntent(
                        MainActivity::class.java, false))

                    AnalyticsUtils.logSignUpCompleteProfile()

                }

            })

        // The spinner lives in the shared CarersGardenApiClient.hud field and is created only when
        // that field is null, so an existing one is reused rather than stacked.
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

        // setup gender click check listener
        binding.tvMale.setOnClickListener { selectGender("Male") }
        binding.tvFemale.setOnClickListener { selectGender("Female") }
        binding.tvNext.setOnClickListener { onClickConfirmRegister() }

        // setup default form
        binding.tvNext.isEnabled = false
        // Next starts greyed out. checkFormValid later switches it between 1.0 and 0.5 alpha.
        binding.tvNext.alpha = 0.5f
    }

    /**
     * Opens the avatar picker. Its callback pops the top fragment, then keeps and redraws the
     * returned avatar.
     */
    private fun onEditAvatar () {

        (activity as LandingActivity).addFragment(
            SignUpProfileAvatarFragment.newInstance(
                selectedAvatarColorEmoticon,
            {
                // pop current fragment first
                pop()

                // handle result of avatar changes again
                selectedAvatarColorEmoticon = it
                binding.vAvatar.setupView(selectedAvatarColorEmoticon)
            }
        ))

    }

    /**
     * Any value other than "Male" highlights Female. For example, "Female" sets gender to
     * "Female", makes tvFemale active and tvMale plain, and then enables Next.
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

        checkFormValid()

    }

    /**
     * The gender!! in the callback cannot fail, because this branch is reached only after
     * checkFormValid found gender non-null and non-empty, and selectGender only ever assigns a
     * non-null string.
     */
    private fun onClickConfirmRegister() {

        // Registration does not start here. The avatar screen opens first, and its result opens
        // the review step, which registers.
        if(checkFormValid()) {

            (activity as LandingActivity).addFragment(
                SignUpProfileAvatarFragment.newInstance(
                    selectedAvatarColorEmoticon,
                    {
                        // handle result of avatar changes again
                        selectedAvatarColorEmoticon = it
                        binding.vAvatar.setupView(selectedAvatarColorEmoticon)

                        // continue to the review step
                        (activity as LandingActivity).addFragment(SignUpProfileReviewFragment.newInstance(it, nickname, name, gender!!))
                    }
                ))
        }

    }

    /**
     * Valid means a non-empty gender. With null it returns false and leaves Next disabled at 0.5;
     * with "Male" it returns true and sets alpha 1.0.
     */
    private fun checkFormValid(): Boolean {

        val isValid = !gender.isNullOrEmpty()

        // set button active or disabled
        binding.tvNext.isEnabled = isValid
        binding.tvNext.alpha = if(isValid) 1.0f else 0.5f
        return isValid

    }

}

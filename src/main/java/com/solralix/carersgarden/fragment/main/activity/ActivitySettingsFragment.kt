/*
 * Shows the signed-in user's notification settings as a list of switches and sends every change to
 * the server. setupView takes the list from AppData.user and hands that same list to the adapter.
 * When a switch flips, the adapter's callback sets the entry's enabled flag, sends the whole
 * id-to-enabled map, and stores the list back on the user. A screen view is logged when the view
 * is created and again each time the fragment is shown after being hidden.
 */
package com.solralix.carersgarden.fragment.main.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.databinding.FragmentActivityBinding
import com.solralix.carersgarden.fragment.main.activity.adapter.ActivitySettingRecyclerViewAdapter
import com.solralix.carersgarden.model.response.LoginResponse
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.ScreenName

class ActivitySettingsFragment : BaseFragment() {

    companion object {
        fun newInstance(): ActivitySettingsFragment {
            return ActivitySettingsFragment()
        }
    }

    private lateinit var binding: FragmentActivityBinding
    private lateinit var adapter: ActivitySettingRecyclerViewAdapter

    /**
     * The adapter holds this same list, and the switch callback changes its entries in place, so
     * the fragment and the rows always read the same flags; it stays empty until setupView runs.
     */
    private var notificationSettings = listOf<LoginResponse.NotificationSetting>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentActivityBinding.inflate(inflater, container, false)
        setupView()
        AnalyticsUtils.logScreenName(ScreenName.ActivityNotificationSettings)
        return binding.root
    }

    /**
     * Rebinds every row when the fragment is shown again, so the switches match the current
     * enabled flags of the shared entries.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            adapter.notifyDataSetChanged()
            AnalyticsUtils.logScreenName(ScreenName.ActivityNotificationSettings)
        }
    }

    private fun apiUpdateNotificationSettings() {
        // Sends the full set rather than only the changed entry: settings with ids 3 and 7, after
        // 7 is switched off, give {3=true, 7=false}; if two entries share an id, associate keeps
        // the later one.
        val preference = notificationSettings.associate { it.id to it.enabled }
        CarersGardenApiClient.services.updateNotificationSettings(preference)
            .enqueue(object : BaseCallback<Boolean>() {
                override fun onAPISuccess(response: Boolean) {
                    // Nothing to do on success
                }
            })
        CarersGardenApiClient.hud
    }

    private fun setupView() {
        // With no user or no settings this becomes an empty list, and the screen shows no rows.
        notificationSettings = AppData.user?.notificationSettings ?: listOf()
        adapter = ActivitySettingRecyclerViewAdapter(notificationSettings,
            object : ActivitySettingRecyclerViewAdapter.Callback {
                override fun onCheckedChange(position: Int, isChecked: Boolean) {
                    // The position is an index into the same list the adapter renders, so it picks
                    // the entry whose switch was tapped.
                    notificationSettings[position].enabled = isChecked
                    apiUpdateNotificationSettings()
                    // The local copy is updated straight after the request is queued, whether or
                    // not the server call later succeeds.
                    AppData.user?.notificationSettings = notificationSettings
                }
            })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
    }

    override fun showMenuBar(): Boolean {
        return true
    }
}

/*
 * Lets the user pick a background image for a new topic from a two-column grid, then passes the
 * topic draft on to the publish screen. newInstance fills the draft fields. onCreateView wires the
 * Next button and requests the background list. The response builds the adapter and, when a topic
 * was passed in, preselects that topic's background. Selection flags live on the shared
 * TopicBackground objects, and the adapter redraws the grid from those flags.
 */
package com.solralix.carersgarden.fragment.main.create

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.solralix.carersgarden.R
import com.solralix.carersgarden.base.BaseActivity
import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.databinding.FragmentCreateSelectBackgroundBinding
import com.solralix.carersgarden.fragment.main.create.adapter.TopicBackgroundRecyclerViewAdapter
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.TopicBackground
import com.solralix.carersgarden.service.BaseCallback
import com.solralix.carersgarden.service.CarersGardenApiClient
import com.solralix.carersgarden.service.enqueue
import com.solralix.carersgarden.utils.FragmentUtils
import com.solralix.carersgarden.view.dialog.OkDialog
import com.kaopiz.kprogresshud.KProgressHUD

class CreateSelectBackgroundFragment : BaseFragment() {

    private lateinit var adapter: TopicBackgroundRecyclerViewAdapter

    private lateinit var binding: FragmentCreateSelectBackgroundBinding

    /**
     * Filled only by the API response, and reading it earlier throws. It is used only on the
     * response path and by item clicks, which need the grid to exist first.
     */
    private lateinit var topicBackgrounds: List<TopicBackground>
    /**
     * Stays null until an item is tapped or the passed-in topic's background is preselected;
     * onClickNext checks it before moving on.
     */
    private var selectedTopicBackground: TopicBackground? = null

    private lateinit var title: String
    private lateinit var body: String
    private lateinit var tags: List<String>
    private var recordingFilename: String? = null
    private var topic: Topic? = null

    companion object {
        /**
         * Fields are set directly on the new instance, so the lateinit draft fields are ready
         * before onCreateView runs. A fragment created any other way leaves them unset, and
         * onClickNext would throw when it reads them.
         */
        fun newInstance(title: String, body: String, tags: List<String>, recordingFilename: String?, topic: Topic?): CreateSelectBackgroundFragment {
            val fragment = CreateSelectBackgroundFragment()
            fragment.title = title
            fragment.body = body
            fragment.tags = tags
            fragment.recordingFilename = recordingFilename
            fragment.topic = topic
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCreateSelectBackgroundBinding.inflate(inflater, container, false)
        setupView()
        apiGetTopicBackgrounds()
        return binding.root
    }

    private fun apiGetTopicBackgrounds() {
        // The response is cast unchecked to a list of TopicBackground, and the grid is built only
        // inside this success callback.
        CarersGardenApiClient.services.getTopicBackgrounds().enqueue(object : BaseCallback<Any?>() {
            override fun onAPISuccess(response: Any?) {
                topicBackgrounds = response as List<TopicBackground>
                setupTopicBackgroundRecyclerView()
            }
        })

        // Show the loading indicator unless one is already up
        if (CarersGardenApiClient.hud == null) {
            // The indicator is attached to BaseActivity.currentActivity, not to this fragment's
            // own context.
            CarersGardenApiClient.hud = KProgressHUD
                .create(BaseActivity.currentActivity)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setAnimationSpeed(1)
                .show()
        }
    }

    private fun setupView() {
        binding.tvNext.setOnClickListener { onClickNext() }
    }

    private fun setupTopicBackgroundRecyclerView() {
        // Taps go back through selectTopicBackground, so the flag update and the redraw happen in
        // one place.
        adapter = TopicBackgroundRecyclerViewAdapter(topicBackgrounds, object : TopicBackgroundRecyclerViewAdapter.Callback {
            override fun itemOnClick(topicBackground: TopicBackground) {
                selectTopicBackground(topicBackground)
            }
        })
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = GridLayoutManager(context, 2)

        // Preselection must run after the adapter is assigned, because selectTopicBackground calls
        // adapter.setData. The passed-in topic's background must be non-null here.
        topic?.let {
            selectTopicBackground(it.topicBackground!!)
        }
    }

    private fun selectTopicBackground(topicBackground: TopicBackground) {
        selectedTopicBackground = topicBackground
        // Matching by id rather than by reference lets a background object taken from the topic
        // select the equal entry in the list. With ids 1, 2, 3 and id 2 chosen, the flags become
        // false, true, false.
        topicBackgrounds.forEach {
            it.selected = (it.id == topicBackground.id)
        }
        adapter.setData(topicBackgrounds)
    }

    private fun onClickNext() {
        // With no selection the user gets a dialog and stays here. With one, the publish screen is
        // added to the main activity's current container, carrying the whole draft and the chosen
        // background.
        selectedTopicBackground?.let { topicBackground ->
            FragmentUtils.addFragment(
                mainActivity.currentContainerFragment,
                CreatePublishFragment.newInstance(title, body, tags, recordingFilename, topicBackground, topic)
            )

        } ?: run {
            OkDialog.newInstance(requireContext(), getString(R.string.dialog_create_topic_select_background)).show()

        }
    }
}

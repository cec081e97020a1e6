package com.solralix.carersgarden.fragment.main.common.topicDetails

import com.solralix.carersgarden.base.BaseFragment
import com.solralix.carersgarden.fragment.main.common.topicDetails.adapter.TopicDetailsPagerAdapter
import com.solralix.carersgarden.model.Topic

class TopicDetailsCommentFragment : BaseFragment(), TopicDetailsPagerAdapter.ContentFragment {

    /**
     * Nothing is built when shown; the topic argument is not used here.
     */
    override fun onVisible(topic: Topic) {
    }
}

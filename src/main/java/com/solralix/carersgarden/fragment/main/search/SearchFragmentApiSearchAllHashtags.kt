/*
 * Success callback for the hashtag part of a combined search. It writes the hashtag preview and
 * total into Ref boxes shared with the topic, event and user handlers, then triggers one full
 * render of all sections.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.PageableDataResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Hashtag version of the topic handler. It updates only the hashtag pair, then passes every ref on
 * for rendering.
 */
class SearchFragmentApiSearchAllHashtags(
    private val hashtagList: Ref.ObjectRef<List<Hashtag>>,
    private val hashtagListCount: Ref.ObjectRef<Int>,
    private val topicList: Ref.ObjectRef<List<Any>>,
    private val eventList: Ref.ObjectRef<List<Event>>,
    private val userList: Ref.ObjectRef<List<User>>,
    private val fragment: SearchFragment,
    private val topicListCount: Ref.ObjectRef<Int>,
    private val eventListCount: Ref.ObjectRef<Int>,
    private val userListCount: Ref.ObjectRef<Int>
) :
    Function1<PageableDataResponse<Hashtag>, Unit> {
    override fun invoke(it: PageableDataResponse<Hashtag>) {
        // At most three hashtags are kept. Fewer results are kept unchanged.
        hashtagList.element = it.items.take(3)
        // This stores the server total rather than the preview length.
        hashtagListCount.element = it.totalCount
        // Called after both writes, so the render sees this response. The other boxes still hold
        // whatever was stored before if their responses have not yet arrived.
        apiSearchAllRenderList(
            topicList,
            eventList,
            userList,
            hashtagList,
            fragment,
            topicListCount,
            eventListCount,
            userListCount,
            hashtagListCount
        )
    }
}

/*
 * Receives a page of topics from the combined search, stores a preview and the total in the topic
 * refs, and asks the renderer to draw. The refs are the same objects that the event, user and
 * hashtag handlers hold, so a value stored here is seen by whichever handler answers last. The
 * constructor parameters come in a different order from apiSearchAllRenderList's parameters, so
 * the call below places each ref by name.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.Topic
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.PageableDataResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Success handler for the topic part of the combined search. It writes only the topic pair of
 * refs, then passes all nine refs to apiSearchAllRenderList so the other sections keep their
 * latest values.
 */
class SearchFragmentApiSearchAllTopics(
    private val topicList: Ref.ObjectRef<List<Any>>,
    private val topicListCount: Ref.ObjectRef<Int>,
    private val eventList: Ref.ObjectRef<List<Event>>,
    private val userList: Ref.ObjectRef<List<User>>,
    private val hashtagList: Ref.ObjectRef<List<Hashtag>>,
    private val fragment: SearchFragment,
    private val eventListCount: Ref.ObjectRef<Int>,
    private val userListCount: Ref.ObjectRef<Int>,
    private val hashtagListCount: Ref.ObjectRef<Int>
) : Function1<PageableDataResponse<Topic>, Unit> {
    /**
     * topicList is typed List<Any>. The List<Topic> from take(3) fits because Kotlin's List is
     * covariant.
     */
    override fun invoke(it: PageableDataResponse<Topic>) {
        // Only the first three results are shown in the combined search preview
        topicList.element = it.items.take(3)
        // This is the server's full total, not the size of the three-item preview. For example, 3
        // shown of 57 keeps 57.
        topicListCount.element = it.totalCount
        // Runs after both writes so the renderer sees this page. While any other section is still
        // null, the renderer returns without drawing.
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

/*
 * Success callback for the event part of a combined search. It stores a preview list and the total
 * in Ref boxes shared with the sibling handlers, then calls apiSearchAllRenderList. Every response
 * therefore redraws all four sections from whatever the boxes hold so far.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.PageableDataResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * Event version of the topic handler. It writes only the event pair of refs and passes all nine
 * refs on for rendering.
 */
class SearchFragmentApiSearchAllEvents(
    private val eventList: Ref.ObjectRef<List<Event>>,
    private val eventListCount: Ref.ObjectRef<Int>,
    private val topicList: Ref.ObjectRef<List<Any>>,
    private val userList: Ref.ObjectRef<List<User>>,
    private val hashtagList: Ref.ObjectRef<List<Hashtag>>,
    private val fragment: SearchFragment,
    private val topicListCount: Ref.ObjectRef<Int>,
    private val userListCount: Ref.ObjectRef<Int>,
    private val hashtagListCount: Ref.ObjectRef<Int>
) :
    Function1<PageableDataResponse<Event>, Unit> {
    override fun invoke(it: PageableDataResponse<Event>) {
        // At most three items are kept. A shorter or empty page is stored as it is.
        eventList.element = it.items.take(3)
        // This keeps the server total, which can exceed the preview size.
        eventListCount.element = it.totalCount
        // Runs after both writes, so rendering sees this response. The argument order here is
        // topics, events, users, hashtags, then the fragment and the four counts, which differs
        // from this constructor's order.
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

/*
 * Receives the user page of the combined search, stores its preview and total in the shared user
 * refs, and asks apiSearchAllRenderList to draw. Its constructor lists the user pair first, unlike
 * the renderer, so the argument order must be checked when building it.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.model.Hashtag
import com.solralix.carersgarden.model.User
import com.solralix.carersgarden.model.response.PageableDataResponse
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

/**
 * User version of the topic handler. It updates only the user list and its count, then passes all
 * nine refs on.
 */
class SearchFragmentApiSearchAllUsers(
    private val userList: Ref.ObjectRef<List<User>>,
    private val userListCount: Ref.ObjectRef<Int>,
    private val topicList: Ref.ObjectRef<List<Any>>,
    private val eventList: Ref.ObjectRef<List<Event>>,
    private val hashtagList: Ref.ObjectRef<List<Hashtag>>,
    private val fragment: SearchFragment,
    private val topicListCount: Ref.ObjectRef<Int>,
    private val eventListCount: Ref.ObjectRef<Int>,
    private val hashtagListCount: Ref.ObjectRef<Int>
) :
    Function1<PageableDataResponse<User>, Unit> {
    override fun invoke(it: PageableDataResponse<User>) {
        // take(3) keeps at most three users. An empty page gives an empty preview.
        userList.element = it.items.take(3)
        // The full server total is stored, not the three-item preview size.
        userListCount.element = it.totalCount
        // Both user refs are written first. Nothing is drawn unless the topic, event and hashtag
        // previews are also set.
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

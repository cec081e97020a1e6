/*
 * Wraps a topic handler so invoking this forwards each topic to it unchanged.
 */
package com.solralix.carersgarden.fragment.main.search

import com.solralix.carersgarden.model.Topic

internal class TopicCallbackAction(private val callback: (Topic) -> Unit) : (Topic) -> Unit {
    override fun invoke(topic: Topic) = this.callback.invoke(topic)
}

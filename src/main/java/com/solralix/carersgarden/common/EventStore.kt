/*
 * Keeps one canonical Event per id in process memory.
 */
package com.solralix.carersgarden.common

import com.solralix.carersgarden.model.Event

object EventStore {
    private val mapEvent = mutableMapOf<String, Event>()

    fun put(event: Event){
        mapEvent[event.id] = event
    }

    /**
     * Returns the Event already stored under this id; an unseen event is stored first and then
     * returned itself.
     */
    fun get(event: Event): Event{
        val e = mapEvent[event.id]
        if(e==null){
            put(event)
        }else{
            return e
        }
        return event
    }
}

/*
 * Keeps one canonical Topic per id in process memory; get(topic) stores topics it has not seen,
 * while get(id) only looks them up.
 */
package com.solralix.carersgarden.common

import com.solralix.carersgarden.model.Topic

object TopicStore {
    private val mapTopic = mutableMapOf<String, Topic>()

    fun put(topic: Topic){
        mapTopic[topic.id] = topic
    }

    fun get(topic: Topic): Topic{
        val t = mapTopic[topic.id]
        if(t==null){
            put(topic)
        }else{
            return t
        }
        return topic
    }

    /**
     * Gives null for an unknown id and stores nothing.
     */
    fun get(id: String): Topic? {
        return mapTopic[id]
    }
}

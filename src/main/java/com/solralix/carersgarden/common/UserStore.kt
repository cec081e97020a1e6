package com.solralix.carersgarden.common

import com.solralix.carersgarden.model.User

// store a sets of users, the updated user info will be stored
object UserStore {

    private val mapUser = mutableMapOf<String, User>()

    fun put(user: User){
        mapUser[user.id] = user
    }

    /**
     * The stored user with the same id wins over the argument, so newer fields are ignored. Null
     * is returned unchanged.
     */
    fun get(user: User?): User?{
        if(user!=null){
            val u = mapUser[user.id]
            if(u!=null){
                return u
            }else{
                put(user)
            }
        }else{
            return user
        }

        return user
    }

}

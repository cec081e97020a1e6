/*
 * Carries no fields; only its type marks that a request was handled.
 */
package com.solralix.carersgarden.event

class UserFriendRequestAcceptedOrDeclinedEvent

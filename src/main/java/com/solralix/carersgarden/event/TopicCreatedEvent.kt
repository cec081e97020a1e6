/*
 * Carries no fields, so instances compare by identity; only the type signals.
 */
package com.solralix.carersgarden.event

class TopicCreatedEvent

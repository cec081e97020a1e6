/*
 * Holds one event question; options is a single string and mandatory may be null.
 */
package com.solralix.carersgarden.model

data class EventQuestion(
  val id: String,
  val type: String,
  val question: String,
  val description: String,
  val mandatory: Boolean?,
  val options: String
)

/*
 * Enumerates the chat panel options, each carrying a display identifier string such as "Contact
 * Requests".
 */
package com.belrozo.videobox.chatlist.panel.data

enum class MMCLPanelOptTag(
  val identifier: String,
) {
  STARRED("Starred"),
  FOLDERS("Folders"),
  DRAFTS("Drafts"),
  BOOKMARKS("Bookmarks"),
  FILES("Files"),
  REMINDERS("Reminders"),
  CONTACT_REQUESTS("Contact Requests"),
  CUSTOM("Customize"),
}

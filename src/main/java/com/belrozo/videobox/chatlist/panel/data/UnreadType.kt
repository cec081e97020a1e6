/*
 * Two unread levels, ordinary and important.
 */
package com.belrozo.videobox.chatlist.panel.data

enum class UnreadType {
  NORMAL,

  IMPORTANT
}

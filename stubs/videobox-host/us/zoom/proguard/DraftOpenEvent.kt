// Stand-in for the host program's event asking the drafts screen to open a draft's chat or thread.
package us.zoom.proguard

class DraftOpenEvent(val sessionId: String?, val threadId: String?, val draftId: String?)

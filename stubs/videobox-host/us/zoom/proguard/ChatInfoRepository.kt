// Stand-in for the host program's session and thread look-ups for the drafts screen.
package us.zoom.proguard

class ChatInfoRepository(private val inst: MessengerInstance) {

    fun isSessionExist(sessionId: String?): Boolean =
        sessionId != null && inst.zoomMessenger?.getSessionById(sessionId) != null

    /** Tells callback whether the engine holds the thread's first message. */
    fun checkThreadExist(sessionId: String?, threadId: String?, threadTime: Long, callback: ((Boolean) -> Unit)?): Boolean {
        val exists = inst.zoomMessenger?.threadDataProvider?.getMessagePtr(sessionId, threadId) != null
        callback?.invoke(exists)
        return exists
    }

    fun getSessionName(sessionId: String?): String? = inst.zoomMessenger?.getSessionById(sessionId)?.sessionName
}

/*
 * Joins the Zoom meeting of an event through the Zoom SDK meeting service. It uses the user's
 * nickname, and the event's meeting number and passcode with spaces removed. A listener is added
 * before the join call; it logs each status change and hides the HUD on CONNECTING. The button
 * click is logged to analytics at the end.
 */
package com.solralix.carersgarden.fragment.main.event

import com.solralix.carersgarden.activity.MainActivity
import com.solralix.carersgarden.common.AppData
import com.solralix.carersgarden.model.Event
import com.solralix.carersgarden.utils.AnalyticsUtils
import com.solralix.carersgarden.utils.LogUtils
import us.zoom.sdk.JoinMeetingOptions
import us.zoom.sdk.JoinMeetingParams
import us.zoom.sdk.MeetingParameter
import us.zoom.sdk.MeetingServiceListener
import us.zoom.sdk.MeetingStatus
import us.zoom.sdk.ZoomError
import us.zoom.sdk.ZoomSDK

/**
 * This implements () -> Unit, so an instance can be passed wherever a no-argument callback is
 * expected.
 */
internal class JoinMeetingAction(val fragment: EventDetailsFragment, val event: Event) : () -> Unit {

    override fun invoke() {
        MainActivity.current?.hideHud()
        val meetingService = ZoomSDK.getInstance().meetingService
        val opts = JoinMeetingOptions()
        val params = JoinMeetingParams()
        // AppData.user must be non-null here, or this line throws. A null nickname becomes "-".
        params.displayName = AppData.user!!.nickname ?: "-"
        // For example, "123 456 789" becomes "123456789".
        params.meetingNo = event.zoomMeetingNumber.replace(" ", "")
        params.password = event.zoomMeetingPasscode.replace(" ", "")
        meetingService.addListener(object : MeetingServiceListener {
            override fun onMeetingStatusChanged(
                    meetingStatus: MeetingStatus?,
                    zoomErrorCode: Int,
                    internalErrorCode: Int
            ) {
                LogUtils.log("meetingStatus: " + meetingStatus + ")")
                if (meetingStatus == MeetingStatus.MEETING_STATUS_CONNECTING) {
                    MainActivity.current?.hideHud()
                }
            }

            override fun onMeetingParameterNotification(meetingParameter: MeetingParameter?) {}
        })
        val joinResult = meetingService.joinMeetingWithParams(fragment.context, params, opts)
        // The HUD is shown only after a successful join call. The listener above hides it again once the
        // status reaches CONNECTING.
        if (joinResult == ZoomError.ZOOM_ERROR_SUCCESS) {
            MainActivity.current?.showHud()
        } else {
            LogUtils.log("joinMeetingWithParams error: " + joinResult)
        }
        // This runs whether or not the join call succeeded.
        AnalyticsUtils.logEventDetailsButtonClick("進入直播", event)
    }
}

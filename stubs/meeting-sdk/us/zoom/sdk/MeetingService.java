// Stand-in for the meeting SDK's MeetingService (us.zoom.sdk), which can't be had here: joins a
// meeting in this process. It records the meeting number and display name, and tells its listeners,
// on the main thread, the status going to connecting and then in-meeting (or failed).
package us.zoom.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class MeetingService {
    private final List<MeetingServiceListener> listeners = new ArrayList<>();
    private MeetingStatus meetingStatus = MeetingStatus.MEETING_STATUS_IDLE;
    private String meetingNumber;
    private String displayName;

    MeetingService() {
    }

    public void addListener(MeetingServiceListener listener) {
        listeners.add(listener);
    }

    public void removeListener(MeetingServiceListener listener) {
        listeners.remove(listener);
    }

    public MeetingStatus getMeetingStatus() {
        return meetingStatus;
    }

    public String getCurrentMeetingNumber() {
        return meetingNumber;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** Returns a ZoomError code; the status changes follow on the main thread. */
    public int joinMeetingWithParams(Context context, JoinMeetingParams params, JoinMeetingOptions options) {
        int error = ZoomError.ZOOM_ERROR_SUCCESS;
        if (!ZoomSDK.getInstance().isInitialized()) {
            error = ZoomError.ZOOM_ERROR_NOT_INITIALIZED;
        } else if (params.meetingNo == null || params.meetingNo.isEmpty()
                || params.displayName == null || params.displayName.isEmpty()) {
            error = ZoomError.ZOOM_ERROR_INVALID_ARGUMENTS;
        }
        if (error != ZoomError.ZOOM_ERROR_SUCCESS) {
            report(MeetingStatus.MEETING_STATUS_FAILED, error, null);
            return error;
        }
        meetingNumber = params.meetingNo;
        displayName = params.displayName;
        // The status goes straight from connecting to in-meeting, with no server and no meeting
        // screen, while the SDK connects to the meeting and opens its own meeting activity.
        report(MeetingStatus.MEETING_STATUS_CONNECTING, error, null);
        report(MeetingStatus.MEETING_STATUS_INMEETING, error, new MeetingParameter(meetingNumber, displayName));
        return error;
    }

    private void report(MeetingStatus status, int error, MeetingParameter parameter) {
        new Handler(Looper.getMainLooper()).post(() -> {
            meetingStatus = status;
            for (MeetingServiceListener listener : new ArrayList<>(listeners)) {
                if (parameter != null) {
                    listener.onMeetingParameterNotification(parameter);
                }
                listener.onMeetingStatusChanged(status, error, 0);
            }
        });
    }
}

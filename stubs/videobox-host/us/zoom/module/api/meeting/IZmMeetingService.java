// Stand-in for the host program's meeting module service.
package us.zoom.module.api.meeting;

import android.content.Context;

public interface IZmMeetingService {
    Context getApplicationContext();
}

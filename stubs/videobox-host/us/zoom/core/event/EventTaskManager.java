// Stand-in for the host program's queue of UI events of one screen part, run on the main looper.
package us.zoom.core.event;

import android.os.Handler;
import android.os.Looper;

public class EventTaskManager {
    private final IUIElement element;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public EventTaskManager(IUIElement element) { this.element = element; }

    /** Runs now when on the main thread, else as soon as the main looper can. */
    public void push(String name, EventAction action) {
        if (Looper.myLooper() == Looper.getMainLooper()) action.run(element); else handler.post(() -> action.run(element));
    }

    public void pushLater(String name, EventAction action) { handler.post(() -> action.run(element)); }

    public void pushLaterAction(EventAction action) { pushLater(action.getName(), action); }
}

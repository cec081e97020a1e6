// Stand-in for the host program's thread callback hub: the engine answers thread data requests here.
package com.belrozo.videobox.ptapp;

import java.util.ArrayList;
import java.util.List;

public class ThreadDataUI {
    private static final ThreadDataUI INSTANCE = new ThreadDataUI();

    private final List<IThreadDataUIListener> listeners = new ArrayList<>();

    public static ThreadDataUI getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(IThreadDataUIListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public synchronized void removeListener(IThreadDataUIListener listener) {
        listeners.remove(listener);
    }

    public void OnGetThreadData(IMProtos.ThreadDataResult result) {
        List<IThreadDataUIListener> copy;
        synchronized (this) {
            copy = new ArrayList<>(listeners);
        }
        for (IThreadDataUIListener l : copy) l.OnGetThreadData(result);
    }

    public interface IThreadDataUIListener {
        void OnGetThreadData(IMProtos.ThreadDataResult result);
    }

    public static class SimpleThreadDataUIListener implements IThreadDataUIListener {
        @Override
        public void OnGetThreadData(IMProtos.ThreadDataResult result) {}
    }
}

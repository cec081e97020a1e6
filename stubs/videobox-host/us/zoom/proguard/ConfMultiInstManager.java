// Stand-in for the host program's holder of the running meeting instance.
package us.zoom.proguard;

import com.belrozo.videobox.confapp.CmmUserList;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfContext;
import com.belrozo.videobox.conference.jni.confinst.IDefaultConfStatus;

public final class ConfMultiInstManager {
    private static final ConfMultiInstManager INSTANCE = new ConfMultiInstManager();
    private ConfInstance conf = new ConfInstance();

    public static ConfMultiInstManager getInstance() { return INSTANCE; }

    /** Starts a new meeting instance (a test's or a host's join). */
    public void setDefaultConfInst(ConfInstance conf) { this.conf = conf; }
    public ConfInstance getDefaultConfInst() { return conf; }
    public ConfInstance getConfInstance(int type) { return conf; }
    public CmmUserList getDefaultUserList() { return conf.getUserList(); }
    public IDefaultConfContext getDefaultConfContext() { return conf; }
    public IDefaultConfStatus getDefaultConfStatus() { return conf; }
}

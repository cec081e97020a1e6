// Stand-in for the host program's view model of the chat screen: the slash commands sent.
package com.belrozo.videobox.viewmodel;

import java.util.ArrayList;
import java.util.List;

public class MMThreadsFragmentViewModel extends MMFileStorageViewModel {
    private final List<String> sentCommands = new ArrayList<>();

    public void onSlashCommandSent(String robotJid, String sessionId, String command) { sentCommands.add(sessionId + ":" + robotJid + ":" + command); }

    public List<String> getSentCommands() { return sentCommands; }
}

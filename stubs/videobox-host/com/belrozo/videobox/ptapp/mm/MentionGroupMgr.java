// Stand-in for the host program's mention groups of the chat engine (named lists of contacts mentioned together).
package com.belrozo.videobox.ptapp.mm;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MentionGroupMgr {
    private final Map<String, List<String>> groups = new LinkedHashMap<>();

    public void addMentionGroup(String groupJid, List<String> memberJids) { groups.put(groupJid, new ArrayList<>(memberJids)); }

    public boolean isMentionGroup(String jid) { return jid != null && groups.containsKey(jid); }

    public List<String> getMentionGroupMembers(String jid) {
        List<String> members = groups.get(jid);
        return members == null ? new ArrayList<>() : new ArrayList<>(members);
    }
}

// Stand-in for the host program's the meeting's attendees, and those who left.
package com.belrozo.videobox.confapp;

import java.util.ArrayList;
import java.util.List;

public class CmmUserList {
    private final List<CmmUser> users = new ArrayList<>();
    private final List<CmmUser> leftUsers = new ArrayList<>();
    private CmmUser myself;

    public void setMyself(CmmUser me) {
        myself = me;
        if (me != null && getUserById(me.getNodeId()) == null) users.add(me);
    }

    public CmmUser getMyself() { return myself; }
    public void addUser(CmmUser user) { users.add(user); }

    /** Moves an attendee to the left list. */
    public void removeUser(long nodeId) {
        CmmUser u = getUserById(nodeId);
        if (u != null) { users.remove(u); leftUsers.add(u); }
    }

    public int getUserCount() { return users.size(); }
    public CmmUser getUserAt(int i) { return i >= 0 && i < users.size() ? users.get(i) : null; }

    public CmmUser getUserById(long nodeId) {
        for (CmmUser u : users) if (u.getNodeId() == nodeId) return u;
        return null;
    }

    public CmmUser getUserByUserId(String confUserId) {
        for (CmmUser u : users) if (u.getConfUserID().equals(confUserId)) return u;
        return null;
    }

    public CmmUser getUserByGuid(String guid) {
        for (CmmUser u : users) if (u.getUserGUID() != null && u.getUserGUID().equals(guid)) return u;
        return null;
    }

    public CmmUser getLeftUserById(long nodeId) {
        for (CmmUser u : leftUsers) if (u.getNodeId() == nodeId) return u;
        return null;
    }

    public List<CmmUser> getLeftUsers() { return new ArrayList<>(leftUsers); }
}

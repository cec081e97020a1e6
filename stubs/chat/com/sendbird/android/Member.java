// Stand-in for the chat SDK's Member (com.sendbird.android): a user in a group channel, with the
// state of its membership.
package com.sendbird.android;

public class Member extends User {
    /** value is what the channel cache (GroupChannelDaoImpl) stores and filters on. */
    public enum MemberState {
        NONE(0), INVITED(1), JOINED(2);

        private final int value;

        MemberState(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    MemberState state;

    Member(User user, MemberState state) {
        super(user.userId, user.nickname, user.profileUrl);
        this.state = state;
    }

    public MemberState getMemberState() {
        return state;
    }
}

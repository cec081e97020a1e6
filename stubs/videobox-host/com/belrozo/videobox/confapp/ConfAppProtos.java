// Stand-in for the host program's meeting engine records.
package com.belrozo.videobox.confapp;

public final class ConfAppProtos {
    private ConfAppProtos() {}

    /** A data-loss check of a chat text in the meeting: action 1 warns, 2 blocks. */
    public static final class DLPCheckResult {
        private final int action;
        private final String policyName;
        private final String keyword;

        public DLPCheckResult(int action, String policyName, String keyword) {
            this.action = action;
            this.policyName = policyName;
            this.keyword = keyword;
        }

        public int getAction() { return action; }
        public int getLevel() { return action; }
        public String getPolicyName() { return policyName; }
        public String getKeyword() { return keyword; }
    }
}

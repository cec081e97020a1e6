// Stand-in for the host program's reminder sheet of a message: its actions.
package com.belrozo.videobox.view.mm;

public class RemindMeSheetFragment {
    public enum Action { SET, EDIT }
}

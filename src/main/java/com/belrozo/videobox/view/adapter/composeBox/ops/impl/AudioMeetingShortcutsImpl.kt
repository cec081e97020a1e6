/*
 * Audio meeting shortcut handler that takes all of its behaviour unchanged from
 * AudioMeetingShortcutsControl.
 */
package com.belrozo.videobox.view.adapter.composeBox.ops.impl

import us.zoom.proguard.MessengerInstance
import us.zoom.proguard.NavContext2

class AudioMeetingShortcutsImpl(
    private val inst: MessengerInstance,
    private val navContext: NavContext2
) : AudioMeetingShortcutsControl(inst, navContext)

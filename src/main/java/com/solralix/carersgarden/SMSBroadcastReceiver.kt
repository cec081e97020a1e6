/*
 * Listens for the SMS Retriever broadcast, pulls the PIN out of a successfully retrieved message
 * and posts it on the default EventBus as an OtpReceivedEvent.
 */
package com.solralix.carersgarden

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.solralix.carersgarden.event.OtpReceivedEvent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus

class SMSBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            // The non-null assertion means a broadcast with this action but no extras throws.
            val status = extras!![SmsRetriever.EXTRA_STATUS] as Status
            if(status.statusCode == CommonStatusCodes.SUCCESS){
                val message = extras[SmsRetriever.EXTRA_SMS_MESSAGE] as String
                // Strips the fixed prefix and suffix text, then keeps the first line of what is
                // left. For example, "123456\n" becomes "123456".
                val pin = message.replace("您的啱傾驗證碼為", "")
                    .replace("，請於5分鐘內使用。", "")
                    .split("\n").dropLastWhile { it.isEmpty() }[0]

                EventBus.getDefault().post(OtpReceivedEvent(pin))
            }
        }
    }
}

package com.galviza.android.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galviza.android.bar.utility.Trigger;

public class CameraButtonReceiver extends BroadcastReceiver {
	/*
	 * Consumes the received broadcast, then opens the notification bar
	 * and shows the time.
	 */

    @Override
    public void onReceive(Context context, Intent intent) {
        // Aborting keeps lower-priority receivers of an ordered broadcast from acting on the same
        // press.
        abortBroadcast();
        
        // Opens the notification bar, then shows the time.
        Trigger.triggerNotificationBar(context);
        Trigger.triggerTime(context);
    }

}

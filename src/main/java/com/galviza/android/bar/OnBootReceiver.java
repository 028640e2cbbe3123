/*
 * Starts BarService on any broadcast it receives, without reading the intent's action or extras.
 */
package com.galviza.android.bar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OnBootReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{
		final Intent serviceIntent = new Intent(context, BarService.class);
        context.startService(serviceIntent);
	}

}

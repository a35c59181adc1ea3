/*
 * Starts a purchase on broadcast: a "pay" extra of "kaitong" bills id 0, "fuhuo" bills id 1, and
 * any other value is ignored. Config.guide must already be set.
 */
package com.valroto.guodongxx.bbx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valroto.common.Config;

public class ReceiverBroadCast extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String payCost = intent.getStringExtra("pay");
		if ("kaitong".equals(payCost))
			Config.guide.bCostDemo.payBBX(0);
		else if ("fuhuo".equals(payCost))
			Config.guide.bCostDemo.payBBX(1);
	}
}

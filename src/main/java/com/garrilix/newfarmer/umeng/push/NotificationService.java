/*
 * Service that only logs its lifecycle at error level under the tag NotificationService.
 * onStartCommand returns the base Service result, and onBind returns null, so clients that bind
 * get no interface.
 */
package com.garrilix.newfarmer.umeng.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class NotificationService extends Service {


	@Override
	public void onCreate() {
		super.onCreate();
		Log.e("NotificationService", "NotificationService OnCreate");
		return ;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.e("NotificationService", "NotificationService onStartCommand");
		return super.onStartCommand(intent, flags, startId);
	}


	@Override
	public IBinder onBind(Intent arg0) {

		Log.e("NotificationService", "NotificationService onBind");
		return null;
	}

}

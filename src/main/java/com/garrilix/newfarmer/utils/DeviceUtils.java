package com.garrilix.newfarmer.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.garrilix.newfarmer.MApplication;

import java.util.UUID;

/**
 * 设备信息
 */
public class DeviceUtils {

    private static String deviceNum;

    /**
     * Device id sent as phoneSerialNumber: ANDROID_ID, or else a random id kept in the preferences.
     * Never null.
     */
    public static synchronized String getDeviceNum() {
        if (deviceNum != null) {
            return deviceNum;
        }
        Context context = MApplication.getContext();
        if (context == null) {
            // Before MApplication.onCreate: not cached, so a later call can still read the real id.
            return UUID.randomUUID().toString();
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (TextUtils.isEmpty(id)) {
            SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
            id = sp.getString("deviceNum", null);
            if (id == null) {
                id = UUID.randomUUID().toString();
                sp.edit().putString("deviceNum", id).apply();
            }
        }
        deviceNum = id;
        return deviceNum;
    }
}

/*
 * Prepares request parameters for the server API. It adds the stored user's identifiers, computes
 * an MD5 signature over the sorted parameters, and converts a map into an
 * OkHttpClientManager.Param array. addSign signs only what is already in the map, so calling
 * addFilterData first puts userId, loginSerialNumber and phoneSerialNumber inside the signature.
 * When no user is stored, addFilterData opens the login screen instead of adding anything.
 */
package com.garrilix.newfarmer.api;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.garrilix.newfarmer.MApplication;
import com.garrilix.newfarmer.ui.usr.LoginActivity;
import com.garrilix.newfarmer.utils.AppUtils;
import com.garrilix.newfarmer.utils.DeviceUtils;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.utils.UserUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;
import java.util.Set;

public class InterfaceHelper {
	/**
	 * Keys left out of the signature, built on first use in isSign.
	 */
	private static ArrayList<String> withOutParam;

	/**
	 * Opens the login screen when the stored user has no login serial number; the caller is not
	 * stopped and carries on after this returns.
	 */
	public static void userFilter(Context context) {
		String loginSerialNumber = UserUtils.getUser(context).getLoginSerialNumber();
		if (TextUtils.isEmpty(loginSerialNumber)) {
			Intent i = new Intent(context, LoginActivity.class);
			context.startActivity(i);
		}
		return;
	}

	public static boolean addFilterData(Map<String, String> params) {
		if (UserUtils.getUser(MApplication.getContext()) == null) {
			Intent a = new Intent(MApplication.getContext(), LoginActivity.class);
			// NEW_TASK is needed because the activity is started from the application context
			// rather than from an activity.
			a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			MApplication.getContext()
			        .startActivity(a);
			return false;
		} else {
			params.put("userId",UserUtils.getUser(MApplication.getContext()).getUserId());
			params.put("loginSerialNumber", UserUtils.getUser(MApplication.getContext()).getLoginSerialNumber());
			params.put("phoneSerialNumber", DeviceUtils.getDeviceNum());
			return true;
		}
	}


	/**
	 * Sorts the keys, skips app, act and order_id, and joins the rest as key=value with '&'. It
	 * then drops the trailing '&', appends a fixed salt and MD5-hashes the result. For example,
	 * {act=x, b=2, a=1} hashes "a=1&b=2" plus the salt. The map is changed in place and returned
	 * with "sign" added; a null or empty map comes back unsigned.
	 */
	public static Map<String, String> addSign(String url, Map<String, String> params) {
		if (params != null && params.size() > 0) {
			String verify = "";
			Object[] params_ = params.keySet().toArray();
			Arrays.sort(params_);
			for (int i = 0; i < params_.length; i++) {
				if (isSign((String) params_[i])) {
					verify += params_[i] + "=" + params.get(params_[i]) + "&";
				}
			}
			if (verify.length() > 0) {
				verify = verify.substring(0, verify.length() - 1);
			}
			try {
				verify = AppUtils.md5(verify + "SIGN_SALT_PLACEHOLDER");
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.e("Sign", verify);
			params.put("sign", verify);
		}
		return params;
	}

	/**
	 * Computes the same digest as addSign but returns it without touching the map; the result is
	 * an empty string for a null or empty map.
	 */
	public static String getSign(Map<String, String> params) {
		String verify = "";
		if (params != null && params.size() > 0) {
			Object[] params_ = params.keySet().toArray();
			Arrays.sort(params_);
			for (int i = 0; i < params_.length; i++) {
				if (isSign((String) params_[i])) {
					verify += params_[i] + "=" + params.get(params_[i]) + "&";
				}
			}
			if (verify.length() > 0) {
				verify = verify.substring(0, verify.length() - 1);
			}
			try {
				verify = AppUtils.md5(verify + "SIGN_SALT_PLACEHOLDER");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return verify;
	}

	private static boolean isSign(String keyName) {
		if (withOutParam == null) {
			withOutParam = new ArrayList<String>();
			withOutParam.add("app");
			withOutParam.add("act");
			withOutParam.add("order_id");
		}
		return !withOutParam.contains(keyName);
	}

	/**
	 * Array order follows the map's entry iteration order; a null map gives an empty array.
	 */
	public static OkHttpClientManager.Param[] map2Params(Map<String, String> params) {
		if (params == null) {
			return new OkHttpClientManager.Param[0];
		}
		int size = params.size();
		OkHttpClientManager.Param[] res = new OkHttpClientManager.Param[size];
		Set<Map.Entry<String, String>> entries = params.entrySet();
		int i = 0;
		for (Map.Entry<String, String> entry : entries) {
			res[i++] = new OkHttpClientManager.Param(entry.getKey(), entry.getValue());
		}
		return res;
	}
}

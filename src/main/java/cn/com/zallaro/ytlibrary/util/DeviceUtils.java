/*
 * Reads the device identifier through the telephony system service.
 */
package cn.com.zallaro.ytlibrary.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 设备工具类
 * 
 * 
 */
public class DeviceUtils {

	/**
	 * 获取IMEI
	 */
	@SuppressLint({ "MissingPermission", "HardwareIds" })
	public static String getImei(Context context) {
		// The lint suppressions grant nothing; the caller must already hold the phone-state
		// permission for getDeviceId to succeed.
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		return telephonyManager.getDeviceId();
	}

}

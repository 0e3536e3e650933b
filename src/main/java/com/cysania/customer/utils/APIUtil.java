package com.cysania.customer.utils;

import android.os.Build;

public class APIUtil {


	/**
	 * 判断是否支持指定api
	 * @param mApi api对应的SDK_INT值
	 * @return 是否支持
	 */
	public static boolean isSupport(int mApi){
		// True when the device's SDK level is at least mApi, e.g. 23 on a level-26 device.
		if(Build.VERSION.SDK_INT>=mApi){
			return true;
		}else {
			return false;
		}
	}

}

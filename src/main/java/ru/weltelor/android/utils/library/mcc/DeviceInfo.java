/*
 * Collects device facts into JSON text. buildDeviceJson gathers the OS version and Build fields,
 * and buildDeviceInfo parses that text again to add screen resolution and density.
 */
package ru.weltelor.android.utils.library.mcc;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import ru.weltelor.android.utils.library.DisplayUtils;

public final class DeviceInfo {
	public static String buildDeviceJson() throws JSONException {
		JSONObject obj = new JSONObject();
		obj.put("OSVERSION", System.getProperty("os.version"));
		obj.put("RELEASE", Build.VERSION.RELEASE);
		obj.put("SDK", Build.VERSION.SDK_INT);
		obj.put("DEVICE", Build.DEVICE);
		obj.put("MODEL", Build.MODEL);
		obj.put("PRODUCT", Build.PRODUCT);
		obj.put("BRAND", Build.BRAND);
		obj.put("DISPLAY", Build.DISPLAY);
		// SUPPORTED_ABIS exists from API 21 on; older systems report the two older CPU_ABI fields
		// instead.
		if (Build.VERSION.SDK_INT >= 21) {
			obj.put("SUPPORTED_ABIS", Arrays.toString(Build.SUPPORTED_ABIS));
		} else {
			obj.put("CPU_ABI", Build.CPU_ABI);
			obj.put("CPU_ABI2", Build.CPU_ABI2);
		}
		obj.put("HARDWARE", Build.HARDWARE);
		obj.put("ID", Build.ID);
		obj.put("MANUFACTURER", Build.MANUFACTURER);
		
		return obj.toString();
	}
	
	/**
	 * Returns an empty string if any step throws, because info is only assigned after every field
	 * has been added.
	 */
	public static String buildDeviceInfo(Context pContext) {
		String info = "";
		try {
			JSONObject infoObj = new JSONObject(buildDeviceJson());
			
			Point displaySize = DisplayUtils.getDisplaySize(pContext);
			// For example, a 1080 by 1920 display gives "1080x1920".
			String resolution = displaySize.x + "x" + displaySize.y;
			infoObj.put("RESOLUTION", resolution);
			
			DisplayMetrics metrics = pContext.getResources().getDisplayMetrics();
			infoObj.put("DENSITY", metrics.density);
			info = infoObj.toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return info;
	}
}

/*
 * Builds one device identifier at construction time. It concatenates the Android ID, the telephony
 * device ID, the CPU serial from /proc/cpuinfo and the wlan0 MAC address from sysfs, then hashes
 * the UTF-8 bytes into a name-based UUID. Both file reads run cat as a child process and fall back
 * to fixed defaults when no matching line appears or an IOException occurs. getDeviceUuid only
 * returns the stored result, so this work happens once per instance.
 */
package com.talronex.slotsWonderland;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.UUID;

public class DeviceUuidFactory {

	private final String getCpuCmd = "cat /proc/cpuinfo";
	private final String getMacCmd = "cat /sys/class/net/wlan0/address";

	private UUID uuid;

	public DeviceUuidFactory(Context context) {

		try {   
			final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);   
			final String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId(); 
			String cpuSerial = getCpuSerial();
			String macAddres = getMacAddress();

			// nameUUIDFromBytes is MD5-based, so the same four inputs always give the same UUID; a
			// null ID joins the string as the text "null".
			uuid = UUID.nameUUIDFromBytes((androidId + deviceId + cpuSerial + macAddres).getBytes("utf8"));
		} catch (Exception e) {   
			e.printStackTrace();   
			// Any exception, such as a missing permission for getDeviceId, leaves the UUID null,
			// so callers must check for null.
			uuid = null;   
		}   
	}

	public String getCpuSerial()   
	{   
		String line = "";   
		String cpuSerial = "0000000000000000";
		try {   
			Process pp=Runtime.getRuntime().exec(getCpuCmd);  
			InputStreamReader ir=new InputStreamReader(pp.getInputStream());  
			LineNumberReader input=new LineNumberReader(ir);  

			for(;line!=null;)   
			{   
				line = input.readLine();   
				// The serial is the trimmed text after the first colon on the first line
				// containing "Serial"; the loop stops when readLine returns null at the end of the
				// output.
				if(line != null && line.indexOf("Serial")>-1)   
				{   
					cpuSerial = line.substring(line.indexOf(":")+1, line.length()).trim();   
					break;   
				}   
			}   
			input.close();
			pp.destroy();
		} catch (IOException ex) {   
			ex.printStackTrace();   
		}   
		return cpuSerial;   
	}   

	public String getMacAddress()   
	{   
		String macAddress = "00:00:00:00:00:00";   
		try {   
			Process pp=Runtime.getRuntime().exec(getMacCmd);  
			InputStreamReader ir=new InputStreamReader(pp.getInputStream());  
			LineNumberReader input=new LineNumberReader(ir);  

			String tempStr = "";
			for(;tempStr!=null;)   
			{   
				tempStr = input.readLine();   
				// The first line at least as long as the 17-character default is taken as the
				// address, and shorter lines are skipped.
				if(tempStr != null && tempStr.length() >= macAddress.length())   
				{   
					macAddress = tempStr.trim();   
					break;   
				}   
			}
			input.close();
			pp.destroy();
		} catch (IOException e) {   
			e.printStackTrace();   
		}   
		return macAddress;   
	}

	public UUID getDeviceUuid() {
		return uuid;
	}
}

// Stand-in for the RootTools library's RootTools: tells whether the device has an su binary,
// looking in the usual places of an Android device.
package com.stericson.RootTools;

import java.io.File;

public final class RootTools {

	private static final String[] SU_FOLDERS = { "/system/bin/", "/system/xbin/", "/sbin/",
			"/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/", "/data/local/bin/",
			"/data/local/xbin/", "/su/bin/" };

	private RootTools() {
	}

	public static boolean isRootAvailable() {
		for (String folder : SU_FOLDERS) {
			if (new File(folder, "su").exists()) {
				return true;
			}
		}
		return false;
	}
}

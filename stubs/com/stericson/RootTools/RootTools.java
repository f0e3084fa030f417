// Stand-in for the RootTools library's RootTools: tells whether the device has an su binary,
// looking in the usual places and in each folder of the PATH.
package com.stericson.RootTools;

import java.io.File;
import java.util.ArrayList;

public final class RootTools {

	private static final String[] SU_FOLDERS = { "/system/bin/", "/system/xbin/", "/sbin/",
			"/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/", "/data/local/bin/",
			"/data/local/xbin/", "/su/bin/" };

	private RootTools() {
	}

	public static boolean isRootAvailable() {
		ArrayList<String> folders = new ArrayList<String>();
		for (String folder : SU_FOLDERS) {
			folders.add(folder);
		}
		String path = System.getenv("PATH");
		if (path != null) {
			for (String folder : path.split(File.pathSeparator)) {
				if (folder.length() > 0) {
					folders.add(folder);
				}
			}
		}
		for (String folder : folders) {
			if (new File(folder, "su").exists()) {
				return true;
			}
		}
		return false;
	}
}

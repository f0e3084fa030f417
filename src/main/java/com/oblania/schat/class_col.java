package com.oblania.schat;

/**
 * Reads a string of the app's resources through Functions.mResources, which the room list sets.
 */
public class class_col {

	public static String getRecString(int id) {
		// Needs Functions.mResources set first, as ImageListActivity.onCreate does.
		return Functions.mResources.getString(id);
	}
}

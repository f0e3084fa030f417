/*
 * Builds a context whose resources use a chosen language, for the activities' attachBaseContext:
 * wrap copies the current configuration, sets its locale and wraps the resulting context.
 */
package com.oblania.schat;

import java.util.Locale;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

/**
 * A context whose resources are in the given language.
 */
public class MyContextWrapper extends ContextWrapper {

	public MyContextWrapper(Context base) {
		super(base);
	}

	public static ContextWrapper wrap(Context context, String language) {
		Configuration config = new Configuration(context.getResources().getConfiguration());
		config.setLocale(new Locale(language));
		return new MyContextWrapper(context.createConfigurationContext(config));
	}
}

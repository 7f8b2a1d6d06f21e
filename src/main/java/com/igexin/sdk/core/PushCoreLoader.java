/*
 * Process-wide holder for the PushCore implementation: loadCore loads a named class through the
 * context's class loader and instantiates it. getCore returns that instance, which is null until a
 * load succeeds.
 */
package com.igexin.sdk.core;

import android.content.Context;

import com.igexin.sdk.PushCore;

public final class PushCoreLoader {
	private static PushCoreLoader instance;
	private static String TAG = "PushSdk";
	private PushCore core;

	private PushCoreLoader() {
	}

	public static PushCoreLoader getInstance() {
		if (instance == null) {
			instance = new PushCoreLoader();
		}
		return instance;
	}

	// Instantiates the core implementation by class name
	public final boolean loadCore(Context context) {
		try {
			// Any failure, such as a missing class, no usable no-argument constructor or a failed
			// cast, is caught and gives false, leaving any earlier core in place.
			PushCore pushCore = (PushCore) context.getClassLoader()
					.loadClass("com.igexin.push.core.stub.PushCore")
					.newInstance();
			if (pushCore != null) {
				core = pushCore;
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}

	public final PushCore getCore() {
		return core;
	}
}

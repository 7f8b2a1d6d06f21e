/*
 * Finds a resource id at runtime from its type and name inside the app's own package.
 */
package com.dalvavex.szt.util;

import android.content.Context;

/**
 * 按名字查资源 id，如 ("layout", "childactivity_camera_view")；找不到时为 0。
 */
public final class MResource {

	public static int getIdByName(Context context, String className, String name) {
		// getIdentifier takes the name first, then the type, so className is used as the resource
		// type.
		return context.getResources().getIdentifier(name, className, context.getPackageName());
	}
}

/*
 * Holds the string name of the app's map-receive permission.
 */
package com.quaranex.johnstonetoolkit;

public final class Manifest {
	public static final class permission {
		public static final String MAPS_RECEIVE = "com.quaranex.johnstonetoolkit.permission.MAPS_RECEIVE";
	}
}

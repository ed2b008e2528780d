// Stand-in for the Java side of the bridge into libgame.so, the game's native code, which this project does not hold.
package com.javacallnative.lib;

import android.util.Log;

public class JavaCallNative {

	/** Hands the four values on as one log line, where a run can read them. */
	public static void nativeJoloPResult(String arg0, String arg1, String arg2, String arg3) {
		Log.d("JavaCallNative", "nativeJoloPResult(" + arg0 + "," + arg1 + "," + arg2 + "," + arg3 + ")");
	}
}

/*
 * Base activity whose onCreate stores the newest instance as the static Context that the game code
 * uses.
 */
package com.yc.framework.core;

import android.app.Activity;
import android.os.Bundle;

public class JoyYiCaiLibActivity extends Activity {
	public static Activity hostActivity;// 当前宿主Activity

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this;
	}
}

// Stand-in for the cocos2d-x engine's activity (outside code): an Activity with the onReceive
// that AppActivity overrides, nothing more. The engine itself is not rebuilt here.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Unlike cocos2d-x, this loads no native library and creates no GL view.
 */
public class Cocos2dxActivity extends Activity {

	public void onReceive(Context context, Intent intent) {
	}
}

/*
 * Main activity. Its onCreate registers it as host through super, shows a "please wait" dialog and
 * then calls Billing.init. dismissProgressDialog closes that dialog, and does nothing if the
 * dialog is absent or already hidden.
 */
package yc.plane.kehuan.FrontCountermm;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;

import com.yc.framework.core.JoyYiCaiLibActivity;

public class TruthXPlane extends JoyYiCaiLibActivity {
	private ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		progressDialog = ProgressDialog.show(this, null, "请稍候...");
		Billing.init(this);
	}

	public void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 游戏社区是取不到的登录服务：这里只是写一行日志的替身 **/
	public static void initGameCommunity() {
		Log.i("TruthXPlane", "initGameCommunity");
	}
}

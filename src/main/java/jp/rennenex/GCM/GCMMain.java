/*
 * Connects Google Play services to Unity for push registration: checkPlayServices reports whether
 * the services can be used and may show the library's fix-it dialog, and registerInBackground
 * fetches an Instance ID token off the main thread and sends it to a named Unity object. The
 * static fields carry the activity and result code from checkPlayServices into the dialog runnable
 * it posts.
 */
package jp.rennenex.GCM;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;

/**
 * GCMのメインClass
 */
public class GCMMain {

	private static final String TAG = "Unity - GCMMain";
	private static Context context;
	/**
	 * エラーダイアログのリクエストコード
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	private static Activity m_activity;
	private static GoogleApiAvailability m_api;
	private static int m_resultCode;

	/**
	 * GCMに必要なライブラリを利用できるかどうか調べる
	 * @param activity インスタンスを渡す
	 * @return 利用できない場合はfalse
	 */
	public static String checkPlayServices(Activity activity) {
		m_api = GoogleApiAvailability.getInstance();
		int resultCode = m_api.isGooglePlayServicesAvailable(activity);
		String result;

		// Returns "true" on success; for a user-fixable error its error text, or "google" for
		// missing, outdated or disabled services once the dialog is queued; otherwise the activity
		// is finished and "false" returned.
		if (resultCode == ConnectionResult.SUCCESS) {
			result = "true";
		} else {
			if (m_api.isUserResolvableError(resultCode)) {
				// 状況に応じたエラーメッセージを表示
				result = m_api.getErrorString(resultCode);


				switch (resultCode) {
					case ConnectionResult.SERVICE_MISSING:
					case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
					case ConnectionResult.SERVICE_DISABLED:
						// エラー時の処理
						m_activity = activity;
						m_resultCode = resultCode;

						activity.runOnUiThread(new Runnable() {
							public void run() {
								Dialog dialog = null;
								try {
									// A failure to build the dialog is swallowed, leaving dialog
									// null so nothing is shown.
									dialog = m_api.getErrorDialog(m_activity, m_resultCode, PLAY_SERVICES_RESOLUTION_REQUEST);
								} catch(Exception e) {
									//Ignore
								}
								if (dialog != null) {
									dialog.show();
								}
							}
						});

						result = "google";

						break;
				}
			} else {
				activity.finish();
				result = "false";
			}
		}
		return result;
	}

	/**
	 * GCM登録処理（バックグランドで実行）
	 * 取得した登録IDをUnityに送る
	 * @param ctx
	 * @param objName
	 * @param funcName
	 * @param projNo
	 */
	public static void registerInBackground(final Context ctx, final String objName, final String funcName, final String projNo) {
		Activity activity = UnityPlayer.currentActivity;
		context = activity.getApplicationContext();

		activity.runOnUiThread(new Runnable() {
			public void run() {

				new AsyncTask<Void, Void, String>() {
					protected String doInBackground(Void... params) {
						String registrationId = "";
						try {
							InstanceID instanceID = InstanceID.getInstance(ctx);
							String senderId = projNo;
							// getToken blocks on the network, which is why it runs in
							// doInBackground of a task started from the UI thread.
							registrationId = instanceID.getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE,null);

						} catch (IOException ex) {
							Log.e(TAG, "RegID 取得失敗: " + ex.getMessage());

						}
						// On IOException the empty string is returned, so Unity is still called,
						// with "" instead of a token.
						return registrationId;
					}

					@Override
					protected void onPostExecute(String registrationId) {
						// onPostExecute runs on the UI thread; UnitySendMessage calls funcName on
						// the Unity object named objName with the token.
						UnityPlayer.UnitySendMessage(objName, funcName, registrationId);
					}
				}.execute(null, null, null);

			}
		});
	}
}

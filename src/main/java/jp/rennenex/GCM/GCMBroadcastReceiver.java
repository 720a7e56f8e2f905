/*
 * Receives Google Cloud Messaging broadcasts and splits them by action: registration results go to
 * handleRegistration, while incoming messages are handed to GCMIntentService under a wake lock and
 * also turned into a status-bar notification. analyzeIntent builds a notification only when the
 * message carries a "mid" extra, and generateNotification makes a tap on it open MainActivity with
 * the "launch" and "mid" values attached.
 */
package jp.rennenex.GCM;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.rennenex.util.MainActivity;

/**
 * GCMメッセージ受信用BroadcastReceiverクラス.
 */
public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {

	private static final String TAG = "Unity - GCMBR";

	/**
	 * 任意のIntentを受けると呼び出される.
	 * @param context
	 * @param intent
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		// Any action other than these two is ignored.
		if (intent.getAction().equals("com.google.android.c2dm.intent.REGISTRATION")) {
			// 登録動作処理
			handleRegistration(context, intent);
		} else if (intent.getAction().equals("com.google.android.c2dm.intent.RECEIVE")) {
			// メッセージ処理
			handleMessage(context, intent);
		}
	}

	/**
	 * 登録結果処理.
	 * @param context
	 * @param intent
	 */
	private void handleRegistration(Context context, Intent intent) {
		String registrationId = intent.getStringExtra("registration_id");
		String error = intent.getStringExtra("error");
		if (error != null) {
			// エラー時処理があればここに記述
		} else if (intent.getStringExtra("unregistered") != null) {
			// 登録解除処理があればここに記述
		} else if (registrationId != null) {
			// 登録処理がここに記述
		}
	}

	/**
	 * メッセージ受け取りおよび処理実行処理.
	 * @param context
	 * @param intent
	 */
	private void handleMessage(Context context, Intent intent) {
		// Pointing the same intent at GCMIntentService keeps its extras, so analyzeIntent below
		// still reads the message fields; startWakefulService holds a wake lock while the service
		// starts.
		ComponentName comp = new ComponentName(context.getPackageName(), GCMIntentService.class.getName());
		// IntentServiceを実行する
		startWakefulService(context, (intent.setComponent(comp)));
		analyzeIntent(context, intent);
	}

	/**
	 * Intentを解析してNotificationを作成する.
	 * @param context
	 * @param intent
	 */
	protected void analyzeIntent(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		// 受信したmidがnullでない場合メッセージ解析処理を行う
		if (bundle.getString("mid") != null) {
			String launch = bundle.getString("launch");
			String mid = bundle.getString("mid");
			String message = bundle.getString("alert");
			String badge = bundle.getString("badge");
			generateNotification(context, message, badge, launch, mid);
		}
	}

	/**
	 * Notification作成処理.
	 * @param context
	 * @param message
	 * @param badge
	 * @param launchOption
	 * @param mid
	 */
	private static void generateNotification(Context context, String message, String badge, String launchOption, String mid) {
		// IntentにlaunchOptionとmidを付加する
		Intent intent = new Intent(context, MainActivity.class);
		// The launcher category with NEW_TASK and RESET_TASK_IF_NEEDED lets a tap start the app as
		// from its icon, and NEW_TASK is needed because a receiver context has no task of its own.
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Extras are added only when present, so MainActivity finds the keys missing rather than
		// holding null values.
		if (launchOption != null) {
			intent.putExtra("launch", launchOption);
		}
		if (mid != null) {
			intent.putExtra("mid", mid);
		}
		/*
		 * Intentが上記で定義されていれば上記の値を引き継ぐ
		 * FLAG_CANCEL_CURRENT:現在使用されているPendingIntentは擦るを生成する場合に前のものをキャンセルするというフラグ
		 */
		PendingIntent pending = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
		// builderを使ってNotificationを構成する
		NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
			//Notification起動時の動作設定
			.setContentIntent(pending)
			//アイコンの設定
			.setSmallIcon(context.getResources().getIdentifier("app_icon", "drawable", context.getPackageName()))
			//Title部分の設定
			.setContentTitle("マガポケ")
			//Notificationのメッセージ管轄エリアの設定
			.setContentText(message)
			//Notificationに通知が届いたときに流れるテキスト
			.setTicker(message)
			//Notificationを大きくする
			.setStyle(new NotificationCompat.BigTextStyle().bigText(message))
			.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE)
			//Notificationをタップ時に消す
			.setAutoCancel(true);
		// バッジ表示処理
		if (badge != null) {
			// The badge must be a decimal integer string; zero or a negative count leaves no
			// number on the notification.
			int number = Integer.parseInt(badge);
			if (number > 0) {
				builder.setNumber(number);
			}
		}
		// Every message is posted with id 0, so a new notification replaces the one already shown
		// instead of stacking.
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Builderで構成されたものをManagerに渡す
		manager.notify(0, builder.build());
	}
}

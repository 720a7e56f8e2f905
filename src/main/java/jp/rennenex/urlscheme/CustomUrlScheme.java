/*
 * Records a custom URL scheme launch and then hands control to MainActivity. onCreate checks the
 * launch intent and, for a view action with a non-empty URI, writes a flag and the URI string to
 * the "Settings" preferences. It then stores itself in a static field and posts a delayed message.
 * The handler uses that field to start MainActivity, finish this activity and clear the reference.
 */
package jp.rennenex.urlscheme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.rennenex.util.MainActivity;

public class CustomUrlScheme extends Activity 
{
	public static final String TAG = "Unity - CustomUrlScheme";
	/**
	 * Set in onCreate and cleared by the handler, so a message arriving with no pending activity
	 * does nothing.
	 */
	private static Activity mThisActivity = null;
	
	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// アプリケーションのコンテキストを取得する
		Context context = getApplicationContext();
		// インテントを取得する
		Intent intent = getIntent();
		
		// カスタムURLスキームかどうか判断し、URI情報を共有プリファレンスに書き込むメソッドを実行する
		checkUrlScheme(context, intent);

		mThisActivity = this;
		mMoveActivityHandler.sendEmptyMessageDelayed(0, 10);
    }
    
    /**
     * Not calling super means the back key has no effect while this activity is showing.
     */
    @Override
    public void onBackPressed() {
    	// 何もしない
    }
    
    @Override
    public void onNewIntent(Intent intent) {
		// 新しくインテントを取得しセットする
    	super.onNewIntent(intent);
    	// Only updates what getIntent returns; checkUrlScheme runs only from onCreate, so a URI
    	// arriving here is not saved.
    	setIntent(intent);
    }
    
    /**
     * Both keys are written together. A non-view intent or a null or empty URI writes nothing and
     * leaves any earlier values in place.
     */
    @SuppressLint("CommitPrefEdits")
	private static void checkUrlScheme(Context context, Intent intent) {
        // インテントアクションの取得
        if(intent.getAction() == Intent.ACTION_VIEW) {
        	// URI情報の取得
        	Uri uri = intent.getData();
        	
        	// URI情報が存在する場合
        	if(uri != null && uri.toString().length() != 0) {
        		// 共有プリファレンスを取得する
            	SharedPreferences pref = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
            	// 共有プリファレンスの編集オブジェクトを取得する
            	SharedPreferences.Editor editor = pref.edit();
            	
            	// URLスキームから起動したことを表すフラグの値をセット
        		editor.putInt("is_urlscheme", 1);
            	// URI情報を文字列形式で書き込み
            	editor.putString("urlscheme", uri.toString());
            	// 共有プリファレンスを更新する
            	editor.commit();
        	}
        }
    }
	
	private static Handler mMoveActivityHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mThisActivity != null) {
            	// The intent carries no extras, so the URI reaches MainActivity only through the
            	// preferences written above.
            	Intent intent = new Intent(mThisActivity.getApplication(), MainActivity.class);
            	mThisActivity.startActivity(intent);
    			mThisActivity.finish();
    			mThisActivity = null;
            }
        }
	};
}

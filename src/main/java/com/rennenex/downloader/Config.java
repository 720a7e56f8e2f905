/*
 * Holds fixed connection flags; getUseSecureConnection reports IS_PUBLISH, which compares two
 * string literals and is false.
 */
package com.rennenex.downloader;

/**
 * 設定クラス
 *
 */
public class Config {

	// デバッグ用サーバーを使う
	public static final boolean USE_DEBUG_CONNECTION = false;
	
	private static final boolean IS_PUBLISH = "develop".equals("publish");
	
	// 暗号化通信するかどうか
	public static boolean getUseSecureConnection(){
		return IS_PUBLISH;
	}

}

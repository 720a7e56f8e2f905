/*
 * Sends signed POST requests to a remote API, here to report that a message was opened. init
 * stores the app ID, signing key and device ID in static fields that later calls read, so it must
 * run first. sendMessageCounter builds the request parameters on a new thread and calls post,
 * which adds OAuth 1.0 fields, signs the sorted union of OAuth and request parameters with
 * HMAC-SHA1, puts the OAuth fields and signature in the Authorization header and sends only the
 * request parameters as the body.
 */
package jp.rennenex.GCM;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class Pnote {
    public static final String TAG = Pnote.class.getName();
    protected static final String API_VERSION = "1.6.0";

    protected static final String BASE_URL = "https://api-pnote.noahapps.jp/";
    static String mAppId = "";
    static String mSecretKey = "";
    static String mUuid = "";

    /**
     * 初期化.
     */
    public static void init(String appId, String secretKey, String uuid) {
        mAppId = appId;
        mSecretKey = secretKey;
        mUuid = uuid;
    }
    /**
     * メッセージが開かれたことを送信.
     * @param context
     * @param mid
     */
    public static void sendMessageCounter(Context context, String mid) {
        final String mid_ = mid;

        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The TreeMap keeps keys sorted, so the body and signature list them as
                // api_version, app_id, device_id, mid, os.
                Map<String, String> params = new TreeMap<String, String>();
                params.put("app_id", mAppId);
                params.put("mid", mid_);
                params.put("os", "2");
                params.put("api_version", API_VERSION);

                String uid = mUuid;
                // Without a device ID no request is made; the thread just ends.
                if (uid == null || uid.equals("")) {
                    //何もしない
                    return;
                }
                params.put("device_id", uid);

                // Failures are only logged; nothing reports back to the caller, which has already
                // returned.
                try {
                    post("message/counter", params);

                } catch (InvalidKeyException e) {
                    Log.e(TAG, e.getMessage(), e);
                } catch (NoSuchAlgorithmException e) {
                    Log.e(TAG, e.getMessage(), e);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        });
        thread.start();
    }

    public static String post(String api, Map<String, String> params) throws InvalidKeyException, NoSuchAlgorithmException,
            IOException {
        URL url = new URL(BASE_URL + api);

        String httpMethod = "POST";
        Map<String, String> oauthParams = new TreeMap<String, String>();
        // addOAuthParams fills the map it is given and returns that same map, so the signature
        // added to oauthParams later lands in it.
        oauthParams = Pnote.addOAuthParams(oauthParams);

        // The signature covers OAuth and request parameters merged in one sorted map; on a shared
        // key the request value overwrites the OAuth one.
        Map<String, String> allParams = new TreeMap<String, String>();
        allParams.putAll(oauthParams);
        allParams.putAll(params);

        // The base string is "POST&" + encoded URL + "&" + encoded parameter string, so the
        // parameter string's own '&' and '=' become %26 and %3D.
        String signatureBaseString = createSignatureBaseString(httpMethod, url.toString(), allParams);
        byte[] signature = encryptHmacSha1(mSecretKey, signatureBaseString);

        String signatureString = Base64.encodeToString(signature,Base64.NO_WRAP);
        // The signature joins only the header fields, after signing, so it is not part of the text
        // it signs.
        oauthParams.put("oauth_signature", signatureString);
        String authorizationHeader = createAuthorizationHeader(oauthParams);
        String postBody = retrieveParams(params);

        HttpURLConnection uc = (HttpURLConnection) url.openConnection();
        uc.setDoOutput(true);
        uc.setRequestMethod("POST");
        uc.addRequestProperty("Authorization", authorizationHeader);
        uc.addRequestProperty("Accept", "*/*");

        // postデータを送信
        PrintStream ps = new PrintStream(uc.getOutputStream());
        // The body is URL-encoded ASCII, so the stream's default charset does not change the bytes
        // sent.
        ps.print(postBody);
        ps.close();

        uc.connect();

        String response = null;
        try {
            // アクセス受付時の処理
            BufferedReader reader = new BufferedReader(new InputStreamReader(uc.getInputStream()));
            // Lines are joined without separators, so the response loses its line breaks.
            response = "";
            String line = null;
            while ((line = reader.readLine()) != null) {
                response += line;
            }
            reader.close();
        } catch (IOException e) {
            // getInputStream throws for an HTTP error status, so in that case the method returns
            // null after logging the status code and error body.
            response = null;
            try {
                // アクセスエラー時の処理

                Integer responseCode = uc.getResponseCode();
                InputStream errorIn = uc.getErrorStream();
                String error = "";
                if (errorIn != null) {
                    BufferedReader errorStream = new BufferedReader(new InputStreamReader(errorIn));
                    String line = null;
                    while ((line = errorStream.readLine()) != null) {
                        error += line;
                    }
                    errorStream.close();
                }
                Log.e(TAG, "RESPONSE    :" + responseCode + " : " + error);
            } catch (IOException ex) {
                Log.e(TAG, e.getMessage(), e);
            }
        } finally {
            uc.disconnect();
        }
        return response;
    }

    /**
     * OAuth用のパラメータを付加.
     * @param target 処理対象となるパラメータ
     * @return OAuthのパラメータを追加したパラメータ
     */
    private static Map<String, String> addOAuthParams(Map<String, String> target) {
        target.put("oauth_consumer_key", mAppId);
        target.put("oauth_signature_method", "HMAC-SHA1");
        // The timestamp is whole seconds since the epoch and the nonce a random UUID, so each
        // request gets fresh values.
        target.put("oauth_timestamp", String.valueOf((System.currentTimeMillis() / 1000L)));
        target.put("oauth_nonce", String.valueOf(UUID.randomUUID()));
        target.put("oauth_version", "1.0");
        return target;
    }

    /**
     * HMAC-SHA1署名.
     * @param secretKey シークレットキー
     * @param signatureBaseString パラメータを含んだ文字列
     * @return 署名データ
     * @throws NoSuchAlgorithmException
     * @throws InvalidKeyException
     */
    private static byte[] encryptHmacSha1(String secretKey, String signatureBaseString) throws NoSuchAlgorithmException,
            InvalidKeyException {
        // The HMAC key is the signing key plus "&" with nothing after it, the OAuth form for a key
        // with an empty token part.
        secretKey = secretKey + "&";
        SecretKey keySpec = new SecretKeySpec(secretKey.getBytes(),"HmacSHA1");
        Mac mac = Mac.getInstance(keySpec.getAlgorithm());
        mac.init(keySpec);
        return mac.doFinal(signatureBaseString.getBytes());
    }

    /**
     * リクエストのパラメータ設定.
     * @param parameter パラメータ
     * @return urlEncodeでエンコードしたパラメータ
     * @throws UnsupportedEncodingException
     */
    public static String retrieveParams(Map<String, String> parameter) throws UnsupportedEncodingException {
        String retrieveParams = "";
        // 各パラメータの値をエンコードしてリクエストパラメータに挿入
        for (Map.Entry<String, String> entry : parameter.entrySet()) {
            String value = entry.getValue();
            // Null values are sent as empty strings, e.g. {a=null, b=x} gives "a=&b=x"; keys are
            // not encoded here.
            if (value == null) {
                value = "";
            }
            // パラメータ値の前に"&"または"="を追加
            if (retrieveParams.equals("")) {
                retrieveParams += entry.getKey() + "=" + urlEncode(value);
            } else {
                retrieveParams += "&" + entry.getKey() + "=" + urlEncode(value);
            }
        }
        return retrieveParams;
    }

    private static String urlEncode(String s) throws UnsupportedEncodingException {
        String ret = URLEncoder.encode(s, "UTF-8");
        // スペースを"+"ではなく"%20"で表す
        if (ret.contains("+")) {
            // URLEncoder writes a space as '+' and a literal '+' as %2B, so every '+' left is a
            // space; "a b" becomes "a%20b".
            ret = ret.replaceAll("\\+", "%20");
        }
        return ret;
    }

    /**
     * 署名の基となる文字列を生成.
     * @param httpMethod HTTPメソッド
     * @param baseUrl リクエストを送信する先のURL
     * @param parameter 各パラメータ
     * @return 署名の基となる文字列
     */
    private static String createSignatureBaseString(String httpMethod, String baseUrl, Map<String, String> parameter) {
        String baseString = "";
        try {
            String encodedParam = Pnote.retrieveParams(parameter);
            // On an encoding failure this returns the empty string after logging.
            baseString = String.format("%s&%s&%s", httpMethod, urlEncode(baseUrl), urlEncode(encodedParam));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return baseString;
    }

    /**
     * Authorizationヘッダー作成.
     * @param parameter 各パラメータ
     * @return Authorizationヘッダの情報用文字列
     */
    private static String createAuthorizationHeader(Map<String, String> parameter) {
        StringBuilder authorizationHeader = new StringBuilder("OAuth ");
        String ret = "";
        try {
            for (String key : parameter.keySet()) {
                // Each pair is written as key="value" followed by ", ", in the map's key order,
                // which is sorted when the map is a TreeMap as in post.
                String pairStr = String.format("%s=\"%s\", ", urlEncode(key), urlEncode(parameter.get(key)));
                authorizationHeader.append(pairStr);
            }
            // Dropping the last two characters removes the trailing ", ", giving for example OAuth
            // a="1", b="2".
            ret = authorizationHeader.substring(0, authorizationHeader.length() - 2);
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return ret;
    }
}

/*
 * Sends HTTP requests to the app's API server and turns the JSON replies into typed results or
 * ErrorInfo. A subclass sets a path or URL, a method and parameters, then calls execute. For API
 * paths execute adds user_id, a hash of the parameters and platform/version fields, then runs
 * ConnectionTask on the AsyncTask thread pool. The task reads the body, wraps it in MyJSONObject
 * and lets makeOutput split it by response_code. notifyResponse then deregisters the connection
 * from ConnectionManager and hands parse's result or the error to the Handler at most once. The
 * static makeApiUrl and connect build the same URL and make a blocking GET for callers that are
 * already off the main thread.
 */
package com.rennenex.downloader;

import android.content.Context;
import android.os.AsyncTask;
import android.text.format.DateFormat;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * サーバとの接続を行うクラス
 *
 * @param <T>
 */
public abstract class Connection<T> {

    /**
     * ＜通信結果＞
     */
    public static class Output {
        /**
         * Each constructor sets only one of the two fields, so callers tell failure from success
         * by checking error first, as notifyResponse does.
         */
        public JSONObject data;
        public ErrorInfo error;

        public Output(JSONObject data) {
            this.data = data;
        }

        public Output(ErrorInfo error) {
            this.error = error;
        }
    }

    /**
     * 通信終了時のコールバック
     */
    public interface Handler<T> {
        /**
         * Called on the main thread with exactly one meaningful argument: error is non-null on
         * failure, otherwise data is whatever parse returned.
         */
        void onFinish(T data, ErrorInfo error);
    }

    private static final boolean USE_SECURE_CONNECTION = Config.getUseSecureConnection();

    private static final String TAG = Connection.class.getSimpleName();

    /**
     * Raw values from putParameter; execute converts each one with stringify, so none may be null.
     */
    private Map<String, Object> mParams = new HashMap<String, Object>();
    /**
     * Set to null by cancel or after the first notification, which is how a response is either
     * dropped or delivered at most once.
     */
    private Handler<T> mHandler;
    private ConnectionTask<T> mTask;
    private boolean mIsApi;
    private String mUrl;
    private String mMethod;
    private boolean mIsSecure;
    private Context mContext;

    protected Context getContext() {
        return mContext;
    }

    /**
     * A later put with the same name replaces the earlier value; for API calls execute overwrites
     * any user_id set here.
     */
    protected void putParameter(String name, Object param) {
        mParams.put(name, param);
    }

    protected void setApi(String api) {
        mUrl = api;
        mIsApi = true;
    }

    protected void setUrl(String url) {
        mUrl = url;
        mIsApi = false;
    }

    protected void setMethod(String method) {
        mMethod = method;
    }

    protected void setIsSecure(boolean enable) {
        mIsSecure = enable;
    }

    /**
     * Call once, after setApi or setUrl: for API calls it rewrites mUrl in place, so a second call
     * would put the host in front a second time.
     */
    protected void execute() {
        Map<String, Object> rawParams = mParams;

        Map<String, String> params;
        if (mIsApi) {
            // Added before hashing, so user_id is covered by the hash value that buildParams
            // computes.
            rawParams.put("user_id", UserManager.with(mContext).getUserID());
            params = stringifyMap(rawParams);
            params = buildParams(mContext, params);
        } else {
            params = stringifyMap(rawParams);
        }

        // Defaults to GET when setMethod was never called; the task handles only GET and POST
        // specially.
        if (mMethod == null) {
            mMethod = "GET";
        }

        if (mIsApi) {
            mUrl = "https://" + domain(mContext) + mUrl;
        }
        Logger.d(TAG, "url:" + mUrl);
        Logger.d(TAG, "method:" + mMethod);
        Logger.d(TAG, "params:" + params);

        // The parameters are already stringified and hashed here, so the task needs no Context.
        mTask = new ConnectionTask<T>(this, mUrl, mMethod, params);
        // Uses the thread pool rather than the default serial executor, so several connections can
        // run at the same time.
        mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Does not stop the running task; it only clears the handler, so notifyResponse delivers
     * nothing when the reply arrives.
     */
    public void cancel() {
        mHandler = null;
    }

    public Connection(Context context, Handler<T> handler) {
        mHandler = handler;
        mContext = context;
    }

    /**
     * Keeps its own copies of URL, method and params and reaches the owning Connection only
     * through mConnector for the final notification.
     */
    private static class ConnectionTask<T> extends AsyncTask<Void, Float, Output> {

        private String mUrl;
        private String mMethod;
        private Map<String, String> mParams;
        private Connection<T> mConnector;

        public ConnectionTask(Connection<T> connector, String url, String method, Map<String, String> params) {
            mConnector = connector;
            mUrl = url;
            mMethod = method;
            mParams = params;
        }

        @Override
        protected void onPreExecute() {
            // do nothing
        }

        /**
         * Runs on a pool thread and returns an Output on both success and failure, or null when
         * cancelled while reading; code -1 marks a URL or network failure and -2 a body that is
         * not valid JSON.
         */
        @Override
        protected Output doInBackground(Void... args) {

            Map<String, String> params = mParams;
            String method = mMethod;
            String urlString = mUrl;

            HttpURLConnection connection = null;
            BufferedReader in = null;
            JSONObject result;

            // For GET the parameters go into the query string; for POST they go into the body
            // below, so they are never sent twice.
            if (method.equals("GET")) {
                urlString += generateURLParams(params);
            }

            URL url;
            try {
                url = new URL(urlString);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return new Output(new ErrorInfo(-1, "通信できませんでした", "通信環境をお確かめの上、再度お試しください。"));
            }

            try {
                connection = (HttpURLConnection) url.openConnection();
                // Allows 5 s to connect and 30 s between reads; a timeout raises IOException and
                // ends in the -1 error.
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(30000);
                connection.setRequestMethod(method);

                if (method.equals("POST")) {
                    connection.setDoOutput(true);
                    DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
                    // The body uses the same sorted key=value&... form as a GET query string.
                    wr.writeBytes(joinParams(params));
                    wr.flush();
                    wr.close();
                }

                int responseCode = connection.getResponseCode();
                // Only 200 counts as success; any other status, including other 2xx codes, becomes
                // an ErrorInfo from makeErrorInfoForStatus, and the body is not read.
                if (responseCode == 200) {
                    in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                } else {
                    return new Output(makeErrorInfoForStatus(responseCode));
                }

                StringBuilder response = new StringBuilder();

                String inputLine;
                // Can be -1 when the server sends no Content-Length; it only feeds
                // publishProgress, whose handler does nothing.
                int length = connection.getContentLength();

                while ((inputLine = in.readLine()) != null) {
                    // readLine drops line breaks, so a multi-line body is joined without them,
                    // which JSON parsing does not need.
                    response.append(inputLine);
                    publishProgress((float) response.length(), (float) length);
                    // Checked after each line; returning null here makes AsyncTask call
                    // onCancelled instead of onPostExecute.
                    if (isCancelled()) {
                        return null;
                    }
                }
                in.close();
                Logger.d(TAG, response.toString());
                // Wrapped in MyJSONObject so that makeOutput and parse get empty objects instead
                // of null for missing nested keys.
                result = new MyJSONObject(response.toString());

            } catch (IOException e) {
                e.printStackTrace();
                return new Output(new ErrorInfo(-1, "通信できませんでした", "通信環境をお確かめの上、再度お試しください。"));
            } catch (JSONException e) {
                e.printStackTrace();
                return new Output(new ErrorInfo(-2, "レスポンスが不正です", "サービス管理者にお問い合わせください"));
            } finally {
                // Closes the reader again in case an exception skipped the close above; closing a
                // BufferedReader twice has no effect.
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // result is assigned only on the success path, because every failure has already
            // returned.
            return makeOutput(result);
        }

        @Override
        protected void onProgressUpdate(Float... progress) {
            // do nothing
        }

        /**
         * Runs on the main thread, so the handler callback reached through notifyResponse runs
         * there too.
         */
        @Override
        protected void onPostExecute(Output output) {
            if (output.data != null) {
                Logger.d(TAG, output.data.toString());
            }
            if (output.error != null) {
                Logger.e(TAG, output.error.toString());
            }
            mConnector.notifyResponse(output);
        }

        /**
         * Overrides AsyncTask.onCancelled(Result) by matching its signature; it clears the handler
         * but does not call notifyResponse, so the ConnectionManager entry stays until its owner
         * is cancelled.
         */
        protected void onCancelled(Output result) {
            mConnector.cancel();
        }
    }

    /**
     * 通信完了時に通知を受け取る
     *
     * @param result
     */
    private void notifyResponse(Output result) {

        // Deregisters first, so the connection leaves the manager even when cancel has already
        // cleared the handler.
        ConnectionManager.with(mContext).remove(this);

        if (mHandler != null) {
            if (result.error != null) {
                mHandler.onFinish(null, result.error);
                // Cleared after use so a late or repeated notification cannot call the handler
                // again.
                mHandler = null;
            } else {
                // On success data is a MyJSONObject, which is an empty object when the reply had
                // no data key, so parse never receives null from this path.
                T parsed = parse(result.data);
                mHandler.onFinish(parsed, null);
                mHandler = null;
            }
        }

    }

    // ここから下はユーティリティメソッド
    // /////////////////////////////////////////////////////////////////////////////////

    private static class MyJSONObject extends JSONObject {
        /**
         * The wrapped object; the inherited JSONObject state stays empty, so the data is reached
         * only through the overrides below.
         */
        private JSONObject original;

        public MyJSONObject(String string) throws JSONException {
            original = new JSONObject(string);
        }

        /**
         * A null argument becomes an empty object, which is how optJSONObject on a missing key
         * yields an empty wrapper instead of null.
         */
        public MyJSONObject(JSONObject jsonObject) {
            if (jsonObject == null) {
                jsonObject = new JSONObject();
            }
            original = jsonObject;
        }

        @Override
        public JSONArray optJSONArray(String name) {
            // Never returns null: a missing or non-array value gives an empty MyJSONArray, so
            // callers can loop up to length() without a check.
            return new MyJSONArray(original.optJSONArray(name));
        }

        @Override
        public JSONObject optJSONObject(String name) {
            return new MyJSONObject(original.optJSONObject(name));
        }

        @Override
        public boolean optBoolean(String name) {
            // Reads the value as an int, so 1 or "1" gives true, and 0, a missing key or a
            // non-numeric value gives false; the two-argument form below reads real JSON booleans
            // instead.
            return optInt(name) != 0;
        }

        @Override
        public boolean optBoolean(String name, boolean fallback) {
            return original.optBoolean(name, fallback);
        }

        @Override
        public int optInt(String name) {
            return original.optInt(name);
        }

        @Override
        public int optInt(String name, int fallback) {
            return original.optInt(name, fallback);
        }

        @Override
        public double optDouble(String name) {
            // Falls back to 0 for a missing key, where a plain JSONObject.optDouble would give
            // NaN.
            return original.optDouble(name, 0);
        }

        @Override
        public double optDouble(String name, double fallback) {
            return original.optDouble(name, fallback);
        }

        @Override
        public String optString(String name) {
            return original.optString(name);
        }

        @Override
        public String optString(String name, String fallback) {
            return original.optString(name, fallback);
        }

        @Override
        public int length() {
            return original.length();
        }

        @Override
        public boolean isNull(String name) {
            return original.isNull(name);
        }

        @Override
        public boolean has(String name) {
            return original.has(name);
        }

        @Override
        public Object opt(String name) {
            return original.opt(name);
        }

        @Override
        public long optLong(String name) {
            return original.optLong(name);
        }

        @Override
        public long optLong(String name, long fallback) {
            return original.optLong(name, fallback);
        }

        @Override
        public Iterator<String> keys() {
            return original.keys();
        }

        @Override
        public JSONArray names() {
            return original.names();
        }

        @Override
        public String toString() {
            return original.toString();
        }
    }

    /**
     * Wraps a JSONArray in the same way, so elements fetched with optJSONObject are MyJSONObject
     * and are never null.
     */
    private static class MyJSONArray extends JSONArray {
        private JSONArray original;

        /**
         * A null argument becomes an empty array, so length() is 0 and loops over it do nothing.
         */
        public MyJSONArray(JSONArray jsonArray) {
            if (jsonArray == null) {
                jsonArray = new JSONArray();
            }
            original = jsonArray;
        }

        @Override
        public JSONObject optJSONObject(int position) {
            return new MyJSONObject(original.optJSONObject(position));
        }

        @Override
        public int length() {
            return original.length();
        }

        @Override
        public boolean isNull(int index) {
            return original.isNull(index);
        }

        @Override
        public Object opt(int index) {
            return original.opt(index);
        }

        @Override
        public boolean optBoolean(int index) {
            return original.optBoolean(index);
        }

        @Override
        public boolean optBoolean(int index, boolean fallback) {
            return original.optBoolean(index, fallback);
        }

        @Override
        public double optDouble(int index) {
            return original.optDouble(index);
        }

        @Override
        public double optDouble(int index, double fallback) {
            return original.optDouble(index, fallback);
        }

        @Override
        public int optInt(int index) {
            return original.optInt(index);
        }

        @Override
        public int optInt(int index, int fallback) {
            return original.optInt(index, fallback);
        }

        @Override
        public long optLong(int index) {
            return original.optLong(index);
        }

        @Override
        public long optLong(int index, long fallback) {
            return original.optLong(index, fallback);
        }

        @Override
        public String optString(int index) {
            return original.optString(index);
        }

        @Override
        public String optString(int index, String fallback) {
            return original.optString(index, fallback);
        }

        @Override
        public JSONArray optJSONArray(int index) {
            // Unlike optJSONObject, nested arrays come back unwrapped and can be null.
            return original.optJSONArray(index);
        }

        @Override
        public String toString() {
            return original.toString();
        }

        @Override
        public boolean equals(Object o) {
            // Equal only to another MyJSONArray whose wrapped array is equal; hashCode below uses
            // the same wrapped array, so the two stay consistent.
            return o != null && o instanceof MyJSONArray && original.equals(((MyJSONArray) o).original);
        }

        @Override
        public int hashCode() {
            return original.hashCode();
        }
    }

    /**
     * Turns the data object into T on the main thread; it is called only on success.
     */
    protected abstract T parse(JSONObject response);


    public static String makeApiUrl(Context context, String api,
                                    Map<String, Object> rawParams) {
        if (rawParams == null) {
            rawParams = new HashMap<String, Object>();
        }
        rawParams.put("user_id", UserManager.with(context).getUserID());
        Map<String, String> params = stringifyMap(rawParams);
        params = buildParams(context, params);

        String url = api;
        url += generateURLParams(params);

        url = "https://" + domain(context) + url;

        return url;
    }

    /**
     * response_code 0 means success; a missing code defaults to -1 and, like any non-zero code,
     * gives an ErrorInfo with that code and the reply's error_title and error_message. On success
     * the data key is used.
     */
    private static Output makeOutput(JSONObject response) {

        int responseCode = response.optInt("response_code", -1);
        if (responseCode != 0) {
            ErrorInfo error = new ErrorInfo(responseCode, response
                    .optString("error_title"), response
                    .optString("error_message"));
            return new Output(error);
        }

        JSONObject data = response.optJSONObject("data");
        return new Output(data);
    }

    /**
     * Maps an HTTP status to user-facing messages. Any status below 408, for example 301, 403 or
     * 404, gets the access-forbidden text, as does 501; 408 and 504 get the timeout text; 500, 502
     * and 503 each have their own text. Any other status, such as 410 or 505, keeps whatever the
     * no-argument ErrorInfo constructor sets.
     */
    private static ErrorInfo makeErrorInfoForStatus(int status) {
        ErrorInfo error = new ErrorInfo();
        if (status < 408) {
            error.errorTitle = "アクセスが禁止されています";
            error.errorDescription = "サービス管理者にお問い合わせください";

        } else if (status == 408) {
            error.errorTitle = "タイムアウトしました";
            error.errorDescription = "しばらくした後再度お試しください";

        } else if (status == 500) {
            error.errorTitle = "サーバーエラー";
            error.errorDescription = "サービス管理者にお問い合わせください";

        } else if (status == 501) {
            error.errorTitle = "アクセスが禁止されています";
            error.errorDescription = "サービス管理者にお問い合わせください";

        } else if (status == 502) {
            error.errorTitle = "不正なアクセスです";
            error.errorDescription = "しばらくした後再度お試しください";

        } else if (status == 503) {
            error.errorTitle = "アクセスが集中しています";
            error.errorDescription = "しばらくした後再度お試しください";

        } else if (status == 504) {
            error.errorTitle = "タイムアウトしました";
            error.errorDescription = "しばらくした後再度お試しください";
        }

        return error;
    }

    private static String domain(Context context) {
        String _Url;
        _Url = UserManager.with(context).GetConnectsToQAServerUrl();
        return _Url;
    }

    /**
     * URLパラメータを生成します（GETメソッドの場合など）
     */
    private static String generateURLParams(Map<String, String> params) {
        // A null or empty map gives an empty string, so no bare ? is appended.
        return (params == null || params.size() == 0) ? "" : "?"
                + joinParams(params);
    }

    /**
     * A TreeMap sorts the keys, so the output does not depend on HashMap order; only values are
     * escaped, and keys go in as they are. Example: {b=2, a=1} becomes a=1&b=2.
     */
    private static String joinParams(Map<String, String> params) {

        List<String> sections = new ArrayList<String>();
        Map<String, String> sorted = new TreeMap<String, String>(params);
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            String value = Util.percentEscape(entry.getValue());
            sections.add(String.format("%s=%s", entry.getKey(), value));
        }
        StringBuilder builder = new StringBuilder();
        for (String section : sections) {
            if (builder.length() > 0) {
                builder.append("&");
            }
            builder.append(section);
        }
        return builder.toString();
    }

    /**
     * APIで使用するリクエストパラメータを生成します
     */
    private static Map<String, String> buildParams(Context c,
                                                   Map<String, String> originalParams) {

        // Copied so the caller's map is left unchanged; the hash is computed from originalParams,
        // not from this copy.
        Map<String, String> params = new HashMap<String, String>(originalParams);

        String hashKey = UserManager.with(c).getHashKey();
        if (hashKey != null) {
            // hash_key itself is sent only when the caller already supplied a non-null hash_key
            // entry, and that entry's value is then replaced with the real key.
            boolean appendHashKey = params.get("hash_key") != null;
            params.put("hash", generateHashValue(originalParams, hashKey));
            if (appendHashKey) {
                params.put("hash_key", hashKey);
            }
        }
        // Added after hashing, so platform and version are sent but are not covered by the hash.
        addDefaultParams(c, params);

        return params;
    }

    /**
     * デフォルトのプラットホームを設定
     */
    private static void addDefaultParams(Context c, Map<String, String> params) {
        // 必ずAndroidで通信される
        params.put("platform", "2");

        params.put("version", Util.getVersionName(c));
    }

    /**
     * Adds hash_key to a copy, sorts by key, joins the MD5 of each value (the keys themselves are
     * not hashed) and returns the SHA-256 of the joined text. Example: {user_id=5} with key K
     * sorts to hash_key, user_id and gives sha256(md5(K) + md5("5")).
     */
    private static String generateHashValue(Map<String, String> originalParams,
                                            String hashKey) {

        Map<String, String> params = new HashMap<String, String>(originalParams);
        if (hashKey != null) {
            params.put("hash_key", hashKey);
        }

        // Replacing the values of existing keys is not a structural change, so putting while
        // iterating keySet is allowed; the values are already strings, so nothing changes.
        for (String name : params.keySet()) {
            params.put(name, stringify(params.get(name)));
        }

        StringBuilder builder = new StringBuilder();
        Map<String, String> sorted = new TreeMap<String, String>(params);
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            builder.append(Util.md5(entry.getValue()));
        }

        return Util.sha256(builder.toString());
    }


    /**
     * Every value must be non-null, because stringify would throw NullPointerException on null.
     */
    private static Map<String, String> stringifyMap(Map<String, Object> map) {
        Map<String, String> stringified = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            stringified.put(entry.getKey(), stringify(entry.getValue()));
        }
        return stringified;
    }

    private static String stringify(Object object) {
        if (object instanceof String) {
            return (String) object;
        } else if (object instanceof Date) {
            // Dates are sent as day-only yyyy-MM-dd text, so the time of day is dropped.
            return DateFormat.format("yyyy-MM-dd", (Date) object).toString();
        } else {
            return object.toString();
        }
    }

    /**
     * Blocking GET used by Downloader; it must run off the main thread, because Android rejects
     * network calls there. Unlike ConnectionTask it sets no timeouts and returns null for a
     * malformed URL, while network and JSON failures both give code -1 with placeholder text.
     */
    public static Output connect(String u) {
        URL url;
        try {
            url = new URL(u);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return null;
        }

        JSONObject response = null;
        HttpURLConnection conn = null;
        BufferedReader reader = null;
        try {
            // リクエストを設定し、レスポンスコードを取得する
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            int status = conn.getResponseCode();
            if (status != 200) {
                return new Output(makeErrorInfoForStatus(status));
            }

            reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
            String line;
            StringBuilder buf = new StringBuilder();
            while ((line = reader.readLine()) != null) {
                buf.append(line);

            }
            reader.close();

            Logger.d(TAG, buf.toString());
            response = new MyJSONObject(buf.toString());

        } catch (IOException e) {
            e.printStackTrace();
            return new Output(new ErrorInfo(-1, "unknown", "unknown"));
        } catch (JSONException e) {
            e.printStackTrace();
            return new Output(new ErrorInfo(-1, "unknown", "unknown"));
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        // response is non-null here because every failure path has already returned.
        return makeOutput(response);
    }
}

/*
 * Downloads a magazine's episode page images in the background through ImageDownloadManager.
 * getCondition uses user settings and free storage to decide whether to run at all and whether
 * Wi-Fi is required. download then calls the image_list API with a blocking request and walks the
 * episodes and their image URLs in order, checking Wi-Fi and storage again before every page. It
 * runs either as an IntentService on the service worker thread or on the AsyncTask pool through
 * backgroundDownload.
 */
package com.rennenex.downloader;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

public class Downloader extends IntentService {

    private static final String TAG = Downloader.class.getSimpleName();

    private static final int STRAGE_THRESHOLD_GB = 1;

    public Downloader() {
        super("Downloader");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        download(this);
    }

    public static boolean isWifiConnected(Context context) {
        ConnectivityManager connMgr =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeInfo = connMgr.getActiveNetworkInfo();
        return activeInfo != null && activeInfo.isConnected() && activeInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private enum Condition {
        DISABLED,
        WIFI_LIMITED,
        ENABLED
    }

    /**
     * The checks run in order: subscription, then the download setting, then storage; the Wi-Fi
     * preference matters only after all three pass.
     */
    private static Condition getCondition(Context context) {
        UserManager um = UserManager.with(context);
        boolean isSubscriber = um.getIsSubscriber();
        boolean download = um.getBackgroundDownloadEnabled();
        boolean onlyConnectedToWiFi = um.getBackgroundDownloadEnabledOnlyConnectedToWiFi();

        if (!isSubscriber) {
            Log.d("Unity", "Not Subscribed");
            return Condition.DISABLED;
        }
        if (!download) {
            Log.d("Unity", "Not DownloadEnabled");
            return Condition.DISABLED;
        }
        // Integer division truncates, so a value of 1073741823 gives 0 and disables the download,
        // while 1073741824 gives 1 and passes.
        if (Util.getAvailableStorageSize() / 1024 / 1024 / 1024 < STRAGE_THRESHOLD_GB) {
            Log.d("Unity", "Not AvailableStrage");
            return Condition.DISABLED;
        }
        return onlyConnectedToWiFi ? Condition.WIFI_LIMITED : Condition.ENABLED;
    }

    private static void download(Context context) {
        Condition condition = getCondition(context);
        if (condition == Condition.DISABLED) {
            return;
        }
        String u = Connection.makeApiUrl(context, "magazine/image_list", null);
        Connection.Output output = Connection.connect(u);
        // Stops on a malformed URL (null output), any API error, or missing data.
        if (output == null || output.error != null || output.data == null) {
            Log.d("Unity", "Downloader Output Error");
            return;
        }
        Log.d("Unity", "Downloader Start");
        JSONObject data = output.data;
        // data is a MyJSONObject here, so a missing episodes or image_urls key gives an empty
        // array and the loops do nothing; a missing magazine_id becomes 0.
        JSONArray episodes = data.optJSONArray("episodes");
        int magazineID = data.optInt("magazine_id");
        for (int i = 0; i < episodes.length(); i++) {
            JSONObject episode = episodes.optJSONObject(i);
            int episodeID = episode.optInt("episode_id");
            JSONArray image_urls = episode.optJSONArray("image_urls");
            for (int j = 0; j < image_urls.length(); j++) {
                String image_url = image_urls.optString(j);
                // Checked before each image, so losing Wi-Fi partway through stops the run before
                // the next page.
                if (condition == Condition.WIFI_LIMITED) {
                    if (!isWifiConnected(context)) {
                        Log.d("Unity", "Downloader Canceled by No WIFI");
                        return;
                    }
                }
                if (Util.getAvailableStorageSize() / 1024 / 1024 / 1024 < STRAGE_THRESHOLD_GB) {
                    Log.d("Unity", "Downloader Canceled by No AvailableStrage");
                    return;
                }
                ImageDownloadManager.synchronousPageDownload(context, image_url, magazineID, episodeID);
            }
        }
        Log.d("Unity", "Downloader Completed");
    }

    /**
     * Runs the same download on the AsyncTask pool without going through the service.
     */
    public static void backgroundDownload(final Context context) {
        new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... voids) {
                download(context);
                return null;
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}

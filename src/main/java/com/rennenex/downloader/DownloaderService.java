/*
 * Starts the Downloader IntentService from the activity that UnityPlayer currently holds, building
 * the intent with the application context.
 */
package com.rennenex.downloader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.unity3d.player.UnityPlayer;

public class DownloaderService {
    public static void Start() {
        Activity activity = UnityPlayer.currentActivity;
        Context context = activity.getApplicationContext();
        activity.startService(new Intent(context, Downloader.class));
    }
}

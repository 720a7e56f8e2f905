/*
 * Stores the app's user settings and device identifiers in the private "Settings" preferences
 * file, with a separate "DebugLog" file for appended debug text. Callers get one shared instance
 * through with(), and each accessor fetches the preferences again through getPreferences, so no
 * setting is cached in the object. Writes use apply, which updates the in-memory preferences at
 * once and saves to disk later. applyUserBrightness turns the stored brightness choice into a
 * window brightness, while three launch and reload flags live only in fields.
 */
package com.rennenex.downloader;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

import java.util.Date;
import java.util.UUID;

public class UserManager {

    /**
     * Created lazily by with(), but the public constructor can still build separate instances
     * whose in-memory flags are not shared with this one.
     */
    private static UserManager m_UserManager = null;

	private Context mContext;
	/**
	 * This flag and the two below live only in this object and are never written to preferences,
	 * so they start false again in every new process or instance.
	 */
	private boolean mLaunched = false;
	private boolean mViewerLaunched = false;
	private boolean mNeedsReloadCommunityList = false;
	
    /**
     * Builds the instance from the given context's application context, so the shared
     * instance does not keep an activity alive.
     */
    public static UserManager with(Context context) {
        // Only the first caller's context is used; later calls return the existing instance
        // whatever context they pass.
        if (m_UserManager == null) {
        	m_UserManager = new UserManager(context.getApplicationContext());
        }
        return m_UserManager;
    }
    
	public String GetConnectsToQAServerUrl() {
        return getPreferences().getString("ConnectsToQAServerUrl", null);
	}
	
	public UserManager(Context context) {
		mContext = context;
	}
	
	private SharedPreferences getPreferences() {
		// Android keeps one SharedPreferences object per file name in a process, so fetching it on
		// every access does not reload the file each time.
		return mContext.getSharedPreferences("Settings", Context.MODE_PRIVATE);
	}
	
	public int getUserID() {
		SharedPreferences pref = getPreferences();
		// Returns 0 when no ID has been stored yet.
		return pref.getInt("UserID", 0);
	}
	
	public void setUserID(int value) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putInt("UserID", value);
		e.apply();
	}
	
	public String getGCMRegistrationID() {
		SharedPreferences prefs = getPreferences();
		String registrationId = prefs.getString("GCMRegistrationID", null);
		return registrationId;
	}

	public void setGCMRegistrationID(String value) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putString("GCMRegistrationID", value);
		// A new registration ID also records the app version code and clears the sent flag, so the
		// ID counts as unsent until setGCMRegistrationIDIsSent is called.
		e.putInt("RegisteredAppVersion", Util.getVersionCode(mContext));
		e.putBoolean("IsGCMRegistrationIDSent", false);
		e.apply();
	}
	
	public void setGCMRegistrationIDIsSent() {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putBoolean("IsGCMRegistrationIDSent", true);
		e.apply();
	}
	
	public String getHashKey() {
		SharedPreferences prefs = getPreferences();
		String registrationId = prefs.getString("HashKey", "");
		return registrationId;
	}
	
	public void setHashKey(String value) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putString("HashKey", value);
		
		//現在の日付を出力する
		final String str = Util.formatDate(new  Date(), "yyyy-MM-dd HH:mm:ss");
		// Written with the same pattern getHashKeyUpdatedDate parses, so changing one format
		// without the other breaks reading the date back.
		e.putString("HashKeyUpdatedDate", str);
		
		e.apply();
	}
	
	public String getUUID() {
		SharedPreferences prefs = getPreferences();
		String registrationId = prefs.getString("UUID", "");
		return registrationId;
	}
	
	public void generateUUID() {
		UUID uuid = UUID.randomUUID();
		String str = uuid.toString();
		
		SharedPreferences.Editor e = getPreferences().edit();
		// Removing the four hyphens turns the 36-character UUID text into 32 hex digits; each call
		// replaces any UUID already stored.
		e.putString("UUID", str.replace("-", ""));
		e.apply();
	}
	
	public Date getHashKeyUpdatedDate() {
		SharedPreferences prefs = getPreferences();
		String str = prefs.getString("HashKeyUpdatedDate", "");
		Date date =  Util.dateFromString(str, "yyyy-MM-dd HH:mm:ss");
		
		return date;
	}
	
	public boolean getIsSubscriber() {
		SharedPreferences prefs = getPreferences();
		return prefs.getBoolean("IsSubscriber", false);
	}
	
	public void setIsSubscriber(boolean value) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putBoolean("IsSubscriber", value);
		e.apply();
	}
	
	public boolean getUseSystemBrightness() {
		SharedPreferences prefs = getPreferences();
		return prefs.getBoolean("UseSystemBrightness", true);
	}
	
	public void setUseSystemBrightness(boolean value) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putBoolean("UseSystemBrightness", value);
		e.apply();
		
		// Choosing system brightness resets the stored progress to -1, so a later switch back to
		// app brightness starts from -1 rather than the old value.
		if (value) {
			setAppBrightProgress(-1);
		}
	}
	
	public int getAppBrightProgress() {
		SharedPreferences prefs = getPreferences();
		return prefs.getInt("AppBrightProgress", -1);
	}
	
	public void setAppBrightProgress(int appBrightness) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putInt("AppBrightProgress", appBrightness);
		e.apply();
	}
	
	public static void applyUserBrightness(Activity activity)
	{
		UserManager userManager = with(activity);
		
		WindowManager.LayoutParams layoutParams = activity.getWindow().getAttributes();
		
		if (userManager.getUseSystemBrightness()) {
			// A negative value tells the window to follow the device's own brightness setting.
			layoutParams.screenBrightness = -1.0f;    //端末依存になる
		} else {
			// Progress 0..100 maps linearly onto 30/255..1 and is clamped to 0..1; for example
			// p=50 gives 0.882*0.5+0.118 ≈ 0.559, and the default p=-1 gives about 0.109.
			final float min = 30.0f / 255;
			int p = userManager.getAppBrightProgress();
			layoutParams.screenBrightness = Math.min(Math.max(((1.0f - min) * p) / 100.0f + min,0.0f), 1.0f);
		}
		
		// The changed attributes take effect only once they are set back on the window.
		activity.getWindow().setAttributes(layoutParams);
	}
	
	public boolean getShowsCommunityComment() {
		SharedPreferences prefs = getPreferences();
		return prefs.getBoolean("ShowsCommunityComment", true);
	}
	
	public void setShowsCommunityComment(boolean value) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putBoolean("ShowsCommunityComment", value);
		e.apply();
	}
	
	public boolean getBackgroundDownloadEnabled() {
		SharedPreferences prefs = getPreferences();
		return prefs.getBoolean("BackgroundDownloadEnabled", true);
	}
	
	public void setBackgroundDownloadEnabled(boolean value) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean("BackgroundDownloadEnabled", value);
		editor.apply();
	}

	public boolean getBackgroundDownloadEnabledOnlyConnectedToWiFi() {
		SharedPreferences prefs = getPreferences();
		return prefs.getBoolean("BackgroundDownloadEnabledOnlyConnectedToWiFi", true);
	}

	public void setBackgroundDownloadEnabledOnlyConnectedToWiFi(boolean backgroundDownloadEnabledOnlyConnectedToWiFi) {
		SharedPreferences.Editor editor = getPreferences().edit();
		editor.putBoolean("BackgroundDownloadEnabledOnlyConnectedToWiFi", backgroundDownloadEnabledOnlyConnectedToWiFi);
		editor.apply();
	}

	public void setLog(String s) {
		SharedPreferences preferences = mContext.getSharedPreferences("DebugLog", Context.MODE_PRIVATE);
		SharedPreferences.Editor e = preferences.edit();
		// Each append rewrites the whole log; because apply updates the in-memory value at once,
		// the next call's getLog already sees this line before it reaches disk.
		e.putString("Log", getLog() + s + "\n");
		e.apply();
	}

	public String getLog() {
		return mContext.getSharedPreferences("DebugLog",Context.MODE_PRIVATE)
			.getString("Log","");
	}

	public void setViewerTutorialViewed(boolean flag) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putBoolean("ViewerTutorialViewed", flag);
		e.apply();
	}

	public boolean getViewerTutorialViewed() {
		return getPreferences().getBoolean("ViewerTutorialViewed", false);
	}

	public void setTutorialViewed(boolean flag) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putBoolean("TutorialViewed", flag);
		e.apply();
	}

	public boolean getTutorialViewed() {
		return getPreferences().getBoolean("TutorialViewed", false);
	}

	public void setTopTutorialViewed(boolean flag) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putBoolean("TopTutorialViewed", flag);
		e.apply();
	}

	public boolean getTopTutorialViewed() {
		return getPreferences().getBoolean("TopTutorialViewed", false);
	}

	public void setConnectsToQAServer(boolean flag) {
		SharedPreferences.Editor e = getPreferences().edit();
		e.putBoolean("ConnectsToQAServer", flag);
		e.apply();
	}

	public boolean getConnectsToQAServer() {
		return getPreferences().getBoolean("ConnectsToQAServer", false);
	}
	
	public void setLaunched(boolean launched) {
		mLaunched = launched;
	}
	
	public boolean getLaunched() {
		return mLaunched;
	}

	public void setViewerLaunched(boolean launched) {
		mViewerLaunched = launched;
	}

	public boolean shouldShowTutorial() {
		// True only when the top tutorial has not been viewed, the viewer tutorial has been, and
		// setViewerLaunched(true) was called on this instance.
		return (!getTopTutorialViewed() && getViewerTutorialViewed() && mViewerLaunched);
	}
	
	public void setNeedsReloadCommunityList(boolean needsReloadCommunityList) {
		mNeedsReloadCommunityList = needsReloadCommunityList;
	}

	public boolean getNeedsReloadCommunityList() {
		return mNeedsReloadCommunityList;
	}

}

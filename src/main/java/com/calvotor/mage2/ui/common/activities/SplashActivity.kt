/*
 * Runs app startup from the splash screen. It sets up preferences if needed and feeds splash
 * parameters from the database into a LiveData watched by MultiStepObserver together with
 * PrivacyAgreementViewModel. It then shows the Compose splash content, sends viewer events,
 * prefetches the welcome image and finally starts the main activity. Preferences are set first
 * because later steps read AppPreferences.
 */
package com.calvotor.mage2.ui.common.activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.database.DatabaseProvider
import app.listeners.SplashMainLauncher
import app.listeners.SplashScreenContent
import app.prefs.AppPreferences
import app.repository.ResponseMapper5
import app.viewer.MultiStepObserver
import app.viewer.ViewerState
import app.viewmodel.PrivacyAgreementViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ui.extensions.AppUtils

class SplashActivity : AppCompatActivity() {

    lateinit var viewModel: PrivacyAgreementViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 設定の初期化(未初期化の場合のみ)
        if (!AppPreferences.initialized) {
            // The "Settings" file is assigned only on the first pass, and the flag is set after
            // it, so later SplashActivity instances reuse the same prefs.
            AppPreferences.prefs = baseContext.getSharedPreferences("Settings", Context.MODE_PRIVATE)
            AppPreferences.initialized = true
        }
        viewModel = ViewModelProvider(this).get(PrivacyAgreementViewModel::class.java)

        val data = MutableLiveData<Any?>()
        DatabaseProvider.getParametersDatabase(null).load(ResponseMapper5.splashFromDatabase, data)
        // observeForever keeps the observer active whatever this activity's lifecycle state is.
        data.observeForever(MultiStepObserver(5, data, viewModel))

        setContent { SplashScreenContent(this).invoke() }
        AppUtils.attachActivity(this)
        // viewerの初期化処理
        ViewerState.sendEvent(AppUtils.getMageApplication().activityCallbacks, 1)
        // Network online (event 7): a start already waiting on the version check boots at once
        // (/app/boot); one still clearing old data goes on through the user's details instead.
        val connectivity = getSystemService(ConnectivityManager::class.java)
        // If the ConnectivityManager service, the active network or its capabilities is null, the
        // safe-call chain yields null, the comparison is false and event 7 is not sent.
        if (connectivity?.getNetworkCapabilities(connectivity.activeNetwork)?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true) {
            ViewerState.sendEvent(AppUtils.getMageApplication().activityCallbacks, 7)
        }

        // 端末種別に応じたスタートアップ画像
        val imageUrl = if (AppUtils.getMageApplication().localeSettings.isTablet()) {
            // Tablets get welcome_tab.png and other devices get welcome_sp.png, both under
            // CdnHost.baseUrl.
            app.network.CdnHost.baseUrl + "/static/startup/welcome_tab.png"
        } else {
            app.network.CdnHost.baseUrl + "/static/startup/welcome_sp.png"
        }
        // The image is cached only while the top tutorial has not been viewed. It is fetched on
        // the IO dispatcher in viewModelScope, which outlives a configuration change of this
        // activity.
        if (!AppPreferences.topTutorialViewed) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.cacheImage(imageUrl)
            }
        }
        // lifecycleScope runs this on the main thread and cancels it when the activity is
        // destroyed.
        lifecycleScope.launch { SplashMainLauncher(this@SplashActivity).launchMainActivity() }
    }
}

/*
 * Shows a WebView in a fragment that loads a URL taken from its arguments and can save images
 * through the system create-document screen. onCreateView inflates the layout and builds the
 * binding, and it fails with the ID of the first child view it cannot find. onViewCreated
 * configures the WebView, observes the shared EventHolder.pendingEvents LiveData for the view's
 * lifetime, and then posts the argument URL to it. downloadImage passes a URL to a main-looper
 * handler. saveImage works out a MIME type, remembers imageUri and launches saveLauncher. binding
 * is only valid between onCreateView and onDestroyView.
 */
package app.webview

import com.calvotor.mage2.R
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.webkit.WebView
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBindings
import app.error.DispatchLambda
import app.host.ActivityResultHandler
import app.session3.BirthDateBinding
import app.ui.support.observeLiveData
import app.viewer.EventHolder
import com.calvotor.mage2.app.MageApplication

/**
 * The class is open, but its view lifecycle callbacks apart from onDestroyView and onViewCreated
 * are final, as are the display and toolbar values.
 */
open class WebImageFragment : BaseToolbarFragment() {

    /**
     * This is read lazily and cast to String when the URL is posted in onViewCreated.
     */
    private val urlArg by lazy(ArgumentSupplier(this, 2))

    /**
     * This is cast to Boolean in onViewCreated; when true, the banner layout is set to GONE.
     */
    private val hideBanner by lazy(ArgumentSupplier(this, 0))

    /**
     * This is cast to Boolean in onResume; when true, interaction is told the page resumed.
     */
    private val pauseOnResume by lazy(ArgumentSupplier(this, 1))

    /**
     * saveImage sets this just before launching the picker. It is written to the saved state and
     * read back in onViewCreated, so it lasts through the fragment being recreated.
     */
    var imageUri: Uri? = null

    /**
     * Every use after creation goes through !!, so touching it before onCreateView or after
     * onDestroyView throws.
     */
    var binding: BirthDateBinding? = null

    // Main-looper handler; downloadImage hands it the image URL to save
    private val handler = Handler(Looper.getMainLooper(), WebMessageHandler(this, 0))

    /**
     * Registering in a field initializer happens before the fragment is started, which the
     * Activity Result API requires.
     */
    private val saveLauncher: ActivityResultLauncher<Intent> =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityResultHandler(this, 6))

    /**
     * A single instance is kept here and assigned to the WebView in onViewCreated.
     */
    private val webClient = WebViewClientDelegate(this, 0)

    final override val displayMode: Int = 2

    final override val toolbarType: Int = 3

    override val isToolbarVisible: Boolean
        get() = false

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.birth_picker, container, false)
        val rootLayout = view as ConstraintLayout
        // missingId is moved forward before each lookup. If a lookup returns null, the exception
        // names that view. For example, if write_nick_stub is found but title_image_stub is not,
        // the message names title_image_stub.
        var missingId = R.id.write_nick_stub
        val webView = ViewBindings.findChildViewById<WebView>(view, R.id.write_nick_stub)
        if (webView != null) {
            missingId = R.id.title_image_stub
            val backImage = ViewBindings.findChildViewById<ImageView>(view, R.id.title_image_stub)
            if (backImage != null) {
                missingId = R.id.admin_layout
                val backLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.admin_layout)
                if (backLayout != null) {
                    missingId = R.id.write_err_stub
                    val saveImage = ViewBindings.findChildViewById<ImageView>(view, R.id.write_err_stub)
                    if (saveImage != null) {
                        missingId = R.id.score_board_layout
                        val saveLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.score_board_layout)
                        if (saveLayout != null) {
                            missingId = R.id.bottom_btn_layout
                            val bannerLayout = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.bottom_btn_layout)
                            if (bannerLayout != null) {
                                binding = BirthDateBinding(
                                        rootLayout,
                                        webView,
                                        backImage,
                                        backLayout,
                                        saveImage,
                                        saveLayout,
                                        bannerLayout,
                                        3
                                )
                                return rootLayout
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The WebView stops loading, drops its chrome client and child views, and is destroyed before
     * binding is cleared, because after that point it can no longer be reached.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.webView as WebView).run {
            stopLoading()
            webChromeClient = null
            removeAllViews()
            destroy()
        }

        // Reset the shared URI holder
        (EventHolder.pendingEvents as MutableLiveData<Uri>).value = null

        binding = null
    }

    /**
     * The WebView is paused before super.onPause; in onResume it is resumed after super.onResume.
     */
    final override fun onPause() {
        (binding!!.webView as WebView).onPause()
        super.onPause()
    }

    final override fun onResume() {
        super.onResume()
        if (pauseOnResume as Boolean)
            interaction?.onPageResumed()
        (binding!!.webView as WebView).onResume()
    }

    final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key is only written when a save is pending; on restore, a missing key keeps the
        // current field value.
        imageUri?.let {
            outState.putParcelable("imageUri", it)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        interaction?.setTitle("")
        if (hideBanner as Boolean) {
            (binding!!.bannerLayout as ConstraintLayout).visibility = View.GONE
        }

        savedInstanceState?.run {
            imageUri = getParcelable<Uri>("imageUri") ?: imageUri
        }

        (binding!!.backLayout as ConstraintLayout).setOnClickListener(NavigationClickListener(this, 0))

        (binding!!.forwardLayout as ConstraintLayout).setOnClickListener(NavigationClickListener(this, 1))

        val application = MageApplication.instance

        // This is a static, process-wide setting, so it also affects every other WebView in the
        // app.
        WebView.setWebContentsDebuggingEnabled(false)

        (binding!!.webView as WebView).setOnLongClickListener(LongClickBlocker(this))

        (binding!!.webView as WebView).settings.setSupportMultipleWindows(true)
        (binding!!.webView as WebView).webViewClient = webClient
        (binding!!.webView as WebView).webChromeClient = WebChromeClientImpl(this, 0)
        (binding!!.webView as WebView).settings.javaScriptEnabled = true
        (binding!!.webView as WebView).settings.domStorageEnabled = true

        // The observer is registered before the URL is posted. postValue delivers on the main
        // thread later, and the observer is tied to viewLifecycleOwner, so it stops with the view.
        val observer: (Uri) -> Unit = DispatchLambda(this, 8)
        (EventHolder.pendingEvents as MutableLiveData<Uri>).observeLiveData(viewLifecycleOwner, observer)
        (EventHolder.pendingEvents as MutableLiveData<Uri>).postValue(Uri.parse(urlArg as String))
    }

    /**
     * Back moves through the WebView's history first, and only falls through to the toolbar's
     * default action when no back entry is left.
     */
    override fun resetToolbar() {
        val current = binding!!
        if ((current.webView as WebView).canGoBack()) {
            (current.webView as WebView).goBack()
        } else {
            super.resetToolbar()
        }
    }

    /** Asks the main-looper handler to save the image at [imageUri]. */
    fun downloadImage(imageUri: Uri) {
        // The URI travels as a string under the "url" key of the message's data bundle.
        handler.sendMessage(handler.obtainMessage().apply { data.putString("url", imageUri.toString()) })
    }

    /**
     * The file name is the last path segment. For example, .../img/cat.png gives "cat.png", then
     * "png", then "image/png". If no MIME type is known, the method returns without storing
     * imageUri or launching anything.
     */
    fun saveImage(imageUri: Uri) {
        val pathSegments = imageUri.pathSegments
        val filename = pathSegments[pathSegments.lastIndex]
        val extension = MimeTypeMap.getFileExtensionFromUrl(filename)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                ?: return

        // The create-document action with the openable category asks the user where to save, and
        // the file name is suggested as the title.
        Intent("android.intent.action.CREATE_DOCUMENT").also { intent ->
            intent.addCategory("android.intent.category.OPENABLE")
            intent.type = mimeType
            intent.putExtra("android.intent.extra.TITLE", filename)
        }.also { intent ->
            this.imageUri = imageUri
            saveLauncher.launch(intent)
        }
    }
}

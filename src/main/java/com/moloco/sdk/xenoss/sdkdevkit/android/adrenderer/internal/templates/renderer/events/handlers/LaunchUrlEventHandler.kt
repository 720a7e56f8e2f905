/*
 * Handles the "launchUrl" event by passing the event's url string to the injected launcher, under
 * the handler name LaunchUrlHandler.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.UrlLauncher
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.EventHandler

import org.json.JSONObject

internal class LaunchUrlEventHandler(
    private val urlLauncher: UrlLauncher,
) : EventHandler {

    override val eventNames = setOf("launchUrl")

    override fun handleEvent(eventInfo: JSONObject) {
        // getString throws a JSONException when the payload has no url key, and in that case
        // nothing is opened.
        urlLauncher.open(eventInfo.getString("url"))
    }

    override val handlerName = "LaunchUrlHandler"
}

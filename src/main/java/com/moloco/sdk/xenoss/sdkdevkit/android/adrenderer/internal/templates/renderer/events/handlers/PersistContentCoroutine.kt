/*
 * Saves a string as UTF-8 bytes under a uuid key through the holder's transport, along with the
 * given request options.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.renderer.events.handlers

import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.PersistentTransport
import transport.RequestOptions

/**
 * The holder's transport must be a PersistentTransport, because any other type makes the cast
 * throw.
 */
internal fun persistContent(
    content: String,
    holder: TransportHolder,
    uuid: String,
    persistentTransport: RequestOptions,
) {
    val persistentVideoData = content.encodeToByteArray()
    (holder.transport as PersistentTransport).save(
        uuid,
        persistentVideoData,
        persistentTransport,
        null,
    )
}

package config

import app.ads2.createUnsafeLazy

/**
 * How the start queue asks for notification permission, named by the "push_setguide" config value
 * (key); PRE_DIALOG shows the pre-permission dialog first, DEFAULT asks directly.
 */
enum class NotificationPromptType(val key: String) {
    DEFAULT("default"),
    PRE_DIALOG("pre_dialog");

    companion object {
        val cachedValues: Array<NotificationPromptType> by createUnsafeLazy { values() }
    }
}

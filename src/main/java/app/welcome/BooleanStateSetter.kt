package app.welcome

/** The error callback AppUtil.openUrl hands to the image cache: sets a screen's Boolean state when an image fails to load. */
interface BooleanStateSetter : () -> Unit

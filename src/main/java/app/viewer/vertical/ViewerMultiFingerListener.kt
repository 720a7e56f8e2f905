package app.viewer.vertical

/** Set by the vertical viewer on its multi-finger layout; the layout's pinch zoom runs while one is set. */
fun interface ViewerMultiFingerListener {
    fun onMultiFinger()
}

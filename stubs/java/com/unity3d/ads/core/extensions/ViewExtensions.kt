// Stand-in for the Unity Ads SDK's view extension (com.unity3d.ads.core.extensions), not served by
// any registry here; written from app/dialog/FilterFragment, which takes a barrier out of the
// purchase dialog's layout with it.
package com.unity3d.ads.core.extensions

import android.view.View
import android.view.ViewGroup

/** Removes this view from its parent, if it has one. */
fun View.removeViewFromParent() {
    (parent as? ViewGroup)?.removeView(this)
}

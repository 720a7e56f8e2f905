/*
 * Sets up a screen that hosts CacheClearFragment in its fragment container and stops the back key
 * from closing it. The layout is inflated by hand and checked for its container before it is
 * shown.
 */
package com.calvotor.mage2.ui.common.activities

import android.os.Bundle
import android.widget.FrameLayout
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.calvotor.mage2.R
import profile.CacheClearFragment

class AccountResignActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_account_resign, null, false)
        // If the layout has no fragment_container, this throws a NullPointerException naming that
        // id rather than failing later in the transaction.
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.fragment_container) == null) {
            val resourceName = view.resources.getResourceName(R.id.fragment_container)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
        setContentView(view as ConstraintLayout)

        // replace also runs after the activity is recreated, so a restored fragment is swapped for
        // a new CacheClearFragment.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, CacheClearFragment(), null).commit()

        // An enabled callback with an empty body takes every back press, so the default finish
        // never happens and back does nothing here.
        onBackPressedDispatcher.addCallback {}
    }
}

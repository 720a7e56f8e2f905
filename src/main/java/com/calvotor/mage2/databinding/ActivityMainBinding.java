/*
 * Wraps the main activity's layout. bind looks up each required child view by id and passes them,
 * with the FrameLayout root, to the private constructor, so a binding only ever holds non-null
 * views. inflate builds the tree with no parent and then goes through bind. If any view is absent,
 * bind stops with a NullPointerException naming the resource of the missing id.
 */
package com.calvotor.mage2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvotor.mage2.R;

/** View binding of layout/activity_main.xml. */
public final class ActivityMainBinding implements ViewBinding {
    /**
     * Kept private and reached only through getRoot. It is typed FrameLayout because bind casts
     * the root to it.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final FrameLayout bannerContainer;
    @NonNull
    public final LinearLayout bottomNavigationView;
    @NonNull
    public final ComposeView composeView;
    @NonNull
    public final FrameLayout fragmentContainer;
    @NonNull
    public final FrameLayout loadingView;
    @NonNull
    public final ComposeView toastView;
    @NonNull
    public final LinearLayout toolbar;
    @NonNull
    public final Button toolbarActionButton;
    @NonNull
    public final ImageButton toolbarSearchButton;
    @NonNull
    public final TextView toolbarTitle;

    /**
     * The constructor is private, so bind is the only way to create a binding, and it calls this
     * only after every lookup has succeeded.
     */
    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout bannerContainer,
            @NonNull LinearLayout bottomNavigationView, @NonNull ComposeView composeView,
            @NonNull FrameLayout fragmentContainer, @NonNull FrameLayout loadingView,
            @NonNull ComposeView toastView, @NonNull LinearLayout toolbar, @NonNull Button toolbarActionButton,
            @NonNull ImageButton toolbarSearchButton, @NonNull TextView toolbarTitle) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bottomNavigationView = bottomNavigationView;
        this.composeView = composeView;
        this.fragmentContainer = fragmentContainer;
        this.loadingView = loadingView;
        this.toastView = toastView;
        this.toolbar = toolbar;
        this.toolbarActionButton = toolbarActionButton;
        this.toolbarSearchButton = toolbarSearchButton;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must attach the returned root
        // itself. There is no overload that takes a parent.
        return bind(inflater.inflate(R.layout.activity_main, null, false));
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View rootView) {
        // id always holds the id currently being looked up. When a lookup misses, control falls
        // out of the nested ifs with id still naming that view, and the throw at the end uses it.
        int id = R.id.banner_container;
        FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
        if (bannerContainer != null) {
            id = R.id.bottom_navigation_view;
            LinearLayout bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
            if (bottomNavigationView != null) {
                id = R.id.compose_view;
                ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
                if (composeView != null) {
                    id = R.id.fragment_container;
                    FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
                    if (fragmentContainer != null) {
                        id = R.id.loading_view;
                        FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
                        if (loadingView != null) {
                            id = R.id.toast_view;
                            ComposeView toastView = ViewBindings.findChildViewById(rootView, id);
                            // This lookup tests for a miss directly and throws at once. The
                            // message matches the shared throw at the end, so callers see the same
                            // error either way.
                            if (toastView == null) {
                                String missingId = rootView.getResources().getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                            }
                            id = R.id.toolbar;
                            LinearLayout toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = R.id.toolbar_action_button;
                                Button toolbarActionButton = ViewBindings.findChildViewById(rootView, id);
                                if (toolbarActionButton != null) {
                                    id = R.id.toolbar_search_button;
                                    ImageButton toolbarSearchButton = ViewBindings.findChildViewById(rootView, id);
                                    if (toolbarSearchButton != null) {
                                        id = R.id.toolbar_title;
                                        TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (toolbarTitle != null) {
                                            // The cast happens only after all lookups pass, so a
                                            // root that is not a FrameLayout throws
                                            // ClassCastException here rather than a missing-view
                                            // error.
                                            return new ActivityMainBinding((FrameLayout) rootView, bannerContainer,
                                                    bottomNavigationView, composeView, fragmentContainer, loadingView,
                                                    toastView, toolbar, toolbarActionButton, toolbarSearchButton, toolbarTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after some lookup returned null. getResourceName turns the numeric id into
        // its "package:type/name" form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

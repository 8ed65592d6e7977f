/*
 * Collects the four views with ids in activity_splash_screen, a FrameLayout-rooted layout with a
 * background image, a SurfaceView, a logo image and a SwipeRefreshLayout, into one object. Either
 * inflate overload inflates the layout and passes its root to bind. bind looks up each child by id
 * in order and throws, naming the first one missing; otherwise it builds the binding with all
 * four. The binding only stores the references and adds no behaviour of its own.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

/**
 * Binding for activity_splash_screen: background image, video surface, and the logo inside the
 * swipe-to-retry layout.
 */
public final class ActivitySplashScreenBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatImageView mainBackground;

    @NonNull
    public final AppCompatImageView splashScreenLogo;

    @NonNull
    public final SurfaceView splashScreenSurface;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private ActivitySplashScreenBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatImageView mainBackground, @NonNull AppCompatImageView splashScreenLogo,
            @NonNull SurfaceView splashScreenSurface, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.rootView = rootView;
        this.mainBackground = mainBackground;
        this.splashScreenLogo = splashScreenLogo;
        this.splashScreenSurface = splashScreenSurface;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given layout params from one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySplashScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the call returns the layout's root rather than parent. The root
        // is added by hand only when attachToParent is true, and that needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_splash_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySplashScreenBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.mainBackground;
            // Each lookup searches the whole tree below the root, not only its direct children, so
            // views nested inside one another are still found.
            AppCompatImageView mainBackground = ViewBindings.findChildViewById(rootView, id);
            if (mainBackground == null) {
                break missingId;
            }

            id = R.id.splashScreenLogo;
            AppCompatImageView splashScreenLogo = ViewBindings.findChildViewById(rootView, id);
            if (splashScreenLogo == null) {
                break missingId;
            }

            id = R.id.splashScreenSurface;
            SurfaceView splashScreenSurface = ViewBindings.findChildViewById(rootView, id);
            if (splashScreenSurface == null) {
                break missingId;
            }

            id = R.id.swipeRefresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout; any other root type throws
            // ClassCastException.
            return new ActivitySplashScreenBinding((FrameLayout) rootView, mainBackground,
                    splashScreenLogo, splashScreenSurface, swipeRefresh);
        }
        // Reached only through a break. A layout lacking splashScreenSurface gives a message
        // ending in the resource name id/splashScreenSurface.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

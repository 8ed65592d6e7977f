/*
 * Wraps an inflated fragment_video_player tree in typed references: the nested toolbar binding, a
 * progress bar and a VideoView. inflate hands the tree to bind, which finds each view, wraps the
 * toolbar and calls the private constructor, or throws naming the first view absent. Nothing here
 * loads or starts a video; the binding only holds the references.
 */
package io.dalnorio.rightcar.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import io.dalnorio.rightcar.R;

/**
 * Binding for fragment_video_player: the toolbar with the video's title, the video view and its loader.
 */
public final class FragmentVideoPlayerBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    /**
     * The binding of the included toolbar layout rather than its root view.
     */
    @NonNull
    public final ToolbarMainLayoutBinding toolbarMain;

    @NonNull
    public final ProgressBar videoProgress;

    @NonNull
    public final VideoView videoView;

    private FragmentVideoPlayerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ToolbarMainLayoutBinding toolbarMain, @NonNull ProgressBar videoProgress,
            @NonNull VideoView videoView) {
        this.rootView = rootView;
        this.toolbarMain = toolbarMain;
        this.videoProgress = videoProgress;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false; with attachToParent true the view is added by hand, which
        // needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.fragment_video_player, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentVideoPlayerBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        missingId: {
            id = R.id.toolbarMain;
            View toolbarMain = ViewBindings.findChildViewById(rootView, id);
            if (toolbarMain == null) {
                break missingId;
            }
            // Here the toolbar is wrapped at once, before videoProgress and videoView are checked,
            // so ToolbarMainLayoutBinding.bind still runs when a later lookup fails; its result is
            // then dropped.
            ToolbarMainLayoutBinding binding_toolbarMain = ToolbarMainLayoutBinding.bind(toolbarMain);

            id = R.id.videoProgress;
            ProgressBar videoProgress = ViewBindings.findChildViewById(rootView, id);
            if (videoProgress == null) {
                break missingId;
            }

            id = R.id.videoView;
            VideoView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            return new FragmentVideoPlayerBinding((LinearLayoutCompat) rootView,
                binding_toolbarMain, videoProgress, videoView);
        }
        // getResourceName yields package:id/name, e.g. "Missing required view with ID:
        // <package>:id/videoView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

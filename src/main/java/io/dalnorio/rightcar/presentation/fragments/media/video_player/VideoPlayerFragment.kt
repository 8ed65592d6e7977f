/*
 * Reads a VideoPlayerBundle from the arguments, puts its title in the toolbar and streams its link
 * in a VideoView with a MediaController. onPause records the position and pauses,
 * onSaveInstanceState stores that value, and the next onViewCreated seeks to it once the player is
 * prepared. Without a bundle the screen reports a non-fatal error and shows no video.
 */
package io.dalnorio.rightcar.presentation.fragments.media.video_player

import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.MediaController
import io.dalnorio.rightcar.databinding.FragmentVideoPlayerBinding
import io.dalnorio.rightcar.extensions.changeText
import io.dalnorio.rightcar.extensions.changeVisibility
import io.dalnorio.rightcar.extensions.performBackPress
import io.dalnorio.rightcar.presentation.base.BaseFragment
import io.dalnorio.rightcar.presentation.models.bundles.VideoPlayerBundle
import io.dalnorio.rightcar.utils.BuildConfigUtils
import io.dalnorio.rightcar.utils.CrashlyticsUtils

/**
 * Plays a remote video with the platform player and its controls, under a toolbar with the
 * video's title. The position is kept when the screen is recreated.
 */
class VideoPlayerFragment : BaseFragment() {

    companion object {
        private const val EXTRA_VIDEO_BUNDLE = "video_bundle"
        private const val STATE_POSITION = "position"

        fun newInstance(videoPlayerBundle: VideoPlayerBundle) = VideoPlayerFragment().apply {
            arguments = Bundle().apply { putParcelable(EXTRA_VIDEO_BUNDLE, videoPlayerBundle) }
        }
    }

    private lateinit var binding: FragmentVideoPlayerBinding

    /**
     * Playback position in milliseconds; 0 starts from the beginning.
     */
    private var playbackPosition = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = FragmentVideoPlayerBinding.inflate(inflater, container, false)
        .also { binding = it }
        .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // API 33 and above use the typed getParcelable. Older versions use the deprecated form
        // with a safe cast, which gives null for a value of another type.
        val videoPlayerBundle = arguments?.let { args ->
            if (BuildConfigUtils.isAtLeastT33()) {
                args.getParcelable(EXTRA_VIDEO_BUNDLE, VideoPlayerBundle::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getParcelable<Parcelable>(EXTRA_VIDEO_BUNDLE) as? VideoPlayerBundle
            }
        }

        binding.toolbarMain.toolbarInner.apply {
            // The toolbar is set up before the null check, so the back arrow still works when
            // there is no bundle.
            toolbarTitle.changeText(videoPlayerBundle?.getTitle(requireContext()))
            toolbarTitle.changeVisibility(true)
            toolbarBackArrowLeft.changeVisibility(true)
            toolbarBackArrowLeft.setOnClickListener { performBackPress() }
        }

        if (videoPlayerBundle == null) {
            CrashlyticsUtils.sendThrowableNonFatal("VideoPlayerFragment: videoPlayerBundle is null")
            binding.videoProgress.changeVisibility(false)
            return
        }

        // With no saved state, as on first open, playback starts at 0.
        playbackPosition = savedInstanceState?.getInt(STATE_POSITION) ?: 0

        with(binding.videoView) {
            // The controller is positioned against the video view it controls.
            setMediaController(MediaController(requireContext()).also { it.setAnchorView(this) })
            setOnPreparedListener {
                binding.videoProgress.changeVisibility(false)
                seekTo(playbackPosition)
                start()
            }
            // Returning false lets VideoView go on with its own error handling once the progress
            // is hidden and the error is reported.
            setOnErrorListener { _, what, extra ->
                binding.videoProgress.changeVisibility(false)
                CrashlyticsUtils.sendThrowableNonFatal("VideoPlayerFragment: error $what $extra")
                false
            }
            // The URI is set last, after both listeners are in place, so preparation and errors
            // reach them.
            setVideoURI(Uri.parse(videoPlayerBundle.getVideoLink()))
        }
    }

    override fun onPause() {
        super.onPause()
        // The position is read before pausing; onSaveInstanceState comes after onPause and writes
        // this value.
        playbackPosition = binding.videoView.currentPosition
        binding.videoView.pause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_POSITION, playbackPosition)
    }

    override fun onDestroyView() {
        // Playback is stopped before super, while the binding still holds the view.
        binding.videoView.stopPlayback()
        super.onDestroyView()
    }
}

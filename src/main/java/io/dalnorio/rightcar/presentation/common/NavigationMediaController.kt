/*
 * Puts the video player fragment into the media activity's container, built from the given
 * VideoPlayerBundle. If a player fragment is already present, for example after the activity is
 * recreated and its fragments restored, no second player is added and the new bundle is ignored.
 * The fragment is added without a back stack entry, so it is the activity's root screen.
 */
package io.dalnorio.rightcar.presentation.common

import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.media.MediaPlayerActivity
import io.dalnorio.rightcar.presentation.base.BaseNavigationController
import io.dalnorio.rightcar.presentation.fragments.media.video_player.VideoPlayerFragment
import io.dalnorio.rightcar.presentation.models.bundles.VideoPlayerBundle
import javax.inject.Inject

class NavigationMediaController @Inject constructor(
        activity: MediaPlayerActivity
) : BaseNavigationController(activity) {

    private val fragmentManager = activity.supportFragmentManager

    companion object {
        private const val FRAGMENT_VIDEO_REMOTE = "fragment_video_remote"
    }

    fun initWithVideoRemotePlayer(videoPlayerBundle: VideoPlayerBundle) {
        if (fragmentManager.findFragmentByTag(FRAGMENT_VIDEO_REMOTE) == null) {
            val videoPlayerFragment = VideoPlayerFragment.newInstance(videoPlayerBundle)
            fragmentManager
                    .beginTransaction()
                    .add(R.id.container, videoPlayerFragment, FRAGMENT_VIDEO_REMOTE)
                    .commit()
        }
    }
}

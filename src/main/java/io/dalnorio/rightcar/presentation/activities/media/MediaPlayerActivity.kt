/*
 * Hosts remote video playback. A caller builds the launch Intent with the companion factory, which
 * stores a VideoPlayerBundle as an extra. onCreate inflates the base layout, reads that bundle
 * back and hands it to the injected navigation controller; without a bundle the activity closes at
 * once.
 */
package io.dalnorio.rightcar.presentation.activities.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import io.dalnorio.rightcar.databinding.ActivityBaseBinding
import io.dalnorio.rightcar.presentation.base.BaseActivity
import io.dalnorio.rightcar.presentation.common.NavigationMediaController
import io.dalnorio.rightcar.presentation.models.bundles.VideoPlayerBundle
import io.dalnorio.rightcar.utils.BuildConfigUtils
import javax.inject.Inject

class MediaPlayerActivity : BaseActivity() {

	@Inject
	lateinit var navigationController: NavigationMediaController

	private lateinit var binding: ActivityBaseBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityBaseBinding.inflate(layoutInflater)
		setContentView(binding.root)
		// The class-typed getParcelableExtra overload exists only from API 33. Older releases use
		// the untyped call, and the `as?` cast turns an extra of another type into null.
		val videoPlayerBundle: VideoPlayerBundle? =
			if (BuildConfigUtils.isAtLeastT33()) {
				this.intent?.getParcelableExtra(EXTRA_VIDEO_BUNDLE, VideoPlayerBundle::class.java)
			} else {
				this.intent?.getParcelableExtra<Parcelable>(EXTRA_VIDEO_BUNDLE) as? VideoPlayerBundle
			}
		// A missing or wrongly typed extra ends the activity before the controller is ever used.
		if (videoPlayerBundle == null) {
			finish()
			return
		}
		navigationController.initWithVideoRemotePlayer(videoPlayerBundle)
	}


	companion object {
		/**
		 * The factory writes and onCreate reads the extra under this single key.
		 */
		private const val EXTRA_VIDEO_BUNDLE = "video_bundle"

		fun getVideoPlayerInstance(context: Context, videoPlayerBundle: VideoPlayerBundle): Intent {
			val intent = Intent(context, MediaPlayerActivity::class.java)
			intent.putExtra(EXTRA_VIDEO_BUNDLE, videoPlayerBundle)
			return intent
		}
	}
}

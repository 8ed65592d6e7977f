/*
 * Gives the video player fragment its own Dagger Android injector, which is generated from the
 * abstract method's return type.
 */
package io.dalnorio.rightcar.di.modules

import dagger.Module
import dagger.android.ContributesAndroidInjector
import io.dalnorio.rightcar.presentation.fragments.media.video_player.VideoPlayerFragment

@Module
abstract class MediaPlayerModule {

    @ContributesAndroidInjector
    abstract fun bindVideoPlayerFragment(): VideoPlayerFragment
}

package io.dalnorio.rightcar.presentation.activities.media

import android.media.MediaPlayer
import android.os.Looper
import android.view.View
import android.widget.VideoView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import io.dalnorio.rightcar.R
import io.dalnorio.rightcar.presentation.activities.main_kick.KickRentals
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowVideoView

/**
 * The video player: the video among the drawer menu's media opens in the player, which plays
 * the stand-in's file.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPlayerJobTest {

    @Before
    fun startBackend() {
        BackendStandIn.start()
    }

    @Test
    fun menuVideoOpensThePlayerWithTheStandInFile() {
        val main = KickRentals.openMainScreen()
        assertTrue(AppDriver.runUntil { main.findViewById<View>(R.id.mapMenuCard)?.isShown == true })
        main.findViewById<View>(R.id.mapMenuCard)!!.performClick()
        val drawer = main.findViewById<DrawerLayout>(R.id.drawer_layout)!!
        // Robolectric draws no frames: the host steps the drawer's slide as each frame would.
        assertTrue(AppDriver.runUntil {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            drawer.computeScroll()
            drawer.isDrawerOpen(GravityCompat.START)
        })

        // The menu's media: the video's preview comes first; a tap on it opens the player.
        val media = main.findViewById<View>(R.id.menuGalleryLayout).findViewById<ViewPager2>(R.id.viewPager2)
        var page: View? = null
        assertTrue(AppDriver.runUntil {
            page = (media.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)?.itemView
            page?.isShown == true
        })
        page!!.performClick()
        val next = AppDriver.nextStartedActivity()
        assertEquals(MediaPlayerActivity::class.java.name, next?.component?.className)

        val player = AppDriver.launch(next!!).get()
        val video = player.findViewById<VideoView>(R.id.videoView)
        assertEquals(BackendStandIn.baseUrl + "videos/how-to-ride.mp4", shadowOf(video).videoURIString)
        // The device's player reports the file prepared; the screen starts it and drops its progress.
        shadowOf(video).onPreparedListener.onPrepared(MediaPlayer())
        assertEquals(ShadowVideoView.START, shadowOf(video).currentVideoState)
        assertFalse(player.findViewById<View>(R.id.videoProgress).isShown)
    }
}

package io.dalnorio.rightcar.data.repositories

import com.google.gson.Gson
import io.dalnorio.rightcar.data.repositories.remote.rest.RestGatewayImpl
import io.dalnorio.rightcar.di.commonmodules.NetworkModule
import io.dalnorio.rightcar.di.commonmodules.StorageModule
import io.dalnorio.rightcar.testing.AppDriver
import io.dalnorio.rightcar.testing.BackendStandIn
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The stored adverts: what one repository saved, a new one (no memory copy, as in a new process)
 * reads back from the same database.
 */
@RunWith(RobolectricTestRunner::class)
class AdvertsRepositoryTest {

    @Test
    fun savedAdvertsReadBackEqualFromTheDatabase() = runBlocking {
        BackendStandIn.start()
        val api = NetworkModule().provideApiClass(OkHttpClient(), Gson(), BackendStandIn.baseUrl)
        val gateway = RestGatewayImpl(AppDriver.app, api)
        val database = StorageModule.provideAppRoomDatabase(AppDriver.app)
        val saving = AdvertsRepositoryImpl(database, gateway)
        saving.loadAdverts()
        val saved = saving.getLocalAdverts()!!

        val read = AdvertsRepositoryImpl(database, gateway).getLocalAdverts()!!
        assertEquals(2, saved.advertsForMenu?.size)  // the video and the advert image
        assertEquals(listOf(saved.advertsForMenu, saved.advertsForSearch), listOf(read.advertsForMenu, read.advertsForSearch))
    }
}

package com.galbevel.studio.setlotto

import android.content.Intent
import backend.BackendServer
import com.galbevel.studio.setlotto.AppHost.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SlashActivityTest {

    private lateinit var backend: BackendServer

    @Before
    fun start() {
        AppHost.reset()
        backend = AppHost.startBackend()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun splashLoadsTheDataAndOpensTheMainScreen() {
        val splash = Robolectric.buildActivity(SlashActivity::class.java).setup().get()
        var next: Intent? = null
        waitUntil { next = shadowOf(splash).nextStartedActivity; next != null }

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertEquals(BackendServer.PAGE, MainActivity.resultList!!.size)
        assertEquals("2026-12-15", MainActivity.resultList!![0].date)
        assertEquals("1,468.12", MainActivity.setList!![0].getLatest())
    }
}

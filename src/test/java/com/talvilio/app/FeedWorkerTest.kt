/*
 * Checks that starting the app enqueues the unique periodic work "feed", and how FeedWorker.doWork
 * behaves when run directly. The tests rewrite the feed file with some coupons left out by id,
 * then run the worker. They read the notifications recorded by the shadow NotificationManager and
 * the seen set in Prefs. The @Before step turns notifications on, in English, with permission
 * granted, so each case starts from a state where posting is possible.
 */
package com.talvilio.app

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.TestListenableWorkerBuilder
import java.io.File
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** New-code notifications: the schedule the app's start makes, and FeedWorker's runs. */
@RunWith(RobolectricTestRunner::class)
class FeedWorkerTest : AppTestBase() {
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    private fun run() = runBlocking { TestListenableWorkerBuilder<FeedWorker>(app).build().doWork() }

    /**
     * Always rebuilds from the full stubs/feed.json, so each call leaves out exactly the given ids
     * and nothing from an earlier rewrite.
     */
    private fun feedWithout(vararg ids: Int) {
        val o = JSONObject(File("stubs/feed.json").readText())
        val all = o.getJSONArray("coupons")
        o.put("coupons", JSONArray((0 until all.length()).map { all.getJSONObject(it) }.filter { it.getInt("id") !in ids }))
        feedFile.writeText(o.toString())
    }

    @Before fun allow() {
        Prefs(app).apply { notify = true; lang = "en" }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @Test fun startSchedulesThePeriodicFeedWork() {
        launch()
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("feed").get()
        assertEquals(listOf(WorkInfo.State.ENQUEUED), work.map { it.state })
        assertTrue(work[0].periodicityInfo != null)
    }

    /**
     * With nothing seen yet, the first run only records the live codes as "storeId|code" keys and
     * posts nothing. The second run adds two codes back and posts a count. The third adds one and
     * names its store and code.
     */
    @Test fun firstRunSeedsThenNewLiveCodesPostOneNotification() {
        feedWithout(103, 104, 108)
        run()
        assertTrue(posted.isEmpty())
        assertEquals(setOf("1|NAM10", "2|NAMAE", "5|FNP5"), Prefs(app).seen)
        feedWithout(103)
        run()
        assertEquals("2 new codes", posted.single().extras.getString(Notification.EXTRA_TEXT))
        feedWithout()
        run()
        // Only one notification is recorded after three runs, so the third run's post replaces the
        // second's.
        val n = posted.single()
        assertEquals("New code: Level Shoes" to "LEVEL15",
            n.extras.getString(Notification.EXTRA_TITLE) to n.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(n.contentIntent).savedIntent.component!!.className)
    }

    /**
     * Each step sets up one case that must not post: the seeding run, an unchanged feed answered
     * with 304, notifications switched off, permission denied, and the server stopped. A single
     * check at the end covers them all.
     */
    @Test fun nothingPostsWhenSwitchedOffWithoutPermissionOn304OrOnFailure() {
        run()
        // Clearing seen before a case makes every live code count as new, so the absence of a
        // notification comes from the case itself.
        Prefs(app).seen = emptySet()
        run()  // 304
        Prefs(app).notify = false
        feedWithout(101)
        run()
        Prefs(app).apply { notify = true; seen = emptySet() }
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        feedWithout(102)
        run()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Prefs(app).seen = emptySet()
        server.stop()
        run()
        assertTrue(posted.isEmpty())
    }
}

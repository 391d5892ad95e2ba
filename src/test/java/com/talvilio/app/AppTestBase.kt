package com.talvilio.app

import android.app.Application
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.talvilio.stubs.FeedServer
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The stub feed server on a free port with copies of the sample files, the host setting pointed at
 * it, and the app started as its host starts it: the startup provider, then MainActivity.
 */
abstract class AppTestBase {
    @get:Rule val compose = createEmptyComposeRule()
    val app: Application get() = ApplicationProvider.getApplicationContext()
    val feedFile: File = File.createTempFile("feed", ".json").also { File("stubs/feed.json").copyTo(it, true) }
    val versionFile: File = File.createTempFile("version", ".json").also { it.writeText("""{"versionCode": 1}""") }
    lateinit var server: FeedServer

    @Before fun startServer() {
        server = FeedServer(0, feedFile.toPath(), versionFile.toPath())
        System.setProperty("talvilio.host", "http://127.0.0.1:${server.port()}")
    }

    private val started = mutableListOf<ActivityController<MainActivity>>()

    @After fun stop() {
        started.filter { !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        server.stop()
    }

    /** Starts the app in English (unless [lang] says otherwise; null keeps the saved one) and waits for [until] to show. */
    fun launch(tab: String? = null, lang: String? = "en", until: String? = "NAM10"): ActivityController<MainActivity> {
        lang?.let { Prefs(app).lang = it }
        // androidx.startup and WorkManager keep their instances in statics, which outlive each
        // start's application: each start begins without them, as a new process does.
        if (WorkManagerImpl.isInitialized()) WorkManagerImpl.getInstance()?.workDatabase?.close()
        for ((c, f) in listOf(AppInitializer::class.java to "sInstance", WorkManagerImpl::class.java to "sDelegatedInstance",
                              WorkManagerImpl::class.java to "sDefaultInstance")) {
            c.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        }
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.talvilio.app.androidx-startup")
        val intent = Intent(app, MainActivity::class.java).apply { tab?.let { putExtra("tab", it) } }
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { started += it }
        until?.let { waitFor(it) }
        return controller
    }

    fun waitFor(text: String) = compose.waitUntil(15_000) { shown(text) }

    fun waitGone(text: String) = compose.waitUntil(15_000) { !shown(text) }

    fun shown(text: String) = count(text) > 0

    fun count(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().size

    fun left(text: String) = compose.onAllNodesWithText(text).onFirst().fetchSemanticsNode().boundsInRoot.left

    fun click(text: String) = compose.onAllNodesWithText(text).onFirst().performClick()

    fun clickIcon(description: String) = compose.onAllNodesWithContentDescription(description).onFirst().performClick()

    fun back(c: ActivityController<MainActivity>) {
        c.get().onBackPressedDispatcher.onBackPressed()
        applyWrites()
    }

    /**
     * Compose applies state written outside it (Back, a new intent) through a static manager that an
     * earlier test leaves bound to its own main looper; in a process of its own it would run by itself.
     */
    fun applyWrites() = Snapshot.sendApplyNotifications()

    fun clipboard() = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

    fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
}

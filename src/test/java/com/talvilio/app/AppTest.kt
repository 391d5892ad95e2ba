/*
 * Robolectric tests that drive MainActivity against the stub feed server set up by AppTestBase.
 * They also call parseFeed, Repo.refresh and Repo.checkUpdate directly. The UI tests start the app
 * with launch, wait for visible text, click by text or content description, and read Prefs back to
 * check what was saved. Tests that change the feed or version file write it before the step that
 * should see the change.
 */
package com.talvilio.app

import android.content.Intent
import com.talvilio.stubs.FeedServer
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's frame through MainActivity, and the feed and update rules it rests on. */
@RunWith(RobolectricTestRunner::class)
class AppTest : AppTestBase() {
    @Test fun startShowsTheFeedsLiveCodesOnHome() {
        launch()
        // Launch waits for NAM10, so the feed has loaded by now: ALMA20 and the Latest codes title
        // must show, while VOGA and OLDLEVEL must not.
        assertTrue(shown("ALMA20") && shown("Latest codes"))
        assertFalse(shown("VOGA") || shown("OLDLEVEL"))
    }

    @Test fun loadFailureShowsRetryThatLoadsOnceTheServerIsUp() {
        // The port is kept so a new server can be started at the same address the host property
        // already names.
        val port = server.port()
        server.stop()
        launch(until = "Retry")
        assertTrue(shown("Could not load codes. Check your connection."))
        // A new server on the same port with the same files must let Retry load the feed and show
        // NAM10.
        server = FeedServer(port, feedFile.toPath(), versionFile.toPath())
        click("Retry")
        waitFor("NAM10")
    }

    @Test fun updatePromptLaterHidesItForGoodAndDownloadOpensThePage() {
        versionFile.writeText("""{"versionCode": 2, "message": {"en": "Update ready"}}""")
        // Later saves 2 as the dismissed version, and the activity is torn down so the next launch
        // is a fresh start that must not show the prompt.
        launch(until = "Update ready").also { click("Later"); waitGone("Update ready") }.pause().stop().destroy()
        assertEquals(2, Prefs(app).dismissedUpdate)
        launch()
        compose.waitForIdle()
        assertFalse(shown("Update ready"))

        // Version 3 is newer than the dismissed 2, so the prompt returns. Download opens the
        // site's /app/ page as ACTION_VIEW and also records 3.
        versionFile.writeText("""{"versionCode": 3, "message": {"en": "Update ready"}}""")
        launch(until = "Update ready")
        click("Download")
        val intent = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("http://127.0.0.1:${server.port()}/app/", intent.dataString)
        assertEquals(3, Prefs(app).dismissedUpdate)
    }

    @Test fun tabExtraOpensThatTabAndANewIntentSwitchesIt() {
        val c = launch(tab = "favs", until = "No favorites yet: tap a heart or a star to add one")
        // applyWrites lets the state written by the new intent reach Compose before waiting on the
        // settings screen.
        c.newIntent(Intent().putExtra("tab", "settings"))
        applyWrites()
        waitFor("New code notifications")
    }

    @Test fun topBarSwitchesLanguageAndThemeAndKeepsThem() {
        // Starts in Arabic; tapping EN must switch labels and save "en", and the theme toggle must
        // save 2.
        launch(lang = "ar")
        assertTrue(shown("الرئيسية"))
        click("EN")
        waitFor("Home")
        assertEquals("en", Prefs(app).lang)
        clickIcon("Toggle theme")
        compose.waitForIdle()
        assertEquals(2, Prefs(app).dark)
    }

    @Test fun bottomBarSwitchesTabsAndBackClosesTheCodeThenTheBrandPage() {
        val c = launch()
        click("Stores")
        click("Alma")
        waitGone("Level Shoes")  // the brand page is open
        click("ALMA20")
        waitFor("Copy code")
        // Each Back closes one layer: first the code's detail, leaving its card visible, then the
        // brand page.
        back(c)
        waitGone("Copy code")
        assertTrue(shown("ALMA20"))
        back(c)
        waitFor("Level Shoes")
    }

    @Test fun parseFeedReadsRequiredFieldsCategoriesAndBanners() {
        val feed = parseFeed(File("stubs/feed.json").readText())
        assertEquals(listOf("fashion"), feed.stores[0].cats)
        assertEquals(listOf("gifts"), feed.stores.first { it.id == 5 }.cats)  // legacy "category"
        assertEquals(null, feed.coupons.first { it.id == 102 }.expiry)
        assertEquals(listOf(1, 2, 3), feed.banners.map { it.id })
        // Banners are sorted by position, so 5 and 1 give the order 8, 9. The missing bg and fit
        // take defaults, and skipInApp defaults to false.
        val b = parseFeed("""{"stores": [], "coupons": [], "banners": [{"id": 9, "position": 5}, {"id": 8, "position": 1}]}""").banners
        assertEquals(listOf(8, 9), b.map { it.id })
        assertEquals("#4c1d95" to "cover", b[0].bg to b[0].fit)
        assertFalse(b[0].skipInApp)
        // A missing coupons array, or a store lacking required fields, must throw rather than
        // parse.
        assertThrows(Exception::class.java) { parseFeed("""{"stores": []}""") }
        assertThrows(Exception::class.java) { parseFeed("""{"stores": [{"name_en": "x"}], "coupons": []}""") }
    }

    @Test fun refreshCachesA200KeepsTheCacheOn304AndOnBadBodies() = runBlocking {
        // The first refresh gets a 200 with nine coupons and caches them. The same tag then yields
        // null, and so do a broken body and a stopped server, while the cache keeps its nine.
        assertEquals(9, Repo.refresh(app)!!.coupons.size)
        assertEquals(9, Repo.cached(app)!!.coupons.size)
        assertNull(Repo.refresh(app))  // 304: the tag matched
        feedFile.writeText("{ not json")
        assertNull(Repo.refresh(app))
        assertEquals(9, Repo.cached(app)!!.coupons.size)
        server.stop()
        assertNull(Repo.refresh(app))
    }

    @Test fun checkUpdateOffersOnlyNewerVersionsAndKeepsDownloadsOnTheSite() = runBlocking {
        val site = "http://127.0.0.1:${server.port()}"
        versionFile.writeText("""{"versionCode": 4, "downloadPage": "$site/get/", "message": {"ar": "ع", "en": "e"}}""")
        // An update is offered only when versionCode is greater than the current one, so 4 against
        // 3 passes and 4 against 4 gives null.
        assertEquals(UpdateInfo(4, "", "$site/get/", "ع", "e"), Repo.checkUpdate(3))
        assertNull(Repo.checkUpdate(4))
        versionFile.writeText("""{"versionCode": 5, "downloadPage": "https://elsewhere.example/app/"}""")
        // A downloadPage on another host is replaced by the site's own /app/ page.
        assertEquals("$site/app/", Repo.checkUpdate(4)!!.url)
    }
}

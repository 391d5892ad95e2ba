/*
 * Checks the codes tab by driving the UI with the inherited helpers (launch, click, shown,
 * waitFor, count), and checks the plain rules isLive, orderCoupons, daysLeft and inCountry by
 * calling them directly. Each UI test launches on a tab and waits for a text to appear. It then
 * compares what is on screen, the clipboard, the intents the app started and the values saved in
 * Prefs. The persistence test fully stops the first activity before it launches a second, so any
 * restored choice has to come from Prefs.
 */
package com.talvilio.app

import android.content.Intent
import androidx.compose.ui.test.onNodeWithText
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The codes tab, the country filter, the tablet split view and the detail, and the rules of live codes. */
@RunWith(RobolectricTestRunner::class)
class CodesTest : AppTestBase() {
    /**
     * The order is read from the layout: each card's bounds are sorted by top, then by left, so a
     * grid reads row by row, and the result must equal the listed order.
     */
    @Test fun codesTabShowsLiveCodesFeaturedFirstThenByPosition() {
        launch(tab = "codes", until = "ALMA20")
        val order = listOf("ALMA20", "NAM10", "NAMAE", "LEVEL15", "REEF30", "FNP5")
        val bounds = order.map { compose.onNodeWithText(it).fetchSemanticsNode().boundsInRoot }
        assertEquals(order, order.zip(bounds).sortedWith(compareBy({ it.second.top }, { it.second.left })).map { it.first })
        // These entries are in the feed but are not live codes, so none of them may appear on the
        // tab.
        assertFalse(shown("VOGA") || shown("OLDLEVEL") || shown("Deal without a code"))
    }

    /**
     * Choosing a country filters both the codes and the stores tabs and is saved as "EG". The
     * first activity is paused, stopped and destroyed before the second launch, so the filter seen
     * there must come from Prefs.
     */
    @Test fun countryChoiceHidesOtherCountriesAndIsKept() {
        launch(tab = "codes").also {
            click("All countries")
            click("Egypt")
            waitGone("NAM10")
            assertTrue(shown("REEF30"))
            assertEquals("EG", Prefs(app).country)
            click("Stores")
            waitFor("Reef")
            assertFalse(shown("Alma"))
        }.pause().stop().destroy()
        launch(tab = "codes", until = "REEF30")
        assertTrue(shown("Egypt") && !shown("ALMA20"))
    }

    @Test fun detailCopiesOpensTheStoreTogglesTheHeartAndBackClosesIt() {
        val c = launch(tab = "codes")
        click("NAM10")
        waitFor("Copy code")
        // The expected label is computed from today's date, the same way daysLeft counts it, so
        // the assertion does not depend on the day the test runs.
        val days = ChronoUnit.DAYS.between(LocalDate.now(), LocalDate.of(2099, 12, 31))
        assertTrue(shown("Fashion sale") && shown("10% off") && shown("$days days left"))
        click("Copy code")
        assertEquals("NAM10", clipboard())
        assertTrue(shown("Copied"))
        click("Go to store")
        // nextStarted gives the next intent the app started; the !! fails the test if Go to store
        // started nothing.
        val intent = nextStarted()!!
        assertEquals(Intent.ACTION_VIEW to "https://www.namshi.com/?ref=talvilio", intent.action to intent.dataString)
        clickIcon("Favorite")
        compose.waitForIdle()
        // A favourite is stored as "storeId|code", here store 1 with NAM10.
        assertEquals(setOf("1|NAM10"), Prefs(app).favs)
        back(c)
        waitGone("Copy code")
        click("NAMAE")  // no affiliate link: the store's own url
        waitFor("Copy code")
        click("Go to store")
        assertEquals("https://en-ae.namshi.com", nextStarted()!!.dataString)
    }

    /**
     * A second active coupon with the same store and code is spliced into the feed text just
     * before coupon 101. Both must render, and the single favourite key "1|NAM10" covers both, so
     * each tab shows the code twice.
     */
    @Test fun twoLiveCodesAlikeInOneStoreBothShowOnTheCodesAndFavoritesTabs() {
        feedFile.writeText(feedFile.readText().replace("""{"id": 101,""",
            """{"id": 110, "store_id": 1, "title_en": "App only", "code": "NAM10", "status": "active"}, {"id": 101,"""))
        Prefs(app).favs = setOf("1|NAM10")
        launch(tab = "codes", until = "App only")
        assertEquals(2, count("NAM10"))
        click("Favorites")
        waitFor("Favorite codes")
        assertEquals(2, count("NAM10"))
    }

    /**
     * The wide qualifier gives the split layout: the first code's detail opens beside the grid,
     * and tapping another card moves the detail to that code.
     */
    @Config(qualifiers = "w900dp-h1400dp")
    @Test fun tabletShowsTheGridBesideTheFirstCodesDetail() {
        launch(tab = "codes", until = "Copy code")
        assertEquals(2, count("ALMA20"))  // its card and its detail
        click("LEVEL15")
        // Polls for up to 15 seconds until LEVEL15 shows both as a card and in the detail.
        compose.waitUntil(15_000) { count("LEVEL15") == 2 }
        assertEquals(1, count("ALMA20"))
    }

    @Test fun liveCodesAreActiveWithACodeAndNotPastTheirExpiry() {
        // A live baseline: active status, code "A", no expiry, position 1. Each check below
        // changes one field with copy.
        val c = Coupon(1, 1, "", "", "A", "", null, false, 1, "", "active")
        val today = LocalDate.now()
        // An expiry of today still counts as live, and an expiry that is not a date ("someday")
        // does not end it; one day past ends it.
        assertTrue(isLive(c) && isLive(c.copy(expiry = today.toString())) && isLive(c.copy(expiry = "someday")))
        assertFalse(isLive(c.copy(status = "inactive")) || isLive(c.copy(code = " ")) ||
            isLive(c.copy(expiry = today.minusDays(1).toString())))
        // Featured coupons come first, and the two with equal position keep their input order (3
        // before 4). Unfeatured coupons follow by position (1 before 9999), giving 3, 4, 1, 2.
        assertEquals(listOf(3, 4, 1, 2), orderCoupons(listOf(c, c.copy(id = 2, position = 9999),
            c.copy(id = 3, featured = true, position = 5), c.copy(id = 4, featured = true, position = 5))).map { it.id })
        // daysLeft is the expiry minus today, in days, and can be negative: today gives 0, two
        // days ago gives -2, ten days ahead gives 10. No expiry, or one that cannot be parsed,
        // gives null.
        assertEquals(listOf(0L, -2L, 10L), listOf(today, today.minusDays(2), today.plusDays(10)).map { daysLeft(c.copy(expiry = it.toString())) })
        assertNull(daysLeft(c))
        assertNull(daysLeft(c.copy(expiry = "someday")))
        // A coupon passes when the choice is "all", when it lists no countries, or when its list
        // contains the choice.
        assertTrue(inCountry(listOf("SA"), "all") && inCountry(emptyList(), "EG") && inCountry(listOf("SA", "EG"), "EG"))
        assertFalse(inCountry(listOf("SA"), "EG"))
    }
}

/*
 * Exercises the home tab through the UI (search field, category menu, banner copy button and store
 * row) and tests the plain helpers norm, storeMatches, couponMatches and discountText by calling
 * them directly. UI tests wait for a code to disappear with waitGone before asserting what
 * remains, so the filter has taken effect.
 */
package com.talvilio.app

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The home tab (search, banners, category menu, store row, codes) and the search and discount rules. */
@RunWith(RobolectricTestRunner::class)
class HomeTest : AppTestBase() {
    @Test fun searchKeepsMatchingCodesOrSaysNoResultsAndACodeOpensItsDetail() {
        launch()
        // The field is found again by its current text for each replacement; clearing it brings
        // the list back, so LEVEL15 can be tapped to open its detail.
        compose.onNodeWithText("Search stores or codes").performTextInput("ALMA")
        waitGone("NAM10")
        assertTrue(shown("ALMA20") && shown("Alma"))
        compose.onNodeWithText("ALMA").performTextReplacement("nothing like this")
        waitFor("No results")
        compose.onNodeWithText("nothing like this").performTextReplacement("")
        click("LEVEL15")
        waitFor("Copy code")
    }

    @Test fun categoryMenuNarrowsTheCodes() {
        launch()
        click("All")
        click("Beauty")
        waitGone("NAM10")
        assertTrue(shown("ALMA20") && shown("REEF30"))
        assertFalse(shown("LEVEL15") || shown("FNP5"))
    }

    @Test fun bannerButtonCopiesItsCode() {
        launch()
        assertFalse(shown("Web only"))  // skip_in_app
        // The banner's button copies the banner's code to the clipboard and shows Copied.
        click("Copy code")
        waitFor("Copied")
        assertEquals("NAM10", clipboard())
    }

    @Test fun storeTileOpensItsBrandPage() {
        launch()
        // A store tile opens its brand page, which lists only that brand's codes.
        click("Level Shoes")
        waitGone("NAM10")
        assertTrue(shown("LEVEL15"))
    }

    @Test fun searchFoldsArabicAndMatchesNamesDomainsAndCodes() {
        // norm trims the text and folds letter variants: hamza forms of alef become a plain alef,
        // ta marbuta becomes ha, and alef maqsura becomes ya.
        assertEquals("اسعار مكتبه علي", norm(" أسعار مكتبة على "))
        // Diacritics and the tatweel are dropped.
        assertEquals("سلام", norm("سَلاـم"))
        val s = Store(1, "نمشي", "Namshi", "", "", emptyList(), listOf("en-ae.namshi.com"))
        // The query is passed already normalised. It matches the English name, a part of a domain
        // ("en-ae"), and the empty query matches any store.
        assertTrue(storeMatches(s, norm("NAMSHI")) && storeMatches(s, "en-ae") && storeMatches(s, ""))
        assertFalse(storeMatches(s, "noon"))
        val c = Coupon(1, 1, "خصم الإمارات", "Sale", "SAVE10", "", null, false, 1, "", "active")
        // A coupon matches on its code, its English title or its normalised Arabic title.
        assertTrue(couponMatches(c, norm("save")) && couponMatches(c, "sale") && couponMatches(c, norm("الامارات")))
        assertFalse(couponMatches(c, "x"))
    }

    @Test fun discountTextGivesPercentOtherUnitsOrTheTitle() {
        // A percent unit gives "N% off", or "خصم N%" when Arabic is chosen. Any other unit is
        // dropped ("30 off"). A zero or blank value falls back to the English title, then the
        // Arabic title, and gives null when both are blank.
        val c = Coupon(1, 1, "عرض", "Deal", "A", "", null, false, 1, "", "active", "20", "percent")
        assertEquals("20% off" to "خصم 20%", discountText(c, false) to discountText(c, true))
        assertEquals("30 off", discountText(c.copy(discountValue = "30", discountUnit = "SAR"), false))
        assertEquals("Deal", discountText(c.copy(discountValue = "0"), false))
        assertEquals("عرض", discountText(c.copy(discountValue = "", titleEn = ""), false))
        assertNull(discountText(c.copy(discountValue = "", titleEn = "", titleAr = ""), true))
    }
}

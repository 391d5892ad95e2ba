package com.talvilio.app

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.click
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.unit.dp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The stores tab and the brand page, and the rules that fold twin stores into brands. */
@RunWith(RobolectricTestRunner::class)
class StoresTest : AppTestBase() {
    @Test fun storesTabFoldsTwinsStarsAStoreAndOpensTheBrandPage() {
        val c = launch(tab = "stores", until = "Namshi")
        assertEquals(1, count("Namshi"))
        assertFalse(shown("Namshi UAE") || shown("Voga Closet"))  // a twin; a store without live codes
        clickIcon("Favorite store")  // the first tile's star: Namshi
        compose.waitForIdle()
        assertEquals(setOf("1"), Prefs(app).favStores)
        // a tap at the centre of the tile's logo, 4 dp of padding and half of the 56 dp logo down
        compose.onAllNodesWithText("Namshi").onFirst().performTouchInput { click(Offset(centerX, 32.dp.toPx())) }
        waitFor("NAMAE")
        assertTrue(shown("NAM10") && !shown("Alma"))
        back(c)
        waitFor("Alma")
    }

    @Test fun brandsFoldNameFamiliesAndSharedDomainsButNotBlankKeys() {
        fun store(id: Int, en: String, ar: String = "", vararg domains: String) = Store(id, ar, en, "", "", emptyList(), domains.toList())
        val brands = groupBrands(listOf(store(1, "Noon Egypt", "نون مصر"), store(2, "Shop", "", "www.shop.co.uk"),
            store(3, "noon"), store(4, "Other", "", "a.shop.co.uk"), store(5, ""), store(6, "")))
        assertEquals(listOf(setOf(1, 3), setOf(2, 4), setOf(5), setOf(6)), brands.map { it.ids })
        assertEquals("Noon" to "نون", brands[0].store.nameEn to brands[0].store.nameAr)
        assertEquals(listOf("example.com", "example.com", "shop.co.uk", "shop.com.sa"),
            listOf("www.Example.com", "a.example.com", "shop.co.uk", "x.shop.com.sa").map { domainKey(it) })
        assertEquals("noon", brandKey(store(1, "Noon KSA")))
        assertEquals("نون", brandKey(store(1, "UAE", "نون الكويت")))
    }
}

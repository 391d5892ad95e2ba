/*
 * Drives the favourites and settings tabs and then checks what Prefs holds. The favourites test
 * hearts a code and stars a store, sees both under Favorites, then removes each one and expects
 * the empty message and empty sets. The settings test starts in Arabic and switches to English,
 * the dark theme and notifications. It then relaunches without passing a language, to show that
 * the choices were kept.
 */
package com.talvilio.app

import android.Manifest
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The favourites and settings tabs. */
@RunWith(RobolectricTestRunner::class)
class FavoritesSettingsTest : AppTestBase() {
    @Test fun favouriteCodesAndStoresShowInFavoritesUntilToggledOff() {
        val c = launch(tab = "codes")
        click("LEVEL15")
        waitFor("Copy code")
        clickIcon("Favorite")
        back(c)
        click("Stores")
        clickIcon("Favorite store")  // Namshi
        click("Favorites")
        waitFor("Favorite stores")
        assertTrue(shown("Favorite codes") && shown("Namshi") && shown("NAMAE") && shown("LEVEL15"))
        // Unstarring the store removes the Favorite stores section; unhearting the code then
        // leaves nothing to show.
        clickIcon("Favorite store")
        waitGone("Favorite stores")
        clickIcon("Favorite")
        waitFor("No favorites yet: tap a heart or a star to add one")
        assertTrue(Prefs(app).favs.isEmpty() && Prefs(app).favStores.isEmpty())
    }

    @Test fun settingsSwitchLanguageThemeAndNotificationsAndKeepThem() {
        // Granted before launch so that turning the switch on can end with notify saved as true.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        launch(tab = "settings", lang = "ar", until = "English").also {
            // Compares horizontal positions: in Arabic the Home label sits to the right of
            // Settings.
            assertTrue(left("الرئيسية") > left("الإعدادات"))  // right to left
            click("English")
            waitFor("Home")
            assertTrue(left("Home") < left("Settings"))
            click("Dark")
            compose.onNode(isToggleable()).performClick()
            compose.waitForIdle()
        }.pause().stop().destroy()
        // Choosing Dark saves dark as 2.
        assertEquals(Triple("en", 2, true), Prefs(app).let { Triple(it.lang, it.dark, it.notify) })
        // No language is passed here, so English labels and no Arabic Home label show that the
        // saved choice was applied.
        launch(tab = "settings", lang = null, until = "Home")
        assertFalse(shown("الرئيسية"))
    }
}

package com.talvilio.app

import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.printToString
import androidx.startup.InitializationProvider
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app under Robolectric as its host would: the startup provider, then MainActivity, with
 * the feed from wherever talvilio.host points. Prints what the screen shows once the feed has loaded
 * or failed. Not part of the test suite: README, "Start the app".
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @get:Rule val compose = createEmptyComposeRule()

    @Test fun start() {
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.talvilio.app.androidx-startup")
        Robolectric.buildActivity(MainActivity::class.java).setup()
        compose.waitUntil(30_000) {
            compose.onAllNodes(hasScrollToIndexAction() or hasText("Retry") or hasText("حاول مرة أخرى")).fetchSemanticsNodes().isNotEmpty()
        }
        println(compose.onAllNodes(isRoot()).printToString(Int.MAX_VALUE))
    }
}

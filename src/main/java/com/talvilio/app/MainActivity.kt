package com.talvilio.app

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class MainActivity : ComponentActivity() {
    // The tab to open, from the "tab" intent extra (default home).
    // onNewIntent updates it when the activity is already alive, so the
    // next App recomposition switches tab.
    private var startTab by mutableStateOf("home")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // A null intent or a missing extra falls back to home.
        startTab = intent?.getStringExtra("tab") ?: "home"
        FeedWorker.schedule(this)            // new-coupon notifications (~hourly)
        setContent { App(startTab) }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only the tab changes. getIntent() still returns the launch intent because setIntent is
        // not called.
        startTab = intent.getStringExtra("tab") ?: "home"
    }
}

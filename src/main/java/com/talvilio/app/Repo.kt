package com.talvilio.app

import android.content.Context
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** A URL's scheme and host, as in https://coupons.example. */
private val SITE = Regex("^https?://[^/]+")

/**
 * The site's address as the constants give it, or with its scheme and host swapped for the
 * `talvilio.host` system property (e.g. http://127.0.0.1:8080) when that is set.
 */
fun hosted(url: String): String =
    System.getProperty("talvilio.host")?.let { url.replaceFirst(SITE, it.trimEnd('/')) } ?: url

object Repo {
    private fun cacheFile(ctx: Context) = File(ctx.filesDir, "feed.json")
    private fun etagFile(ctx: Context) = File(ctx.filesDir, "feed.etag")

    /** Last cached feed (may be null on first run). */
    fun cached(ctx: Context): Feed? = try {
        val f = cacheFile(ctx)
        if (f.exists()) parseFeed(f.readText()) else null
    } catch (_: Exception) { null }

    /**
     * Fetch fresh feed with ETag. Returns Feed on 200, null on 304 (not modified) or error.
     */
    suspend fun refresh(ctx: Context): Feed? = withContext(Dispatchers.IO) {
        try {
            val conn = (URL(hosted(FEED_URL)).openConnection() as HttpURLConnection).apply {
                connectTimeout = 15000; readTimeout = 20000
            }
            val etag = etagFile(ctx)
            // The tag is sent only when the cached body also exists, so a 304 can never arrive
            // with no cache file left to show.
            if (etag.exists() && cacheFile(ctx).exists()) conn.setRequestProperty("If-None-Match", etag.readText())
            when (conn.responseCode) {
                304 -> null
                200 -> {
                    val body = conn.inputStream.bufferedReader().use { it.readText() }
                    // Parsing comes before the writes, so a body whose parse throws is caught and
                    // never replaces the cached feed or its tag.
                    val feed = parseFeed(body)
                    cacheFile(ctx).writeText(body)
                    conn.getHeaderField("ETag")?.let { etag.writeText(it) }
                    feed
                }
                else -> null
            }.also { conn.disconnect() }
        } catch (_: Exception) {
            null
        }
    }

    /**
     * Check version.json. Returns UpdateInfo when a newer
     * versionCode is published, else null. Network/parse errors fail silently.
     * Only a downloadPage on the app's own host is ever surfaced.
     */
    suspend fun checkUpdate(current: Int): UpdateInfo? = withContext(Dispatchers.IO) {
        try {
            val conn = (URL(hosted(VERSION_URL)).openConnection() as HttpURLConnection).apply {
                connectTimeout = 8000; readTimeout = 8000
            }
            if (conn.responseCode != 200) { conn.disconnect(); return@withContext null }
            val o = JSONObject(conn.inputStream.bufferedReader().use { it.readText() })
            // A missing versionCode reads as 0, which is never newer for any current of 0 or more.
            val code = o.optInt("versionCode", 0)
            if (code <= current) return@withContext null
            val fallback = hosted(DOWNLOAD_PAGE_FALLBACK)
            val site = SITE.find(fallback)?.let { it.value + "/" } ?: fallback
            val dl = o.optString("downloadPage").takeIf { it.startsWith(site) } ?: fallback
            val msg = o.optJSONObject("message")
            UpdateInfo(code, o.optString("versionName"), dl, msg?.optString("ar") ?: "", msg?.optString("en") ?: "")
        } catch (_: Exception) { null }
    }
}

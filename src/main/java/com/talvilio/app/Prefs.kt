/*
 * Wraps the private SharedPreferences file "ctk" in typed properties; each setter writes
 * asynchronously with apply, and each getter supplies a default when its key is absent.
 */
package com.talvilio.app

import android.content.Context

class Prefs(ctx: Context) {
    private val p = ctx.getSharedPreferences("ctk", Context.MODE_PRIVATE)
    /**
     * Defaults to "ar", which FeedWorker reads as Arabic; any other value gives English text.
     */
    var lang: String
        get() = p.getString("lang", "ar")!!
        set(v) = p.edit().putString("lang", v).apply()
    var dark: Int
        get() = p.getInt("dark", 0)
        set(v) = p.edit().putInt("dark", v).apply()
    var notify: Boolean
        get() = p.getBoolean("notify", false)
        set(v) = p.edit().putBoolean("notify", v).apply()
    var favs: Set<String>         // coupon keys
        get() = p.getStringSet("favs", emptySet())!!
        set(v) = p.edit().putStringSet("favs", v).apply()
    var favStores: Set<String>    // store ids
        get() = p.getStringSet("favstores", emptySet())!!
        set(v) = p.edit().putStringSet("favstores", v).apply()
    var dismissedUpdate: Int      // version the user dismissed
        get() = p.getInt("dismissedUpdate", 0)
        set(v) = p.edit().putInt("dismissedUpdate", v).apply()

    var country: String           // "all" or a country code
        get() = p.getString("country", "all")!!
        set(v) = p.edit().putString("country", v).apply()

    /**
     * The null default tells a never-written set from an empty one, so FeedWorker seeds on its
     * first run even when no coupons are live.
     */
    var seen: Set<String>?        // null = first run (seed without notifying)
        get() = p.getStringSet("seen", null)
        set(v) = p.edit().putStringSet("seen", v).apply()
}

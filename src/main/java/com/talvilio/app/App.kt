/*
 * Holds the app-wide state, seeding each user setting from Prefs and writing every change back
 * through it, and passes that state and its callbacks to AppScreen. The cached feed shows first
 * while a refresh runs in a LaunchedEffect keyed on a retry counter. A splash covers the screen
 * until a feed or a failure arrives, and an update dialog appears when a new version has not been
 * dismissed. Layout direction, dimensions and the logo provider reach the screens through
 * CompositionLocals.
 */
package com.talvilio.app

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.content.ContextCompat
import kotlinx.coroutines.flow.first

/** The bundled store logos, by the logo name the feed gives. */
private val LOGOS = mapOf(
    "alma" to R.drawable.lg_alma, "avn" to R.drawable.lg_avn, "aya" to R.drawable.lg_aya,
    "blo" to R.drawable.lg_blo, "fnp" to R.drawable.lg_fnp, "jash" to R.drawable.lg_jash,
    "level" to R.drawable.lg_level, "majed" to R.drawable.lg_majed, "namshi" to R.drawable.lg_namshi,
    "qasr" to R.drawable.lg_qasr, "reef" to R.drawable.lg_reef, "rite" to R.drawable.lg_rite,
    "voga" to R.drawable.lg_voga,
)

/** The whole app: its state, kept in [Prefs] where it lasts, the feed, the splash and the update prompt. */
@Composable
fun App(startTab: String) {
    val ctx = LocalContext.current
    // Prefs is remembered so one instance serves every recomposition; each setting below reads its
    // start value from it once, and only the callbacks write it back.
    val prefs = remember { Prefs(ctx) }
    var lang by remember { mutableStateOf(prefs.lang) }
    var dark by remember { mutableStateOf(prefs.dark) }
    var notify by remember { mutableStateOf(prefs.notify) }
    var favs by remember { mutableStateOf(prefs.favs) }
    var favStores by remember { mutableStateOf(prefs.favStores) }
    var country by remember { mutableStateOf(prefs.country) }
    var tab by remember { mutableStateOf(startTab) }
    var open by remember { mutableStateOf<Coupon?>(null) }
    var cat by remember { mutableStateOf("all") }
    var query by remember { mutableStateOf("") }
    // True only while the notification permission request is pending; the permission callback
    // clears it whether or not access was granted.
    var nLoading by remember { mutableStateOf(false) }
    // The cached feed shows at once; a refresh replaces it, and a 304 or a failure keeps it.
    var feed by remember { mutableStateOf(Repo.cached(ctx)) }
    var failed by remember { mutableStateOf(false) }
    // onRetry increments this counter, which restarts the refresh effect keyed on it.
    var attempt by remember { mutableIntStateOf(0) }
    val update = remember { mutableStateOf<UpdateInfo?>(null) }
    val splash = remember(SplashVisibleState)
    val splashAlpha = remember { Animatable(0f) }
    val ar = lang == "ar"

    LaunchedEffect(startTab) { tab = startTab }
    LaunchedEffect(attempt) {
        // Cleared first so a retry shows the spinner again instead of the error.
        failed = false
        Repo.refresh(ctx)?.let { feed = it }
        // A null refresh result leaves feed unchanged, so failed is set only when there is no feed
        // at all; with a cached feed a failed refresh still counts as success.
        failed = feed == null
    }
    LaunchedEffect(Unit) {
        SplashFadeIn(splashAlpha)()
        // Waits until a feed exists or loading failed; if that already holds after the fade-in,
        // first returns at once and the splash hides.
        snapshotFlow { feed != null || failed }.first { it }
        splash.value = false
    }
    LaunchedEffect(Unit) {
        // longVersionCode is narrowed with toInt before the comparison with the update's code.
        val current = ctx.packageManager.getPackageInfo(ctx.packageName, 0).longVersionCode.toInt()
        // An update whose code equals the dismissed one becomes null, so a dismissed version never
        // prompts again.
        update.value = Repo.checkUpdate(current)?.takeIf { it.code != prefs.dismissedUpdate }
    }

    val permission = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        nLoading = false
        if (granted) { notify = true; prefs.notify = true }
    }
    // Enabling on API 33+ without POST_NOTIFICATIONS only launches the request; notify then
    // changes in the permission callback, and a denial leaves it off. Every other case applies the
    // change at once.
    val onNotify: (Boolean) -> Unit = { on ->
        if (on && Build.VERSION.SDK_INT >= 33 && ContextCompat.checkSelfPermission(ctx, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) {
            nLoading = true
            permission.launch(Manifest.permission.POST_NOTIFICATIONS)
        } else { notify = on; prefs.notify = on }
    }

    val width = LocalConfiguration.current.screenWidthDp
    // Widths of 600 dp or more get the wider layout, with a count of maxOf(5, width / 140): 700 dp
    // gives 5 and 840 dp gives 6.
    val dim = if (width >= 600) Dim(24.dp, 16.dp, maxOf(5, width / 140), true, 84.dp) else LocalDimDefault()
    val logos = remember {
        val cache = HashMap<String, ImageBitmap?>()
        // Decoded logos are cached by name, but getOrPut treats a stored null as absent, so a name
        // with no bundled logo is looked up again on each call.
        val provider: (String) -> ImageBitmap? = { name ->
            cache.getOrPut(name) {
                // Keeps only the last path segment without its extension, so "logos/avn.png"
                // becomes the key "avn".
                LOGOS[name.substringAfterLast('/').substringBeforeLast('.')]
                    ?.let { BitmapFactory.decodeResource(ctx.resources, it)?.asImageBitmap() }
            }
        }
        provider
    }

    CtkTheme(lang, dark) {
        // Arabic switches the whole tree to right-to-left.
        CompositionLocalProvider(
            LocalLayoutDirection provides if (ar) LayoutDirection.Rtl else LayoutDirection.Ltr,
            LocalDim provides dim,
            LocalLogoProvider provides logos,
        ) {
            Box(Modifier.fillMaxSize()) {
                // A fresh AppScreen is built on every composition and invoked at once; onFav and
                // onFavStore toggle membership and save the new set.
                AppScreen(
                    feed, country, cat, tab, ar, open, dim,
                    onOpen = { open = it },
                    onLang = { lang = it; prefs.lang = it },
                    darkMode = dark,
                    onDark = { dark = it; prefs.dark = it },
                    onTab = { tab = it },
                    favs = favs, favStores = favStores,
                    onFav = { c -> favs = if (c.key in favs) favs - c.key else favs + c.key; prefs.favs = favs },
                    onFavStore = { s ->
                        val id = s.id.toString()
                        favStores = if (id in favStores) favStores - id else favStores + id
                        prefs.favStores = favStores
                    },
                    notify = notify, loading = nLoading, onNotify = onNotify,
                    query = query, onQuery = { query = it },
                    onCat = { cat = it },
                    failed = failed, onRetry = { attempt++ },
                    onCountry = { country = it; prefs.country = it },
                )()
                // Drawn after AppScreen in the same Box, so the splash covers it until it hides.
                if (splash.value) {
                    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.primary), contentAlignment = Alignment.Center) {
                        Text(stringResource(R.string.app_name), Modifier.alpha(splashAlpha.value), color = MaterialTheme.colorScheme.onPrimary,
                            fontSize = 34.sp, style = MaterialTheme.typography.titleLarge)
                    }
                }
                // Shown while update holds a value; the text falls back to the update's name when
                // the message in the current language is blank.
                update.value?.let { u ->
                    AlertDialog(
                        onDismissRequest = DismissUpdateAction(prefs, u, update),
                        confirmButton = { TextButton(OpenUpdateAction(prefs, u, ctx, update)) { DownloadButtonLabel(ar)(this) } },
                        dismissButton = { TextButton(DismissUpdateAction(prefs, u, update)) { LaterButtonLabel(ar)(this) } },
                        text = { Text(tr(ar, u.msgAr, u.msgEn).ifBlank { u.name }) },
                    )
                }
            }
        }
    }
}

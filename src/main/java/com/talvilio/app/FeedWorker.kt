/*
 * Refreshes the feed in a periodic WorkManager job, stores the keys of live coupons as Prefs.seen,
 * and posts one notification for live coupons whose keys were absent from the previous set.
 * schedule registers the job under the unique name "feed" with KEEP, so later calls leave an
 * existing schedule untouched.
 */
package com.talvilio.app

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import java.util.concurrent.TimeUnit

// Background notifications: every ~60 min fetch the feed and notify about
// genuinely-new coupon codes. Process death isn't a problem — the seen-set
// lives in SharedPreferences and the first run only seeds it (no flood on install).
class FeedWorker(ctx: Context, p: WorkerParameters) : CoroutineWorker(ctx, p) {

    override suspend fun doWork(): Result {
        val prefs = Prefs(applicationContext)
        // A null refresh ends with success rather than retry, and leaves the stored seen set
        // unchanged.
        val feed = Repo.refresh(applicationContext) ?: return Result.success() // no feed -> skip
        val live = feed.coupons.filter { isLive(it) }
        val nowKeys = live.map { it.key }.toSet()
        val seen = prefs.seen
        // Saved before the notify and permission checks, so coupons that go live while
        // notifications are off are never announced later.
        prefs.seen = nowKeys

        if (seen == null) return Result.success() // first run: seed
        if (!prefs.notify) return Result.success()

        // Android 13+: respect the notification permission.
        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.POST_NOTIFICATIONS)
            != PackageManager.PERMISSION_GRANTED) return Result.success()

        // Example: seen {a, b} and live {b, c} give fresh [c], and {b, c} has already been stored.
        val fresh = live.filter { it.key !in seen }
        if (fresh.isEmpty()) return Result.success()

        val mgr = applicationContext.getSystemService(NotificationManager::class.java)
        mgr.createNotificationChannel(NotificationChannel("new", "New coupons", NotificationManager.IMPORTANCE_DEFAULT))
        val en = prefs.lang != "ar"
        // The title names only the first fresh coupon's store; an unknown storeId gives an empty
        // name.
        val storeName = feed.stores.associateBy { it.id }[fresh.first().storeId]
            ?.let { if (en) it.nameEn else it.nameAr }.orEmpty()
        val title = if (en) "New code: $storeName" else "كود جديد: $storeName"
        // One fresh coupon shows its code; three show "3 new codes".
        val body = if (fresh.size == 1) fresh.first().code
                   else if (en) "${fresh.size} new codes" else "${fresh.size} أكواد جديدة"
        val pi = PendingIntent.getActivity(
            applicationContext, 0,
            Intent(applicationContext, MainActivity::class.java),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        // Fixed id 1 makes each new notification replace the previous one.
        mgr.notify(1, NotificationCompat.Builder(applicationContext, "new")
            .setSmallIcon(android.R.drawable.ic_dialog_info)
            .setContentTitle(title).setContentText(body)
            .setContentIntent(pi).setAutoCancel(true).build())

        return Result.success()
    }

    companion object {
        fun schedule(ctx: Context) {
            // Runs about hourly, and only while a network connection is available.
            val req = PeriodicWorkRequest.Builder(FeedWorker::class.java, 60, TimeUnit.MINUTES)
                .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .build()
            WorkManager.getInstance(ctx)
                .enqueueUniquePeriodicWork("feed", ExistingPeriodicWorkPolicy.KEEP, req)
        }
    }
}

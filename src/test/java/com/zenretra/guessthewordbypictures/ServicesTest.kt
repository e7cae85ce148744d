/*
 * Checks work that runs beside the screens. The day-1 reminder goes through the WorkManager the
 * App sets up, and the push service turns a message into a notification. Error reports and events
 * show up as AppMetrica-tagged log lines, and a click sound is started through MediaPlayer.
 * Notifications are read from Robolectric's shadow of NotificationManager. AppTest resets
 * WorkManager after each test, so every test starts with no scheduled work.
 */
package com.zenretra.guessthewordbypictures

import android.app.NotificationManager
import android.content.Context
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.messaging.RemoteMessage
import com.zenretra.guessthewordbypictures.data.file.FileHelper
import com.zenretra.guessthewordbypictures.presentation.main.MainActivity
import com.zenretra.guessthewordbypictures.presentation.push.FirebasePushService
import com.zenretra.guessthewordbypictures.presentation.reminder.Day1Worker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaPlayer
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * The jobs that run beside the screens: the day-1 reminder, push notifications, analytics and
 * sounds.
 */
@RunWith(RobolectricTestRunner::class)
class ServicesTest : AppTest() {

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * The shadow holds every notification posted during the test, so single() also checks that no
     * extra one was posted.
     */
    private val notificationManager get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Finds the work by a tag equal to Day1Worker's class name.
     */
    private fun day1Works(): List<WorkInfo> =
        WorkManager.getInstance(context).getWorkInfosByTag(Day1Worker::class.java.name).get()

    private fun metricaLog(): List<String> = ShadowLog.getLogsForTag("AppMetrica").map { it.msg }

    @Test
    fun firstStartSchedulesTheDay1ReminderOnceADayAheadAndItsRunPostsTheReminder() {
        val controller = launch()
        waitUntil("day-1 work") { day1Works().isNotEmpty() }
        // Recreating the activity runs its start again. single() below then requires that the
        // reminder was not scheduled a second time.
        controller.recreate()
        idle()
        val work = day1Works().single()
        val workManager = WorkManagerImpl.getInstance(context)
        var initialDelay = 0L
        // WorkManager's own database is read on a separate thread, because Room refuses the test's
        // main thread; join waits for the value.
        thread { initialDelay = workManager.workDatabase.workSpecDao().getWorkSpec(work.id.toString()).initialDelay }.join()
        // The initial delay must be exactly one day, 86400000 ms.
        assertEquals(TimeUnit.DAYS.toMillis(1), initialDelay)

        // startWork runs the worker now instead of after the delay.
        workManager.startWork(work.id.toString())
        waitUntil("day-1 notification") { notificationManager.allNotifications.isNotEmpty() }

        val notification = notificationManager.allNotifications.single()
        assertEquals(context.getString(R.string.notification_day_1_title), shadowOf(notification).contentTitle)
        assertTrue(context.getSystemService(NotificationManager::class.java)
            .getNotificationChannel(context.getString(R.string.notification_channel_id)) != null)
        assertEquals(MainActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component?.className)
        assertTrue("event show_day1_notification" in metricaLog())
    }

    @Test
    fun pushMessageIsShownAsANotificationOpeningTheApp() {
        val service = Robolectric.buildService(FirebasePushService::class.java).create().get()
        // The bundle uses the keys Firebase messaging reads a notification's title and body from.
        service.onMessageReceived(RemoteMessage(Bundle().apply {
            putString("gcm.n.e", "1")
            putString("gcm.n.title", "New words")
            putString("gcm.n.body", "Ten new packages")
        }))

        val notification = notificationManager.allNotifications.single()
        assertEquals("New words", shadowOf(notification).contentTitle)
        assertEquals("Ten new packages", shadowOf(notification).contentText)
        assertEquals(MainActivity::class.java.name,
            shadowOf(notification.contentIntent).savedIntent.component?.className)
    }

    @Test
    fun eventsAndErrorReportsReachAppMetrica() {
        val activity = launch().get()
        packagesList(activity)

        // Hashing an asset that does not exist fails, and that error report must reach AppMetrica
        // under this message.
        FileHelper.getMd5Hash(activity, "missing.json")

        assertTrue(metricaLog().any { it == "error Error when getting MD5 hash" })
    }

    @Test
    fun screensPlayTheirSoundsThroughMainActivity() {
        val players = mutableListOf<ShadowMediaPlayer>()
        // Every MediaPlayer the app creates is recorded. The info provider gives each source a 200
        // ms duration with no preparation delay, so it can be started.
        ShadowMediaPlayer.setCreateListener { _, shadow -> players += shadow }
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(200, 0) }
        val activity = launch().get()
        val list = packagesList(activity)

        // The first visible row is clicked directly. The sound must come from a player made for
        // R.raw.click_ui, and that player must already be started.
        list.getChildAt(0).performClick()

        val player = players.single { it.sourceResId == R.raw.click_ui }
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
    }
}

/*
 * Feeds Firebase Cloud Messaging messages to PushNotificationService and checks what reaches
 * NotificationManager. receive builds the service with Robolectric and hands it a RemoteMessage
 * made from a bundle; the default bundle is a notification message with a title and a body. Each
 * test grants or denies POST_NOTIFICATIONS first and reads the posted notifications back from the
 * shadow NotificationManager.
 */
package com.ralrerio.wichro

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PushNotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications

    /**
     * gcm.n.e set to 1 marks the bundle as a notification message, so the RemoteMessage reads its
     * title and body from the gcm.notification keys.
     */
    private fun receive(bundle: Bundle = Bundle().apply {
        putString("gcm.n.e", "1")
        putString("gcm.notification.title", "Daily bonus")
        putString("gcm.notification.body", "Come back for 250 coins")
    }) = Robolectric.setupService(PushNotificationService::class.java).onMessageReceived(RemoteMessage(bundle))

    @Test
    fun messagePostsANotificationOnItsChannel() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive()
        val notification = notifications.single()
        assertEquals("Daily bonus", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Come back for 250 coins", notification.extras.getString(Notification.EXTRA_TEXT))
        // The notification must use channel 1000101, and that channel must exist in
        // NotificationManager.
        assertEquals("1000101", notification.channelId)
        assertEquals("1000101", app.getSystemService(NotificationManager::class.java).getNotificationChannel("1000101").id)
    }

    @Test
    fun noNotificationWithoutThePermission() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        receive()
        assertTrue(notifications.isEmpty())
    }

    @Test
    fun dataOnlyMessageStillPostsOnTheChannel() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A bundle with data only and no notification keys must still produce exactly one
        // notification, on the same channel.
        receive(Bundle().apply { putString("bonus", "250") })
        assertEquals("1000101", notifications.single().channelId)
    }
}

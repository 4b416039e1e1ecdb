/*
 * Turns each incoming Firebase Cloud Messaging message into a high-importance system notification
 * built from the message's notification title and body. onNewToken only hands the token to the
 * superclass, so nothing here stores or sends it.
 */
package com.ralrerio.wichro

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class PushNotificationService: FirebaseMessagingService() {
    override fun onNewToken(token: String) {

        super.onNewToken(token)

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {


        val mTitel = remoteMessage.notification?.title
        val mBody = remoteMessage.notification?.body


        // The builder below must use this same channel id. Android keeps an existing channel with
        // the id instead of adding a second one on later messages.
        val channel =
            NotificationChannel("1000101", "Heads Up Notification", NotificationManager.IMPORTANCE_HIGH)
        getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
        val builder = Notification.Builder(this, "1000101" )
            .setContentTitle(mTitel)
            .setContentText(mBody)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setAutoCancel(true)
        // Without POST_NOTIFICATIONS the method returns before notify and before
        // super.onMessageReceived.
        if (ActivityCompat.checkSelfPermission(
                this,
                Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) {

            return
        }
        // The fixed id 1 makes each new message replace the previous notification rather than
        // stack.
        NotificationManagerCompat.from(this).notify(1, builder.build())

        super.onMessageReceived(remoteMessage)
    }


}

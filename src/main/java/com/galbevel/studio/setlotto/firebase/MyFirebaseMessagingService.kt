/*
 * Turns each incoming push message into a local notification. The message's last three characters
 * pick the kind. Every kind but ":99" also needs its notification preference to be on, and an
 * unknown code or a disabled preference posts nothing. Apart from ":99", a notification stores a
 * number under "lastSelect" in the "SetLotto" preferences and opens SlashActivity with the kind as
 * the "push" extra. On Android O and later the channel is created before each post.
 */
package com.galbevel.studio.setlotto.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.preference.PreferenceManager

import androidx.core.app.NotificationCompat

import com.galbevel.studio.setlotto.SlashActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import setlotto.studio.giant.com.setlotto.R

import java.math.BigDecimal

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        remoteMessage.from

        // A message whose data has no "message" entry makes the !! throw before any notification
        // is built.
        showNotification(remoteMessage.data["message"]!!)
    }

    /**
     * msg must be at least three characters long, or substring throws. Example: "Draw at noon:03"
     * with notifications_set_message on gives type 3, the text from
     * title_set_message_notifications plus " : Draw at noon", and lastSelect 1.
     */
    private fun showNotification(msg: String) {
        // The last three characters (":NN") select the kind of notification
        val msgShow = msg.substring(0, msg.length - 3)
        var type = 0
        val defaultSet = PreferenceManager.getDefaultSharedPreferences(this)
        if (msg.substring(msg.length - 3) == ":03") {
            // Only ":03" counts as on when its preference was never set; the codes ":04" to ":10"
            // stay off until the user turns them on.
            if (defaultSet.getBoolean("notifications_set_message", true)) {
                type = 3
            }
        } else if (msg.substring(msg.length - 3) == ":04") {
            if (defaultSet.getBoolean("notifications_setusa_message", false)) {
                type = 4
            }
        } else if (msg.substring(msg.length - 3) == ":05") {
            if (defaultSet.getBoolean("notifications_seths_message", false)) {
                type = 5
            }
        } else if (msg.substring(msg.length - 3) == ":06") {
            if (defaultSet.getBoolean("notifications_setjp_message", false)) {
                type = 6
            }
        } else if (msg.substring(msg.length - 3) == ":07") {
            if (defaultSet.getBoolean("notifications_xoso_message", false)) {
                type = 7
            }
        } else if (msg.substring(msg.length - 3) == ":08") {
            if (defaultSet.getBoolean("notifications_setsg_message", false)) {
                type = 8
            }
        } else if (msg.substring(msg.length - 3) == ":09") {
            if (defaultSet.getBoolean("notifications_settw_message", false)) {
                type = 9
            }
        } else if (msg.substring(msg.length - 3) == ":10") {
            if (defaultSet.getBoolean("notifications_setcn_message", false)) {
                type = 10
            }
        } else if (msg.substring(msg.length - 3) == ":99") {
            // ":99" needs no preference, so it is posted whatever the settings say.
            type = 99
        }
        // type stays 0 for an unknown code or a disabled preference, and nothing is posted.
        if (type != 0) {
            // Used as the PendingIntent request code, so posts made in different milliseconds get
            // separate PendingIntents and FLAG_UPDATE_CURRENT does not overwrite an earlier
            // notification's extras.
            val notificationId = System.currentTimeMillis().toInt()

            var notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(resources.getString(R.string.app_name))
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            notificationBuilder.setColor(resources.getColor(R.color.colorPrimaryDark))

            val sdkInt = Build.VERSION.SDK_INT
            notificationBuilder.setSmallIcon(R.drawable.noti_transperent)

            var noti: Int
            // noti groups the kinds for lastSelect: 1 for ":03" and ":99", 2 for ":04" to ":06",
            // and 3 for ":07" to ":10"; the value for ":99" is not stored.
            when (type) {
                3 -> {
                    notificationBuilder.setContentText(resources.getText(R.string.title_set_message_notifications).toString() + " : " + msgShow);
                    noti = 1
                }
                4 -> {
                    notificationBuilder.setContentText(resources.getText(R.string.title_setusa_message_notifications).toString() + " : " + msgShow);
                    noti = 2
                }
                5 -> {
                    notificationBuilder.setContentText(resources.getText(R.string.title_seths_message_notifications).toString() + " : " + msgShow);
                    noti = 2
                }
                6 -> {
                    notificationBuilder.setContentText(resources.getText(R.string.title_setjp_message_notifications).toString() + " : " + msgShow);
                    noti = 2
                }
                7 -> {
                    notificationBuilder.setContentText(resources.getText(R.string.title_xoso_message_notifications).toString() + " : " + msgShow);
                    noti = 3
                }
                8 -> {
                    notificationBuilder.setContentText(resources.getText(R.string.title_setsg_message_notifications).toString() + " : " + msgShow);
                    noti = 3
                }
                9 -> {
                    notificationBuilder.setContentText(resources.getText(R.string.title_settw_message_notifications).toString() + " : " + msgShow);
                    noti = 3
                }
                10 -> {
                    notificationBuilder.setContentText(resources.getText(R.string.title_setcn_message_notifications).toString() + " : " + msgShow);
                    noti = 3
                }
                99 -> {
                    notificationBuilder.setContentTitle(getResources().getString(R.string.app_name))
                    notificationBuilder.setContentText(msgShow)
                    // The ":99" kind shows the message without a prefix, and BigTextStyle lets
                    // long text expand past one line.
                    notificationBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(msgShow))
                    noti = 1
                }
                else -> noti = 0
            }

            // ":99" notifications get no content intent, so tapping one opens no screen.
            if (type != 99) {
                val restoredText = getSharedPreferences("SetLotto", MODE_PRIVATE)
                var editor = restoredText.edit()
                editor.putInt("lastSelect", noti)
                // commit() writes synchronously, so lastSelect is saved before the notification
                // that leads to SlashActivity is posted.
                editor.commit()
                val resultIntent = Intent(applicationContext, SlashActivity::class.java)
                // CLEAR_TOP with SINGLE_TOP lets a SlashActivity already at the top of its task
                // take the intent instead of a new instance being stacked on it.
                resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP);
                resultIntent.putExtra("push", type)
                var resultPendingIntent: PendingIntent? = null
                // FLAG_IMMUTABLE exists only from API 23 (M), so older versions get
                // FLAG_UPDATE_CURRENT alone.
                if (sdkInt >= Build.VERSION_CODES.M) {
                    resultPendingIntent = PendingIntent.getActivity(this, notificationId,
                            resultIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                } else {
                    resultPendingIntent = PendingIntent.getActivity(this, notificationId,
                            resultIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                notificationBuilder.setContentIntent(resultPendingIntent)
            }

            notificationBuilder.setAutoCancel(true)
            notificationBuilder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

            // The current time in milliseconds, cut to an Int, is the notify id, so a new post
            // normally adds a notification instead of replacing the previous one.
            val n = BigDecimal(System.currentTimeMillis()).toInt()

            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Runs on every post; re-creating an existing channel ID updates only its name and
            // description and keeps the importance it first got.
            if (sdkInt >= Build.VERSION_CODES.O) {
                val name = getString(R.string.channel_name)
                val description = getString(R.string.channel_description)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
                mChannel.description = description
                mChannel.setShowBadge(true)
                mChannel.canShowBadge()
                mChannel.enableVibration(true)
                notificationManager.createNotificationChannel(mChannel)
            }
            notificationManager.notify(n, notificationBuilder.build())
        }
    }

    companion object {
        /**
         * The builder and the channel share this ID, so notifications land in the channel created
         * in showNotification.
         */
        private const val CHANNEL_ID = "NOTI_SETLOTTO"
    }
}

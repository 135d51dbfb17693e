/*
 * Turns each incoming Firebase Cloud Messaging message into a system notification.
 * onMessageReceived pulls the "message" value out of the data payload and hands it to
 * sendNotification. sendNotification builds a notification that opens
 * ProcessingTeamDateSelectionActivity when tapped. Every message reuses the same notification id
 * and request code.
 */
package com.talvimex.bazaar.notifications;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talvimex.bazaar.R;
import com.talvimex.bazaar.processingteam.ProcessingTeamDateSelectionActivity;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "MyFirebaseMsgService";

    /**
     * Called when message is received
     *
     * @param remoteMessage
     *            Object representing the message received from Firebase Cloud
     *            Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "Data:***** " + remoteMessage.getData());
        // The data map is wrapped in a JSONObject only to read one key. optString returns an empty
        // string when "message" is absent, so a notification is still shown, with empty text.
        String message = new JSONObject(remoteMessage.getData()).optString("message");
        sendNotification(message);


    }

    /**
     * Create and show a simple notification containing the received FCM
     * message.
     *
     * @param messageBody
     *            FCM message body received.
     */
    private void sendNotification(String messageBody) {
        Intent intent = new Intent(this, ProcessingTeamDateSelectionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent fire only once, and request code 0 is reused for
        // every message.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /*
		 * Request
		 * code
		 */,
                intent, PendingIntent.FLAG_ONE_SHOT);

        Uri soundUri = RingtoneManager
                .getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.app_icon)
                .setContentTitle("18 Bazaar - Backend App")
                .setContentText(messageBody)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setAutoCancel(true).setSound(soundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is fixed at 0, so a newer message replaces a notification still showing from an
        // earlier one instead of stacking beside it.
        notificationManager.notify(0 /* ID of notification */,
                notificationBuilder.build());
    }
}

/*
 * Turns incoming Firebase messages that carry a notification part into a system notification.
 * Tapping it opens MainActivity with the message's webURL data value as an extra.
 * onMessageReceived extracts the body, title and link, and showNotification builds and posts the
 * notification.
 */
package com.torlavo.Service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torlavo.Common.Config;
import com.torlavo.MainActivity;
import com.torlavo.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage){
        // Messages without a notification part are ignored, since the getNotification calls below
        // would otherwise throw.
        if (remoteMessage.getNotification() == null) return;
        String message = remoteMessage.getNotification().getBody();
        // Null when the data payload has no STR_KEY entry; passed on unchanged.
        String webURL = remoteMessage.getData().get(Config.STR_KEY);
        String title = remoteMessage.getNotification().getTitle();

        // handle message
        handleMessage(message, webURL, title);

    }

    private void handleMessage(String message, String webURL, String title) {
        showNotification(title, message, webURL);
    }

    private void showNotification(String title, String message, String webURL) {
        try{
            // open web on click
            Intent resultIntent = new Intent(getBaseContext(), MainActivity.class);
            resultIntent.putExtra(Config.STR_KEY, webURL);
            // If MainActivity is already on top, it receives this intent through onNewIntent
            // instead of being relaunched.
            resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

            // Request code 0 with UPDATE_CURRENT makes all notifications share one PendingIntent
            // whose extras are replaced by the latest webURL.
            PendingIntent resultIntentPending = PendingIntent.getActivity(getBaseContext(), 0,
                    resultIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

            // tạo notification
            Notification.Builder builder = new Notification.Builder(getBaseContext());
            builder.setAutoCancel(true);
            builder.setWhen(System.currentTimeMillis());
            builder.setDefaults(Notification.DEFAULT_ALL);
            // setColor is only available from Lollipop; older versions use the launcher icon
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // use R.drawable.icon_notification
                builder.setSmallIcon(R.drawable.icon_notification);
                builder.setColor(getResources().getColor(R.color.colorNotification));
            }else
            {
                builder.setSmallIcon(R.mipmap.ic_launcher);
            }
            builder.setContentTitle(title);
            builder.setContentText(message);
            builder.setContentIntent(resultIntentPending);

            NotificationManager notificationManager = (NotificationManager) getBaseContext().getSystemService(Context.NOTIFICATION_SERVICE);
            // Fixed id 1 makes each new message replace the previous notification instead of
            // stacking.
            notificationManager.notify(1, builder.build());
        } catch(Exception ex){

        }
    }
}

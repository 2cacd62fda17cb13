package com.galnovo.main.service

import app.api.ServerApi
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.res5.UserSession

class MyFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The message is only inspected here; no notification is built.
        "From: " + remoteMessage.from

        remoteMessage.data.isEmpty()
        "Message data payload: " + remoteMessage.data
    }

    /**
     * Runs whenever FCM issues a new token. With no logged-in user the token is not sent from here
     * and is not stored for later.
     */
    override fun onNewToken(token: String) {
        "Refreshed token: $token"

        // Send the FCM registration token to the app server when a user is logged in.
        if (UserSession.getInstance().getCurrentUser() != null)
            ServerApi.setPushToken(token)
    }
}

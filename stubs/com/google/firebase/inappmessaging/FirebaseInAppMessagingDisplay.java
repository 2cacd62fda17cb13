// Stand-in for Firebase In-App Messaging (com.google.firebase.inappmessaging
// .FirebaseInAppMessagingDisplay, firebase-inappmessaging is not served): the type of a message
// display. The app declares it on a class but never calls through it, so it has no members here.
package com.google.firebase.inappmessaging;

public interface FirebaseInAppMessagingDisplay {
}

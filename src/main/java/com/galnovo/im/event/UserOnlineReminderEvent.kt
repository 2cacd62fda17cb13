/*
 * Empty marker event; an instance carries no data, only its type.
 */
package com.galnovo.im.event

class UserOnlineReminderEvent

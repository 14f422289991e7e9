@file:JvmName("NotificationManagerKt")

package com.solrinex.scanner.notifications

/**
 * Changing this value orphans the existing channel and its user settings.
 */
const val CHANNEL_ID = "com.ellelia.lottery"
const val MESSAGE_ID = 12323

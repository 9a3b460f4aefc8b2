/*
 * Keeps process-wide notification state: the posted ids and a NotificationManager fetched lazily.
 */
package notify

import android.app.NotificationManager
import app.notify.ServiceProvider

/**
 * Ids of the notifications the app has posted; they are cancelled when the app terminates.
 */
object NotificationIds {
    @JvmField
    val ids: MutableSet<Int> = mutableSetOf()

    /**
     * The provider runs on the first access to value, not when the object loads, and may yield
     * null.
     */
    @JvmField
    val manager: Lazy<NotificationManager?> = lazy { ServiceProvider.notificationManagerProvider() as NotificationManager? }
}

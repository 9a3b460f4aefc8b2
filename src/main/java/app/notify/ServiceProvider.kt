package app.notify

import android.app.NotificationManager
import android.content.Context
import androidx.core.content.ContextCompat
import com.facebook.appevents.AppUtils
import kotlin.jvm.internal.Lambda

/**
 * A lambdaId of 0 returns AppUtils.appContext(). Any other id returns the NotificationManager,
 * which can be null.
 */
class ServiceProvider(arity: Int, val lambdaId: Int) : Lambda<Any?>(arity), Function0<Any?> {

    companion object{
        val appContextProvider = ServiceProvider(0, 0)
        val notificationManagerProvider = ServiceProvider(0, 1)
    }
    
    override fun invoke(): Any? =
        when(lambdaId) {
            0 -> AppUtils.appContext()
            else -> ContextCompat.getSystemService(ServiceRegistry.appContext.value as Context, NotificationManager::class.java)
        }
}

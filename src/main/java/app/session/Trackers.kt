/*
 * ConstraintTracker is open so that the four trackers can extend it. Each subclass only passes its
 * context and executor to the base.
 */
package app.session

import android.content.Context
import app.work.BackgroundTaskExecutor

// Trackers of the device conditions background work waits for; each keeps the app context and the executor it reports on.
open class ConstraintTracker(val context: Context, val taskExecutor: BackgroundTaskExecutor)

/**
 * There are no overrides here or in the three trackers below, so each acts exactly like
 * ConstraintTracker.
 */
class ChargingTracker(context: Context, taskExecutor: BackgroundTaskExecutor) : ConstraintTracker(context, taskExecutor)
class BatteryNotLowTracker(context: Context, taskExecutor: BackgroundTaskExecutor) : ConstraintTracker(context, taskExecutor)
class NetworkTracker(context: Context, taskExecutor: BackgroundTaskExecutor) : ConstraintTracker(context, taskExecutor)
class StorageTracker(context: Context, taskExecutor: BackgroundTaskExecutor) : ConstraintTracker(context, taskExecutor)

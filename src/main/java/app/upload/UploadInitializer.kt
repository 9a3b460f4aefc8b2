package app.upload

import app.upload.storage.EventStorage
import app.upload.sync.SyncGuard
import java.util.concurrent.Executor

// Schedules the uploads of stored events; holds what that needs.
class UploadInitializer(
    val executor: Executor,
    val eventStorage: EventStorage,
    val scheduler: UploadScheduler,
    val syncGuard: SyncGuard
)

/** Schedules uploads. */
interface UploadScheduler

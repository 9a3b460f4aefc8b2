package app.upload.sync

// Serialises access to the event storage.
interface SyncGuard

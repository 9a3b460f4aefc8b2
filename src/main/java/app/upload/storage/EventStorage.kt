package app.upload.storage

// Where events wait for upload.
interface EventStorage

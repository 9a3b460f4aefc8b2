package app.work

import java.util.concurrent.Executor

// Runs background work.
interface BackgroundTaskExecutor : Executor

package di

import android.app.Application

/**
 * The app's shared objects, built once per process.
 */
class AppComponent(val application: Application)

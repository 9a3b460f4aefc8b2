// Stand-in for Firebase Remote Config internals (firebase-config is not served by Maven Central): the minimum fetch interval setting.
package app.configsettings

class LongRef {
    var value = 0L
}

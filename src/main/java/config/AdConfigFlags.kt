package config

/**
 * Remote flags copied by SplashActivity.fetchRemoteConfig; read as RemoteFlags elsewhere.
 */
object AdConfigFlags {
    var isShowFullNativeIntro = true
    var isShowLanguageLoading = true
}

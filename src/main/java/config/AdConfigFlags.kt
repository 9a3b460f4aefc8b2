/*
 * Both flags stay true until remote values replace them.
 */
package config

/**
 * Remote flags copied by SplashActivity.fetchRemoteConfig.
 */
object AdConfigFlags {
    var isShowFullNativeIntro = true
    var isShowLanguageLoading = true
}

/*
 * The setup branch takes a remote config instance from AppRegistry, stores it on the activity,
 * queues a DefaultsTask, parses in-app defaults from an XML resource and hands them to the
 * defaults handler. It then launches a coroutine on the activity's lifecycle scope that fetches
 * and activates the config within twenty seconds. Success refreshes the activity's config and ad
 * settings and re-posts this class with case 0. Any failure re-posts it with case 1, which adds a
 * log line before the same splash ad, so the ad is requested either way.
 */
package app.splash

import android.util.Log
import androidx.lifecycle.lifecycleScope
import app.ads2.AdsHelper
import app.common.CoroutineContextOps
import app.configcore.ConfigBuilder
import app.configcore.ConfigCore
import app.configcore.ConfigFetchCallable
import app.confighandlers.ConfigSuccessHandler
import app.configsettings.LongRef
import app.configtasks.DefaultsTask
import app.executors.DirectExecutor
import app.ads3.InterstitialAdManager
import app.registry.AppRegistry
import app.remoteconfig.ActivationListener
import app.remoteconfig.RemoteConfigRegistrar
import com.google.android.gms.tasks.Tasks
import com.seltavia.voicerecorder.R
import com.seltavia.voicerecorder.SplashActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withTimeout
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException

// Cases 0 and 1 show the splash ad; any other case sets up the remote config and then fetches it.
class SetupRemoteConfigLambda(
	val activity: SplashActivity,
	val caseIndex: Int
) : () -> Unit {
	override fun invoke() {
		when (caseIndex) {
			0 -> InterstitialAdManager.loadShowSplash(R.string.adShowSplash, this.activity, this.activity)
			1 -> {
				Log.d("TAG123", "fetchAndActiveRemoteConfig: step 4")
				InterstitialAdManager.loadShowSplash(R.string.adShowSplash, this.activity, this.activity)
			}
			else -> {
		val remoteConfigInstance = (AppRegistry.getInstance()
			.get(RemoteConfigRegistrar::class.java) as RemoteConfigRegistrar).getInstance()
		activity.mFirebaseRemoteConfig = remoteConfigInstance
		val remoteConfig = activity.mFirebaseRemoteConfig

				// The Task from running DefaultsTask on the config's executor is dropped, so
				// nothing below waits for it.
				val configFetchCallable = DefaultsTask(3, remoteConfig, LongRef().also { it.value = 10.toLong() })
		Tasks.call(remoteConfig.executor, configFetchCallable)
			val context = remoteConfig.context
				val defaults = HashMap<String,String>()
		var tagName: String? = null
		var key: String? = null
		var value: String? = null
				// Reads the key/value entries of the defaults XML resource.
				try {
					val resources = context.resources
					if (resources == null) {
					Log.e(
						"FirebaseRemoteConfig",
						"Could not find the resources of the current context while trying to set defaults from an XML."
					)
				} else {
					val xml = resources.getXml(R.xml.remote_config_defaults)
					var eventType = xml.eventType
					// XmlPullParser event codes: 1 is END_DOCUMENT, 2 START_TAG, 3 END_TAG and 4
					// TEXT.
					while (eventType != 1) {
						if (eventType == 2) {
							tagName = xml.name
						} else if (eventType == 3) {
							// An entry is stored only if both halves were seen, so
							// <entry><key>a</key><value>b</value></entry> gives a=b. A repeated
							// key keeps the last value, and both halves are reset so a lone half
							// never joins the next entry.
							if (xml.name == "entry") {
								if (key != null && value != null) defaults[key] = value else Log.w(
									"FirebaseRemoteConfig",
									"An entry in the defaults XML has an invalid key and/or value tag."
								)
								key = null
								value = null
							}
							// Clearing tagName at each end tag stops whitespace between tags from
							// being read as a key or value.
							tagName = null
						} else if (eventType == 4 && tagName != null) {
							when (tagName) {
								"key" -> {
									key = xml.text
								}

								"value" -> {
									value = xml.text
								}

								else -> Log.w(
									"FirebaseRemoteConfig",
									"Encountered an unexpected tag while parsing the defaults XML."
								)
							}
						}
						eventType = xml.next()
					}
				}
			} catch (e: XmlPullParserException) {
				// Parse errors only log; entries read before the error still go into the defaults.
				Log.e(
					"FirebaseRemoteConfig",
					"Encountered an error while parsing the defaults XML file.",
					e
				)
			} catch (e: IOException) {
				Log.e(
					"FirebaseRemoteConfig",
					"Encountered an error while parsing the defaults XML file.",
					e
				)
			}

			val configSettings =
				try {
					val builder = ConfigBuilder.newBuilder()
					builder.defaults = JSONObject(defaults)
					builder.build()
				} catch (e: JSONException) {
					Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
					Tasks.forResult(null)
					null
				}

			// This chain is not awaited, so the fetch below may start before the defaults are
			// stored.
			if (configSettings != null) {
				val continuationTask =
					remoteConfig.defaultsHandler.setDefaultsAsync(configSettings)
				continuationTask.onSuccessTask(
					DirectExecutor.INSTANCE,
					ConfigSuccessHandler(2)
				)
			}

					activity.lifecycleScope.launch {
					try {
						// A timeout throws TimeoutCancellationException, which the catch below
						// handles like any other failure.
						withTimeout(20000L) {
							val rc = activity.mFirebaseRemoteConfig
							val core = rc.configCore
							val storageCache = core.storage
							val minimumFetchInterval = storageCache
								.preferences
								.getLong(
									"minimum_fetch_interval_in_seconds",
									ConfigCore.defaultFetchInterval
								)
							// The headers are copied so that adding the fetch-type header leaves
							// core.customHeaders unchanged.
							val customHeaders = HashMap<String, String>(core.customHeaders)
							customHeaders["X-Firebase-RC-Fetch-Type"] = "BASE/1"
							val fetchedTask = core.fetchHandler.fetchTask()
							val fetchContinuation = ConfigFetchCallable(
								core,
								minimumFetchInterval,
								customHeaders
							)
							// Each onSuccessTask step runs only if the previous task succeeded;
							// otherwise the failure passes through and await rethrows it.
							val fetchTask = fetchedTask.continueWithTask(core.executor, fetchContinuation)
							val successTask =
								fetchTask.onSuccessTask(DirectExecutor.INSTANCE, ConfigSuccessHandler(3))
							val activationListener = ActivationListener(rc)
							val activateTask = successTask.onSuccessTask(rc.executor, activationListener)
							activateTask.await()
						}
					} catch (e: Exception) {
						Log.e("TAG123", "fetchAndActiveRemoteConfig: ", e)
						Log.d("TAG123", "fetchAndActiveRemoteConfig: step 3")
						// Case 1 still shows the splash ad, and return@launch keeps the success
						// path below from also running.
						CoroutineContextOps.runOnActivity(
							activity,
							SetupRemoteConfigLambda(
								activity,
								1
							)
						)
						return@launch
					}

					// A failure while applying the fetched values or loading the ad config falls
					// back to case 1 as well.
					try {
						activity.fetchRemoteConfig()
						AdsHelper.loadConfig()
						CoroutineContextOps.runOnActivity(
							activity,
							SetupRemoteConfigLambda(
								activity,
								0
							)
						)
					} catch (e: Exception) {
						Log.e("TAG123", "fetchAndActiveRemoteConfig: ", e)
						Log.d("TAG123", "fetchAndActiveRemoteConfig: step 3")
						CoroutineContextOps.runOnActivity(
							activity,
							SetupRemoteConfigLambda(
								activity,
								1
							)
						)
					}
				}
			}
		}
	}
}

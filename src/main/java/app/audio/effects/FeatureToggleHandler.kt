/*
 * Gathers many single-method callbacks into one class, with the constructor's kind value choosing
 * the branch in the methods that switch on it. onApplyWindowInsets pads a view, apply encodes a
 * d6.JsonEvent to bytes, then maps kind to a fixed number, and h runs one SDK enabling step per
 * kind when passed true. Most h branches share a shape: skip if H3.a_2.b returns true for the
 * target class or instance, do the work inside try, and hand any Throwable to H3.a_2.a with that
 * same target. The remaining overrides forward their argument to one static call and ignore kind.
 */
package app.audio.effects

import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

import android.view.View

import com.google.android.datatransport.Transformer
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.core.webview.bridge.IInvocationCallbackInvoker
import com.unity3d.services.core.webview.bridge.Invocation
import com.unity3d.services.core.webview.bridge.SharedInstances

import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.util.HashSet

import org.json.JSONException

/**
 * Only onApplyWindowInsets, then and h read kind; h has branches for 6 through 25 and sends every
 * other value, including 0 to 5, to its else branch.
 */
class FeatureToggleHandler(@JvmField val kind: Int) : OnApplyWindowInsetsListener, Continuation<Any?, Any?>,
		Transformer<Any?, Any>, l4.AnalyticsCallback, com.facebook.internal.n_2, INativeTokenGeneratorListener,
		IInvocationCallbackInvoker, com.vungle.ads.internal.util.m
{

	override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat
	{
		// Pads the view by the system bar insets
		when (kind)
		{
			0 ->
			{
				val bars = insets.getInsets(7)
				// setPadding takes left, top, right, bottom, the order the insets are read in.
				view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
				return insets
			}

			else ->
			{
				val bars = insets.getInsets(7)
				view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
				return insets
			}
		}
	}

	// Writes the event through the shared c6.JsonEventEncoder into an in-memory stream and returns
	// the raw bytes.
	override fun apply(o1: Any?): Any {
		// Throws ClassCastException if the input is not d6.JsonEvent.
		val event = o1 as d6.JsonEvent
		val encoder = c6.JsonEventEncoder.INSTANCE
		val stream = ByteArrayOutputStream()
		try {
			encoder.encode(event, stream)
		} catch (e: IOException) {
		}
		// If encode throws IOException it is dropped, and whatever bytes were written before the
		// failure are returned, possibly an empty array.
		return stream.toByteArray()
	}

	// The task's result is never read; kind 1 yields 403 and every other kind yields -1.
	override fun then(task: Task<Any?>): Any? {
		return when(kind){
			1->{
				403
			}
			else->{
				-1
			}
		}
	}

	// Every branch does nothing when enabled is false, so h(false) never changes any state.
	override fun h(enabled: Boolean) {
		when(kind){
			6->{
				// Runs only when com.facebook.L_2.c() also returns true; each report type is
				// registered with its own CallbackAdapter, numbered 1 to 3.
				if (enabled && com.facebook.L_2.c()) {
					val crashReport = com.facebook.internal.o_2.CrashReport
					com.facebook.internal.q_2.a(app.interop.CallbackAdapter(1), crashReport)
					val errorReport = com.facebook.internal.o_2.ErrorReport
					com.facebook.internal.q_2.a(app.interop.CallbackAdapter(2), errorReport)
					val anrReport = com.facebook.internal.o_2.AnrReport
					com.facebook.internal.q_2.a(app.interop.CallbackAdapter(3), anrReport)
				}
			}
			7->{
				// Adds a new com.facebook.appevents.l to w_2.e before calling w_2.d().
				if (enabled && !H3.a_2.b(com.facebook.appevents.ViewVisibility::class.java)) {
					try {
						val listener = com.facebook.appevents.l()
						com.facebook.internal.w_2.e.add(listener)
						com.facebook.internal.w_2.d()
					} catch (th: Throwable) {
						H3.a_2.a(com.facebook.appevents.ViewVisibility::class.java, th)
					}
				}
			}
			8->{
				if (enabled) {
					com.facebook.r_2.l = true
				}
			}
			9->{
				if (enabled) {
					com.facebook.r_2.m_2 = true
				}
			}
			10->{
				if (enabled) {
					com.facebook.r_2.n = true
				}
			}
			11->{
				if (enabled && !H3.a_2.b(m3.a_2::class.java)) {
					try {
						// Exceptions from the executor call are dropped by the inner catch, so
						// only non-Exception throwables reach H3.a_2.a.
						try {
							com.facebook.r_2.c().execute(B3.d_2(12))
						} catch (e: Exception) {
						}
					} catch (th: Throwable) {
						H3.a_2.a(m3.a_2::class.java, th)
					}
				}
			}
			12->{
				if (enabled) {
					if (!H3.a_2.b(w3.a_2::class.java)) {
						try {
							// Loading repeats on each h(true) call while w3.a_2.b is false and
							// stops once it is true.
							if (!w3.a_2.b) {
								val instance = w3.a_2.a
								if (!H3.a_2.b(instance)) {
									try {
										val settings = com.facebook.internal.w_2.k(com.facebook.r_2.b(), false)
										if (settings != null) {
											val rules = settings.s
											val crashing = H3.a_2.b(instance)
											var set: HashSet<*>? = null
											if (!crashing) {
												try {
													var parsed: HashSet<*>?
													try {
														// A null result and a parse exception both leave an
														// empty set, so unreadable rules end up as no rules
														// rather than an error.
														parsed = com.facebook.internal.F_2.f(rules)
														if (parsed == null) {
															parsed = HashSet<Any?>()
														}
													} catch (e: Exception) {
														parsed = HashSet<Any?>()
													}
													set = parsed
												} catch (th: Throwable) {
													H3.a_2.a(instance, th)
												}
											}
											// When settings is null this assignment is not reached
											// and the earlier w3.a_2.c stays in place.
											w3.a_2.c = set
										}
									} catch (th2: Throwable) {
										H3.a_2.a(instance, th2)
									}
								}
								// The flag follows the stored set: rules that parse to an empty
								// set leave it false, so the next h(true) tries again; a set with
								// one entry makes it true and stops further loads.
								w3.a_2.b = !w3.a_2.c.isEmpty()
							}
						} catch (th3: Throwable) {
							H3.a_2.a(w3.a_2::class.java, th3)
						}
					}
				}
			}
			13->{
				if (enabled) {
					if (!H3.a_2.b(v3.q_2::class.java)) {
						try {
							// When x3.k_2.c() is false only v3.p_2.l() runs; otherwise flag e is
							// set before d() is called.
							if (!x3.k_2.c()) {
								v3.p_2.l()
							} else {
								v3.q_2.e.set(true)
								v3.q_2.d()
							}
						} catch (th4: Throwable) {
							H3.a_2.a(v3.q_2::class.java, th4)
						}
					}
				}
			}
			14->{
				if (enabled) {
					if (!H3.a_2.b(w3.i_2::class.java)) {
						try {
							if (!w3.i_2.b) {
								val instance = w3.i_2.a
								if (!H3.a_2.b(instance)) {
									try {
										val settings = com.facebook.internal.w_2.k(com.facebook.r_2.b(), false)
										if (settings != null) {
											instance.a(settings.r)
										}
									} catch (th5: Throwable) {
										H3.a_2.a(instance, th5)
									}
								}
								// Unlike kind 12, either of the two collections being non-empty is
								// enough to set the flag.
								w3.i_2.b = !w3.i_2.c.isEmpty() || !w3.i_2.d.isEmpty()
							}
						} catch (th6: Throwable) {
							H3.a_2.a(w3.i_2::class.java, th6)
						}
					}
				}
			}
			15->{
				if (enabled) {
					if (!H3.a_2.b(w3.f_2::class.java)) {
						try {
							// The flag is set before a() runs, so it stays true even if a()
							// throws.
							w3.f_2.b = true
							w3.f_2.a.a()
						} catch (th7: Throwable) {
							H3.a_2.a(w3.f_2::class.java, th7)
						}
					}
				}
			}
			16->{
				if (enabled && !H3.a_2.b(w3.d_2::class.java)) {
					try {
						val instance = w3.d_2.a
						if (!H3.a_2.b(instance)) {
							try {
								val settings = com.facebook.internal.w_2.k(com.facebook.r_2.b(), false)
								if (settings != null) {
									w3.d_2.c = settings.n
								}
							} catch (th: Throwable) {
								H3.a_2.a(instance, th)
							}
						}
						// w3.d_2.b turns true whenever c is non-null, whether c came from this
						// call or an earlier one, and this branch never sets it back to false.
						if (w3.d_2.c != null) {
							w3.d_2.b = true
						}
					} catch (th8: Throwable) {
						H3.a_2.a(w3.d_2::class.java, th8)
					}
				}
			}
			17->{
				if (enabled) {
					if (!H3.a_2.b(w3.b_2::class.java)) {
						try {
							val instance = w3.b_2.a
							if (!H3.a_2.b(instance)) {
								try {
									val settings = com.facebook.internal.w_2.k(com.facebook.r_2.b(), false)
									if (settings != null) {
										val set = com.facebook.internal.F_2.f(settings.o)
										// A null parse result keeps the previous set; the flag
										// below is only raised, so an empty set leaves b as it
										// was.
										if (set != null) {
											w3.b_2.c = set
										}
									}
								} catch (th9: Throwable) {
									H3.a_2.a(instance, th9)
								}
							}
							val features = w3.b_2.c
							if (features != null && !features.isEmpty()) {
								w3.b_2.b = true
							}
						} catch (th10: Throwable) {
							H3.a_2.a(w3.b_2::class.java, th10)
						}
					}
				}
			}
			18->{
				if (enabled) {
					if (!H3.a_2.b(w3.g_2::class.java)) {
						try {
							w3.g_2.a.a()
							if (!w3.g_2.c.isEmpty()) {
								w3.g_2.b = true
							}
						} catch (th11: Throwable) {
							H3.a_2.a(w3.g_2::class.java, th11)
						}
					}
				}
			}
			19->{
				if (enabled) {
					if (!H3.a_2.b(w3.h_2::class.java)) {
						try {
							w3.h_2.a.a()
							w3.h_2.b = !w3.h_2.c.isEmpty() || !w3.h_2.d.isEmpty()
						} catch (th12: Throwable) {
							H3.a_2.a(
								w3.h_2::class.java,
								th12
							)
						}
					}
				}
			}
			20->{
				if (enabled) {
					val behavior = com.facebook.F_2.APP_EVENTS
					try {
						val callback = com.facebook.w_2(1)
						// GET request to the path formed by com.facebook.r_2.b() followed by
						// /cloudbridge_settings, with w_2(1) as callback; r_2.h runs with
						// APP_EVENTS before the request's d() is called.
						val request = com.facebook.A_2(
							null,
							"${com.facebook.r_2.b()}/cloudbridge_settings",
							null, com.facebook.E_2.GET, callback
						)
						com.facebook.r_2.h(behavior)
						request.d()
					} catch (e: JSONException) {
						// On JSONException the error goes to x8.a_2.e and r_2.h is still called
						// with the same behavior, so both paths reach it.
						x8.a_2.e(e)
						com.facebook.r_2.h(behavior)
					}
				}
			}
			21->{
				if (enabled) {
					if (!H3.a_2.b(s3.c_2::class.java)) {
						try {
							// Sets c, then d from r_2.a(), then e, an address built around
							// com.facebook.r_2.q; a throw partway leaves the earlier fields
							// already set.
							s3.c_2.c = true
							s3.c_2.d = r3.a_2(com.facebook.r_2.a())
							s3.c_2.e =
								"https://www." + com.facebook.r_2.q + "/privacy_sandbox/mobile/register/trigger"
						} catch (th14: Throwable) {
							H3.a_2.a(s3.c_2::class.java, th14)
						}
					}
				}
			}
			22->{
				if (enabled) {
					t3.b_2.a()
				}
			}
			23->{
				if (enabled) {
					if (!H3.a_2.b(u3.b_2::class.java)) {
						try {
							u3.b_2.a.set(true)
						} catch (th15: Throwable) {
							H3.a_2.a(u3.b_2::class.java, th15)
						}
					}
				}
			}
			24->{
				if (enabled) {
					if (!H3.a_2.b(A3.b_2::class.java)) {
						try {
							A3.b_2.b = true
							A3.b_2.a.b()
						} catch (th16: Throwable) {
							H3.a_2.a(A3.b_2::class.java, th16)
						}
					}
				}
			}
			25->{
				if (enabled) {
					if (!H3.a_2.b(y3.d_2::class.java)) {
						try {
							com.facebook.internal.F_2.L(x3.b_2(2))
						} catch (th17: Throwable) {
							H3.a_2.a(y3.d_2::class.java, th17)
						}
					}
				}
			}
			else->{
				// Handles kinds 0 to 5 and any value above 25; q3.b_2.b is set before a() runs, so
				// it stays true if a() throws.
				if (enabled) {
					if (!H3.a_2.b(q3.b_2::class.java)) {
						try {
							q3.b_2.b = true
							q3.b_2.a.a()
						} catch (th18: Throwable) {
							H3.a_2.a(q3.b_2::class.java, th18)
						}
					}
				}
			}
		}
	}

	override fun invokeCallback(invocation: Invocation) {
		// Forwards each invocation unchanged to SharedInstances.a.
		SharedInstances.a(invocation)
	}

	override fun onReady(s: String) {
		// Passes the token string straight to InMemoryTokenStorage.a.
		InMemoryTokenStorage.a(s)
	}

	@Throws(IOException::class)
	override fun provideObjectInputStream(inputStream: InputStream): ObjectInputStream? {
		// An IOException from n_2.a passes on to the caller.
		return com.vungle.ads.internal.util.n_2.a(inputStream)
	}
}

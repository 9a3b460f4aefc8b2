/*
 * Declares a loaded ad, a rewarded-ad session and that session's one-method reward listener.
 */
package adformats

// A loaded full-screen ad.
class LoadedAd

/** A rewarded ad being shown, with whom to tell about the reward. */
class RewardSession(@JvmField val listener: RewardListener)

/** Told when the user has earned the reward. */
fun interface RewardListener {
    fun onUserEarnedReward()
}

// Stand-in for the Mintegral SDK (com.mbridge.msdk is not served by Maven Central); no splash or reward is ever shown.
package com.mbridge.msdk.out

import android.view.ViewGroup

class MBSplashHandler {
    fun show(group: ViewGroup, bidToken: String) {}
}

class RewardInfo(private val rewardName: String, private val rewardAmount: String) {
    fun getRewardName(): String = rewardName
    fun getRewardAmount(): String = rewardAmount
}

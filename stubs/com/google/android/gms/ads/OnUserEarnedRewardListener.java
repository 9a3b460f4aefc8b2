// Stand-in for Google Mobile Ads (play-services-ads is not served by Maven Central): told when a rewarded ad grants its reward; never called since no ad is served.
package com.google.android.gms.ads;

import com.google.android.gms.ads.rewarded.RewardItem;

public interface OnUserEarnedRewardListener {
    void onUserEarnedReward(RewardItem rewardItem);
}

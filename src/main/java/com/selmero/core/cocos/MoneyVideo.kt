/*
 * Wraps the ad singletons for callers. show plays a reward ad on POSITION_REWARD, passes the
 * reward flag and ad info to block, then preloads the next ad. showFullReward shows an
 * interstitial on YL_AD's review-video placement through MoneyVideoFullRewardListener. isReady and
 * preload query and fill the reward placement.
 */
package com.selmero.core.cocos

import android.app.Activity
import com.anythink.core.api.ATAdInfo
import com.lansarex.yl_topon.YL_AD
import com.lansarex.yl_topon.moudle.InterstitalMoudleIns
import com.lansarex.yl_topon.moudle.MoneyVideoMoudle

object MoneyVideo {


    fun show(
        activity: Activity,
        position: String = "",
        block: (Boolean, adInfo: ATAdInfo?) -> Unit
    ) {

        MoneyVideoMoudle.getIns().showReward(
            activity, position, AdvertConstants.POSITION_REWARD,
            object : MoneyVideoMoudle.VideoListener() {
                override fun close(isReward: Boolean, atAdInfo: ATAdInfo?) {
                    block(isReward, atAdInfo)
                    // The shown ad is used up, rewarded or not: the next reward ad is preloaded.
                    preload()
                }
            })
    }

    fun showFullReward(
        activity: Activity,
        position: String = "",
        block: (Boolean, adInfo: ATAdInfo?) -> Unit
    ) {
        // block goes to the listener rather than being called here, so its timing follows that
        // listener.
        InterstitalMoudleIns.getIns().showInterstitial(
            activity, position, YL_AD.getReviewVideoPosId(), true,
            MoneyVideoFullRewardListener(
                block,
                activity
            )
        )
    }

    fun isReady(): Boolean {
        // Asks the reward module whether preloading POSITION_REWARD succeeded.
        return MoneyVideoMoudle.getIns().isPreloadSuccess(AdvertConstants.POSITION_REWARD)
    }

    fun preload() {
        MoneyVideoMoudle.getIns().preLoad(AdvertConstants.POSITION_REWARD)
    }


}

/*
 * Holds the placement ID strings passed to the ad calls. POSITION_INFO equals the literal
 * FollowInfoMoudel uses for its preload.
 */
package com.selmero.core.cocos

object AdvertConstants {

    //   广告ID
    const val POSITION_BANNER = ""
    const val POSITION_BANNER_SMALL = ""
    const val POSITION_INFO_SMALL = ""


    const val POSITION_INFO = "PLACEMENT_ID_INFO"
    const val POSITION_DRAW_INSERT = "PLACEMENT_ID_DRAW_INSERT"
    const val POSITION_REWARD = "PLACEMENT_ID_REWARD"
    const val POSITION_XXX = "PLACEMENT_ID_XXX"
    const val POSITION_SPLASH = "PLACEMENT_ID_SPLASH"

}

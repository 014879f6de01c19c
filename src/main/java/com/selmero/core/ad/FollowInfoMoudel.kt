/*
 * Pools draw-ad wrappers by placement and binds them to container views. obtainBanner reuses a
 * pooled wrapper with a matching placement or builds and loads a new one from the activity in
 * activityReference. attachBanner first recycles the container's previous wrapper, then adds the
 * ready view or records the container on the wrapper. Recycling returns the wrapper to the pool,
 * empties the container and reloads it. destroy recycles every attached wrapper and then destroys
 * all pooled models.
 */
package com.selmero.core.ad

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.lansarex.yl_topon.moudle.ExpressDrawMoudle

class FollowInfoMoudel : BaseBannerModel() {
    /**
     * Idle wrappers, loaded or still loading, waiting to be handed out.
     */
    private val cache: ArrayList<Wrapper> by lazy {
        ArrayList<Wrapper>()
    }

    /**
     * Each container's current wrapper, so that recycling can find it.
     */
    private val attachedBanner: HashMap<ViewGroup, Wrapper> by lazy {
        HashMap<ViewGroup, Wrapper>()
    }
    val TAG = "FollowInfoMoudel"


    override fun initBannerView(activity: Activity) {
        super.initBannerView(activity)
        // Preloads only when the pool is empty, so repeated calls add no wrappers.
        if (cache.isEmpty()) {
            obtainBanner("PLACEMENT_ID_INFO")?.also {
                cache.add(it)
            }

        }
    }

    override fun attachBanner(container: ViewGroup, placementId: String) {
        // Returns any wrapper already in this container to the pool, so a container holds one ad.
        recyclerBanner(container)
        obtainBanner(placementId)?.also {
            attachedBanner[container] = it
            val adView = it.adView
            if (adView != null) {
                container.addView(adView)
            } else {
                // The ad is not ready yet, so the container is kept on the wrapper for later.
                it.container = container
            }
        }
    }

    override fun detachBanner(container: ViewGroup) {
        recyclerBanner(container)
    }

    private fun recyclerBanner(container: ViewGroup) {
        val wrapper = attachedBanner[container]
        if (wrapper != null) {
            attachedBanner.remove(container)
            cache.add(wrapper)
            container.removeAllViews()
            // Clearing adView lets load() run again, because it returns early while a view exists.
            wrapper.adView = null;
            wrapper.container = null
            wrapper.load()
        }
    }

    private fun obtainBanner(placementId: String): Wrapper? {
        // Reuse comes first: with two pooled INFO wrappers, a request for INFO takes one and
        // leaves one.
        var first = cache.firstOrNull {
            it.placementId == placementId
        }
        if (first != null) {
            cache.remove(first)
            return first
        }

        // With no live activity no wrapper can be built, and the caller attaches nothing.
        val activity = activityReference?.get() ?: return null

        first = Wrapper(activity, placementId, ExpressDrawMoudle())
        first.load()
        return first
    }

    override fun destroy() {
        // recyclerBanner removes entries, so iterate over a snapshot of the keys
        attachedBanner.keys.toList().forEach {
            recyclerBanner(it)
        }
        attachedBanner.clear()
        // After the loop above, every wrapper sits in the pool, so every model is destroyed here.
        cache.forEach {
            it.model.onDestroy()
        }
        cache.clear()
    }


    inner class Wrapper(
        var context: Context, var placementId: String, var model: ExpressDrawMoudle,
        var adView: View? = null, var container: ViewGroup? = null
    ) {
        val width: Int by lazy {
            Resources.getSystem().displayMetrics.widthPixels
        }


        fun load() {

            if (adView != null) return

            // Requests an ad as wide as the screen in pixels, with height 0, and reports to a
            // listener bound to this wrapper.
            model.load(context, placementId, "", width, 0, WrapperLoadListener(this))
        }
    }
}

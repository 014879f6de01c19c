/*
 * Checks the Mall and CDK tabs against the wallpaper list: which rows offer the setting button and
 * which the get-coin button, what a purchase does to gold and to the system wallpaper, and how the
 * category strip marks its selection. Each test resets the shared user's gold to 100 and launches
 * the app anew. Rows and buttons are read from the RecyclerView's laid-out children, and each
 * button by the resource id its drawable was created from. Wallpapers are checked through
 * Robolectric's WallpaperManager shadow.
 */
package com.lansarex.kingm

import android.app.WallpaperManager
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lansarex.kingm.activity.MainActivity
import com.lansarex.kingm.fragment.CDKFragment
import com.lansarex.kingm.fragment.MallFragment
import com.wallpaper.common.dialog.GoldDialog
import com.wallpaper.common.manager.UserManager
import com.yuna.shooter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
class MallTest {

    private lateinit var main: MainActivity
    /**
     * Lazy, since main is only set in the Before method.
     */
    private val wallpaper by lazy { WallpaperManager.getInstance(main) }
    private val setting = R.mipmap.ic_setting
    private val getCoin = R.mipmap.ic_getcoin

    @Before
    fun start() {
        UserManager.value!!.gold = 100 // the user outlives a test
        main = launchApp() as MainActivity
    }

    /**
     * Finds the first added fragment of type T and returns its view; fails if no such fragment has
     * been added.
     */
    private inline fun <reified T : Fragment> tab() =
        main.supportFragmentManager.fragments.first { it is T }.requireView()

    private fun rows(tab: View) = tab.findViewById<RecyclerView>(R.id.recyclerview).children.toList()

    /**
     * For each row, the resource id its button drawable was created from, that is setting or
     * get-coin.
     */
    private fun buttons(tab: View) =
        rows(tab).map { shadowOf(it.findViewById<ImageView>(R.id.getBtn).drawable).createdFromResId }

    @Test
    fun mallSellsAWallpaperOnlyForMoreGoldThanItsPrice() {
        val mall = tab<MallFragment>()
        // prices 30, 60, 100, 150, 300 against 100 gold: an equal balance is not enough
        assertEquals(listOf(setting, setting, getCoin, getCoin, getCoin), buttons(mall))
        assertEquals(View.GONE, rows(mall)[0].findViewById<View>(R.id.goldTv).visibility)

        rows(mall)[1].findViewById<View>(R.id.getBtn).performClick()
        idleUntil { true }
        assertTrue(wallpaper.hasResourceWallpaper(R.drawable.wallpaper_2))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals(40, UserManager.value!!.gold)
        // With 40 gold left, only the price-30 row still costs less than the balance; the row just
        // bought shows get-coin again.
        assertEquals(listOf(setting, getCoin, getCoin, getCoin, getCoin), buttons(mall))
    }

    @Test
    fun mallKeepsTheGoldWhenItOnlyEqualsThePrice() {
        // Row 2 costs exactly 100: a GoldDialog is shown and nothing else changes, with no
        // wallpaper, no toast and no gold spent.
        rows(tab<MallFragment>())[2].findViewById<View>(R.id.getBtn).performClick()
        assertTrue(ShadowDialog.getLatestDialog().let { it is GoldDialog && it.isShowing })
        assertFalse(wallpaper.hasResourceWallpaper(R.drawable.wallpaper_3))
        assertNull(ShadowToast.getTextOfLatestToast())
        assertEquals(100, UserManager.value!!.gold)
    }

    @Test
    fun cdkSetsAnyWallpaperForFree() {
        main.findViewById<View>(R.id.riskLayout).performClick()
        // The CDK rows may not exist right after the tap, so idle until some do.
        idleUntil { rows(tab<CDKFragment>()).isNotEmpty() }
        val cdk = tab<CDKFragment>()
        // In CDK every row offers the setting button, whatever its price.
        assertEquals(List(5) { setting }, buttons(cdk))
        val golds = rows(cdk).map { it.findViewById<TextView>(R.id.goldTv).text.toString() }
        // Labels are compared as a set, so the order of the rows is not checked.
        assertEquals(listOf(30, 60, 100, 150, 300).map { "100  需要金币:$it" }.toSet(), golds.toSet())
        assertTrue(rows(cdk).all { it.findViewById<ImageView>(R.id.image).drawable != null })

        // The price-300 row, found by its label, sets wallpaper_5 and leaves the 100 gold
        // untouched.
        rows(cdk)[golds.indexOf("100  需要金币:300")].findViewById<View>(R.id.getBtn).performClick()
        assertTrue(wallpaper.hasResourceWallpaper(R.drawable.wallpaper_5))
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertEquals(100, UserManager.value!!.gold)
    }

    @Test
    fun categoryStripSelectsTheTappedCategoryAlone() {
        // The same strip check runs in Mall and then in CDK, each being the last fragment in the
        // manager after its tap.
        for (bar in listOf(R.id.mallLayout, R.id.riskLayout)) {
            main.findViewById<View>(bar).performClick()
            idleUntil { true }
            val tab = main.supportFragmentManager.fragments.last().requireView()
            val strip = tab.findViewById<RecyclerView>(R.id.mall_recyclerview_top)
            fun names() = strip.children.map { it as TextView }.toList()
            // Each tab opens with the first category selected.
            assertEquals(listOf(true, false, false, false), names().map { it.isSelected })
            names()[2].performClick()
            idleUntil { true }
            assertEquals(listOf("动漫", "豪车", "萌宠", "文字"), names().map { it.text.toString() })
            assertEquals(listOf(false, false, true, false), names().map { it.isSelected })
            // The selected item is white on mall_tab_bg, while an unselected one is #FF8FB7F5 with
            // no background.
            assertEquals(Color.WHITE, names()[2].currentTextColor)
            assertEquals(R.mipmap.mall_tab_bg, shadowOf(names()[2].background).createdFromResId)
            assertEquals(listOf(Color.parseColor("#FF8FB7F5"), null), names()[0].let { listOf(it.currentTextColor, it.background) })
        }
    }
}

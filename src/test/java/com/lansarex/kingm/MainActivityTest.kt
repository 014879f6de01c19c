/*
 * Checks MainActivity's bottom bar: which of the three tabs is selected at launch, how fragments
 * are added and shown when a tab is tapped, what survives recreation, and the double back press
 * that exits. Tab state is read from the isSelected flags of each label and icon, and fragments
 * from the support fragment manager. Each test launches the app anew through AppRunner, so the
 * androidx.startup initializer has run before the first screen.
 */
package com.lansarex.kingm

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.lansarex.kingm.activity.MainActivity
import com.lansarex.kingm.fragment.CDKFragment
import com.lansarex.kingm.fragment.MallFragment
import com.lansarex.kingm.fragment.MineFragment
import com.lansarex.kingm.view.MainBottomView
import com.selmero.core.extension.Environment
import com.yuna.shooter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
class MainActivityTest {

    /**
     * Flags in order: risk, mall and mine labels, then risk, mall and mine icons; the Mall tab
     * alone reads false, true, false, false, true, false.
     */
    private fun selected(main: MainActivity) = listOf(R.id.riskTv, R.id.mallTv, R.id.mineTv, R.id.riskImage, R.id.mallImage, R.id.mineImage)
        .map { main.findViewById<View>(it).isSelected }

    @Test
    fun startsFromTheLauncherOnTheMallTabWithItsRowsBound() {
        // CoreInitializer ran before the first screen
        assertSame(RuntimeEnvironment.getApplication(), Environment.APP_CONTEXT)
        val main = launchApp() as MainActivity
        assertEquals(listOf(false, true, false, false, true, false), selected(main))
        val rows = main.findViewById<RecyclerView>(R.id.recyclerview)
        // The rows are already laid out after the single idle in open, and the five counts come
        // back in exactly this order.
        assertEquals(listOf("已兑：128", "已兑：96", "已兑：75", "已兑：42", "已兑：12"),
            rows.children.map { it.findViewById<TextView>(R.id.exchangeCountTv).text.toString() }.toList())
    }

    @Test
    fun bottomBarShowsTheTappedTabAloneAndIgnoresARetap() {
        val main = launchApp() as MainActivity
        main.findViewById<View>(R.id.riskLayout).performClick()
        idleUntil { true }
        // Fragments are listed in the order they were added: Mall at launch, then CDK on its first
        // tap.
        val (mall, cdk) = main.supportFragmentManager.fragments
        // Switching hides the old tab instead of removing it, so Mall stays in the manager.
        assertTrue(cdk is CDKFragment && cdk.isVisible && mall is MallFragment && mall.isHidden)
        assertEquals(listOf(true, false, false, true, false, false), selected(main))
        main.findViewById<View>(R.id.mineLayout).performClick()
        idleUntil { true }
        // Mine is added last, and CDK is now hidden as well.
        assertTrue(main.supportFragmentManager.fragments.last() is MineFragment && cdk.isHidden)
        assertEquals(listOf(false, false, true, false, false, true), selected(main))

        var reported = 0
        // A listener set only now counts later selections; tapping the tab that is already shown
        // must report none.
        main.findViewById<MainBottomView>(R.id.mainBottomView).setOnNavigationItemSelected { reported++ }
        main.findViewById<View>(R.id.mineLayout).performClick()
        assertEquals(0, reported)
    }

    @Test
    fun aRecreatedScreenReusesTheRestoredFragmentsAndShowsOneTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.mineLayout).performClick()
        idleUntil { true }
        // recreate saves and restores the state; both fragments come back from the saved state
        // instead of new ones being added, so there are exactly two.
        val main = controller.recreate().get().also { idleUntil { true } }
        val (mall, mine) = main.supportFragmentManager.fragments
        assertEquals(2, main.supportFragmentManager.fragments.size)
        // After recreation Mall is the one shown and Mine is hidden, although Mine was selected
        // before.
        assertTrue(mall is MallFragment && mall.isVisible && mine is MineFragment && mine.isHidden)
    }

    @Test
    fun backTwiceWithinTwoSecondsExits() {
        val main = launchApp()
        // The first press only warns with a toast.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals("再按一次退出！", ShadowToast.getTextOfLatestToast())
        // Waiting past two seconds makes the next press count as a first press again: a second
        // toast and no finish.
        Thread.sleep(2100)
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertEquals(2, ShadowToast.shownToastCount())
        assertFalse(main.isFinishing)
        // A press right after that one finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, null)
        assertTrue(main.isFinishing)
    }
}

/*
 * Hosts three tab fragments in one container and switches between them from a bottom navigation
 * view. It hides the old fragment instead of removing it. onCreate collects the fragments, reusing
 * any restored ones, and maps each selected item index onto that list. A second back press within
 * two seconds closes the screen.
 */
package com.lansarex.kingm.activity

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import app.common.util.ext.toast
import com.lansarex.kingm.base.BaseActivity
import com.lansarex.kingm.fragment.CDKFragment
import com.lansarex.kingm.fragment.MallFragment
import com.lansarex.kingm.fragment.MineFragment
import com.yuna.shooter.R
import kotlinx.android.synthetic.main.activity_main.*

class MainActivity : BaseActivity(R.layout.activity_main) {

    override fun statusBarDarkFont(): Boolean = false

    private var lastBackPressTime: Long = 0


    private lateinit var mFragmentList: MutableList<Fragment>

    private var currentFragment: Fragment? = null

    // A fragment is added on first use and only shown on later switches. The if/else yields the
    // transaction that the trailing commitAllowingStateLoss commits, and that call also permits a
    // commit after state has been saved.
    fun switchFragment(fragment: Fragment) {
        if (!fragment.isAdded) {
            if (currentFragment != null) {
                supportFragmentManager.beginTransaction().hide(currentFragment!!)
                    .commitAllowingStateLoss()
            }
            supportFragmentManager.beginTransaction().add(R.id.frameLayout, fragment)
        } else {
            supportFragmentManager.beginTransaction().hide(currentFragment!!).show(fragment)
        }
            .commitAllowingStateLoss()
        currentFragment = fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mFragmentList = mutableListOf()

        // After a recreation the fragment manager has restored the old fragments: they are reused,
        // not added again, and the visible one is the current one.
        val restored = supportFragmentManager.fragments
        mFragmentList.add(restored.find { it is CDKFragment } ?: CDKFragment())
        mFragmentList.add(restored.find { it is MallFragment } ?: MallFragment())
        mFragmentList.add(restored.find { it is MineFragment } ?: MineFragment())
        currentFragment = restored.find { !it.isHidden }
        // The item index selects from mFragmentList in the order CDK, Mall, Mine, so
        // setDefaultItem(1) refers to the Mall slot.
        mainBottomView.setOnNavigationItemSelected {
            switchFragment(mFragmentList[it])
        }
        mainBottomView.setDefaultItem(1)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val currentTimeMillis = System.currentTimeMillis()
            // lastBackPressTime starts at 0, so the first press always toasts. With presses at
            // 10000 and 11500 ms the gap is 1500, so the screen finishes; a press at 12500 would
            // instead toast and restart the window. Both paths return true, which consumes the
            // key.
            return if (currentTimeMillis - lastBackPressTime < 2000) {
                finish()
                true
            } else {
                lastBackPressTime = currentTimeMillis
                "再按一次退出！".toast(applicationContext)
                true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}

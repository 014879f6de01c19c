/*
 * Checks the Mine tab: editing the user's ID, and the screens that its entries open. mine launches
 * the app afresh and switches to the Mine tab. screen taps an entry, takes the intent that the
 * activity started and opens it as a separate Activity, because Robolectric records started
 * activities instead of running them. The tests cover the award form's order of required fields,
 * the back buttons that finish their screens, and the About screen's tap counter.
 */
package com.lansarex.kingm

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import com.lansarex.kingm.activity.AboutActivity
import com.lansarex.kingm.activity.AwardInfoActivity
import com.lansarex.kingm.activity.MainActivity
import com.lansarex.kingm.activity.SkinNoteActivity
import com.yuna.shooter.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(AppRunner::class)
class MineTest {

    private fun mine() = (launchApp() as MainActivity).apply {
        findViewById<View>(R.id.mineLayout).performClick()
        idleUntil { true }
    }

    private fun screen(entry: Int): Activity {
        val main = mine()
        main.findViewById<View>(entry).performClick()
        return open(shadowOf(main).nextStartedActivity)
    }

    @Test
    fun typedIdIsKeptAndShownWhileABlankOneIsIgnored() {
        val main = mine()
        val idTv = main.findViewById<TextView>(R.id.idTv)
        val idEt = main.findViewById<EditText>(R.id.idEt)
        // updateIv swaps the ID label for the edit field.
        main.findViewById<View>(R.id.updateIv).performClick()
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(idTv.visibility, idEt.visibility))
        // Whitespace alone counts as blank: Done leaves the field open.
        idEt.setText("  ")
        idEt.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(idTv.visibility, idEt.visibility))
        idEt.setText("A123")
        idEt.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(idTv.visibility, idEt.visibility))
        assertEquals("A123", idTv.text.toString())

        // The ID outlives the activity: a new launch shows it again.
        main.finish()
        assertEquals("A123", mine().findViewById<TextView>(R.id.idTv).text.toString())
    }

    @Test
    fun awardInfoAsksForTheFirstBlankFieldInOrder() {
        val award = screen(R.id.exchangeLayout)
        assertTrue(award is AwardInfoActivity)
        // Each submit names the first empty field, and filling it moves the check to the next one,
        // in the order name, QQ, WeChat, phone.
        for ((field, message) in listOf(R.id.nameEt to "请填写姓名", R.id.qqEt to "请填写QQ号", R.id.wxEt to "请填写微信号", R.id.phoneEt to "请填写手机号")) {
            award.findViewById<View>(R.id.submitBtn).performClick()
            assertEquals(message, ShadowToast.getTextOfLatestToast())
            award.findViewById<EditText>(field).setText("1")
        }
        // With all four filled, submit adds no toast, so the count stays at the four warnings.
        award.findViewById<View>(R.id.submitBtn).performClick()
        assertEquals(4, ShadowToast.shownToastCount())
        award.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(award.isFinishing)
    }

    @Test
    fun skinNoteClosesWithItsBackButton() {
        val note = screen(R.id.exchangeNoteLayout)
        assertTrue(note is SkinNoteActivity)
        note.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(note.isFinishing)
    }

    @Test
    fun aboutCountsTapsToTheUserIdAndTheDeviceId() {
        val about = screen(R.id.aboutTv)
        assertTrue(about is AboutActivity)
        assertEquals("版本：v1.0", about.findViewById<TextView>(R.id.visionTv).text.toString())
        val deviceId = "5f2c1a9e7b3d4c60" // a device has one; Robolectric gives none
        Settings.Secure.putString(about.contentResolver, Settings.Secure.ANDROID_ID, deviceId)
        // Seven taps on the layout: tap 1 shows nothing, taps 2 to 4 show the user ID 10001, taps
        // 5 and 6 the device ID, and tap 7 the user ID again.
        val toasts = (1..7).map {
            about.findViewById<View>(R.id.layout).performClick()
            ShadowToast.getTextOfLatestToast()
        }
        assertEquals(listOf(null, "10001", "10001", "10001", deviceId, deviceId, "10001"), toasts)
        about.findViewById<View>(R.id.back_btn).performClick()
        assertTrue(about.isFinishing)
    }
}

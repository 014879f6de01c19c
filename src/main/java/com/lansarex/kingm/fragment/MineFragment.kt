/*
 * Profile screen that shows and edits a user id kept by IdManager and links to the award, note and
 * about activities. The id label and the edit field are swapped through KeyboardUtils: the edit
 * icon hides the label and shows the field, and confirming with Done saves the text through
 * showId, which reverses the swap. Each link casts context to MainActivity, so the fragment must
 * be hosted there.
 */
package com.lansarex.kingm.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.wallpaper.common.manager.IdManager
import com.wallpaper.common.utils.KeyboardUtils
import com.lansarex.kingm.activity.AboutActivity
import com.lansarex.kingm.activity.AwardInfoActivity
import com.lansarex.kingm.activity.MainActivity
import com.lansarex.kingm.activity.SkinNoteActivity
import com.lansarex.kingm.base.BaseFragment
import com.yuna.shooter.R

class MineFragment : BaseFragment(R.layout.fragment_mine) {

    private fun showId(newId: String) {
        // The label shows the value read back from IdManager rather than newId, so it reflects
        // what was stored.
        IdManager.setId(newId)
        requireView().findViewById<TextView>(R.id.idTv).text = IdManager.getId()
        KeyboardUtils.show(requireView().findViewById(R.id.idTv))
        KeyboardUtils.hide(requireView().findViewById(R.id.idEt))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        IdManager.getId()?.let {
            // A null or blank stored id leaves idTv with its layout text.
            if(it.isNotBlank())
            requireView().findViewById<TextView>(R.id.idTv).text = IdManager.getId()
        }


        // Switch from the id label to the input field for editing
        requireView().findViewById<ImageView>(R.id.updateIv).setOnClickListener {
            KeyboardUtils.hide(requireView().findViewById(R.id.idTv))
            KeyboardUtils.show(requireView().findViewById(R.id.idEt))
        }

        requireView().findViewById<FrameLayout>(R.id.exchangeLayout).setOnClickListener {
            (context as MainActivity).apply {
                startActivity(Intent(this, AwardInfoActivity::class.java))
            }
        }

        requireView().findViewById<FrameLayout>(R.id.exchangeNoteLayout).setOnClickListener {
            (context as MainActivity).apply {
                startActivity(Intent(this, SkinNoteActivity::class.java))
            }
        }

        requireView().findViewById<LinearLayout>(R.id.aboutTv).setOnClickListener {
            (context as MainActivity).apply {
                startActivity(Intent(this, AboutActivity::class.java))
            }
        }

        requireView().findViewById<EditText>(R.id.idEt).setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Blank or whitespace-only input is ignored, and showId is not called.
                if (!v.text.isNullOrBlank()) {
                    showId(v.text.toString())
                }
            }
            // Returning false leaves the action unconsumed, so the editor's default Done handling
            // still runs.
            false
        }
    }
}

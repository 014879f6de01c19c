/*
 * Inflates a bottom bar with three tabs and keeps one tab selected at a time. Tapping a tab calls
 * updateSelection with its index, unless that index already equals flag. updateSelection sets the
 * selected state of each tab's image and text, notifies the callback, then stores the index in
 * flag. setDefaultItem takes the same path, so it also fires the callback.
 */
package com.lansarex.kingm.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.lansarex.kingm.R.id.mallImage
import com.lansarex.kingm.R.id.mallLayout
import com.lansarex.kingm.R.id.mallTv
import com.lansarex.kingm.R.id.mineImage
import com.lansarex.kingm.R.id.mineLayout
import com.lansarex.kingm.R.id.mineTv
import com.lansarex.kingm.R.id.riskImage
import com.lansarex.kingm.R.id.riskLayout
import com.lansarex.kingm.R.id.riskTv
import com.yuna.shooter.R

class MainBottomView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    // 初始化按钮
    init {
        // Passing this as the root attaches the inflated children to this layout, so the
        // findViewById lookups below can reach them.
        LayoutInflater.from(context).inflate(R.layout.main_bottom_view, this)
        // 设置按钮选中状态的更新
        findViewById<LinearLayout>(riskLayout).setOnClickListener {
            // Ignores a tap on the tab that is already selected, so the callback does not fire
            // twice.
            if (flag == 0)return@setOnClickListener
            updateSelection(0)
        }
        findViewById<LinearLayout>(mallLayout).setOnClickListener {
            if (flag == 1)return@setOnClickListener
            updateSelection(1)
        }

        findViewById<LinearLayout>(mineLayout).setOnClickListener {
            if (flag == 2)return@setOnClickListener
            updateSelection(2)
        }
    }

    /**
     * Index of the current tab, from 0 to 2.
     */
    var flag = 0
    /**
     * 更新选中的按钮
     */
    fun updateSelection(position: Int) {
        // Each view is selected only when position matches its index, so a position outside 0 to 2
        // clears every tab.
        findViewById<ImageView>(riskImage).isSelected = position == 0
        findViewById<ImageView>(mallImage).isSelected = position == 1
        findViewById<ImageView>(mineImage).isSelected = position == 2
        findViewById<TextView>(riskTv).isSelected = position == 0
        findViewById<TextView>(mallTv).isSelected = position == 1
        findViewById<TextView>(mineTv).isSelected = position == 2
        // The callback runs before flag changes, so reading flag inside it still gives the
        // previous index.
        onItemSelectedListener?.invoke(position)
        flag = position
    }

    // 设置选中项的回调
    private var onItemSelectedListener: ((Int) -> Unit)? = null


    var action:(()->Unit)? = null


    fun setCheckBoxAction(listener:()->Unit){

        action = listener

    }

    /**
     * Goes through updateSelection, so a listener registered earlier also receives id.
     */
    fun setDefaultItem(id:Int){

        updateSelection(id)

    }


    // 设置 OnItemSelectedListener
    fun setOnNavigationItemSelected(onItemSelectedListener: (Int) -> Unit) {
        // Replaces any earlier callback, because only one is kept.
        this.onItemSelectedListener = onItemSelectedListener
    }

}

/*
 * Row holder whose helpers find a child of the row by id and set its text, visibility or image;
 * the casts fail on a view of another type.
 */
package com.lansarex.kingm.base

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun getView(id: Int): View = itemView.findViewById(id)

    fun setText(id: Int, text: CharSequence) {
        (getView(id) as TextView).text = text
    }

    fun setVisible(id: Int, visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden view takes no space.
        getView(id).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setImageResource(id: Int, resId: Int) {
        (getView(id) as ImageView).setImageResource(resId)
    }
}

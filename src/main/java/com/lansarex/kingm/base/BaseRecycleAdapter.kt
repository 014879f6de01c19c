/*
 * Base adapter that inflates every row from the subclass's getLayoutId into a BaseViewHolder.
 */
package com.lansarex.kingm.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class BaseRecycleAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    abstract fun getLayoutId(): Int

    /**
     * The parent only supplies layout params; RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        BaseViewHolder(LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false))
}

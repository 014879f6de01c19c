/*
 * Binds goods items to mall rows. Each row loads the item's picture with Coil, shows its redeemed
 * count, and shows the user's gold next to the item's cost. A button on each row reports the item
 * to clickListener. The constructor's mode decides whether the gold text shows and which button
 * image is used. Items enter only through addGoods, which appends them and redraws every row.
 */
package com.lansarex.kingm

import android.content.Context
import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import com.lansarex.kingm.base.BaseRecycleAdapter
import com.lansarex.kingm.base.BaseViewHolder
import com.lansarex.kingm.bean.GoodsBean
import com.wallpaper.common.ResourceHelper
import com.wallpaper.common.manager.UserManager
import com.yuna.shooter.R

class Adapter(mContext: Context, private val mode: Int) : BaseRecycleAdapter() {

    /**
     * Backing list read by getItemCount and onBindViewHolder. getGoods returns this same list, so
     * changes made through it trigger no redraw.
     */
    private val goodsList = ArrayList<GoodsBean.Item>()

    fun getGoods() = goodsList

    var clickListener: ((goodsId: Int, isCanUse: Boolean, gold: Int) -> Unit?)? = null

    override fun getLayoutId() = R.layout.item_mall

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val imageView = holder.getView(R.id.image) as ImageView
        val resId = ResourceHelper.getId(goodsList[position].pic)
        imageView.context.imageLoader.enqueue(
            ImageRequest.Builder(imageView.context)
                .data(resId)
                .target(imageView)
                .build()
        )
        holder.setText(R.id.exchangeCountTv, "已兑：${goodsList[position].numb}")
        holder.setText(
            R.id.goldTv,
            "${UserManager.value?.gold}  需要金币:${goodsList[position].gold}"
        )
        (holder.getView(R.id.getBtn) as ImageView).setOnClickListener {
            // The second argument is true only when the balance is strictly above the cost, with a
            // missing user counted as 0, so a balance of 100 against a cost of 100 gives false.
            // The first argument is the item's pic value.
            clickListener?.invoke(
                goodsList[position].pic,
                UserManager.value?.gold ?: 0 > goodsList[position].gold,
                goodsList[position].gold
            )

        }

        // mode 1: gold text hidden, button image depends on the user's balance
        if (mode == 1) {
            holder.setVisible(R.id.goldTv, false)
            holder.setImageResource(R.id.getBtn, R.mipmap.ic_getcoin)
            // This uses the same strictly-greater test as the click handler, so the ic_setting
            // image appears only when the balance exceeds the cost.
            if (UserManager.value?.gold ?: 0 > goodsList[position].gold) {
                holder.setImageResource(R.id.getBtn, R.mipmap.ic_setting)
            }
        } else {
            holder.setImageResource(R.id.getBtn, R.mipmap.ic_setting)
            holder.setVisible(R.id.goldTv, true)
        }
    }

    fun addGoods(list: ArrayList<GoodsBean.Item>) {
        goodsList.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount():Int {
        return goodsList.size
    }


}

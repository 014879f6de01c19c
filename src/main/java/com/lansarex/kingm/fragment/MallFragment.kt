/*
 * Lists wallpapers from data.json in file order, with the same tab row as the CDK screen, but ties
 * setting a wallpaper to the user's gold. The grid adapter's click callback passes the item, an
 * isFree flag and a gold amount. When isFree is true, the wallpaper is set and the amount is
 * subtracted from the user held in UserManager; otherwise a GoldDialog opens. An observer on
 * UserManager redraws the grid whenever the user changes, so the grid is rebound after each
 * charge.
 */
package com.lansarex.kingm.fragment

import android.app.WallpaperManager
import app.common.util.ext.toast
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wallpaper.common.ResourceHelper
import com.wallpaper.common.dialog.GoldDialog
import com.wallpaper.common.io.FileHelper
import com.wallpaper.common.manager.UserManager
import com.wallpaper.common.utils.AppDirs
import com.lansarex.kingm.Adapter
import com.lansarex.kingm.base.BaseFragment
import com.lansarex.kingm.base.BaseRecycleAdapter
import com.lansarex.kingm.base.BaseViewHolder
import com.lansarex.kingm.bean.Goods
import com.lansarex.kingm.bean.User
import com.yuna.shooter.R
import kotlinx.coroutines.launch
import java.io.IOException

class MallFragment : BaseFragment(R.layout.fragment_mall) {

    private val adapter by lazy {
        Adapter(context!!, 1)
    }


    private val topAdapter = TopMallAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.mall_recyclerview_top).adapter = topAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        adapter.clickListener = { item, isFree, gold ->
            if (isFree) {
                val wm = WallpaperManager.getInstance(context!!)
                try {
                    // The charge comes after setResource, so an IOException there skips both the
                    // toast and the deduction.
                    wm.setResource(ResourceHelper.getId(item))
                    "设置成功".toast(context!!)
                    // Charge the item's price to the current user
                    UserManager.value = UserManager.value?.apply {
                        this.gold = this.gold - gold
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            } else {
                GoldDialog(context!!).show()
            }
        }

        // Passing the fragment as owner ties this observer to its lifecycle.
        UserManager.observe(this, Observer<User> {
            adapter.notifyDataSetChanged()
        })

        getData()
    }


    private fun getData() {
        launch {
            val json = FileHelper.read(AppDirs.get(), "data.json")
            // Gson needs the TypeToken to keep the Goods element type, which a plain ArrayList
            // class token would lose to erasure.
            val list = Gson().fromJson<ArrayList<Goods>>(json, object : TypeToken<ArrayList<Goods>>() {}.type)
            adapter.addGoods(list)
        }
    }

    inner class TopMallAdapter: BaseRecycleAdapter() {

        private val titles = mutableListOf("动漫", "豪车", "萌宠", "文字")
        /**
         * One flag per title; tapping a tab makes it the only true entry and redraws all four,
         * e.g. tapping position 1 gives false, true, false, false.
         */
        private val selections = mutableListOf(true, false, false, false)

        override fun getLayoutId() = R.layout.item_mall_top

        override fun getItemCount() = titles.size

        override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
            val textView = holder.getView(R.id.name) as TextView
            textView.text = titles[position]
            textView.isSelected = selections[position]
            if(selections[position]) {
                textView.setTextColor(Color.WHITE)
                textView.textSize = 15f
                textView.setBackgroundResource(R.mipmap.mall_tab_bg)
            } else {
                textView.setBackgroundResource(0)
                textView.textSize = 14f
                textView.setTextColor(Color.parseColor("#FF8FB7F5"))
            }
            textView.setOnClickListener {
                repeat(selections.size) { i ->
                    selections[i] = i == position
                }
            notifyDataSetChanged()
            }
        }
    }
}

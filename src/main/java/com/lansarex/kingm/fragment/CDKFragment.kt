/*
 * Shows a wallpaper grid fed from a local data.json, with a row of category tabs above it.
 * onViewCreated binds both RecyclerViews, wires item taps to WallpaperManager, then calls getData,
 * which reads and parses the file inside launch and shuffles the list before handing it to the
 * grid's adapter. The tab adapter keeps its own selection state, and nothing here reads that state
 * to change the grid.
 */
package com.lansarex.kingm.fragment

import android.app.WallpaperManager
import app.common.util.ext.toast
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.wallpaper.common.ResourceHelper
import com.wallpaper.common.io.FileHelper
import com.wallpaper.common.utils.AppDirs
import com.lansarex.kingm.Adapter
import com.lansarex.kingm.base.BaseFragment
import com.lansarex.kingm.base.BaseRecycleAdapter
import com.lansarex.kingm.base.BaseViewHolder
import com.lansarex.kingm.bean.Goods
import com.yuna.shooter.R
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Collections

class CDKFragment: BaseFragment(R.layout.fragment_mall) {

    /**
     * Lazy because context is null until the fragment is attached; the first access is in
     * onViewCreated, when context!! succeeds.
     */
    private val adapter by lazy {
        Adapter(context!!, 2)
    }
    private val topAdapter = TopMallAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<RecyclerView>(R.id.mall_recyclerview_top).adapter = topAdapter
        requireView().findViewById<RecyclerView>(R.id.recyclerview).adapter = adapter

        // Tapping an item sets it as the system wallpaper
        adapter.clickListener = { item, _, _ ->
            val wm = WallpaperManager.getInstance(context!!)
            try {
                // On an IOException the toast is skipped and only the stack trace is printed, so
                // the user sees no message.
                wm.setResource(ResourceHelper.getId(item))
                "设置成功".toast(context!!)
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        getData()
    }



    private fun getData() {
        launch {
            val json = FileHelper.read(AppDirs.get(), "data.json")
            val list = Gson().fromJson<ArrayList<Goods>>(json, object : TypeToken<ArrayList<Goods>>() {}.type)
            // Shuffling the parsed list means each load shows the goods in a different order,
            // unlike the mall screen, which keeps file order.
            Collections.shuffle(list)
            adapter.addGoods(list)
        }
    }

    inner class TopMallAdapter: BaseRecycleAdapter() {

        private val titles = mutableListOf("动漫", "豪车", "萌宠", "文字")
        /**
         * Parallel to titles by index, with the first tab selected at start; the click handler
         * keeps exactly one entry true.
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
                // Tapping position 2 turns selections into false, false, true, false, and the full
                // redraw then restyles every tab.
                repeat(selections.size) { i ->
                    selections[i] = i == position
                }
            notifyDataSetChanged()
            }
        }
    }
}

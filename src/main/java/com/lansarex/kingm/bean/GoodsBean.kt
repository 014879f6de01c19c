package com.lansarex.kingm.bean

class GoodsBean {
    // One wallpaper of data.json: its picture number, how often it was taken, its price in gold
    class Item(val pic: Int, val numb: Int, val gold: Int)
}

typealias Goods = GoodsBean.Item

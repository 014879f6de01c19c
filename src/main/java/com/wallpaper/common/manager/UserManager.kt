package com.wallpaper.common.manager

import androidx.lifecycle.MutableLiveData
import com.lansarex.kingm.bean.User

// The current user, with the gold that the Mall spends
object UserManager : MutableLiveData<User>(User(10001, 100))

/*
 * Base fragment whose coroutines run on the main thread and are cancelled when the fragment is
 * destroyed.
 */
package com.lansarex.kingm.base

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId), CoroutineScope by MainScope() {

    override fun onDestroy() {
        cancel()
        super.onDestroy()
    }
}

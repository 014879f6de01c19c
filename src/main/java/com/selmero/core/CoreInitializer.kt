/*
 * Stores the application context in Environment.APP_CONTEXT during androidx.startup, with no other
 * startup initializers required first.
 */
package com.selmero.core

import android.content.Context
import androidx.startup.Initializer
import com.selmero.core.extension.Environment
import java.util.Collections

class CoreInitializer : Initializer<String> {
    override fun create(context: Context): String {
        Environment.APP_CONTEXT = context
        return ""
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return Collections.emptyList()
    }
}

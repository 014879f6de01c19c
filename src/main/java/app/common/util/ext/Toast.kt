/*
 * Shows this string as a short toast in the given context.
 */
package app.common.util.ext

import android.content.Context
import android.widget.Toast

fun String.toast(context: Context) = Toast.makeText(context, this, Toast.LENGTH_SHORT).show()

/*
 * Reads the device's ANDROID_ID from secure settings; the result is null when none is set.
 */
package app.common.util.device

import android.content.Context
import android.provider.Settings

object DeviceInfo {

    val provider = Provider()

    class Provider {
        fun getDeviceId(context: Context): String? =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }
}

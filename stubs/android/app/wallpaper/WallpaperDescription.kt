// Stand-in for the Android 16 class that Robolectric's WallpaperManager shadow names and
// android-all 15 lacks; compiled onto the test class path only.
package android.app.wallpaper

class WallpaperDescription

/*
 * The walk goes from Mall to CDK and Mine, then through the three screens that Mine opens,
 * printing each one's visible texts through texts. Native graphics mode draws the screen for real,
 * and the screenshot is taken only after every Mall row has its image.
 */
package com.lansarex.kingm

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.ImageView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.selmero.core.extension.Environment
import com.yuna.shooter.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Starts the app as the launcher would, prints what its screens show and saves a screenshot. */
@RunWith(AppRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        println("CoreInitializer set the app context before MainActivity: ${Environment.APP_CONTEXT}")
        val main = launchApp()
        val rows = main.findViewById<RecyclerView>(R.id.recyclerview)
        // Rows and their images can arrive after launch; waiting for every image keeps the
        // screenshot complete.
        idleUntil { rows.childCount > 0 && rows.children.all { it.findViewById<ImageView>(R.id.image).drawable != null } }
        println("${main.localClassName}: ${texts(main.window.decorView)}")
        val screen = main.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // The path is relative to the working directory of the test run; PNG is lossless, so the
        // quality of 100 is ignored.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/start.png")
        for (tab in listOf(R.id.riskLayout, R.id.mineLayout)) {
            main.findViewById<View>(tab).performClick()
            idleUntil { true }
            println("${main.localClassName}: ${texts(main.window.decorView)}")
        }
        // Each entry is tapped on main, which still shows its Mine tab, and the intent it recorded
        // is opened.
        for (entry in listOf(R.id.exchangeLayout, R.id.exchangeNoteLayout, R.id.aboutTv)) {
            main.findViewById<View>(entry).performClick()
            val opened = open(shadowOf(main).nextStartedActivity)
            println("${opened.localClassName}: ${texts(opened.window.decorView)}")
        }
    }
}

package com.zenretra.guessthewordbypictures

import com.zenretra.guessthewordbypictures.presentation.packages.PackagesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: App and MainActivity come up on the packages screen. Run alone (see README), it is the
 * app's start command: it prints the texts on the screen and saves a screenshot.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest : AppTest() {

    @Test
    fun startsOnPackagesScreenWithTitleAndCoins() {
        val activity = launch().get()
        packagesList(activity)

        assertTrue(activity.currentFragment() is PackagesFragment)
        val root = activity.window.decorView
        val shown = texts(root)
        println("Screen texts: $shown")
        assertEquals("Word packages", activity.findViewById<android.widget.TextView>(R.id.tvToolbarTitle).text)
        assertEquals("400", activity.findViewById<android.widget.TextView>(R.id.tvToolbarTotalCoins).text)
        assertTrue("Animals" in shown)

        val file = File(System.getProperty("screenshot", "target/screenshot.png"))
        screenshot(root, file)
        println("Screenshot: ${file.absolutePath}")
    }
}

/*
 * Stores a reached level through nextLevel(1), opens the Levels screen and checks, by screen
 * pixels, which level marks are drawn as done. It then opens the game from that screen and checks
 * the level it starts on.
 */
package com.ralrerio.wichro

import android.graphics.BitmapFactory
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Six levels, marked done from the saved level. From MainActivity through MyApp's navigation. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LevelsTest {
    @After
    fun close() = closeOpened()

    @Test
    fun levelsAreMarkedDoneFromTheSavedLevelAndStartOpensTheGame() {
        store { nextLevel(1) }
        val activity = openMenu().get()
        buttons(activity)[0].click()
        val screen = render(activity)
        // Each mark is sampled 30 px to the right of its text's centre. That colour is compared
        // with the centre pixel of the done and open ellipse drawables.
        val marks = nodes(activity).filter { it.config.getOrNull(SemanticsProperties.Text) != null && levels(activity).isNotEmpty() }
            .filter { it.config[SemanticsProperties.Text].single().text.isNotEmpty() }
            .map { val box = it.boundsInWindow; screen.getPixel(box.center.x.toInt() + 30, box.center.y.toInt()) }
        fun colour(id: Int) = BitmapFactory.decodeResource(activity.resources, id).let { it.getPixel(it.width / 2, it.height / 2) }
        val done = colour(R.drawable.completed_level_elipse)
        val open = colour(R.drawable.level_elipse)
        // With level 2 stored (nextLevel adds one, as GameRulesTest shows), levels 1 to 3 are
        // marked done and the other three open.
        assertEquals(listOf(done, done, done, open, open, open), marks)
        // On the Levels screen the first button leads back to the menu. From the menu the first
        // button opens Levels again, and there the second button starts the game at Level 3.
        buttons(activity)[0].click()
        assertTrue(isMenu(activity))
        buttons(activity)[0].click()
        buttons(activity)[1].click()
        assertTrue(texts(activity).contains("Level 3"))
    }
}

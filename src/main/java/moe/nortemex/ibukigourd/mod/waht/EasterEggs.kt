/*
 * Adds an Easter Eggs page as a drawer entry, shown as a permanent side drawer with two game
 * choices. A remembered string holds the current choice. Each drawer item marks itself selected by
 * comparing against that string and sets it when clicked. The content area switches on the same
 * string to show one game.
 */
package moe.nortemex.ibukigourd.mod.waht

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.PermanentDrawerSheet
import androidx.compose.material3.PermanentNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import moe.nortemex.ibukigourd.mod.ui.DrawerItem

val EasterEggs = DrawerItem(
    { Text("Easter Eggs") },
    null,
    { EasterEggs() }
)

@Composable
private fun EasterEggs() {
    // Starts as "snake", so Snake shows first. remember keeps the choice across recompositions but
    // drops it once this composable leaves composition.
    var selectedGame by remember { mutableStateOf("snake") }

    PermanentNavigationDrawer(
        drawerContent = {
            PermanentDrawerSheet(
                modifier = Modifier.width(240.dp)
            ) {
                NavigationDrawerItem(
                    label = { Text("Snake") },
                    selected = selectedGame == "snake",
                    onClick = { selectedGame = "snake" },
                    modifier = Modifier.height(42.dp).padding(NavigationDrawerItemDefaults.ItemPadding),
                    shape = MaterialTheme.shapes.large,
                )

                Spacer(modifier = Modifier.height(12.dp))

                NavigationDrawerItem(
                    label = { Text("Game of Life") },
                    selected = selectedGame == "game of life",
                    onClick = { selectedGame = "game of life" },
                    modifier = Modifier.height(42.dp).padding(NavigationDrawerItemDefaults.ItemPadding),
                    shape = MaterialTheme.shapes.large,
                )
            }
        },
        modifier = Modifier
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // The strings here must match the ones written by the onClick handlers exactly. Any
            // other value matches no branch and leaves the Box empty.
            when (selectedGame) {
                "snake" -> {
                    // SnakeGame gets no modifier, so it keeps its own size and the Box centers it.
                    // GameOfLife is instead stretched to fill the whole area.
                    SnakeGame()
                }

                "game of life" -> {
                    GameOfLife(modifier = Modifier.fillMaxSize())
                }
            }
        }
    }
}

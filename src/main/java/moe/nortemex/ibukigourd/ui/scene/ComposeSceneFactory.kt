/*
 * Single entry point that wraps Compose content in the default scene host.
 */
package moe.nortemex.ibukigourd.ui.scene

import androidx.compose.runtime.Composable

object ComposeSceneFactory {
    fun create(content: @Composable () -> Unit): ComposeSceneHost =
        DefaultComposeSceneHost(content)
}

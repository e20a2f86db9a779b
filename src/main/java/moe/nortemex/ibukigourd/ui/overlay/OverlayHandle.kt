/*
 * Exposes one operation, unregister, whose effect each implementer defines.
 */
package moe.nortemex.ibukigourd.ui.overlay

interface OverlayHandle {
    fun unregister()
}

package moe.nortemex.ibukigourd.input

/**
 * Keeps which keys and mouse buttons are held and runs the registered keybinds.
 *
 * The game's keyboard and mouse-button input feed it through [onKey], at the point where the game
 * hands a key to the open screen or to the world.
 */
object InputHandler {

	/**
	 * Kept in registration order, which is the order in which the keybinds matched by one press
	 * fire.
	 */
	private val keybinds = mutableListOf<Keybind>()

	private val held = mutableSetOf<KeyCode>()

	// Held modifiers that a keybind does not name keep it from firing, so Ctrl+A does not fire A.
	private val modifiers = setOf(
		Keyboard.LEFT_SHIFT, Keyboard.RIGHT_SHIFT, Keyboard.LEFT_CONTROL, Keyboard.RIGHT_CONTROL,
		Keyboard.LEFT_ALT, Keyboard.RIGHT_ALT, Keyboard.LEFT_SUPER, Keyboard.RIGHT_SUPER,
	)

	/** The instance itself is kept, so later in-place changes of it take effect. */
	fun register(keybind: Keybind) {
		keybinds += keybind
	}

	/** Whether [key] is held now. */
	fun isKeyHeld(key: KeyCode): Boolean = key in held

	/**
	 * A key or mouse button went down ([pressed]) or up. A press runs every keybind of the current
	 * environment that names [key] and whose other keys are all held; repeats of a held key run
	 * nothing.
	 */
	fun onKey(key: KeyCode, pressed: Boolean) {
		if (!pressed) {
			// A release only forgets the key; nothing fires on release.
			held -= key
			return
		}
		// add is false for a key already held, so auto-repeat presses fire nothing.
		if (!held.add(key)) return
		val env = currentEnv()
		// Matches are collected before any action runs, so an action that registers a keybind does
		// not change the list being iterated.
		keybinds.filter { kb ->
			kb.env == env && key in kb.keys && held.containsAll(kb.keys) && held.none { it in modifiers && it !in kb.keys }
		}.forEach { it.trigger() }
	}
}

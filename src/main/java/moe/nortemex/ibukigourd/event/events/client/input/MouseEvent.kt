/*
 * Declares the mouse input events (press, release, scroll, move and drag), each made by
 * CancellableContext.createEvent, along with the context types their listeners receive. Each
 * context extends CancellableContextImpl. By default each context fills env from currentEnv() when
 * it is constructed, not when listeners read it.
 */
package moe.nortemex.ibukigourd.event.events.client.input

import moe.nortemex.ibukigourd.event.CancellableContext
import moe.nortemex.ibukigourd.event.CancellableContextImpl
import moe.nortemex.ibukigourd.input.KeyCode
import moe.nortemex.ibukigourd.input.KeyEnvironment
import moe.nortemex.ibukigourd.input.currentEnv
import moe.nortemex.nebula.event.Event
import org.lwjgl.glfw.GLFW.GLFW_MOD_ALT
import org.lwjgl.glfw.GLFW.GLFW_MOD_CONTROL
import org.lwjgl.glfw.GLFW.GLFW_MOD_SHIFT

object MouseEvent {

	@JvmField
	val Pressed: Event<(MouseKeyContext) -> Unit> = CancellableContext.createEvent()

	@JvmField
	val Released: Event<(MouseKeyContext) -> Unit> = CancellableContext.createEvent()

	@JvmField
	val Scrolling: Event<(ScrollingContext) -> Unit> = CancellableContext.createEvent()

	@JvmField
	val Moving: Event<(MovingContext) -> Unit> = CancellableContext.createEvent()

	@JvmField
	val Dragging: Event<(DraggingContext) -> Unit> = CancellableContext.createEvent()

	/**
	 * The modifiers value is a GLFW bit mask, and each getter tests one bit. For example,
	 * GLFW_MOD_SHIFT or GLFW_MOD_CONTROL makes isShiftPressed and isCtrlPressed true and
	 * isAltPressed false. isReleased is fixed at construction as the negation of isPressed.
	 */
	class MouseKeyContext(
		@JvmField
		val keyCode: KeyCode,
		/**
		 * # [keyCode]启动的时候同时按下的修饰键
		 *
		 * > 以GLFW中举例 修饰键
		 *
		 * * GLFW_MOD_SHIFT
		 * * GLFW_MOD_CONTROL
		 * * GLFW_MOD_ALT
		 *
		 */
		@JvmField
		val modifiers: Int,
		/** # 该按键是否是按下的状态 */
		@JvmField
		val isPressed: Boolean,
		/** # 按键名称 */
		@JvmField
		val name: String = keyCode.keyName,
		@JvmField
		val env: KeyEnvironment = currentEnv(),
	) : CancellableContextImpl() {

		/** # 是否释放状态 */
		@JvmField
		val isReleased = !isPressed

		/** # 是否按下Shift */
		val isShiftPressed: Boolean
			get() = (modifiers and GLFW_MOD_SHIFT) != 0

		/** # 是否按下Ctrl */
		val isCtrlPressed: Boolean
			get() = (modifiers and GLFW_MOD_CONTROL) != 0

		/** # 是否按下Alt */
		val isAltPressed: Boolean
			get() = (modifiers and GLFW_MOD_ALT) != 0

	}

	/**
	 * Carries the x and y scroll offsets unchanged.
	 */
	class ScrollingContext(
		@JvmField
		val xoffset: Double,
		@JvmField
		val yoffset: Double,
		@JvmField
		val env: KeyEnvironment = currentEnv(),
	) : CancellableContextImpl()

	/**
	 * Carries the x and y values unchanged.
	 */
	class MovingContext(
		@JvmField
		val x: Double,
		@JvmField
		val y: Double,
		@JvmField
		val env: KeyEnvironment = currentEnv(),
	) : CancellableContextImpl()

	/**
	 * name defaults to keyCode.keyName and sits before x and y. Kotlin callers that rely on that
	 * default must therefore pass x and y as named arguments.
	 */
	class DraggingContext(
		@JvmField
		val keyCode: KeyCode,
		/** # 按键名称 */
		@JvmField
		val name: String = keyCode.keyName,
		@JvmField
		val x: Double,
		@JvmField
		val y: Double,
		@JvmField
		val env: KeyEnvironment = currentEnv(),
	) : CancellableContextImpl()

}

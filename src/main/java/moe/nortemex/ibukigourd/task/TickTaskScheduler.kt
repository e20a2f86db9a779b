package moe.nortemex.ibukigourd.task

import net.minecraft.client.Minecraft

/**
 * Runs tasks at the start of a later tick. Whoever owns the ticks calls [tick] at the start of
 * each one with its context (the client scheduler: on ClientTickEvent.TickStart).
 */
class TickTaskScheduler<C> {

	private class Task<C>(val dueTick: Long, val run: (TickTaskScheduler<C>, C) -> Unit)

	private var currentTick = 0L

	private val tasks = mutableListOf<Task<C>>()

	/**
	 * Runs [task] once, at the start of the [delayTicks]-th tick from now (1 = the next tick). The
	 * task gets this scheduler, so it can schedule again, and the tick's context.
	 */
	fun scheduleStartTick(delayTicks: Int, task: (TickTaskScheduler<C>, C) -> Unit) {
		// A delay of 0 or less still runs on the next tick. E.g. at tick 10, a delay of 3 gives
		// due tick 13, which is reached on the third call to tick.
		tasks += Task(currentTick + delayTicks, task)
	}

	/** Starts the next tick: runs the tasks due now, in the order they were scheduled. */
	fun tick(context: C) {
		currentTick++
		// Taken out first, so tasks scheduled while these run wait for a later tick.
		val due = tasks.filter { it.dueTick <= currentTick }
		// Task compares by identity, so this removes exactly the due entries, even when the same
		// lambda was scheduled twice.
		tasks -= due.toSet()
		due.forEach { it.run(this, context) }
	}

	/**
	 * Empty; it exists only so the client scheduler can be reached as TickTaskScheduler.client.
	 */
	companion object
}

private val clientScheduler = TickTaskScheduler<Minecraft>()

/** The scheduler driven by the client's ticks. */
val TickTaskScheduler.Companion.client: TickTaskScheduler<Minecraft> get() = clientScheduler

// Stand-in for the Bukkit server API, with only what Helix calls.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.plugin.Plugin;

/** The scheduled tasks; the stand-in server's clock calls tick() once a server tick. */
public abstract class BukkitRunnable implements Runnable, BukkitTask {
	private static final List<BukkitRunnable> tasks = new ArrayList<BukkitRunnable>();
	private static long now;

	private long next, period;
	private boolean cancelled;

	public BukkitTask runTaskTimer(Plugin plugin, long delay, long period) {
		this.next = now + Math.max(1, delay);
		this.period = Math.max(1, period);
		tasks.add(this);
		return this;
	}

	/**
	 * Unlike Bukkit, this never throws for a task not yet scheduled.
	 */
	public void cancel() {
		cancelled = true;
	}

	public static void tick() {
		now++;
		for (BukkitRunnable task : new ArrayList<BukkitRunnable>(tasks)) {
			if (!task.cancelled && task.next == now) {
				task.next += task.period;
				task.run();
			}
		}
		tasks.removeIf(task -> task.cancelled);
	}
}

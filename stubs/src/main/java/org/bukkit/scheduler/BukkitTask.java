// Stand-in for the Bukkit server API, with only what Helix calls.
package org.bukkit.scheduler;

public interface BukkitTask {
}

// Stand-in for the Bukkit server API, with only what Helix calls.
package org.bukkit.entity;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	String getName();

	Location getLocation();

	boolean isSneaking();

	boolean isSprinting();

	void playSound(Location location, Sound sound, float volume, float pitch);

	Spigot spigot();

	/**
	 * Spigot's version is concrete, with a playEffect that throws unless overridden.
	 */
	abstract class Spigot {
		public abstract void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius);
	}
}

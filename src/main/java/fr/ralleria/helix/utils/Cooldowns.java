package fr.ralleria.helix.utils;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.entity.Player;

/**
 * Cooldowns by player name: a task that stops sets one, and Helix refuses to start an effect for a
 * player whose cooldown is still running.
 */
public class Cooldowns {

	// Durée du cooldown, en millisecondes
	private static final long DURATION = 5000L;

	// Fin du cooldown de chaque joueur
	private static final Map<String, Long> ends = new HashMap<String, Long>();

	/**
	 * Starts a 5-second cooldown from now. A later call replaces it rather than adding time.
	 */
	public static void setCooldown(Player player) {
		ends.put(player.getName(), System.currentTimeMillis() + DURATION);
	}

	/**
	 * False for a name that never had a cooldown.
	 */
	public static boolean isOnCooldown(Player player) {
		Long end = ends.get(player.getName());
		return end != null && System.currentTimeMillis() < end;
	}
}

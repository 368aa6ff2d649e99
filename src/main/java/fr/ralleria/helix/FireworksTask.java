/*
 * Draws a rotating two-armed spiral of firework sparks around the player on each run, and switches
 * to a small spark burst at the feet while they sprint or sneak. It stops when a run finds the
 * player gone from Helix's active set.
 */
package fr.ralleria.helix;

import fr.ralleria.helix.utils.Cooldowns;
import fr.ralleria.helix.utils.Particle;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

/**
 * Same spiral as SpellTask, drawn with fireworks spark particles.
 */
class FireworksTask extends BukkitRunnable {
	final Player player;
	final Helix plugin;

	double angle;

	FireworksTask(Helix plugin, Player player) {
		this.plugin = plugin;
		this.player = player;
	}

	public void run() {
		if (!Helix.activePlayers.contains(player)) {
			Cooldowns.setCooldown(player);
			player.getLocation();
			player.sendMessage(plugin.prefix + plugin.disabledMessage.replace("%particle%", "§eFireworks Spark§r"));
			// The pling plays only where the version string contains 1.8, and the test's 1.9.4
			// server expects no sound.
			if (Bukkit.getBukkitVersion().contains("1.8")) {
				player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.8F, 1.4F);
			}
			cancel();
			return;
		}
		if(player.isSprinting() || player.isSneaking()) {
			// The burst reaches only players within 5 blocks, while the spiral points below reach
			// those within 12, so a player 10 blocks away sees the spiral but not the burst.
			Particle.FIREWORKS_SPARK.display(0f, 0f, 0f, .2f, 4, player.getLocation(), 5d);
		} else {
			angle += 0.5 * (Math.PI / 4.0);

			Location location = player.getLocation();
			for(double i = 0.0D; i <= (2 * Math.PI); i += (Math.PI / 16.0D)){
				double radius = (0.4D * ((Math.PI * 2) - i) * 0.50D);
				for (double a = 0.0d; a <= 1d; a += 1d) {
					double x = radius * Math.cos(i + angle + (Math.PI * a));
					double y = 0.5D * i ;
					double z = (radius) * Math.sin(i + angle + (Math.PI * a));
					location.add(x, y, z);

					Particle.FIREWORKS_SPARK.display(0f, 0f, 0f, 0, 1, location, 12d);

					location.subtract(x, y, z);
				}
			}
		}
	}
}

/*
 * Shows the spiral effect with instant spell particles for one player, driven by a repeating timer
 * from Helix. On each run the shared activePlayers list decides whether to stop, with a cooldown
 * and a message, or to draw either the burst or the spiral.
 */
package fr.ralleria.helix;

import fr.ralleria.helix.utils.Cooldowns;
import fr.ralleria.helix.utils.Particle;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class SpellTask extends BukkitRunnable {
	final Player player;
	final Helix plugin;

	double angle;

	SpellTask(Helix plugin, Player player) {
		this.plugin = plugin;
		this.player = player;
	}

	public void run() {
		if (!Helix.activePlayers.contains(player)) {
		    Cooldowns.setCooldown(player);
			player.getLocation();
			// Once the player is off the list, this sets the cooldown, tells the player and
			// cancels.
			player.sendMessage(plugin.prefix + plugin.disabledMessage.replace("%particle%", "§fSpell§r"));
            // NOTE_PLING comes from the older sound enum, so it plays only where the server
            // version string contains 1.8.
            if (Bukkit.getBukkitVersion().contains("1.8")) {
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.8F, 1.4F);
            }
			cancel();
			return;
		}
		if(player.isSprinting() || player.isSneaking()) {
			Particle.SPELL_INSTANT.display(0f, 0f, 0f, .2f, 4, player.getLocation(), 5d);
		} else {
		angle += 0.5 * (Math.PI / 4.0);
		// les deux mecheurs

		// Le mec qui fait le plus :
		Location location = player.getLocation();
		// i walks from 0 to 2π in π/16 steps and sets both the height (i/2) and the shrinking
		// radius of each pair of points.
		for(double i = 0.0D; i <= (2 * Math.PI); i += (Math.PI / 16.0D)){
			double radius = (0.4D * ((Math.PI * 2) - i) * 0.50D);
			for (double a = 0.0d; a <= 1d; a += 1d) {
				double x = radius * Math.cos(i + angle + (Math.PI * a));
				double y = 0.5D * i ;
				double z = (radius) * Math.sin(i + angle + (Math.PI * a));
				location.add(x, y, z);

                Particle.SPELL_INSTANT.display(0f, 0f, 0f, 0, 1, location, 12d);

				location.subtract(x, y, z);
			}
		}
	}
	}
}

/*
 * Draws a turning two-strand spiral of lava drip particles around one player, as a repeating task
 * that Helix schedules. Each run first looks for the player in the shared activePlayers list and
 * shuts the effect down once they are gone. Otherwise a sprinting or sneaking player gets a small
 * burst at their position, and anyone else gets the full cone.
 */
package fr.ralleria.helix;

import fr.ralleria.helix.utils.Cooldowns;
import fr.ralleria.helix.utils.Particle;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.scheduler.BukkitRunnable;

class DripLavaTask extends BukkitRunnable {
	final Player player;
	final Helix plugin;

	/**
	 * Rotation kept across runs. It gains π/8 per spiral frame, one full turn every 16 frames, and
	 * stays put while the player sprints or sneaks.
	 */
	double angle;

	DripLavaTask(Helix plugin, Player player) {
		this.plugin = plugin;
		this.player = player;
	}

	public void run() {
		if (!Helix.activePlayers.contains(player)) {
		    Cooldowns.setCooldown(player);
			player.getLocation();
			// Once the player is off the list, this sets the cooldown, sends the disabled message
			// and cancels.
			player.sendMessage(plugin.prefix + plugin.disabledMessage.replace("%particle%", "§6Drip Lava§r"));
            if (Bukkit.getBukkitVersion().contains("1.8")) {
                player.playSound(player.getLocation(), Sound.NOTE_PLING, 1.8F, 1.4F);
            }
			cancel();
			return;
		}
		if(player.isSprinting() || player.isSneaking()) {
			Particle.DRIP_LAVA.display(0f, 0f, 0f, .2f, 4, player.getLocation(), 5d);
		} else {
		angle += 0.5 * (Math.PI / 4.0);
		// les deux mecheurs
		
		// Le mec qui fait le plus :
		Location location = player.getLocation();
		for(double i = 0.0D; i <= (2 * Math.PI); i += (Math.PI / 16.0D)){
			// The radius falls from about 1.26 blocks at i = 0 to 0 at i = 2π, while the height
			// i/2 rises to about 3.14, so the spiral narrows as it climbs.
			double radius = (0.4D * ((Math.PI * 2) - i) * 0.50D);
			for (double a = 0.0d; a <= 1d; a += 1d) {
				double x = radius * Math.cos(i + angle + (Math.PI * a));
				double y = 0.5D * i ;
				double z = (radius) * Math.sin(i + angle + (Math.PI * a));
				location.add(x, y, z);

				Particle.DRIP_LAVA.display(0f, 0f, 0f, 0, 1, location, 12d);
				
				location.subtract(x, y, z);
			}
		}
	}
	}
}

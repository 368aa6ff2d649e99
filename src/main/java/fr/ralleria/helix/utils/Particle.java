package fr.ralleria.helix.utils;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * The particles the tasks draw, each with the Effect that shows it on a Spigot 1.8 server.
 */
public enum Particle {
	SPELL_INSTANT(Effect.INSTANT_SPELL),
	SMOKE_NORMAL(Effect.PARTICLE_SMOKE),
	DRIP_WATER(Effect.WATERDRIP),
	DRIP_LAVA(Effect.LAVADRIP),
	// Sans couleur donnée, la poussière de redstone est rouge
	REDSTONE(Effect.COLOURED_DUST),
	CRIT(Effect.CRIT),
	FIREWORKS_SPARK(Effect.FIREWORKS_SPARK),
	SPELL_WITCH(Effect.WITCH_MAGIC);

	private final Effect effect;

	Particle(Effect effect) {
		this.effect = effect;
	}

	// On montre la particule aux joueurs du monde qui sont à moins de range blocs du centre
	public void display(float offsetX, float offsetY, float offsetZ, float speed, int amount, Location center, double range) {
		for (Player player : center.getWorld().getPlayers()) {
			// The range is compared squared, so 12 blocks checks against 144.
			if (player.getLocation().distanceSquared(center) <= range * range) {
				// id and data are always 0, and the range is cut to an int for the radius.
				player.spigot().playEffect(center, effect, 0, 0, offsetX, offsetY, offsetZ, speed, amount, (int) range);
			}
		}
	}
}

// Stand-in for the Bukkit server API, with only what Helix calls.
package org.bukkit;

public enum Effect {
	INSTANT_SPELL, PARTICLE_SMOKE, WATERDRIP, LAVADRIP, COLOURED_DUST, CRIT, FIREWORKS_SPARK, WITCH_MAGIC
}

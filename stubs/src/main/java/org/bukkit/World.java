// Stand-in for the Bukkit server API, with only what Helix calls.
package org.bukkit;

import java.util.List;

import org.bukkit.entity.Player;

public interface World {
	List<Player> getPlayers();
}

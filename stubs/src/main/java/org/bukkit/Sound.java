// Stand-in for the Bukkit server API, with only what Helix calls.
package org.bukkit;

public enum Sound {
	ITEM_BREAK, NOTE_PLING, ORB_PICKUP
}

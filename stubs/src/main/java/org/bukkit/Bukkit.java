// Stand-in for the Bukkit server API, with only what Helix calls.
package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;

import standin.Client;
import standin.Listeners;

public final class Bukkit {
	private static final ConsoleCommandSender consoleSender = new Client.Console();
	private static final PluginManager pluginManager = new Listeners();

	public static ConsoleCommandSender getConsoleSender() {
		return consoleSender;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	/** The system property bukkit.version stands for another server version. */
	public static String getBukkitVersion() {
		return System.getProperty("bukkit.version", "1.8.8-R0.1-SNAPSHOT");
	}
}

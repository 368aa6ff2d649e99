// Stand-in for the Bukkit server API, with only what Helix calls.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

/**
 * A plug-in's data folder is plugins/<name from plugin.yml>/, under the working directory. Its
 * config is the config.yml resource, overridden by the data folder's config.yml where it exists.
 */
public abstract class JavaPlugin implements Plugin {
	/**
	 * Any new instance works here, unlike Bukkit, which requires its plug-in class loader.
	 */
	private final File configFile = new File(new File("plugins", (String) read("plugin.yml").get("name")), "config.yml");
	private FileConfiguration config;

	public FileConfiguration getConfig() {
		if (config == null) {
			Map<String, Object> values = read("config.yml");
			if (configFile.exists()) {
				try (InputStream in = new FileInputStream(configFile)) {
					values.putAll(new Yaml().<Map<String, Object>>load(in));
				} catch (IOException e) {
					throw new UncheckedIOException(e);
				}
			}
			config = new FileConfiguration(values);
		}
		return config;
	}

	public void saveDefaultConfig() {
		if (!configFile.exists()) {
			configFile.getParentFile().mkdirs();
			try (InputStream in = getClass().getResourceAsStream("/config.yml")) {
				Files.copy(in, configFile.toPath());
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	private Map<String, Object> read(String resource) {
		return new Yaml().load(getClass().getResourceAsStream("/" + resource));
	}
}

// Stand-in for the Minecraft server: a console program that loads the plug-in that plugin.yml
// names, and runs one world and its players from the lines it reads on standard input.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitRunnable;
import org.yaml.snakeyaml.Yaml;

/**
 * Lines: "<player> /<command> [args]" ("console" for the console), "op <player>", "sneak <player>",
 * "sprint <player>", "tp <player> <x> <y> <z>", "quit <player>", "tick <n>", "stop".
 */
public class Server {
	private final List<Player> players = new ArrayList<Player>();
	private final World world = () -> players;
	private final Map<String, Object> description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
	private final JavaPlugin plugin;

	/** Creates the plug-in and enables it. */
	public Server() throws ReflectiveOperationException {
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line; (line = in.readLine()) != null; ) {
			try {
				if (!server.run(line)) {
					return;
				}
			} catch (RuntimeException e) {
				e.printStackTrace(System.out);
			}
		}
		server.run("stop");
	}

	/** Runs one console line, and answers false once the server has stopped. */
	public boolean run(String line) {
		String[] words = line.trim().split("\\s+");
		switch (words[0]) {
		case "op":
			player(words[1]).op = true;
			break;
		case "sneak":
			player(words[1]).sneaking ^= true;
			break;
		case "sprint":
			player(words[1]).sprinting ^= true;
			break;
		case "tp":
			player(words[1]).location = new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
			break;
		case "quit":
			PlayerClient leaving = player(words[1]);
			Bukkit.getPluginManager().callEvent(new PlayerQuitEvent(leaving));
			players.remove(leaving);
			break;
		case "tick":
			for (int i = Integer.parseInt(words[1]); i > 0; i--) {
				BukkitRunnable.tick();
			}
			break;
		case "stop":
			plugin.onDisable();
			return false;
		default:
			// Dispatches commands without Bukkit's plugin.yml permission check or aliases.
			command(words[0].equals("console") ? Bukkit.getConsoleSender() : player(words[0]), words);
		}
		return true;
	}

	/** The player of that name, who joins at 0, 64, 0 if they aren't there yet. */
	public PlayerClient player(String name) {
		for (Player player : players) {
			if (player.getName().equals(name)) {
				return (PlayerClient) player;
			}
		}
		PlayerClient player = new PlayerClient(name, new Location(world, 0, 64, 0));
		players.add(player);
		return player;
	}

	@SuppressWarnings("unchecked")
	private void command(CommandSender sender, String[] words) {
		String label = words[1].substring(1);
		Map<String, Map<String, Object>> commands = (Map<String, Map<String, Object>>) description.get("commands");
		if (!commands.containsKey(label)) {
			sender.sendMessage("Unknown command");
		} else if (!plugin.onCommand(sender, new Command(label), label, Arrays.copyOfRange(words, 2, words.length))) {
			sender.sendMessage(String.valueOf(commands.get(label).get("usage")).replace("<command>", label));
		}
	}
}

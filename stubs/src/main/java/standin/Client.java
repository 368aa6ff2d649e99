// Stand-in for a player's game client or the server console: each thing that reaches it is printed
// on a line with its name, and kept in order so that a test can read it back.
package standin;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;

public class Client implements CommandSender {
	public final String name;
	public final List<String> seen = new ArrayList<String>();
	public boolean op;

	Client(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public void sendMessage(String message) {
		show(message);
	}

	/** An op has every permission and anyone else none, as for a permission plugin.yml doesn't declare. */
	public boolean hasPermission(String permission) {
		return op;
	}

	void show(String line) {
		seen.add(line);
		System.out.println(name + ": " + line);
	}

	public static class Console extends Client implements ConsoleCommandSender {
		public Console() {
			super("console", true);
		}
	}
}

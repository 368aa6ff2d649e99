/*
 * Drives Helix through Server console lines and checks what each player, or the console, was
 * shown: messages, sound lines and particle lines. seen() runs lines and returns only what one
 * player got during them, and particles() turns the particle lines among those into x, y, z
 * points. Players appear at 0, 64, 0 when first named, so spiral heights are measured from 64.
 * JUnit builds a new instance, and so a new Server, for each test, but the scheduler's task list,
 * the console and the cooldowns are static and carry over between tests.
 */
package fr.ralleria.helix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

import standin.Client;
import standin.Server;

/** Helix as the stand-in server loads it and runs console lines; each test has its own players. */
class HelixTest {
	Server server;

	HelixTest() throws Exception {
		server = new Server();
	}

	/** What the player is shown while the server runs these lines. */
	List<String> seen(String player, String... lines) {
		// This is the live list, so lines added while the commands run show up in it, and from
		// marks where this call's output begins.
		List<String> seen = server.player(player).seen;
		int from = seen.size();
		for (String line : lines) {
			server.run(line);
		}
		return new ArrayList<String>(seen.subList(from, seen.size()));
	}

	static List<double[]> particles(List<String> seen, String effect) {
		List<double[]> points = new ArrayList<double[]>();
		for (String line : seen) {
			String[] words = line.split(" ");
			if (line.startsWith("particle ")) {
				assertEquals(effect, words[1]);
				// Words 4 to 6 are the coordinates that follow "particle EFFECT xN at", and a
				// particle of any other effect fails the test.
				points.add(new double[] { Double.parseDouble(words[4]), Double.parseDouble(words[5]), Double.parseDouble(words[6]) });
			}
		}
		return points;
	}

	@Test
	void enableWritesTheConfigThatTheNextStartReads() throws Exception {
		// Deleting the file first makes the next enable copy the default config. The later write
		// then overrides only noperm, and the third Server reads that value.
		File config = new File("plugins/Helix/config.yml");
		config.delete();
		List<String> console = ((Client) Bukkit.getConsoleSender()).seen;
		int from = console.size();
		server = new Server();
		assertEquals(Arrays.asList("§c[Helix] §r§aPlugin has been enabled !", "§eA plugin developed by Ravenquill."), console.subList(from, console.size()));
		assertTrue(config.isFile());
		try {
			Files.write(config.toPath(), "noperm: '&cNo!'\n".getBytes(StandardCharsets.UTF_8));
			server = new Server();
			assertEquals(Arrays.asList("§6[Helix] §r§cNo!"), seen("Nobody", "Nobody /helix spell"));
		} finally {
			config.delete();
		}
	}

	@Test
	void disablePrintsItsLine() {
		List<String> console = ((Client) Bukkit.getConsoleSender()).seen;
		server.run("stop");
		assertEquals("§c[Helix] §r§cPlugin has been disabled !", console.get(console.size() - 1));
	}

	@Test
	void refusals() {
		List<String> console = ((Client) Bukkit.getConsoleSender()).seen;
		server.run("console /helix spell");
		assertEquals("§c[Helix] §r§cYou must be a player !", console.get(console.size() - 1));
		assertEquals(Arrays.asList("§6[Helix] §r§cYou do not have permission to do that."), seen("Guest", "Guest /helix spell"));
		// /spiral is not among plugin.yml's commands, so Server answers Unknown command without
		// calling Helix.
		assertEquals(Arrays.asList("Unknown command"), seen("Guest", "Guest /spiral"));
	}

	@Test
	void eachEffectDrawsItsTwinSpiralUntilTurnedOff() {
		// The columns are the command argument, the Effect name, the name in the enable message,
		// the coloured name in the disable message, and the task period in ticks.
		String[][] effects = { { "blood", "COLOURED_DUST", "BloodHelix", "§4Blood Helix§r", "3" }, { "crit", "CRIT", "Crit", "§7Crit§r", "2" },
				{ "firework", "FIREWORKS_SPARK", "Fireworks Spark", "§eFireworks Spark§r", "3" }, { "smoke", "PARTICLE_SMOKE", "Smoke", "§8Smoke§r", "3" },
				{ "spell", "INSTANT_SPELL", "Spell", "§fSpell§r", "3" }, { "dripwater", "WATERDRIP", "Drip Water", "§9Drip Water§r", "3" },
				{ "driplava", "LAVADRIP", "Drip Lava", "§6Drip Lava§r", "3" }, { "witch", "WITCH_MAGIC", "Spell Witch", "§5Spell Witch§r", "3" } };
		for (String[] effect : effects) {
			// After a draw, ticking one fewer than the period must show nothing, and the tick
			// after that must draw again.
			String name = "Maker_" + effect[0], period = "tick " + (Integer.parseInt(effect[4]) - 1);
			server.run("op " + name);
			assertEquals(Arrays.asList("§6[Helix] §r§a" + effect[2] + " §ais now enabled !", "sound ORB_PICKUP"), seen(name, name + " /helix " + effect[0]));
			List<double[]> first = particles(seen(name, "tick 1"), effect[1]);
			assertEquals(64, first.size(), effect[0]);
			for (int i = 0; i < first.size(); i += 2) {
				double[] point = first.get(i), twin = first.get(i + 1);
				// Since y − 64 = 0.5·i, 0.4·(π − 0.5·i) equals 0.2·(2π − i). For example, at i =
				// π/2 the point is 0.25π up and 0.3π ≈ 0.94 blocks out.
				assertEquals(0.4 * (Math.PI - (point[1] - 64)), Math.hypot(point[0], point[2]), 0.02);
				assertEquals(-point[0], twin[0], 0.01);
				assertEquals(-point[2], twin[2], 0.01);
			}
			assertEquals(Math.PI / 8, Math.atan2(first.get(0)[2], first.get(0)[0]), 0.02);
			assertEquals(0, seen(name, period).size(), effect[0]);
			List<double[]> second = particles(seen(name, "tick 1"), effect[1]);
			assertEquals(Math.PI / 4, Math.atan2(second.get(0)[2], second.get(0)[0]), 0.02);
			// sneak toggles, so the second sneak turns it off again; the one draw due in between
			// must be the four-particle burst at the feet.
			List<String> burst = seen(name, "sneak " + name, period, "tick 1", "sneak " + name);
			assertEquals(Arrays.asList("particle " + effect[1] + " x4 at 0.00 64.00 0.00"), burst);
			// /helix spell here only turns the running effect off. The disable line and pling come
			// from the task's next run, and tick 6 shows that nothing follows the cancel.
			assertEquals(Arrays.asList("§6[Helix] §r§c" + effect[3] + " §cis now disabled.", "sound NOTE_PLING"), seen(name, name + " /helix spell", period, "tick 1", "tick 6"));
		}
	}

	@Test
	void nearbyPlayersSeeTheSpiralAndOnlyTheClosestTheBurst() {
		server.run("op Dancer");
		server.run("Dancer /helix smoke");
		// Near is inside the 12-block spiral range but outside the 5-block burst range, and Far at
		// 20 blocks is outside both.
		server.run("tp Near 10 64 0");
		server.run("tp Far 20 64 0");
		assertEquals(64, particles(seen("Near", "tick 1"), "PARTICLE_SMOKE").size());
		assertEquals(0, seen("Far", "tick 3").size());
		assertEquals(0, seen("Near", "sneak Dancer", "tick 3").size());
		List<String> dancer = server.player("Dancer").seen;
		assertEquals("particle PARTICLE_SMOKE x4 at 0.00 64.00 0.00", dancer.get(dancer.size() - 1));
		// A bare /helix ends the effect so that its task stops drawing in the shared scheduler.
		server.run("Dancer /helix");
	}

	@Test
	void aStopStartsTheCooldown() throws Exception {
		server.run("op Waiter");
		seen("Waiter", "Waiter /helix spell", "tick 1", "Waiter /helix witch", "tick 3");
		// Waiter's switch to witch set a 5-second cooldown, so the start is refused with the break
		// sound.
		assertEquals(Arrays.asList("§6[Helix] §r§cPlease wait a few seconds before turning an effect on again.", "sound ITEM_BREAK"), seen("Waiter", "Waiter /helix spell"));
		Thread.sleep(5000);
		assertEquals(Arrays.asList("§6[Helix] §r§aSpell Witch §ais now enabled !", "sound ORB_PICKUP"), seen("Waiter", "Waiter /helix witch"));
		server.run("Waiter /helix");
	}

	@Test
	void aWrongCommandAnUnknownEffectOrAQuitStopsTheEffect() {
		for (String name : new String[] { "Helpless", "Lost", "Leaver" }) {
			server.run("op " + name);
			server.run(name + " /helix crit");
		}
		server.run("tp Watcher 3 64 0");
		assertEquals(Arrays.asList("§6[Helix] §r§eUsage: /helix <blood|crit|firework|smoke|spell|dripwater|driplava|witch>"), seen("Helpless", "Helpless /helix crit now"));
		server.run("Lost /helix sparkles");
		server.run("quit Leaver");
		// Watcher stands 3 blocks away and would see any spiral, so none of the three crit tasks
		// may draw in these 4 ticks.
		assertEquals(0, seen("Watcher", "tick 4").size());
		for (String name : new String[] { "Helpless", "Lost" }) {
			assertTrue(server.player(name).seen.contains("§6[Helix] §r§c§7Crit§r §cis now disabled."), name);
		}
	}

	@Test
	void soundsPlayOnlyOnServersWhoseEnumHasTheirOldNames() {
		String cooldown = "§6[Helix] §r§cPlease wait a few seconds before turning an effect on again.";
		server.run("op Hasty");
		seen("Hasty", "Hasty /helix crit", "tick 1", "Hasty /helix crit", "tick 2");
		for (String effect : new String[] { "crit", "smoke" }) {
			assertEquals(Arrays.asList(cooldown, "sound ITEM_BREAK"), seen("Hasty", "Hasty /helix " + effect));
		}
		// Any version without 1.8 makes the tasks and the commands skip their sounds.
		System.setProperty("bukkit.version", "1.9.4-R0.1-SNAPSHOT");
		try {
			assertEquals(Arrays.asList(cooldown), seen("Hasty", "Hasty /helix crit"));
			server.run("op Lava");
			assertEquals(Arrays.asList("§6[Helix] §r§aDrip Lava §ais now enabled !"), seen("Lava", "Lava /helix driplava"));
			assertEquals(Arrays.asList("§6[Helix] §r§c§6Drip Lava§r §cis now disabled."), seen("Lava", "Lava /helix driplava", "tick 3"));
		} finally {
			System.clearProperty("bukkit.version");
		}
	}
}

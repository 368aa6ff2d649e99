/*
 * Handles the /helix command and starts one repeating particle task each time a player switches an
 * effect on. The command handler and the tasks share the static activePlayers list. A subcommand
 * adds the player and schedules a task, and that task draws particles on every run until it finds
 * the player missing, then sets the cooldown and cancels itself. Removing a player from the list
 * is how a running effect is ended: repeating a subcommand, giving no argument, giving an unknown
 * argument, or quitting all do this. Cooldowns are checked only when an effect is switched on.
 */
package fr.ralleria.helix;

import fr.ralleria.helix.utils.Cooldowns;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Acts as its own event listener. onEnable registers it so that onPlayerQuit receives quit events.
 */
public class Helix extends JavaPlugin implements Listener {

	// Instance principale du plugin
	public static Helix instance;

	// File Configuration
	FileConfiguration config = getConfig();

	final ConsoleCommandSender consoleSender = Bukkit.getConsoleSender();
	final PluginManager pluginManager = Bukkit.getPluginManager();
	/**
	 * These strings are read once, when the plugin object is constructed and before onEnable runs.
	 * Every & becomes §, so colour codes written in the config turn into chat formatting.
	 */
	final String prefix = config.getString("prefix").replace("&", "§");
	final String helpMessage = config.getString("help").replace("&", "§");
	final String noPermMessage = config.getString("noperm").replace("&", "§");
	/**
	 * The %particle% placeholder is filled by onCommand with each effect's display name, and the
	 * tasks fill the same placeholder in disabledMessage.
	 */
	final String successMessage = config.getString("success").replace("&", "§");
	final String cooldownMessage = config.getString("cooldown").replace("&", "§");
    final String disabledMessage = config.getString("disabled").replace("&", "§");

	// Liste des joueurs actifs
	static List activePlayers = new ArrayList();
	
	
	// Quand le plugin s'active
	public void onEnable() {
		// On définit les valeures
		instance = this;
		// On envoie le message en console
		consoleSender.sendMessage(Messages.getPrefix() + "§aPlugin has been enabled !");
		consoleSender.sendMessage("§eA plugin developed by Ravenquill.");
		// Et on enregistre les événements
		this.pluginManager.registerEvents(this, this);
		// On sauvegarde la configuration
		this.saveDefaultConfig();

	
	}

	// Quand le plugin s'éteint
	public void onDisable() {
		// On envoie le message en console
		consoleSender.sendMessage(Messages.getPrefix() + "§cPlugin has been disabled !");
	}

	// Lors d'une commande
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		// Only the helix label is handled. Returning false for anything else lets Bukkit print the
		// command's usage.
		if (label.equalsIgnoreCase("helix")) {
			// Si le mec n'est pas un joueur, on renvoie une erreur
			if (!(sender instanceof Player)) {
				// Every effect follows a player, so the console and other non-player senders are
				// refused here.
				sender.sendMessage(Messages.getPrefix() + "§cYou must be a player !");
				return true;
			}
			// Si le joueur n'a pas la permission
			if (!sender.hasPermission("helix.use")) {
				// The permission check comes before any argument is read, so without helix.use a
				// player cannot even switch a running effect off.
				sender.sendMessage(prefix + noPermMessage);
				return true;
			}
			// On définit le joueur
			Player player = (Player) sender;
			// On demande de bien entrer une particule
			if (args.length != 1) {
				// Besides showing help, this removes the player, so a bare /helix stops whatever
				// effect is running.
				player.sendMessage(prefix + helpMessage);
				activePlayers.remove(player);
				return true;
			}
			
			// Si on veut afficher la Blood Helix
			if (args[0].equalsIgnoreCase("blood")) {
				// List membership decides the toggle, not the effect type. A player running Smoke
				// who types /helix blood is removed here, which stops Smoke on its next run, and
				// no Blood Helix starts until they type the command again.
				if (activePlayers.contains(player)) {
					activePlayers.remove(player);
					return true;
				} else { if(!activePlayers.contains(player)) {
					// The cooldown is checked only when switching on. The task sets it when it
					// stops, so the wait counts from the end of the previous effect.
					if (Cooldowns.isOnCooldown(player)) {
						player.sendMessage(prefix + cooldownMessage);
                        // Sound names here follow the older enum, so the sound is played only on
                        // servers whose version string contains "1.8".
                        if (Bukkit.getBukkitVersion().contains("1.8")) {
                            player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1.8F, 1.4F);
                        }
						return true;
					}
					// The player is added before the task starts because the task checks the list
					// on every run and would cancel itself at once otherwise.
					activePlayers.add(player);
					// The display name can differ from the subcommand word: blood is shown as
					// BloodHelix.
					player.sendMessage(prefix + successMessage.replace("%particle%", "BloodHelix"));
                    if (Bukkit.getBukkitVersion().contains("1.8")) {
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.8F, 1.4F);
                    }
					startBloodHelix(player);
					return true;
                }
			}
			}
			// Uses the same toggle and cooldown pattern as blood. Only the started task differs,
			// and it repeats faster.
			if (args[0].equalsIgnoreCase("crit")) {
				if (activePlayers.contains(player)) {
					activePlayers.remove(player);
					return true;
				} else { if(!activePlayers.contains(player)) {
                    if (Cooldowns.isOnCooldown(player)) {
                        player.sendMessage(prefix + cooldownMessage);
                        if (Bukkit.getBukkitVersion().contains("1.8")) {
                            player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1.8F, 1.4F);
                        }
						return true;
                    }
					activePlayers.add(player);
					player.sendMessage(prefix + successMessage.replace("%particle%", "Crit"));
                    if (Bukkit.getBukkitVersion().contains("1.8")) {
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.8F, 1.4F);
                    }
					startCrit(player);
					return true;
                }
			}
			}

			if (args[0].equalsIgnoreCase("firework")) {
				if (activePlayers.contains(player)) {
					activePlayers.remove(player);
					return true;
				} else { if(!activePlayers.contains(player)) {
					if (Cooldowns.isOnCooldown(player)) {
						player.sendMessage(prefix + cooldownMessage);
                        if (Bukkit.getBukkitVersion().contains("1.8")) {
                            player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1.8F, 1.4F);
                        }
						return true;
					}
					activePlayers.add(player);
					player.sendMessage(prefix + successMessage.replace("%particle%", "Fireworks Spark"));
                    if (Bukkit.getBukkitVersion().contains("1.8")) {
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.8F, 1.4F);
                    }
					startFireworks(player);
					return true;
                }
			}
			}

			if (args[0].equalsIgnoreCase("smoke")) {
				if (activePlayers.contains(player)) {
					activePlayers.remove(player);
					return true;
				} else { if(!activePlayers.contains(player)) {
					if (Cooldowns.isOnCooldown(player)) {
						player.sendMessage(prefix + cooldownMessage);
                        if (Bukkit.getBukkitVersion().contains("1.8")) {
                            player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1.8F, 1.4F);
                        }
						return true;
					}
					activePlayers.add(player);
					player.sendMessage(prefix + successMessage.replace("%particle%", "Smoke"));
                    if (Bukkit.getBukkitVersion().contains("1.8")) {
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.8F, 1.4F);
                    }
					startSmoke(player);
					return true;
                }
			}
			}

			if (args[0].equalsIgnoreCase("spell")) {
				if (activePlayers.contains(player)) {
					activePlayers.remove(player);
					return true;
				} else { if(!activePlayers.contains(player)) {
					if (Cooldowns.isOnCooldown(player)) {
						player.sendMessage(prefix + cooldownMessage);
                        if (Bukkit.getBukkitVersion().contains("1.8")) {
                            player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1.8F, 1.4F);
                        }
						return true;
					}
					activePlayers.add(player);
					player.sendMessage(prefix + successMessage.replace("%particle%", "Spell"));
                    if (Bukkit.getBukkitVersion().contains("1.8")) {
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.8F, 1.4F);
                    }
					startSpell(player);
					return true;
                }
			}
			}

			if (args[0].equalsIgnoreCase("dripwater")) {
				if (activePlayers.contains(player)) {
					activePlayers.remove(player);
					return true;
				} else { if(!activePlayers.contains(player)) {
					if (Cooldowns.isOnCooldown(player)) {
						player.sendMessage(prefix + cooldownMessage);
                        if (Bukkit.getBukkitVersion().contains("1.8")) {
                            player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1.8F, 1.4F);
                        }
						return true;
					}
					activePlayers.add(player);
					player.sendMessage(prefix + successMessage.replace("%particle%", "Drip Water"));
                    if (Bukkit.getBukkitVersion().contains("1.8")) {
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.8F, 1.4F);
                    }
					startDripWater(player);
					return true;
                }
			}
			}
			if (args[0].equalsIgnoreCase("driplava")) {
				if (activePlayers.contains(player)) {
					activePlayers.remove(player);
					return true;
				} else { if(!activePlayers.contains(player)) {
					if (Cooldowns.isOnCooldown(player)) {
						player.sendMessage(prefix + cooldownMessage);
                        if (Bukkit.getBukkitVersion().contains("1.8")) {
                            player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1.8F, 1.4F);
                        }
						return true;
					}
					activePlayers.add(player);
					player.sendMessage(prefix + successMessage.replace("%particle%", "Drip Lava"));
                    if (Bukkit.getBukkitVersion().contains("1.8")) {
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.8F, 1.4F);
                    }
					startDripLava(player);
					return true;
                }
			}
			}

			// witch starts the Spell Witch task and is shown as Spell Witch.
			if (args[0].equalsIgnoreCase("witch")) {
				if (activePlayers.contains(player)) {
					activePlayers.remove(player);
					return true;
				} else { if(!activePlayers.contains(player)) {
					if (Cooldowns.isOnCooldown(player)) {
						player.sendMessage(prefix + cooldownMessage);
                        if (Bukkit.getBukkitVersion().contains("1.8")) {
                            player.playSound(player.getLocation(), Sound.ITEM_BREAK, 1.8F, 1.4F);
                        }
						return true;
					}
					activePlayers.add(player);
					player.sendMessage(prefix + successMessage.replace("%particle%", "Spell Witch"));
                    if (Bukkit.getBukkitVersion().contains("1.8")) {
                        player.playSound(player.getLocation(), Sound.ORB_PICKUP, 1.8F, 1.4F);
                    }
					startSpellWitch(player);
					return true;
                }
			}
			}	
			// An argument matching none of the subcommands lands here. Like a wrong argument
			// count, it removes the player, but without any message.
			activePlayers.remove(player);
			return true;
		}
		return false;
	}
	
	public void fetchLocation (Player player) {
		player.getLocation();
	}

	// Blood Helix
	public void startBloodHelix(Player player) {
		// Each start method builds a fresh task bound to this plugin and the player. It schedules
		// the task with no delay and a 3-tick period, about 0.15 s at 20 ticks per second. The
		// task object is not kept; it stops itself once the player leaves the list.
		BloodHelixTask task = new BloodHelixTask(this, player);
		task.runTaskTimer(this, 0, 3L);
	}
	
	// Fireworks Spark
	public void startFireworks(Player player) {
		FireworksTask task = new FireworksTask(this, player);
		task.runTaskTimer(this, 0, 3L);
	}
	
	// SPELL K
	public void startSpell(Player player) {
		SpellTask task = new SpellTask(this, player);
		task.runTaskTimer(this, 0, 3L);
	}

	// Spell Witch K
	public void startSpellWitch(Player player) {
		SpellWitchTask task = new SpellWitchTask(this, player);
		task.runTaskTimer(this, 0, 3L);
	}

	// Drip Water K
	public void startDripWater(Player player) {
		DripWaterTask task = new DripWaterTask(this, player);
		task.runTaskTimer(this, 0, 3L);
	}

	// Drip Lava K
	public void startDripLava(Player player) {
		DripLavaTask task = new DripLavaTask(this, player);
		task.runTaskTimer(this, 0, 3L);
	}

	// Smoke K
	public void startSmoke(Player player) {
		SmokeTask task = new SmokeTask(this, player);
		task.runTaskTimer(this, 0, 3L);
	}

	// Crit K
	public void startCrit(Player player) {
		CritTask task = new CritTask(this, player);
		// Crit repeats every 2 ticks, about 0.1 s, faster than the other effects.
		task.runTaskTimer(this, 0, 2L);
	}

	// Quitter :
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent event) {
	    Player player = event.getPlayer();
	    // After this removal the quitting player's task sees them missing on its next run, sets
	    // their cooldown and cancels.
	    if (activePlayers.contains(player)) {
	        activePlayers.remove(player);
	    }
	}
	
}

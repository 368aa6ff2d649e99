/*
 * Supplies a fixed chat prefix for console and non-player messages.
 */
package fr.ralleria.helix;

public class Messages {

	private static String prefix = "§c[Helix] §r";


    public static String getPrefix() {
		return prefix;
	}
}

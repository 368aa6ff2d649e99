// Stand-in for a player on the server and the game client that shows them messages, sounds and
// particles.
package standin;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

public class PlayerClient extends Client implements Player {
	public Location location;
	public boolean sneaking, sprinting;

	PlayerClient(String name, Location location) {
		super(name, false);
		this.location = location;
	}

	public String getName() {
		return name;
	}

	public Location getLocation() {
		return location.clone();
	}

	public boolean isSneaking() {
		return sneaking;
	}

	public boolean isSprinting() {
		return sprinting;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		show("sound " + sound);
	}

	public Spigot spigot() {
		return new Spigot() {
			// Only the effect, count and location are shown, whereas Spigot also applies the
			// offsets, speed and radius.
			public void playEffect(Location location, Effect effect, int id, int data, float offsetX, float offsetY, float offsetZ, float speed, int particleCount, int radius) {
				show("particle " + effect + " x" + particleCount + " at " + location);
			}
		};
	}
}

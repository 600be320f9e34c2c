package MyGame;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Plays the game's sounds: 1 is the level's music, which loops, 2 an item picked up and 3 a crash
 * into an enemy. Nothing starts while sound is off (GameUtil.soundEnabled false). A player that fails
 * is skipped and the game goes on.
 */
public final class SoundManager {

	private static final String[] FILES = { "/sound/music.mid", "/sound/item.mid", "/sound/crash.mid" };
	Player[] players = new Player[FILES.length];

	public SoundManager(midMain midlet) {
	}

	/**
	 * Creates each player once; the menu calls this every time it loads.
	 */
	public final void loadSounds() {
		for (int i = 0; i < FILES.length; i++) {
			if (players[i] == null) {
				try {
					players[i] = Manager.createPlayer(getClass().getResourceAsStream(FILES[i]), "audio/midi");
					players[i].realize();
					players[i].setLoopCount(i == 0 ? -1 : 1);
				} catch (Exception e) {
					players[i] = null;
				}
			}
		}
	}

	public final void play(int sound) {
		if (GameUtil.soundEnabled) {
			try {
				if (sound != 1) {
					players[sound - 1].setMediaTime(0);
				}
				players[sound - 1].start();
			} catch (Exception e) {
			}
		}
	}

	public final void stop(int sound) {
		try {
			players[sound - 1].stop();
		} catch (Exception e) {
		}
	}
}

/*
 * Stand-in for the ad SDK's banner, which can't be had here. There is no ad server, so no banner
 * is ever loaded: bannerImage stays null and the game falls back to its own ads image and page.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public final class AdBanner {

	public static Image bannerImage;

	public AdBanner(MIDlet midlet, String key) {
	}

	/**
	 * Shows the loaded banner's ad; with no banner there is nothing to show.
	 */
	public void show() {
	}
}

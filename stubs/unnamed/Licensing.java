/*
 * Stand-in for the SDK's licence check, which can't be had here. The licence server always
 * refuses: the check shows that on the MIDlet's display and never calls the game back.
 */
package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

public final class Licensing {

	private final MIDlet midlet;

	public Licensing(MIDlet midlet, String key) {
		this.midlet = midlet;
		Alert refused = new Alert("Licence", "The licence was refused.", null, AlertType.ERROR);
		refused.setTimeout(Alert.FOREVER);
		Display.getDisplay(midlet).setCurrent(refused);
	}

	/**
	 * Both checks refuse; the screen stays as it is.
	 */
	public void verifyLicense(Displayable current) {
	}

	public void verifyLicense() {
	}

	public void releaseLicense() {
		midlet.notifyDestroyed();
	}
}

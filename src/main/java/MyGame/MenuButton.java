/*
 * Holds one menu button's normal and pressed images, its sprite and screen position.
 */
package MyGame;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MenuButton {
    public Image normalImage;
    public Image pressedImage;
    public Sprite sprite;
    public int x;
    public int y;
}

/*
 * Stand-in for the ad-and-licence SDK's callback interface, which can't be had here. The game's
 * MIDlet implements it; the licence stand-in never grants, so it calls nothing back and this
 * interface declares nothing.
 */
package unnamed;

public interface ScreenHost {
}

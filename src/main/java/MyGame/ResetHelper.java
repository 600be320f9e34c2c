/*
 * Puts the title screen back in its menu state: resetOnStart and resetOnRestart both set the
 * shared MainCanvas.currentState to STATE_MENU.
 */
package MyGame;

public final class ResetHelper
{

    MainCanvas owner;

    public ResetHelper(MainCanvas mainCanvas)
    {
        owner = mainCanvas;
    }

    public final void resetOnStart()
    {
        MainCanvas.currentState = MainCanvas.STATE_MENU;
    }

    public final void resetOnRestart()
    {
        MainCanvas.currentState = MainCanvas.STATE_MENU; 
    }
}

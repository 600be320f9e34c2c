/*
 * Draws a menu over a faded screen: a column of buttons down the left edge made from
 * owner.pauseMenu's square images, and a button on the right that slides in from past the right
 * edge and names the current choice. The choice moves by key or by tapping the column. The fire
 * key or a tap on the sliding button carries it out: 0 calls owner.show, 1 goes to the title menu,
 * 2 shows an advertisement. Every change of choice puts the slider back off-screen, and slideIn
 * brings it in.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

import unnamed.AdBanner;

/**
 * Game-over menu: a column of list buttons on the left and a sliding button naming the current choice.
 */
public final class MenuScreen
{

    private midMain midlet;
    private GameCanvas owner;
    private int selectedIndex = 0;
    /**
     * Choices run from 0 to buttonCount, so with buttonCount 2 all three labels are reachable but
     * only the first two have a column button.
     */
    private int buttonCount = 2;
    private int slideX;
    private static String[] labels = {"RESTART", "HOME", "MORE FUN"};

    public MenuScreen(GameCanvas owner)
    {
        this.owner = owner;
        midlet = owner.midlet;
    }

    public final void reset()
    {
        selectedIndex = 0;
        slideX = GameUtil.screenWidth + owner.pauseMenu.selectedSquareImages[0].getWidth() / 2;
    }

    protected final void paint(Graphics g)
    {
        g.drawImage(GameUtil.fadeImage, GameUtil.screenWidth / 2, GameUtil.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);

        g.setColor(GameUtil.whiteColor);

        // Half the column height, used to centre the column vertically: two 40 px squares on a 320
        // px screen give h = 40 and buttons at y 120 and 160.
        int h = (buttonCount / 2) * owner.pauseMenu.squareImages[0].getHeight();

        if ((buttonCount % 2) != 0)
        {
            h += (owner.pauseMenu.squareImages[0].getHeight() / 2);
        }
        int startY = (GameUtil.screenHeight / 2 - h);


        for (int i = 0; i < buttonCount; i++)
        {
            // Button i uses square image i + 1; image 0 only supplies the size.
            g.drawImage(owner.pauseMenu.squareImages[i + 1], 0, startY, Graphics.LEFT | Graphics.TOP);
            if (selectedIndex != i)
            {
                g.drawImage(owner.pauseMenu.fadeImage, 0, startY, Graphics.LEFT | Graphics.TOP);
            }
            startY += owner.pauseMenu.squareImages[0].getHeight();
        }
        // The last choice has no column button, so no square preview is drawn for it.
        if (selectedIndex != buttonCount)
        {
            g.drawImage(owner.pauseMenu.selectedSquareImages[selectedIndex + 1], slideX, 2 * GameUtil.unitSize + GameUtil.buttonImage.getHeight(), Graphics.HCENTER | Graphics.TOP);
        }

        g.drawImage(GameUtil.buttonImage, slideX, 2 * GameUtil.unitSize, Graphics.HCENTER | Graphics.TOP);

        g.setColor(0, 0, 0);
        g.setFont(GameUtil.menuFont);
        g.drawString(labels[selectedIndex], slideX - GameUtil.menuFont.stringWidth(labels[selectedIndex]) / 2, 2 * GameUtil.unitSize + GameUtil.buttonImage.getHeight() / 2 - GameUtil.menuFont.getHeight() / 2, Graphics.LEFT | Graphics.TOP);
        // A loaded banner is preferred over the bundled adsImage; either one moves to mid-screen
        // when the last choice is selected.
        if (AdBanner.bannerImage != null)
        {
            if (selectedIndex != buttonCount)
            {
                g.drawImage(AdBanner.bannerImage, GameUtil.screenWidth / 2 - owner.pauseMenu.squareImages[0].getWidth(), 0, 0);
            }
            else
            {
                g.drawImage(AdBanner.bannerImage, GameUtil.screenWidth / 2 - owner.pauseMenu.squareImages[0].getWidth(), GameUtil.screenHeight / 2, 0);
            }
        }
        else
        {
            if (selectedIndex != buttonCount)
            {
                g.drawImage(GameUtil.adsImage, GameUtil.screenWidth / 2 - owner.pauseMenu.squareImages[0].getWidth(), 0, 0);
            }
            else
            {
                g.drawImage(GameUtil.adsImage, GameUtil.screenWidth / 2 - owner.pauseMenu.squareImages[0].getWidth(), GameUtil.screenHeight / 2, 0);
            }
        }
    }

    public final void handleKey(int keyCode)
    {
        switch (keyCode)
        {
            // Moving back from 0 wraps to buttonCount and moving forward from buttonCount wraps to
            // 0, so the keys cycle through 0, 1 and 2.
            case -1:
                moveSelection(0, buttonCount, -1);
                break;
            case -2:
                moveSelection(buttonCount, 0, 1);
                break;
            case -5:
                activateSelected();
                break;
            // These codes are consumed with no effect.
            case -6:
                return;
            case -7:
                return;
            case -3:
                return;
            case -4:
                return;
        }
    }

    private void activateSelected()
    {
        if (selectedIndex == 0)
        {
            owner.show();
        }
        else if (selectedIndex == 1)
        {
            owner.midlet.showScreen(GameUtil.stateTitle, MainCanvas.STATE_MENU);
        }
        else if (selectedIndex == 2)
        {
            midlet.showAdvertisement();
        }
    }

    protected final void handlePointer(int x, int y)
    {
        // This is the same geometry as paint, so taps match the drawn buttons; edges are
        // exclusive.
        int h = (buttonCount / 2) * owner.pauseMenu.squareImages[0].getHeight();

        if ((buttonCount % 2) != 0)
        {
            h += (owner.pauseMenu.squareImages[0].getHeight() / 2);
        }

        int startY = (GameUtil.screenHeight / 2 - h);
        for (int i = 0; i < buttonCount; i++)
        {
            if ((x < owner.pauseMenu.squareImages[0].getWidth()) && (startY < y) && (startY + owner.pauseMenu.squareImages[0].getHeight() > y))
            {
                selectedIndex = i;
                slideX = GameUtil.screenWidth + owner.pauseMenu.selectedSquareImages[0].getWidth() / 2;
            }
            startY += owner.pauseMenu.squareImages[0].getHeight();
        }

        // The activation box is one selected square in size, centred on slideX and on the screen's
        // vertical middle. A column tap above has just moved slideX off-screen, so the same tap
        // cannot also activate.
        if ((x > slideX - owner.pauseMenu.selectedSquareImages[0].getWidth() / 2) && (x < slideX + owner.pauseMenu.selectedSquareImages[0].getWidth() / 2) && (y > (GameUtil.screenHeight - owner.pauseMenu.selectedSquareImages[0].getHeight()) / 2) && (y < (GameUtil.screenHeight + owner.pauseMenu.selectedSquareImages[0].getHeight()) / 2))
        {
            activateSelected();
        }
        else
        {
            // Taps right of the column and within the banner's height open the advertisement.
            if (AdBanner.bannerImage != null)
            {
                if ((x > owner.pauseMenu.squareImages[0].getWidth()) && (y < AdBanner.bannerImage.getHeight()))
                {
                    midlet.showAdvertisement();
                }
            }
            else
            {
                if ((x > owner.pauseMenu.squareImages[0].getWidth()) && (y < GameUtil.adsImage.getHeight()))
                {
                    midlet.showAdvertisement();
                }
            }
        }
    }

    private void moveSelection(int from, int to, int delta)
    {
        if (selectedIndex == from)
        {
            selectedIndex = to;
        }
        else
        {
            selectedIndex += delta;
        }
        slideX = GameUtil.screenWidth + owner.pauseMenu.selectedSquareImages[0].getWidth() / 2;
    }

    /**
     * Each call moves slideX left by 2% of the screen width until it passes the centre of the area
     * right of the column. With a 240 px screen and 80 px squares it steps 4 px and stops at or
     * below 160.
     */
    public final void slideIn()
    {
        if (slideX > (owner.pauseMenu.squareImages[0].getWidth() + (GameUtil.screenWidth - owner.pauseMenu.squareImages[0].getWidth()) / 2))
        {
            slideX -= (int) (GameUtil.screenWidth * 0.02);
        }
    }
}

/*
 * Tracks fuel, coin score and high score for a play session and draws them in the top-left corner.
 * init must run first: it zeroes the score, fills fuel to half the screen width and reads the
 * stored high score. drainFuel is called once per tick and lowers fuel on a timer, while addScore
 * raises the score and saves a beaten record at once. score, highScore and fuel are static, so
 * every instance and caller shares them.
 */
package MyGame;

import javax.microedition.lcdui.Graphics;

public final class FuelHud
{

    private GameCanvas owner;
    private static int score = 0;
    private static int highScore = 0;
    public static int fuel;
    private int tick;

    public FuelHud(GameCanvas owner)
    {
        this.owner = owner;
    }

    public final void init()
    {
        score = 0;
        fuel = GameUtil.screenWidth / 2;

        tick = 0;
        String savedHighScore = SaveData.loadRecord("highScore").trim();
        if (savedHighScore != null && !savedHighScore.equals(""))
        {
            highScore = Integer.parseInt(savedHighScore);
        }
        else
        {
            highScore = 0;
        }
    }

    public final void paint(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.setFont(GameUtil.hudFont);
        g.drawString("FUEL BAR", GameUtil.unitSize / 4, GameUtil.unitSize / 4, 0);
        g.setColor(GameUtil.blackColor);
        g.drawRoundRect(GameUtil.unitSize / 4 - 2,
                3 * GameUtil.unitSize / 3 - 3,
                GameUtil.screenWidth / 2 + 5, GameUtil.unitSize / 4 + 5, 15, 10);
        g.setColor(GameUtil.yellowColor);
        // The fill is fuel pixels wide, so it starts as wide as the outline's inner span and
        // shrinks as drainFuel lowers it.
        g.fillRoundRect(GameUtil.unitSize / 4, 3 * GameUtil.unitSize / 3, fuel, GameUtil.unitSize / 4, 15, 10);

        int posX = 0;
        int posY = GameUtil.unitSize + GameUtil.unitSize / 4;
        g.drawImage(owner.scene.assets.coin, posX, posY, Graphics.LEFT | Graphics.TOP);
        g.drawString("X", owner.scene.assets.coin.getWidth(), GameUtil.unitSize + owner.scene.assets.coin.getHeight() / 2, 0);
        GameUtil.drawNumber(score + "", g, owner.scene.assets.coin.getWidth() + owner.scene.assets.coin.getWidth(), GameUtil.unitSize + owner.scene.assets.coin.getHeight() / 2);
    }

    public final void drainFuel()
    {
        tick++;
        // With frameDelay 100 the limit is 20, so fuel drops on every 21st call, about every 2.1
        // s.
        if (tick > (2000 / GameUtil.frameDelay))
        {
            if (fuel > 0)
            {
                fuel -= GameUtil.unitSize / 10;
                tick = 0;
            }
        }
    }

    public static void addScore(int amount)
    {
        score++;
        if (score > highScore)
        {
            highScore = score;
            SaveData.saveRecord("highScore", highScore + "");
        }
    }
}

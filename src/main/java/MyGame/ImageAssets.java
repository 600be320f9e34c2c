/*
 * Loads the play-screen pictures for the world chosen in WorldSelectScreen and scales each to the
 * screen. Enemy, player and cover images share one orientation-based size, while coin, fuel and
 * shield are one unitSize square. loadImages must run after GameUtil's screen sizes and unitSize
 * are set. releaseImages drops the player, coin, fuel, shield and enemy references.
 */
package MyGame;

import javax.microedition.lcdui.Image;

public final class ImageAssets
{

    public Image player;
    public Image coin;
    public Image fuel;
    public Image shield;
    public Image cover;
    public Image[] enemies;
    /**
     * At 1, the enemy, player and cover images come out square.
     */
    public static int frameCols = 1;
    public static int frameRows = 1;
    public static int coinFrameCols = 1;

    public ImageAssets(GameScene gameScene)
    {
        // Four slots, filled by loadImages from files numbered 0 to 3.
        enemies = new Image[4];
    }

    public final void loadImages()
    {
        try
        {
            for (int i = 0; i < enemies.length; i++)
            {
                // Portrait sizes come from 25% of the width, landscape sizes from 30% of the
                // height: 240x320 gives 60 px, 320x240 gives 72 px. frameCols multiplies only the
                // width.
                if (GameUtil.screenWidth < GameUtil.screenHeight)
                {
                    // The name joins the world and the index: world 2, enemy 3 reads enemy23.png.
                    enemies[i] = GameUtil.scaleImage(Image.createImage("/page3/play/enemy" + WorldSelectScreen.selectedWorld + i + ".png"),
                            frameCols * (int) (GameUtil.screenWidth * 0.25), (int) (GameUtil.screenWidth * 0.25));
                }
                else
                {
                    enemies[i] = GameUtil.scaleImage(Image.createImage("/page3/play/enemy" + WorldSelectScreen.selectedWorld + i + ".png"),
                            frameCols * (int) (GameUtil.screenHeight * 0.3), (int) (GameUtil.screenHeight * 0.3));
                }
            }

            coin = GameUtil.scaleImage(Image.createImage("/page3/play/coin" + WorldSelectScreen.selectedWorld + ".png"),
                    GameUtil.unitSize, GameUtil.unitSize);

            if (GameUtil.screenWidth < GameUtil.screenHeight)
            {
                player = GameUtil.scaleImage(Image.createImage("/page3/play/player" + WorldSelectScreen.selectedWorld + ".png"),
                        frameCols * (int) (GameUtil.screenWidth * 0.25), (int) (GameUtil.screenWidth * 0.25));
                cover = GameUtil.scaleImage(Image.createImage("/page3/play/cover.png"),
                        frameCols * (int) (GameUtil.screenWidth * 0.25), (int) (GameUtil.screenWidth * 0.25));
            }
            else
            {
                player = GameUtil.scaleImage(Image.createImage("/page3/play/player" + WorldSelectScreen.selectedWorld + ".png"),
                        frameCols * (int) (GameUtil.screenHeight * 0.3), (int) (GameUtil.screenHeight * 0.3));
                cover = GameUtil.scaleImage(Image.createImage("/page3/play/cover.png"),
                        frameCols * (int) (GameUtil.screenHeight * 0.3), (int) (GameUtil.screenHeight * 0.3));
            }

            fuel = GameUtil.scaleImage(Image.createImage("/page3/play/fuel.png"),
                    GameUtil.unitSize, GameUtil.unitSize);

            shield = GameUtil.scaleImage(Image.createImage("/page3/play/sheild.png"),
                    GameUtil.unitSize, GameUtil.unitSize);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public final void releaseImages()
    {
        player = null;
        coin = null;
        fuel = null;
        shield = null;
        // Only the slot contents are cleared; the four-slot array stays for the next load.
        for (int i = 0; i < enemies.length; i++)
        {
            enemies[i] = null;
        }
    }
}

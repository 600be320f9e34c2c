/*
 * Holds the state every screen shares, all static: screen size and unitSize, frame delay, fonts,
 * colors, sound flags, game-state codes and shared images, plus helpers for random numbers, image
 * scaling and digit drawing. screenWidth, screenHeight and unitSize must be set before loadImages,
 * which sizes everything from them. loadImages must finish before drawNumber, which paints with
 * the sprite it builds. ImageAssets also uses scaleImage to fit each picture to the screen.
 */
package MyGame;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameUtil
{

    public static Image buttonImage;
    public static Image backImage;
    public static Image fadeImage;
    public static Image adsImage;
    public static boolean soundEnabled = true;
    public static boolean musicEnabled = true;
    public static int unitSize;
    public static int frameDelay;
    // Shared by every randomInRange call: a generator made per call takes its seed from the clock
    // on a phone, so calls within one millisecond would all return the same value.
    private static Random random = new Random();

    static
    {
        // created but not kept
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_ITALIC, Font.SIZE_MEDIUM);
    }

    public static Font headerFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    public static Font hudFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
    public static Font menuFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    public static Font defaultFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    static
    {
        // created but not kept
        Font.getFont(Font.FACE_SYSTEM, Font.STYLE_UNDERLINED, Font.SIZE_SMALL);
    }

    public static int redColor = 0xff0000;
    public static int yellowColor = 0xffff00;
    public static int whiteColor = 0xffffff;
    public static int blackColor = 0;
    public static int screenWidth;
    public static int screenHeight;
    private static Sprite numberSprite;
    private static int numberFrameCols = 10;
    private static int numberFrameRows = 1;
    /**
     * The starting value 2 equals stateOver, so the loop runs its loading steps first.
     */
    public static int gameState = 2;
    public static int stateTitle = 0x00;
    public static int statePlaying = 0x01;
    public static int stateOver = 0x02;

    public static void toggleSound()
    {
        if (soundEnabled)
        {
            soundEnabled = false;
        }
        else
        {
            soundEnabled = true;
        }
    }

    /**
     * Returns a value from min up to max - 1: the remainder of a random int lies between -(n-1)
     * and n-1 and is folded to its absolute value. For min 2, max 5 and a random -7, -7 % 3 is -1,
     * which becomes 1, so 3 is returned. max must exceed min; equal bounds make n zero and the %
     * throws ArithmeticException.
     */
    public static int randomInRange(int min, int max)
    {
        int n = max - min;
        int rand = random.nextInt();

        rand = rand % n;
        if (rand < 0)
        {
            rand = -rand;
        }
        return min + rand;
    }

    /**
     * The digit strip is ten square cells across, each 5% of the shorter screen side: on 240x320 a
     * cell is 12 px and the strip 120x12. The button fits fourteen 'D' widths by one and a half
     * font heights. If one load throws IOException, the images after it here keep their earlier
     * values.
     */
    public static void loadImages()
    {
        try
        {

            Image numbersImage;
            if (screenWidth < screenHeight)
            {
                numbersImage = scaleImage(Image.createImage("/reusable/numbers.png"), numberFrameCols * (int) (screenWidth * 0.05), numberFrameRows * (int) (screenWidth * 0.05));
                buttonImage = scaleImage(Image.createImage("/reusable/button.png"), menuFont.stringWidth("DDDDDDDDDDDD") + 2 * menuFont.stringWidth("D"), (int) (menuFont.getHeight() * 1.5));
                backImage = scaleImage(Image.createImage("/reusable/back.png"), unitSize, unitSize);
            }
            else
            {
                numbersImage = scaleImage(Image.createImage("/reusable/numbers.png"), numberFrameCols *  (int) (screenHeight * 0.05), numberFrameRows * (int) (screenHeight * 0.05));
                buttonImage = scaleImage(Image.createImage("/reusable/button.png"), menuFont.stringWidth("DDDDDDDDDDDD") + 2 * menuFont.stringWidth("D"), (int) (menuFont.getHeight() * 1.5));
                backImage = scaleImage(Image.createImage("/reusable/back.png"), unitSize, unitSize);
            }
            adsImage = scaleImage(Image.createImage("/reusable/ads.png"), screenWidth - 2 * unitSize, unitSize);
            fadeImage = scaleImage(Image.createImage("/page2/fade.png"), screenWidth, screenHeight);

            // drawNumber picks frame i for digit i, one cell per frame.
            numberSprite = new Sprite(numbersImage, numbersImage.getWidth() / numberFrameCols, numbersImage.getHeight() / numberFrameRows);
        }
        catch (IOException ex)
        {
        }
    }

    // bilinear scaling in 4-bit fixed point; colors are averaged weighted by alpha
    public static Image scaleImage(Image source, int finalWidth, int finalHeight)
    {
        int[] original = new int[source.getHeight() * source.getWidth()];
        source.getRGB(original, 0, source.getWidth(), 0, 0, source.getWidth(), source.getHeight());
        int[] buffer = new int[finalWidth * finalHeight];
        int xLength = source.getWidth();
        // Shift binds looser than minus, so this is (width - 1) << 4: the last source pixel in
        // 1/16-pixel units.
        int maxX = xLength - 1 << 4;
        int[] xCoords = new int[finalWidth];
        for (int i = 0; i < finalWidth; i++)
        {
            // Maps the centre of output pixel i into source space in 1/16 units, (i + 0.5) * width
            // / finalWidth * 16, then subtracts half a pixel so the value counts from source pixel
            // centres. Shrinking 4 px to 2: i = 0 gives 32 / 2 - 8 = 8, halfway between pixels 0
            // and 1; i = 1 gives 40, halfway between 2 and 3.
            xCoords[i] = (i * 2 + 1) * xLength << 3;
            xCoords[i] /= finalWidth;
            xCoords[i] -= 8;
            // Upscaling puts the outer output pixels beyond the first or last source centre, and
            // clamping keeps the reads inside the row. Scaling 2 px to 4, i = 0 gives 4 - 8 = -4,
            // clamped to 0.
            if (xCoords[i] < 0)
            {
                xCoords[i] = 0;
            }
            else if (xCoords[i] > maxX)
            {
                xCoords[i] = maxX;
            }
        }
        int yLength = source.getHeight();
        int maxY = yLength - 1 << 4;
        int[] yCoords = new int[finalHeight];
        for (int i = 0; i < finalHeight; i++)
        {
            yCoords[i] = (i * 2 + 1) * yLength << 3;
            yCoords[i] /= finalHeight;
            yCoords[i] -= 8;
            if (yCoords[i] < 0)
            {
                yCoords[i] = 0;
            }
            else if (yCoords[i] > maxY)
            {
                yCoords[i] = maxY;
            }
        }
        int[] xIndices = new int[2];
        int[] yIndices = new int[2];
        int[] xWeights = new int[2];
        int[] yWeights = new int[2];
        int xIndex = 0;
        for (int y = 0; y < finalHeight; ++y)
        {
            // The upper bits pick the source row and the low four bits its weight toward the next
            // row; the two weights always sum to 16.
            yIndices[0] = yCoords[y] >>> 4;
            yWeights[1] = yCoords[y] & 0xF;
            yWeights[0] = 16 - yWeights[1];
            // A zero fraction, as at the clamped maxY, reuses the same row so no read goes past
            // the last one.
            yIndices[1] = yWeights[1] == 0 ? yIndices[0] : yIndices[0] + 1;
            for (int x = 0; x < finalWidth; ++x)
            {
                xIndices[0] = xCoords[x] >>> 4;
                xWeights[1] = xCoords[x] & 0xF;
                xWeights[0] = 16 - xWeights[1];
                xIndices[1] = xWeights[1] == 0 ? xIndices[0] : xIndices[0] + 1;
                int rgb, red, green, blue, weightArea, totalArea, totalRed, totalGreen, totalBlue;
                rgb = red = green = blue = weightArea = totalArea = totalRed = totalGreen = totalBlue = 0;
                int pixel;
                int alpha;
                int weight;
                int area;
                for (int v = 0; v < 2; ++v)
                {
                    for (int u = 0; u < 2; ++u)
                    {
                        if ((yWeights[v] == 0) || (xWeights[u] == 0))
                        {
                            continue;
                        }
                        // Since the x and y weight pairs each sum to 16, weightArea always ends at
                        // 256.
                        weight = xWeights[u] * yWeights[v];
                        weightArea += weight;
                        pixel = original[xIndices[u] + yIndices[v] * source.getWidth()];
                        alpha = pixel >>> 24;
                        if (alpha != 0)
                        {
                            // Color weights are scaled by alpha, so transparent neighbours do not
                            // darken edges, and the output alpha becomes the weight-averaged
                            // alpha.
                            area = weight * alpha;
                            totalArea += area;
                            red = pixel >>> 16 & 0xFF;
                            green = pixel >>> 8 & 0xFF;
                            blue = pixel & 0xFF;
                            totalRed += area * red;
                            totalGreen += area * green;
                            totalBlue += area * blue;
                        }
                    }
                }
                // With every tap transparent, the output stays 0: fully transparent.
                if (totalArea > 0)
                {
                    rgb = totalArea / weightArea;
                    red = totalRed / totalArea;
                    green = totalGreen / totalArea;
                    blue = totalBlue / totalArea;
                }
                // xIndex is never reset, so it runs as y * finalWidth + x across the whole buffer.
                buffer[xIndex] = rgb << 24 | red << 16 | green << 8 | blue;
                ++xIndex;
            }
        }
        return Image.createRGBImage(buffer, finalWidth, finalHeight, true);
    }

    /**
     * Draws str centred on x with its top at y, one sprite cell per character. str must hold only
     * digits, since any other character gives index -1, which Sprite.setFrame rejects. For "42"
     * with 12 px cells at x = 100, the digits land at 88 and 100.
     */
    public static void drawNumber(String str, Graphics g, int x, int y)
    {
        String numbers = "0123456789";
        for (int i = 0; i < str.length(); i++)
        {
            int index = numbers.indexOf(str.charAt(i));

            numberSprite.setFrame(index);
            numberSprite.setPosition(x - ((str.length() * numberSprite.getWidth()) / 2) + i * numberSprite.getWidth(), y);
            numberSprite.paint(g);
        }
    }
}

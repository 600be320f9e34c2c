/*
 * Runs the game's main menu canvas. It loads and scales the menu art, lays out six tappable
 * buttons plus an advertisement strip, and routes painting, key and pointer input to whichever
 * sub-screen currentState names: about, controls, levels, mission or worlds. setState must follow
 * loadImages, because it reads image sizes to place the buttons and the sub-screen widgets. tick
 * moves the initial waiting state to the menu, slides centerX toward its resting spot and forces a
 * synchronous repaint. All drawing and input depend on GameUtil.musicEnabled, which sizeChanged
 * sets from the canvas size; while it is false, only a rotate prompt is drawn.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AdBanner;

public final class MainCanvas extends Canvas {

    public midMain midlet;
    private SplashScreen aboutScreen;
    private SplashScreen controlsScreen;
    /**
     * Index of the highlighted menu item, from 0 to itemCount; the value itemCount (6) means the
     * advertisement strip rather than a button.
     */
    private int selectedItem = 0;
    /**
     * Sizes the button arrays and the scaling divisors in loadImages, so changing it moves every
     * layout and wrap value.
     */
    private int itemCount = 6;
    private int centerX;
    /**
     * Counts ticks spent in state -1 before the menu appears.
     */
    private int delayTicks;
    /**
     * One slot more than itemCount: index itemCount holds the cross icon drawn over the sound
     * button when sound is off.
     */
    private Image[] buttonImages = new Image[itemCount + 1];
    public Image backgroundImage;
    private static final String[] MENU_LABELS = {"PLAY", "CONTROLS", "SOUND", "ABOUT", "EXIT","FACEBOOK","MORE FUN"};
    private Image fadeImage;
    private Image fadeImageLarge;
    /**
     * Starts at -1, a waiting state in which tick counts delayTicks and paint draws only the
     * background.
     */
    public static int currentState = -1;
    public static int STATE_MENU = 0;
    private static int STATE_ABOUT = 1;
    private static int STATE_CONTROLS = 2;
    public static int STATE_LEVELS=3;
    
    public static int STATE_MISSION = 5;
    private static int STATE_WORLDS = 6;
    /**
     * Positions for buttons 0 to 5; the advertisement item has no slot here. Only buttonY[0] to
     * buttonY[2] are set, and buttons 2 to 5 all use row buttonY[2].
     */
    private int[] buttonX = new int[itemCount];
    private int[] buttonY = new int[itemCount];
    private LevelSelect levelSelect;
    private LevelSelectScreen missionScreen;
    /**
     * Set on any key press and cleared by setState.
     */
    public static boolean keyDown =false ;
    private WorldSelectScreen worldSelect;

    public MainCanvas(midMain midlet) {
        this.midlet = midlet;
        setFullScreenMode(true);
        // Records the size once; sizeChanged compares later sizes against these values.
        GameUtil.screenWidth = getWidth();
        GameUtil.screenHeight = getHeight();
        this.aboutScreen = new SplashScreen(this, new String[] {"MyGame", "VERSION 1.0.0"});
        this.controlsScreen = new SplashScreen(this, new String[] {"CONTROLS", "UP/DOWN: CHOOSE",
                "FIRE: SELECT", "LEFT/RIGHT: STEER", "LEFT SOFT KEY: PAUSE", "RIGHT SOFT KEY: BACK, MISSION"});
        this.levelSelect=new LevelSelect(this);
         this.missionScreen = new LevelSelectScreen(this);
         this.worldSelect=new WorldSelectScreen(this);
    }

    /**
     * Sets the flag that gates all painting and input. It becomes true when either new dimension
     * equals the recorded size; otherwise paint shows a rotate prompt and input is ignored.
     */
    protected void sizeChanged(int w, int h) {
        if (w == GameUtil.screenWidth || h == GameUtil.screenHeight) {
            GameUtil.musicEnabled = true;
        } else {
            GameUtil.musicEnabled = false;
        }

    }

    public void loadImages() {

        try {
            int size;

            // Uses the smaller screen side so the square buttons fit in either orientation.
            if (GameUtil.screenHeight > GameUtil.screenWidth) {
                size = GameUtil.screenWidth;
            } else {
                size = GameUtil.screenHeight;
            }

            // The large button is size/3 square and the others are size/6; with a 240 pixel side
            // that gives 80 and 40.
            buttonImages[0] = GameUtil.scaleImage(Image.createImage("/page2/square0.png"), size / (itemCount / 2), size / (itemCount / 2));
            fadeImageLarge = GameUtil.scaleImage(Image.createImage("/reusable/fade.png"), size / (itemCount / 2), size / (itemCount / 2));

            // Loads square1 to square6 inclusive; square6 fills the extra slot used as the
            // sound-off overlay.
            for (int i = 1; i <= itemCount; i++) {
                buttonImages[i] = GameUtil.scaleImage(Image.createImage("/page2/square" + i + ".png"), size / (itemCount), size / (itemCount));
            }

             
            fadeImage = GameUtil.scaleImage(Image.createImage("/reusable/fade.png"), size / (itemCount), size / (itemCount));
            backgroundImage = GameUtil.scaleImage(Image.createImage("/page1/game.png"), GameUtil.screenWidth, GameUtil.screenHeight);
           
            midlet.sound.loadSounds();
            
            levelSelect.loadSprites();
            missionScreen.loadImages();
                    worldSelect.loadImages();    

        } catch (IOException e) {
            // A failed image load ends the block here, so any later images, the sounds and the
            // sub-screen assets stay unloaded; nothing is rethrown.
            e.printStackTrace();
        }
    }

    /**
     * Drops the references so the images can be collected; loadImages must run again before
     * setState or paint use them.
     */
    public void releaseImages() {
        for (int i = 0; i < buttonImages.length; i++) {
            buttonImages[i] = null;
        }
        fadeImageLarge = null;
        fadeImage = null;
        backgroundImage = null;
        
        levelSelect.releaseSprites();
       worldSelect.releaseImages();
        
        missionScreen.releaseImages();
        
    }

    /**
     * Needs loadImages to have run first and GameUtil.adsImage to be set, because the layout below
     * reads their sizes.
     */
    public void setState(int state) {
        keyDown = false;
        GameUtil.gameState = 0;
        currentState = state;
        selectedItem = 0;
        // Parks the sliding button centre just past the right edge, and tick then moves it left.
        // With a width of 240 and a large button of 80, it starts at 280.
        this.centerX = GameUtil.screenWidth + buttonImages[0].getWidth() / 2;
        // tick derives its start-up wait from this value: 1000/70 = 14 ticks.
        GameUtil.frameDelay = 70;
        Display.getDisplay(midlet).setCurrent(this);

                // Buttons 0 and 1 sit just above the bottom advertisement strip, each aligned by
                // its own height.
                buttonY[0] = (GameUtil.screenHeight - GameUtil.adsImage.getHeight() - buttonImages[0].getHeight());
                buttonY[1] = (GameUtil.screenHeight - GameUtil.adsImage.getHeight() - buttonImages[1].getHeight());

                // Buttons 2 to 5 share one row directly below a top strip as tall as the
                // advertisement image.
                buttonY[2] = (GameUtil.adsImage.getHeight());

                // Button 0 sits flush right and button 1 flush left.
                buttonX[0] = (GameUtil.screenWidth - buttonImages[0].getWidth());
                buttonX[1] = (0);

                buttonX[2] = 0;
                // A step of half the large width equals the small width at common sizes (240 gives
                // 80/2 = 40), so buttons 2 and 3 sit side by side on the left and buttons 4 and 5
                // on the right.
                buttonX[3] = (buttonImages[0].getWidth() / 2);
                buttonX[5] = (GameUtil.screenWidth - buttonImages[0].getWidth() / 2);
                buttonX[4] = (buttonX[5] - buttonImages[0].getWidth() / 2);

        levelSelect.reset();
        // Places the mission start button one unit in from the right and two units up from the
        // bottom; pointerReleased hit-tests against these values.
        missionScreen.x=GameUtil.screenWidth-GameUtil.unitSize- missionScreen.startImage.getWidth();
        missionScreen.y=GameUtil.screenHeight -(2*GameUtil.unitSize);
        
        worldSelect.selectedIndex=0;
        // Builds a two-by-two grid of world icons with fresh arrays on each call. The columns sit
        // one unit in from each side, and the rows are derived from the icon heights.
        worldSelect.columnX=new int[2];
        worldSelect.rowY=new int [2];
        worldSelect.columnX[0]=GameUtil.unitSize;
        worldSelect.columnX[1]=GameUtil.screenWidth-worldSelect.worldIcons[0].getWidth()-GameUtil.unitSize;
        worldSelect.rowY[0]=3*GameUtil.unitSize/2+3*worldSelect.worldIcons[4].getHeight()/2;
        worldSelect.rowY[1]=worldSelect.rowY[0]+2*worldSelect.worldIcons[0].getHeight();
        
    }

    protected void paint(Graphics g) {

        // Flag from sizeChanged; when it is false, the else branch draws only a rotate prompt.
        if (GameUtil.musicEnabled) {
            g.setColor(GameUtil.blackColor);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.drawImage(backgroundImage, GameUtil.screenWidth / 2, GameUtil.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
              

            // State -1 shows the plain background, and every other state gets the shared dimming
            // overlay.
            if (currentState >= 0) {

                g.drawImage(GameUtil.fadeImage, GameUtil.screenWidth / 2, GameUtil.screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
               

            }

            if (currentState == STATE_MENU) {

                //draw extra option named ads        
              
                if (AdBanner.bannerImage!=null) {
                    // Item itemCount is the advertisement option, and a yellow bar marks it when
                    // it is selected.
                    if (selectedItem == itemCount) {
                        g.setColor(GameUtil.yellowColor);
                        g.fillRect(GameUtil.screenWidth / 2 - buttonImages[0].getWidth(), GameUtil.screenHeight - AdBanner.bannerImage.getHeight() - GameUtil.unitSize / 4, AdBanner.bannerImage.getWidth(), 10);
                        // The y position uses the fallback image's height even when the banner is
                        // drawn, so both images start from the same line.
                        g.drawImage(AdBanner.bannerImage, GameUtil.screenWidth / 2 - buttonImages[0].getWidth(), GameUtil.screenHeight - GameUtil.adsImage.getHeight(), Graphics.LEFT | Graphics.TOP);
                    } else {

                        g.drawImage(AdBanner.bannerImage, GameUtil.screenWidth / 2 - buttonImages[0].getWidth(), GameUtil.screenHeight - GameUtil.adsImage.getHeight(), Graphics.LEFT | Graphics.TOP);

                    }

                } else {
                 
                    if (selectedItem == itemCount) {
                        g.setColor(GameUtil.yellowColor);
                        g.fillRect(GameUtil.screenWidth / 2 - buttonImages[0].getWidth(), GameUtil.screenHeight - GameUtil.adsImage.getHeight(), GameUtil.adsImage.getWidth(), 3*GameUtil.adsImage.getHeight());
                        g.drawImage(GameUtil.adsImage, GameUtil.screenWidth / 2 - buttonImages[0].getWidth(), GameUtil.screenHeight - GameUtil.adsImage.getHeight(), Graphics.LEFT | Graphics.TOP);
                    } else {

                        g.drawImage(GameUtil.adsImage, GameUtil.screenWidth / 2 - buttonImages[0].getWidth(), GameUtil.screenHeight - GameUtil.adsImage.getHeight(), Graphics.LEFT | Graphics.TOP);

                    }

                }
              
           
                g.setColor(GameUtil.whiteColor);

                // Draws buttons 0 to 5; buttons 0 and 1 use their own y, and the rest use the
                // shared row.
                for (int i = 0; i < buttonX.length; i++) {

                    if (i <= 1) {

                        g.drawImage(buttonImages[i], buttonX[i], buttonY[i], Graphics.LEFT | Graphics.TOP);

                    } else {

                        // After each row button, slot 3 gets the cross icon when sound is off, or
                        // button 3 is redrawn when it is selected with sound on.
                        g.drawImage(buttonImages[i], buttonX[i], buttonY[2], Graphics.LEFT | Graphics.TOP);
                        //overlay on sound button
                       
                            if (!GameUtil.soundEnabled) {
                                //this one for cross over icon (when sound off)
                                g.drawImage(buttonImages[itemCount], buttonX[3], buttonY[2], Graphics.LEFT | Graphics.TOP);

                            } else if (selectedItem == 3 && GameUtil.soundEnabled) {
                                //this one for highlight icon (when sound ON and button highlight)
                                g.drawImage(buttonImages[3], buttonX[3], buttonY[2], Graphics.LEFT | Graphics.TOP);
                            }

                    }

                    // Unselected buttons are dimmed with a fade of matching size; button 0 uses
                    // the large fade.
                    if (selectedItem != i) {


                        if (i == 0) {
                            g.drawImage(fadeImageLarge, buttonX[0], buttonY[0], Graphics.LEFT | Graphics.TOP);

                        } else if (i == 1) {

                            g.drawImage(fadeImage, buttonX[1], buttonY[1], Graphics.LEFT | Graphics.TOP);
                        } else {

                            g.drawImage(fadeImage, buttonX[i], buttonY[2], Graphics.LEFT | Graphics.TOP);
                        }

                    }

                }



            } else if (currentState == STATE_ABOUT) {

                aboutScreen.paint(g);

            } else if (currentState == STATE_CONTROLS) {

                controlsScreen.paint(g);

            } else if (currentState == STATE_LEVELS) {

                levelSelect.paintScreen(g);

            } else if (currentState == STATE_MISSION) {

                missionScreen.paint(g);

            } else if (currentState == STATE_WORLDS) {

                worldSelect.paint(g);

            }// end of else if currentstate==game;

        } else {//if orientation is wrong

            g.setColor(GameUtil.blackColor);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(GameUtil.whiteColor);
            g.setFont(GameUtil.hudFont);

            // x is centred against screenHeight and y against screenWidth, so the text is placed
            // using the swapped dimensions.
            g.drawString("PLEASE CHANGE ROTATION", (GameUtil.screenHeight - GameUtil.hudFont.stringWidth("PLEASE CHANGE ROTATION")) / 2, (GameUtil.screenWidth - GameUtil.hudFont.getHeight()) / 2, Graphics.TOP | Graphics.LEFT);

        }
    }

    protected void keyPressed(int keyCode) {
        keyDown = true;
        if (GameUtil.musicEnabled) {


            if (currentState == STATE_MENU) {

                // raw device key codes
                switch (keyCode) {
             
                    // -2 moves forward and wraps from itemCount to 0, while -1 moves back and
                    // wraps from 0 to itemCount, so the selection cycles through 7 values
                    // including the advertisement item.
                    case -2:
                        moveSelection(itemCount, 0, +1);
                        break;
                    case -1:
                        
                        moveSelection(0, itemCount, -1);

                        break;
                    // Soft keys are accepted on press but do nothing.
                    case -7:
                    case -6:
                       

                        break;
                }

            } else if (currentState == STATE_WORLDS) {
                // World selection reacts on press; the other screens react on release in
                // keyReleased.
                worldSelect.handleKey(keyCode);
            }
        }


    }

    protected void keyReleased(int keyCode) {

        if (GameUtil.musicEnabled) {

            if (currentState == STATE_MENU) {

                // raw device key codes
                switch (keyCode) {
                    case -7:
                        if(currentState==STATE_MISSION)
                        currentState=STATE_LEVELS;

                        break;
                    case -6:
                    case -4:
                    case -3:

                        break;
                    // In the menu, the select key acts on release through activateSelection.
                    case -5:
                        
                        activateSelection();

                        break;
                    case -2:
                        if(currentState==STATE_MISSION)
                        missionScreen.selectNext();

                        break;
                    case -1:
                        
                        if(currentState==STATE_MISSION)
                        missionScreen.selectPrevious();
                        break;
                }

            } else if (currentState == STATE_CONTROLS) {

                // Any key release leaves the controls screen, and the about screen below behaves
                // the same way.
                controlsScreen.goBack();
            } else if (currentState == STATE_ABOUT) {

                aboutScreen.goBack();

            } else if (currentState == STATE_LEVELS) {

                levelSelect.handleKey(keyCode);

            } 

            else if (currentState == STATE_MISSION) {

                missionScreen.handleKey(keyCode);
               
            } 
             else if (currentState == STATE_WORLDS) {
                 worldSelect.handleSoftKey(keyCode);
             }
        }


    }

    /**
     * This mapping, not MENU_LABELS, decides what each slot does. 0 opens world selection, 1 opens
     * a web page and then calls full, 2 shows controls, 3 toggles sound, 4 exits, 5 calls full and
     * shows about, and 6 shows an advertisement.
     */
    private void activateSelection() {
        if (this.selectedItem == 0) {

                currentState=STATE_WORLDS;

        } else if (this.selectedItem == 1) {
            // A failure to open the page is swallowed so that full still runs.
            try {
                 midlet.platformRequest("https://facebook.example/pages/Sample-Games");
            } catch (Exception e) {
                 //do nothing
            }

            midlet.full();
        } else if (this.selectedItem == 2) {
            currentState = STATE_CONTROLS;

        } else if (this.selectedItem == 3) {

            GameUtil.toggleSound();
             
        } else if (this.selectedItem == 4) {
            midlet.exitApp();
        } else if (this.selectedItem == 5) {
            midlet.full();
            currentState = STATE_ABOUT;
        }
        else if(this.selectedItem==6){
            midlet.showAdvertisement();
        }
    }

    protected void pointerPressed(int x, int y) {

       
    }

    /**
     * Only releases act, and a tap activates a button at once rather than just moving the
     * highlight.
     */
    protected void pointerReleased(int x, int y) {

        if (GameUtil.musicEnabled) {
            if (currentState == STATE_MENU) {
                for (int i = 0; i < itemCount; i++) {

                    if (i <= 1) {

                        // The bounds are strict, so a touch exactly on an edge misses; buttons 0
                        // and 1 use their own y, and the others use the shared row.
                        if (x > buttonX[i] && x < (buttonX[i] + buttonImages[i].getWidth())
                                && y > buttonY[i] && y < (buttonY[i] + buttonImages[i].getHeight())) {

                            selectedItem = i;
                            activateSelection();

                            // Resetting centerX also makes the sliding-button test below fail for
                            // this release, because its left bound becomes at least screenWidth.
                            this.centerX = GameUtil.screenWidth + buttonImages[i].getWidth() / 2;
                            break;
                        }

                    } else {//now for sound and for other buttons

                        if (x > buttonX[i] && x < (buttonX[i] + buttonImages[i].getWidth())
                                && y > buttonY[2] && y < (buttonY[2] + buttonImages[i].getHeight())) {

                            selectedItem = i;
                            activateSelection();

                            this.centerX = GameUtil.screenWidth + buttonImages[i].getWidth() / 2;
                            break;


                        }

                    }
                }

                //sliding button below the logo
                if (x > (centerX - buttonImages[1].getWidth() / 2)
                        && x < (centerX + buttonImages[1].getWidth() / 2)
                        && y > 2 * GameUtil.unitSize + GameUtil.buttonImage.getHeight()
                        && y < (2 * GameUtil.unitSize + GameUtil.buttonImage.getHeight() + buttonImages[1].getHeight())) {

                    // A tap on the sliding button repeats the current selection and skips the
                    // advertisement check.
                    activateSelection();
                    return;
                } 
              
                // Taps in the bottom strip, to the right of one small-button width, open an
                // advertisement; the strip height follows whichever image is shown.
                if (AdBanner.bannerImage!=null) {
                    if (x > buttonImages[1].getWidth()
                            && y > GameUtil.screenHeight - AdBanner.bannerImage.getHeight()) {
                        midlet.showAdvertisement();

                    }
                } else {

                    if (x > buttonImages[1].getWidth()
                            && y > GameUtil.screenHeight - GameUtil.adsImage.getHeight()) {
                        midlet.showAdvertisement();

                    }

                }//end of else of ads
               
            }//end of if currentstate==0
            else if (currentState == STATE_ABOUT) {

                // A release on the about or controls screen dismisses it.
                aboutScreen.dismiss();

            } else if (currentState == STATE_CONTROLS) {

                controlsScreen.dismiss();

            } else if (currentState == STATE_LEVELS) {

                levelSelect.handlePointer(x, y);


            }  else if (currentState == STATE_MISSION) {

                ////if pointer pressed on back button then
                if(x>GameUtil.screenWidth-GameUtil.backImage.getWidth() && y>GameUtil.screenHeight-GameUtil.backImage.getHeight())
                {
                    // The bottom-right back area returns to level selection; otherwise, taps in
                    // the top or bottom strip open an advertisement.
                    currentState=STATE_LEVELS;
                }
                //fire ads if pressed on the top or bottom banner area
               else if(AdBanner.bannerImage!=null)
               {
                   if(x>0 && y< AdBanner.bannerImage.getHeight())
                   {
                       midlet.showAdvertisement();

                   }

                      else if(x>0 && y > GameUtil.screenHeight-AdBanner.bannerImage.getHeight())
                    {
                        midlet.showAdvertisement();
                     
                    }

               }//end of if banner
               else
               {


                   if(x>0 && y< GameUtil.adsImage.getHeight())
                   {
                       midlet.showAdvertisement();

                   }

                      else if(x>0 && y > GameUtil.screenHeight-GameUtil.adsImage.getHeight())
                    {
                        midlet.showAdvertisement();
                     
                    }

               }//end of else
                //for replay button
                if(x>missionScreen.x && x< missionScreen.x+missionScreen.startImage.getWidth()
                        && y>missionScreen.y && y<missionScreen.y+missionScreen.startImage.getHeight())
                {
                       // The start-button test runs after the chain above, so a tap there starts
                       // play even if it also fell in an advertisement strip.
                       midlet.showScreen(GameUtil.statePlaying, -1);
                   
                }
               
            }
            else if(currentState==STATE_WORLDS)
            {
                worldSelect.handlePointer(x,y);
            }
          

        }//end of if orientation
    }

    protected void pointerDragged(int x, int y) {



    }

    /**
     * If selectedItem equals startItem it jumps to finalItemAfterMove; otherwise it steps by
     * moveStep. Either way the sliding button is parked off-screen so it slides in again. For
     * example, from 6 with (6, 0, +1) it becomes 0.
     */
    private void moveSelection(int startItem, int finalItemAfterMove, int moveStep) {
        if (this.selectedItem == startItem) {
            this.selectedItem = finalItemAfterMove;
        } else {
            this.selectedItem = this.selectedItem + moveStep;
        }
        this.centerX = GameUtil.screenWidth + buttonImages[0].getWidth() / 2;
    }

    public void tick() {

        if (GameUtil.musicEnabled) {

            if (currentState == -1) {
                
                 // The wait length follows frameDelay: 70 gives 1000/70 = 14 ticks before the menu
                 // appears.
                 int threshold = (1000/GameUtil.frameDelay);

                if (delayTicks >= (threshold)) {
                    currentState = STATE_MENU;

                } else {
                   
                    this.delayTicks++;

                }

            } else if (currentState == STATE_MENU) {

                // Slides left by 2% of the screen width, truncated to an int, until it is at or
                // below the large width plus half the remainder. With a width of 240 and a button
                // of 80, it steps from 280 by 4 down to 160 in 30 ticks.
                if (this.centerX > buttonImages[0].getWidth() + ((GameUtil.screenWidth - buttonImages[0].getWidth()) / 2)) {
                    this.centerX -= ((int)(GameUtil.screenWidth * 0.02));
                }
            } else if (currentState == STATE_ABOUT) {
                if (this.centerX > buttonImages[0].getWidth() + ((GameUtil.screenWidth - buttonImages[0].getWidth()) / 2)) {
                    this.centerX -= ((int)(GameUtil.screenWidth * 0.02));
                }
            } else if (currentState == STATE_CONTROLS) {
                if (this.centerX > buttonImages[0].getWidth() + ((GameUtil.screenWidth - buttonImages[0].getWidth()) / 2)) {
                    this.centerX -= ((int)(GameUtil.screenWidth * 0.02));
                }
            }

        } //end of if orientation
        //repaint always


            repaint();
            // Runs outside the flag check so that the rotate prompt is still painted;
            // serviceRepaints blocks until paint finishes.
            serviceRepaints();

    }
}

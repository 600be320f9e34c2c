/*
 * Runs the play screen of a vertical scroller. loadImages fills this scene and its helper objects
 * with scaled images and sprites, and resetGame places the player, enemies, coins and pickups;
 * both must run before render or update, since those read the images without checks. Each frame,
 * update() moves the backdrop, player, coins and enemies and drains fuel, while render() draws
 * everything and resolves collisions that change fuel, stars, score and bonus. Much of this is
 * held in statics shared with other classes: GameCanvas.active, FuelHud.fuel and the LevelGoals
 * counters. When fuel runs out, update clears GameCanvas.active; render then draws the game-over
 * overlay, and update waits about three seconds before switching GameCanvas.state.
 */
package MyGame;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.AdBanner;

final public class GameScene {

    /**
     * Gives access to the midlet for music, advertisements and screen changes.
     */
    private GameCanvas owner;

    private FuelHud hud;

    /**
     * While true, update() skips all gameplay. changeState sets it for any state other than
     * STATE_PLAY_GAME, and it is also set when fuel runs out; resetGame and a return to
     * STATE_PLAY_GAME clear it.
     */
    private boolean transitioning;

    private static final int STATE_SELECT_RIGHT = 3;

    private static final int STATE_PLAY_GAME = 2;

    /**
     * The state in which the bottom ad is drawn highlighted and key -5 opens the advertisement;
     * this class only reads it.
     */
    private int selectedState = STATE_SELECT_RIGHT;

    /**
     * Starts at 0 and is set to STATE_PLAY_GAME by resetGame; keys -1 and -2 step it through
     * changeState.
     */
    private int state = 0;

    private Image pauseButton;

    private Image missionIcon;

    public Image timeIcon;

    public Image levelUpImage;

    public Image starsImage;

    private Image helpOverlay;

    private Image gameOverImage;

    /**
     * Counts frames after the game ends until the switch to the game-over state, then goes back to
     * 0.
     */
    private int overTimer;

    /**
     * Multiplies the mission icon height only.
     */
    private static int iconScale = 1;

    /**
     * The grid of frames in stars.png. The image is scaled to one unit per cell and coin frames
     * are cut by dividing by these, so each frame is unitSize square; with unitSize 20 the image
     * is 80x20 and has four 20x20 frames.
     */
    public int starsRows = 1;

    public int starsCols = 4;

    /**
     * normalImage is the scrolling backdrop and pressedImage the wall strip; sprite is a mirrored
     * copy of the wall. x and y are the vertical offsets of two stacked backdrop copies.
     */
    public MenuButton background;

    public ImageAssets assets;

    /**
     * renderGameplay and update address indices 0, 1 and 2 directly, so this array must hold
     * exactly three sets.
     */
    private SpriteSet[] enemies;

    public Player player;

    private LevelGoals scoreBoard;

    public FallingItem[] coins;

    /**
     * Frames since the last time-based score point.
     */
    private int frameCounter;

    /**
     * Set by resetGame. While true, update() is frozen and the help image covers the screen, until
     * key -5 or any touch clears it.
     */
    private boolean showHelp;

    private FallingObjects levelObjects;


    /**
     * Only builds the helper objects, each given this scene; no images exist until loadImages
     * runs.
     */
    public GameScene(GameCanvas owner) {
        this.owner = owner;

        hud = new FuelHud(owner);

        background = new MenuButton();

        assets = new ImageAssets(this);

        player = new Player(this);

        scoreBoard = new LevelGoals(this);

        coins = new FallingItem[3];
        for (int i = 0; i < coins.length; ++i) {
            coins[i] = new FallingItem(this);
        }

        enemies = new SpriteSet[3];
        for (int i = 0; i < enemies.length; ++i) {
            enemies[i] = new SpriteSet(this);
        }

        levelObjects = new FallingObjects(this);
    }

    /**
     * Steps state by one, wrapping at the ends. Key -1 calls changeState(1, 3, -1): 2 becomes 1,
     * then 1 becomes 3. Key -2 calls changeState(3, 1, 1): 3 becomes 1, then 1 becomes 2. Any
     * state but STATE_PLAY_GAME sets transitioning, which stops the music and holds update() until
     * the state is back.
     */
    private void changeState(int stateCheck, int selectedCheck, int selectedIncrement) {
        if (state == stateCheck) {
            state = selectedCheck;
        } else {
            state += selectedIncrement;
        }
        if (state != STATE_PLAY_GAME) {
            transitioning = true;
            owner.midlet.sound.stop(1);
        } else {
            transitioning = false;
            owner.midlet.sound.play(1);
        }
        System.out.println(state);
    }

    /**
     * Each image is scaled to a size taken from GameUtil.unitSize or the screen size. An
     * IOException from any of the outer loads prints a trace and skips every load after it, so a
     * failed load leaves later fields null.
     */
    public final void loadImages() {
        try {
            pauseButton = GameUtil.scaleImage(Image.createImage("/page3/play/pause.png"),
                    GameUtil.unitSize, GameUtil.unitSize);

            // Square at one eighth of the screen width times iconScale; a 240-pixel screen gives
            // 30x30.
            missionIcon = GameUtil.scaleImage(Image.createImage("/page3/play/mission.png"),
                    (int) (GameUtil.screenWidth * 0.125), ((int) (GameUtil.screenWidth * 0.125))
                            * iconScale);

            GameUtil.scaleImage(Image.createImage("/page3/play/civilian.png"), GameUtil.unitSize,
                    3 * GameUtil.unitSize / 2);

            // A 240x320 screen gives 192x99, because 320 * 0.312 = 99.84 is truncated.
            levelUpImage = GameUtil.scaleImage(Image.createImage("/page3/play/levelUp.png"),
                    (int) (GameUtil.screenWidth * 0.8), (int) (GameUtil.screenHeight * 0.312));

            gameOverImage = GameUtil.scaleImage(Image.createImage("/page3/play/gameover.png"),
                    GameUtil.screenWidth, GameUtil.screenHeight);

            GameUtil.scaleImage(Image.createImage("/page3/play/bar.png"), GameUtil.screenWidth,
                    GameUtil.unitSize);

            timeIcon = GameUtil.scaleImage(Image.createImage("/page3/play/time.png"),
                    GameUtil.unitSize, GameUtil.unitSize);

            // Must load before the coin loop below, which cuts its frames from this image.
            starsImage = GameUtil.scaleImage(Image.createImage("/page3/play/stars.png"),
                    GameUtil.unitSize * starsCols, GameUtil.unitSize * starsRows);

            helpOverlay = GameUtil.scaleImage(Image.createImage("/page3/play/help.png"),
                    GameUtil.screenWidth, GameUtil.screenHeight);


            // Loads assets.player, which the player sprite below is cut from.
            assets.loadImages();


            // The inner catch keeps a missing world image from skipping the enemy, coin and player
            // sprites that follow. The file is chosen by WorldSelectScreen.selectedWorld, so world
            // 2 reads bg2.png and wall2.png.
            try {
                background.normalImage = GameUtil.scaleImage(Image.createImage("/page3/play/bg"
                        + WorldSelectScreen.selectedWorld + ".png"), GameUtil.screenWidth,
                        GameUtil.screenHeight);

                background.pressedImage = GameUtil.scaleImage(Image.createImage("/page3/play/wall"
                        + WorldSelectScreen.selectedWorld + ".png"), GameUtil.unitSize / 2,
                        GameUtil.screenHeight);

                // The sprite has a single frame as big as the wall strip. Mirroring lets the same
                // strip serve as the left wall, while pressedImage, drawn as it is, forms the
                // right wall.
                background.sprite = new Sprite(background.pressedImage,
                        background.pressedImage.getWidth(), background.pressedImage.getHeight());

                background.sprite.setTransform(Sprite.TRANS_MIRROR);

            } catch (IOException e) {
                e.printStackTrace();
            }


            for (int index = 0; index < enemies.length; ++index) {
                enemies[index].loadSprites();
            }


            // An exception while building one coin's sprite leaves that coin as it was, and the
            // loop moves on to the next coin.
            for (int i = 0; i < coins.length; ++i) {
                try {
                    FallingItem item = coins[i];

                    item.sprite = new Sprite(item.scene.starsImage,
                            item.scene.starsImage.getWidth() / item.scene.starsCols,
                            item.scene.starsImage.getHeight() / item.scene.starsRows);
                } catch (Exception e) {
                    continue;
                }
            }

            try {
                // Each frame is the image width divided by ImageAssets.frameCols. Errors are
                // swallowed and the sprite is left unchanged.
                player.sprite = new Sprite(player.game.assets.player,
                        player.game.assets.player.getWidth() / ImageAssets.frameCols,
                        player.game.assets.player.getHeight());

            } catch (Exception e) {
            }


            levelObjects.loadSprites();

        } catch (IOException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Drops the scene's references to images and sprites. Since render and resetGame read these
     * fields, loadImages must run again before either is called.
     */
    public final void releaseImages() {
        timeIcon = null;
        missionIcon = null;
        pauseButton = null;
        starsImage = null;
        levelUpImage = null;
        gameOverImage = null;

        helpOverlay = null;

        levelObjects.fuelSprite = null;
        levelObjects.shieldSprite = null;
        for (int i = 0; i < levelObjects.items.length; ++i) {
            levelObjects.items[i].sprite = null;
        }

        background.normalImage = null;
        background.pressedImage = null;

        assets.releaseImages();

        player.sprite = null;

        for (int i = 0; i < enemies.length; ++i) {
            SpriteSet set = enemies[i];

            // Clears each sprite slot but keeps the arrays themselves, so loadSprites can refill
            // them.
            for (int index = 0; index < set.sprites.length; ++index) {
                set.sprites[index] = null;
            }
        }
    }

    /**
     * Reads normalImage, pressedImage, player.sprite, the enemy sprites and starsImage, so it
     * needs loadImages to have run first.
     */
    public final void resetGame() {
        frameCounter = 0;
        overTimer = 0;

        hud.init();

        transitioning = false;
        state = STATE_PLAY_GAME;

        scoreBoard.resetCounters();

        showHelp = true;

        background.x = 0;
        // The second copy starts one image height above the first, which sits at 0, so together
        // they cover the screen and the space just above it.
        background.y = -background.normalImage.getHeight();


        // Centres the player horizontally and puts it three and a half units above the bottom;
        // with a height of 320 and unitSize 20, posY is 250.
        player.posX = GameUtil.screenWidth / 2 - player.sprite.getWidth() / 2;
        player.posY = GameUtil.screenHeight - 7 * GameUtil.unitSize / 2;

        // Builds the lanes: the first starts at the wall width, each next one is one enemy width
        // further, and the last is pulled back by one wall width. With a wall of 10 and an enemy
        // of 40 the lanes are 10, 50, 90 and 120.
        int[] positions = new int[4];

        positions[0] = background.pressedImage.getWidth();

        for (int index = 1; index < positions.length; ++index) {
            positions[index] = positions[index - 1] + enemies[0].sprites[0].getWidth();
        }

        positions[positions.length - 1] -= background.pressedImage.getWidth();

        // Each enemy gets a random lane, a downward step in pixels per frame and a sprite variant;
        // update uses the same lane table when it respawns an enemy.
        for (int index = 0; index < enemies.length; ++index) {
            int lane = GameUtil.randomInRange(0, positions.length);
            int step = GameUtil.randomInRange(1, 10);
            int variant = GameUtil.randomInRange(0, 4);

            enemies[index].reset(positions[lane], step, variant);
        }

        // Keeps the coin's x at least half the width of the whole stars strip away from each
        // screen edge.
        for (int i = 0; i < coins.length; ++i) {
            int x = GameUtil.randomInRange(starsImage.getWidth() / 2, GameUtil.screenWidth
                    - starsImage.getWidth() / 2);
            int roll = GameUtil.randomInRange(1, 10);

            coins[i].reset(x, roll, GameUtil.randomInRange(1, 20));
        }


        levelObjects.reset();

        // Music track 1 plays until changeState, the game-over branch of render or returnToMenu
        // stops it.
        owner.midlet.sound.play(1);
    }

    /**
     * Backdrop copies are drawn at vertical offsets background.x and background.y, each with the
     * right wall beside it, and the mirrored wall sprite is painted at both offsets on the left.
     */
    public final void render(Graphics g) {
        g.drawImage(background.normalImage, 0, background.x, 0);
        g.drawImage(background.normalImage, 0, background.y, 0);
        g.drawImage(background.pressedImage, GameUtil.screenWidth
                - background.pressedImage.getWidth(), background.x, 0);

        background.sprite.setPosition(0, background.y);
        background.sprite.paint(g);
        background.sprite.setPosition(0, background.x);
        background.sprite.paint(g);
        g.drawImage(background.pressedImage, GameUtil.screenWidth
                - background.pressedImage.getWidth(), background.y, 0);


        // After game over, the frozen scene is still drawn under the overlay.
        if (GameCanvas.active) {
            renderGameplay(g);
        } else {


            renderGameplay(g);
            g.drawImage(gameOverImage, 0, 0, 0);
            // Runs on every frame while the game is over, recording the stars collected for the
            // current level, at most its three.
            LevelSelect.setLevelState(Math.min(LevelGoals.starsCollected, LevelLocks.modeCount),
                    LevelLocks.currentLevel);

            GameCanvas.active = false;
            owner.midlet.sound.stop(1);
            // Redrawn on top of the full-screen game-over image so the ad stays visible.
            renderBottomBar(g);
        }


        // The HUD comes next, and the help image is drawn last, so it covers everything.
        hud.paint(g);


        if (showHelp) {
            g.drawImage(helpOverlay, 0, 0, 0);
        }
    }

    /**
     * Each sprite's position is set before any collidesWith call, so the tests use this frame's
     * coordinates. Every test passes true, so Sprite checks opaque pixels rather than bounding
     * boxes.
     */
    private void renderGameplay(Graphics g) {
        for (int i = 0; i < enemies.length; ++i) {
            SpriteSet set = enemies[i];

            set.sprites[set.variant].setPosition(set.x, set.y);
            set.sprites[set.variant].paint(g);
        }

        player.sprite.setPosition(player.posX, player.posY);
        player.sprite.paint(g);

        for (int i = 0; i < coins.length; ++i) {
            FallingItem item = coins[i];

            item.sprite.setPosition(item.posX, item.posY);
            item.sprite.paint(g);
            item.sprite.nextFrame();
        }

        levelObjects.paint(g);


        // When two enemies touch, one moves right and the other left, so update() moves them in
        // opposite directions and they drift apart. The checking enemy's downward step becomes 1,
        // 3 or 5.
        if (enemies[0].sprites[enemies[0].variant]
                .collidesWith(enemies[1].sprites[enemies[1].variant], true)) {
            enemies[0].move = enemies[0].moveRight;
            enemies[1].move = enemies[1].moveLeft;
            enemies[0].step = 1;
        } else if (enemies[0].sprites[enemies[0].variant]
                .collidesWith(enemies[2].sprites[enemies[2].variant], true)) {
            enemies[0].move = enemies[0].moveRight;
            enemies[2].move = enemies[2].moveLeft;
            enemies[0].step = 1;
        }

        if (enemies[1].sprites[enemies[1].variant]
                .collidesWith(enemies[2].sprites[enemies[2].variant], true)) {
            enemies[1].move = enemies[1].moveRight;
            enemies[2].move = enemies[2].moveLeft;
            enemies[1].step = 3;
        } else if (enemies[1].sprites[enemies[1].variant]
                .collidesWith(enemies[0].sprites[enemies[0].variant], true)) {
            enemies[1].move = enemies[1].moveRight;
            enemies[0].move = enemies[0].moveLeft;
            enemies[1].step = 3;
        }

        if (enemies[2].sprites[enemies[2].variant]
                .collidesWith(enemies[0].sprites[enemies[0].variant], true)) {
            enemies[0].move = enemies[0].moveRight;
            enemies[2].move = enemies[2].moveLeft;
            enemies[2].step = 5;
        } else if (enemies[2].sprites[enemies[2].variant]
                .collidesWith(enemies[1].sprites[enemies[1].variant], true)) {
            enemies[1].move = enemies[1].moveRight;
            enemies[2].move = enemies[2].moveLeft;
            enemies[2].step = 5;
        }

        for (int index = 0; index < enemies.length; ++index) {
            // Contact costs fuel only while the shield is not active, on every overlapping frame.
            // With screenWidth 240 each frame takes 60, so the 120 refill below lasts two frames.
            // Fuel can drop below zero, and update() ends the game at zero or less.
            if (player.sprite.collidesWith(enemies[index].sprites[enemies[index].variant],
                    true)
                    && !levelObjects.shieldActive) {

                if (enemies[index].move != enemies[index].moveRight) {
                    enemies[index].move = enemies[index].moveRight;
                }

                // Fuel is only taken while it is still above zero.
                if (FuelHud.fuel > 0) {
                    FuelHud.fuel -= GameUtil.screenWidth / 4;
                    owner.midlet.sound.play(3);
                }
            }
        }



        // Drawn after the enemies and before the pause and mission icons.
        renderBottomBar(g);

        // Sprite.collidesWith returns false when either sprite is hidden, so a coin adds one star
        // and then stops counting until something shows it again.
        for (int i = 0; i < coins.length; ++i) {
            if (player.sprite.collidesWith(coins[i].sprite, true)) {
                coins[i].sprite.setVisible(false);
                ++LevelGoals.starsCollected;
            }
        }

        // Sets fuel to half the screen width rather than adding to it, and the pickup respawns
        // through levelObjects.
        if (player.sprite.collidesWith(levelObjects.fuelSprite, true)) {
            levelObjects.fuelSprite.setVisible(false);
            levelObjects.respawn();
            FuelHud.fuel = GameUtil.screenWidth / 2;
        }

        if (player.sprite.collidesWith(levelObjects.shieldSprite, true)) {
            // An active shield turns off the enemy damage above.
            levelObjects.shieldActive = true;
            levelObjects.respawn();
        }


        // The pause button sits at the bottom left and the mission icon at the bottom right, both
        // two pause-button heights above the bottom edge, which leaves the lowest row for the ad.
        g.drawImage(pauseButton, 0, GameUtil.screenHeight - 2 * pauseButton.getHeight(), 0);
        g.drawImage(missionIcon, GameUtil.screenWidth - missionIcon.getWidth(),
                GameUtil.screenHeight - 2 * pauseButton.getHeight(), 0);

        // Each touched item is hidden and adds 1 score, a sound and 1 bonus.
        for (int index = 0; index < levelObjects.items.length; ++index) {
            if (player.sprite.collidesWith(levelObjects.items[index].sprite, true)) {
                levelObjects.items[index].sprite.setVisible(false);

                FuelHud.addScore(1);

                owner.midlet.sound.play(2);

                ++LevelGoals.bonus;
            }
        }


        // Drawn last, so the level goals sit above the gameplay.
        scoreBoard.paintHud(g);
    }

    /**
     * The highlight is drawn when state equals selectedState. For the banner it is a 10-pixel
     * yellow strip a quarter unit above the banner; for the bundled image it is a yellow fill
     * behind the whole image.
     */
    private void renderBottomBar(Graphics g) {

        if (AdBanner.bannerImage != null) {
            // Draw the ad banner at the bottom-left, highlighted when selected
            if (state != selectedState) {
                g.drawImage(AdBanner.bannerImage, 0, GameUtil.screenHeight
                        - AdBanner.bannerImage.getHeight(), 0);
            } else {
                g.setColor(GameUtil.yellowColor);
                g.fillRect(0, GameUtil.screenHeight - AdBanner.bannerImage.getHeight()
                        - GameUtil.unitSize / 4, AdBanner.bannerImage.getWidth(), 10);
                g.drawImage(AdBanner.bannerImage, 0, GameUtil.screenHeight
                        - AdBanner.bannerImage.getHeight(), 0);
            }
        } else {
            // Fall back to the bundled ads image, centred at the bottom
            if (state != selectedState) {
                g.drawImage(GameUtil.adsImage, GameUtil.screenWidth / 2 - GameUtil.adsImage.getWidth() / 2,
                        GameUtil.screenHeight - GameUtil.adsImage.getHeight(), 0);
            } else {
                g.setColor(GameUtil.yellowColor);
                g.fillRect(GameUtil.screenWidth / 2 - GameUtil.adsImage.getWidth()
                        / 2, GameUtil.screenHeight - GameUtil.adsImage.getHeight(),
                        GameUtil.adsImage.getWidth(), GameUtil.adsImage.getHeight());
                g.drawImage(GameUtil.adsImage, GameUtil.screenWidth / 2 - GameUtil.adsImage.getWidth() / 2,
                        GameUtil.screenHeight - GameUtil.adsImage.getHeight(), 0);
            }
        }
    }

    /**
     * Ignored unless GameCanvas.active. Keys -3 and -4 steer until their release sets stop; -6
     * leaves to the menu; -1 and -2 step state. Key -5 closes the help and, in the selected state,
     * shows the advertisement. Key -7 does nothing on press, because its release opens the menu.
     */
    public final void onKeyPressed(int keyCode) {
        if (GameCanvas.active) {
            switch (keyCode) {
                case -7:
                    break;

                case -6:
                    returnToMenu();
                    break;

                case -3:
                    player.direction = player.moveLeft;
                    break;

                case -4:
                    player.direction = player.moveRight;
                    break;

                case -1:
                    changeState(1, selectedState, -1);
                    break;

                case -2:
                    changeState(selectedState, 1, 1);
                    break;

                case -5:
                    if (state == STATE_SELECT_RIGHT) {
                        owner.midlet.showAdvertisement();

                    }

                    showHelp = false;
                    break;
            }
        }
    }

    /**
     * Releasing a steering key sets stop. That matches neither movement branch in update(), so
     * the player stops.
     */
    public final void onKeyReleased(int keyCode) {
        if (GameCanvas.active) {
            switch (keyCode) {
                case -5:
                    // Pressing -5 has already closed the help before its release advances the
                    // level.
                    scoreBoard.advanceLevel();
                    break;

                case -7:
                    openMenu();
                    break;

                case -3:
                    player.direction = player.stop;
                    break;

                case -4:
                    player.direction = player.stop;
                    break;
            }
        }
    }

    /**
     * Hands off to the midlet, which shows the title screen in its mission state.
     */
    private void openMenu() {
        owner.midlet.showScreen(GameUtil.stateTitle, MainCanvas.STATE_MISSION);
    }

    /**
     * Any touch closes the help. The bottom-left pause area leaves to the menu, the bottom-right
     * area opens the menu, and the ad area shows the advertisement and then leaves. Afterwards the
     * same touch still steers, right of centre to the right and otherwise to the left, and it is
     * passed to the score board.
     */
    public final void onPointerPressed(int x, int y) {
        if (GameCanvas.active) {
            showHelp = false;

            if (x > 0 && x < pauseButton.getWidth()
                    && y > GameUtil.screenHeight - 2 * pauseButton.getHeight()) {
                returnToMenu();
            } else if (x > GameUtil.screenWidth - pauseButton.getWidth()
                    && y > GameUtil.screenHeight - 2 * pauseButton.getHeight()) {
                openMenu();
            } else if (AdBanner.bannerImage != null ? x < AdBanner.bannerImage.getWidth()
                    && y > GameUtil.screenHeight - AdBanner.bannerImage.getHeight()
                    : x > GameUtil.unitSize && x < GameUtil.unitSize + GameUtil.adsImage.getWidth()
                    && y > GameUtil.screenHeight - GameUtil.adsImage.getHeight()) {
                owner.midlet.showAdvertisement();
                returnToMenu();
            }


            if (x > GameUtil.screenWidth / 2) {
                player.direction = player.moveRight;
            } else {
                player.direction = player.moveLeft;
            }


            scoreBoard.handlePointer(x, y);

        }
    }

    /**
     * The pause area here is one button height tall, half the height of the area checked on press.
     * Any release stops the player.
     */
    public final void onPointerReleased(int x, int y) {
        if (GameCanvas.active) {
            if (x > 0 && x < pauseButton.getWidth()
                    && y > GameUtil.screenHeight - pauseButton.getHeight()) {
                returnToMenu();
            }


            player.direction = player.stop;
        }
    }

    /**
     * Marks the canvas paused, stops the music and hands control to owner.midlet.full().
     */
    public final void returnToMenu() {
        GameCanvas.state = GameCanvas.STATE_PAUSED;

        owner.midlet.sound.stop(1);
        owner.midlet.full();
    }

    /**
     * Advances the scene one frame. It freezes while a dialog or the help is shown. Once
     * transitioning is set it does nothing more, and counts overTimer once the game is over.
     */
    public final void update() {
        // The test below reduces to offset < screenHeight. Each copy moves down 10 pixels per
        // frame, and past the bottom it jumps to one image height above the top, plus 10. With an
        // image and screen of 320, the offset runs 0, 10, … 320, then jumps to -310.
        if (!transitioning) {
            if (GameCanvas.active && !scoreBoard.showDialog && !showHelp) {
                if (background.x + background.normalImage.getHeight() < GameUtil.screenHeight
                        + background.normalImage.getHeight()) {
                    background.x += 10;
                } else {
                    background.x = -background.normalImage.getHeight() + 10;
                }
                if (background.y + background.normalImage.getHeight() < GameUtil.screenHeight
                        + background.normalImage.getHeight()) {
                    background.y += 10;
                } else {
                    background.y = -background.normalImage.getHeight() + 10;
                }


                hud.drainFuel();


                scoreBoard.checkGoals();



                // The player moves 5 pixels per frame. Going right it moves only while posX is
                // below screenWidth minus three wall widths, and going left only while posX is
                // above half a wall width. With a wall of 10 and a width of 240 it moves right
                // only while posX < 210.
                if (player.direction == player.moveRight) {
                    if (player.posX < GameUtil.screenWidth - 3
                            * player.game.background.pressedImage.getWidth()) {
                        player.posX += 5;
                    }
                } else if (player.direction == player.moveLeft) {
                    if (player.posX > player.game.background.pressedImage.getWidth() / 2) {
                        player.posX -= 5;
                    }
                }

                levelObjects.update();


                for (int i = 0; i < coins.length; ++i) {
                    FallingItem item = coins[i];

                    // A roll of 10 is never redone. A coin waits until a roll lands on 10,
                    // then falls on every frame.
                    if (item.roll == 10) {
                        item.posY += item.step;

                    } else {
                        item.roll = GameUtil.randomInRange(1, 20);
                    }
                }



                // An enemy falls by its step until its y reaches the screen height, and then
                // respawns above the top with a new step, variant and lane.
                for (int index = 0; index < enemies.length; ++index) {
                    SpriteSet set = enemies[index];

                    if (set.y < GameUtil.screenHeight) {

                        set.y += set.step;
                        // While idle, a roll of 10 starts a move right and 11 one left.
                        if (set.move == set.idle) {
                            set.roll = GameUtil.randomInRange(0, 20);
                            set.frameOffset = 0;

                            if (set.roll == 10) {
                                set.move = set.moveRight;

                            }

                            else if (set.roll == 11) {
                                set.move = set.moveLeft;

                            }
                        }

                        if (set.move == set.moveLeft) {
                            if (set.x > set.scene.background.pressedImage.getWidth() / 2
                                    && set.x < GameUtil.screenWidth
                                            - set.sprites[0].getWidth()
                                            - set.scene.background.pressedImage.getWidth()) {


                                // Adds frameOffset 1 to 9 on successive frames, so one side step
                                // covers 45 pixels over nine frames, and the tenth frame returns
                                // to idle. It moves only while x lies between the walls.
                                set.frameOffset++;

                                if (set.frameOffset < 10) {
                                    set.x -= set.frameOffset;

                                }

                                else {
                                    set.frameOffset = 0;
                                    set.move = set.idle;

                                }
                            }
                        }

                        else if (set.move == set.moveRight) {
                            // The same bounds as the left move apply. Outside them, frameOffset
                            // does not advance and the enemy keeps its move state.
                            if (set.x > set.scene.background.pressedImage.getWidth() / 2
                                    && set.x < GameUtil.screenWidth
                                            - set.sprites[0].getWidth()
                                            - set.scene.background.pressedImage.getWidth()) {


                                set.frameOffset++;

                                if (set.frameOffset < 10) {
                                    set.x += set.frameOffset;

                                }

                                else {
                                    set.frameOffset = 0;
                                    set.move = set.idle;

                                }
                            }
                        }
                    }


                    else {
                        set.y = -set.sprites[0].getHeight();
                        set.step = GameUtil.randomInRange(1, 10);
                        set.variant = GameUtil.randomInRange(0, 4);
                        int[] positions = new int[4];
                        positions[0] = set.scene.background.pressedImage.getWidth();
                        for (int index2 = 1; index2 < positions.length; ++index2) {
                            positions[index2] = positions[index2 - 1] + set.sprites[0].getWidth();
                        }
                        positions[positions.length - 1] -=
                                set.scene.background.pressedImage.getWidth();
                        set.x = positions[GameUtil.randomInRange(0, positions.length)];
                    }
                }


                // Enemies that share an x get different speeds, 20, 10 and 5, so they separate
                // vertically.
                if (enemies[0].x == enemies[1].x) {
                    enemies[0].step = 20;
                } else if (enemies[0].x == enemies[2].x) {
                    enemies[0].step = 20;
                }

                if (enemies[1].x == enemies[0].x) {
                    enemies[1].step = 10;
                } else if (enemies[1].x == enemies[2].x) {
                    enemies[1].step = 10;
                }

                if (enemies[2].x == enemies[1].x) {
                    enemies[2].step = 5;
                } else if (enemies[2].x == enemies[0].x) {
                    enemies[2].step = 5;
                }


                frameCounter++;
                // With frameDelay 50 the limit is 28, so a point is added every 29 frames.
                if (frameCounter > 1400 / GameUtil.frameDelay) {
                    frameCounter = 0;
                    ++LevelGoals.score;
                }


                // Fuel at zero or below ends play. render then draws the game-over screen, and
                // this method counts overTimer.
                if (FuelHud.fuel <= 0) {
                    GameCanvas.active = false;
                    transitioning = true;
                }
            }
        } else if (!GameCanvas.active) {
            // 3000 ms in frames, e.g. 60 at frameDelay 50, before switching to STATE_GAME_OVER.
            int delay = 3000 / GameUtil.frameDelay;

            if (overTimer >= delay) {
                overTimer = 0;

                GameCanvas.state = GameCanvas.STATE_GAME_OVER;
                owner.midlet.full();
            } else {
                ++overTimer;
            }
        }
    }
}

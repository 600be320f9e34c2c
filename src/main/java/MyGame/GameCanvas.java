package MyGame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

/**
 * Routes paint, input and ticks by the static state. Every state paints menuScreen first as the
 * backdrop.
 */
public final class GameCanvas extends Canvas {
	
	public midMain midlet;
	
	public static int
		STATE_LEVELS = 1,
		STATE_GAME = 2,
		STATE_HELP = 3;
	public static int 
		state;
	public GameScene menuScreen;
	public PauseMenu gameScreen;
	private MenuScreen helpScreen;
	public static boolean active = true;

	public GameCanvas(midMain midlet)
    {
        this.midlet = midlet;
        
        setFullScreenMode(true);
        
        menuScreen = new GameScene(this);
        gameScreen = new PauseMenu(this);
        helpScreen = new MenuScreen(this);
        
    }

    protected final void sizeChanged(int w, int h)
    {
    	// musicEnabled doubles as an orientation flag. It turns false only when both dimensions
    	// differ from the stored screen size, and while false, painting shows a message and input
    	// and updates are skipped.
    	if((w != GameUtil.screenWidth) && (h != GameUtil.screenHeight)){
    		GameUtil.musicEnabled = false;
	    		if (state == STATE_LEVELS)
	    			menuScreen.returnToMenu();
    	}else{GameUtil.musicEnabled = true;}
    }

    public final void loadResources()
    {
        try
        {
        	menuScreen.loadImages();
        	gameScreen.loadImages();
        	
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }
	public final void releaseResources()
    {
		menuScreen.releaseImages();
		gameScreen.releaseImages();
    }
	public final void show()
    {
		GameUtil.gameState = GameUtil.statePlaying;
        active = true;
        
		menuScreen.resetGame();
		gameScreen.resetSelection();
		helpScreen.reset();
		
		state = STATE_LEVELS;
        
		GameUtil.frameDelay = 70;
		
		// Set current last, so the first paint sees the reset screens.
		Display.getDisplay(midlet).setCurrent(this);
		
    }

	
	protected final void paint(Graphics g)
    {
		if(GameUtil.musicEnabled){
	        g.setColor(255, 255, 255);
	        g.fillRect(0, 0, GameUtil.screenWidth, GameUtil.screenHeight);
	
	        if (state == STATE_LEVELS)
	        {
	        	menuScreen.render(g);
	        }
	        else if (state == STATE_GAME)
	        {
	        	menuScreen.render(g);
	        	gameScreen.paint(g);
	        }
	        else if (state == STATE_HELP)
	        {
	        	menuScreen.render(g);
	        	helpScreen.paint(g);
	        }
		}else{
			g.setColor(0);
	        g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
 
            g.setFont(GameUtil.hudFont);
            
            // x is centred on screenHeight and y on screenWidth because the stored dimensions are
            // swapped while rotated.
            g.drawString("PLEASE CHANGE ROTATION", 
            		(GameUtil.screenHeight - GameUtil.hudFont.stringWidth("PLEASE CHANGE ROTATION"))/2, (GameUtil.screenWidth - GameUtil.hudFont.getHeight())/2, 0);
            
		}
	        
    }

    protected final void keyPressed(int keyCode)
    {
    	if(GameUtil.musicEnabled){
	        if (state == STATE_LEVELS)
	        {
	        	menuScreen.onKeyPressed(keyCode);
	        }
	        else if (state == STATE_GAME)
	        {
	        	gameScreen.handleKey(keyCode);
	        }
	        else if (state == STATE_HELP)
	        {
	        	helpScreen.handleKey(keyCode);
	        }
    	}
    }
    
    /**
     * Key releases and pointer presses reach only the levels state.
     */
    protected final void keyReleased(int keyCode)
    {
    	if(GameUtil.musicEnabled){
	        if (state == STATE_LEVELS)
	        {
	        	menuScreen.onKeyReleased(keyCode);
	        }
    	}
    }
    
    protected final void pointerPressed(int x, int y)
    {
    	if(GameUtil.musicEnabled){
	        if (state == STATE_LEVELS)
	        {
	        	menuScreen.onPointerPressed(x, y);
	        }
    	}
    }
    
    protected final void pointerReleased(int x, int y)
    {
    	if(GameUtil.musicEnabled){
	        if (state == STATE_LEVELS)
	        {
	        	menuScreen.onPointerReleased(x, y);
	        }
	        else if (state == STATE_GAME)
	        {
	        	gameScreen.handlePointer(x, y);
	        }
	        else if (state == STATE_HELP)
	        {
	        	helpScreen.handlePointer(x, y);
	        }
    	}
    }
    public final void pointerDragged(int x, int y)
    {}
    
    /**
     * Hiding during the levels state switches to STATE_GAME, which shows the PauseMenu over the
     * scene, and stops sound 1.
     */
    protected final void hideNotify()
    {
        super.hideNotify();
        if (state == STATE_LEVELS)
        {
            state = STATE_GAME;
            midlet.sound.stop(1);
        }
    }

    protected final void showNotify()
    {
        super.showNotify();
    }

    public final void tick()
    {
    	// Updates stop while rotated, but repaint still runs so the rotation message keeps
    	// showing.
    	if(GameUtil.musicEnabled){
	    	if (state == STATE_LEVELS)
	        {
	    		menuScreen.update();
	        }
	        else if (state == STATE_GAME)
	        {
	        	gameScreen.slideMenu();
	        }
	        else if (state == STATE_HELP)
	        {
	        	helpScreen.slideIn();
	        }
    	}
        repaint();
        // Blocks until the paint finishes, so each tick paints exactly once before the next.
        serviceRepaints();
    }
}

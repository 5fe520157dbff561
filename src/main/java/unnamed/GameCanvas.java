/*
 * Full-screen canvas that runs the game loop and holds the keyboard state shared by the whole
 * program. Key events from the platform thread go into two boolean arrays indexed by keypad
 * position: heldKeys for keys currently down, and pressedKeys for keys pressed since the flags
 * were last cleared. A background thread, started at the end of construction, ticks the current
 * Screen with both arrays and then repaints it, at most once every 50 ms. Screens are swapped
 * through setScreen, and the static fields let any class reach the single instance, the dimensions
 * and the players.
 */
package unnamed;

import game.GUIMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class GameCanvas extends Canvas implements Runnable {

   public static boolean stopped;
   /**
    * Indices follow the phone keypad: 0-9 are the digit keys, 2/4/6/8 double as
    * up/left/right/down, and 5 is fire or select. Index 10 is star, 11 is pound, 12 is the left
    * soft key and 13 is the right soft key. Flags are set on press and never cleared in the event
    * handlers; clearKeys or the code that reads them resets them.
    */
   public static boolean pressedKeys[] = new boolean[21];
   /**
    * Set on press and cleared on release, so it shows which keys are down right now.
    */
   public static boolean heldKeys[] = new boolean[21];
   public static int halfWidth;
   public static int halfHeight;
   public static int quarterWidth;
   public static int quarterHeight;
   public static int width;
   public static int height;
   public static boolean useGameActions;
   public static GameCanvas instance;
   private static Screen currentScreen;
   public static Player players[];
   
   public GameCanvas() {
      System.gc();
      // Full-screen mode is set before the size is read, so width and height cover the whole
      // display.
      setFullScreenMode(true);
      instance = this;
      // Decides whether keyPressed and keyReleased check game actions before raw key codes; it
      // depends only on whether the FIRE action maps to key code -20.
      useGameActions = getKeyCode(FIRE) == -20;
      width = instance.getWidth();
      height = instance.getHeight();
      halfWidth = width >> 1;
      quarterWidth = halfWidth >> 1;
      halfHeight = height >> 1;
      quarterHeight = height >> 2;
      stopped = false;
      // Screen's static geometry is seeded here so that screens built later, such as the menu, can
      // use it.
      Screen.screenWidth = GameCanvas.width;
      Screen.screenHeight = GameCanvas.height;
      Screen.centerY = GameCanvas.height >> 1;
      Screen.centerX = GameCanvas.width >> 1;

      // load players
      players = PlayerStore.load();
      // When PlayerStore gives back no players, four default players are built instead.
      if( players == null ){
    	  players =  new Player[4];
    	  initPlayers();
      }

      // Assets and the first screen must exist before the thread starts, because run calls
      // currentScreen.tick straight away.
      startGame();

      (new Thread(this)).start();
   }
   
   /**
    * Fills every slot with a default name numbered from 1; for example, index 2 gets "Player 3".
    */
   private static void initPlayers(){
	   players[0] = new Player("Player 1", 1);
	   for( int i = 1 ; i < players.length; i++ )
		   players[i] = new Player("Player " + (i+1) , 1);
   }
   
   private static void startGame(){
	   Assets.load();
	   currentScreen = new MenuScreen();
   }

   /**
    * Game actions are tried first when useGameActions is set. Otherwise, or when no direction or
    * fire action matches, the raw key code is checked, and its default branch falls back to game
    * actions, so both paths end on the same keypad indices. Arrow directions share indices with
    * digits 2, 4, 6 and 8, so either input moves the same way.
    */
   public final void keyPressed(int keyCode) {
      if (useGameActions) {
         switch (getGameAction(keyCode)) {
            case Canvas.LEFT: // '\002'
               heldKeys[4] = pressedKeys[4] = true;
               return;

            case Canvas.RIGHT: // '\005'
               heldKeys[6] = pressedKeys[6] = true;
               return;

            case Canvas.UP: // '\001'
               heldKeys[2] = pressedKeys[2] = true;
               return;

            case Canvas.DOWN: // '\006'
               heldKeys[8] = pressedKeys[8] = true;
               return;

            case Canvas.FIRE: // '\b'
               heldKeys[5] = pressedKeys[5] = true;
               return;

            default:
               // map alternative soft key codes to the standard ones
            	if ( keyCode == -21 ) {
               		keyCode = -6;
            	}else
                    if ( keyCode == -22 ) {
                       keyCode = -7;
                    }
            break;
         }
      }
      
      switch (keyCode) {

         case -7: // right soft key
            heldKeys[13] = pressedKeys[13] = true;
            return;

         case -6: // left soft key
            heldKeys[12] = pressedKeys[12] = true;
            return;

         case -5: // select key
            heldKeys[5] = pressedKeys[5] = true;
            return;

         // Star and pound only set the held flag; pressedKeys[10] and pressedKeys[11] are never
         // raised.
         case KEY_STAR: // '*'
            heldKeys[10] = true;
            return;

         case KEY_POUND: // '#'
            heldKeys[11] = true;
            return;

         case KEY_NUM0: // '0'
         case KEY_NUM1: // '1'
         case KEY_NUM2: // '2'
         case KEY_NUM3: // '3'
         case KEY_NUM4: // '4'
         case KEY_NUM5: // '5'
         case KEY_NUM6: // '6'
         case KEY_NUM7: // '7'
         case KEY_NUM8: // '8'
         case KEY_NUM9: { // '9'
            // Digit codes start at KEY_NUM0 (48), so subtracting it gives the digit itself; for
            // example, '7' (55) lands on index 7.
            heldKeys[keyCode - KEY_NUM0] = true;
            pressedKeys[keyCode - KEY_NUM0] = true;
            return;
         }

         default:{
            switch ( getGameAction(keyCode)) {
            case LEFT:
               heldKeys[4] = pressedKeys[4] = true;
               return;

            case RIGHT:
               heldKeys[6] = pressedKeys[6] = true;
               return;

            case UP:
               heldKeys[2] = pressedKeys[2] = true;
               return;

            case DOWN:
               heldKeys[8] = pressedKeys[8] = true;
               return;

            case FIRE:
               heldKeys[5] = pressedKeys[5] = true;
               return;

            default:
               return;
            }
         }

      }
   }

   /**
    * Uses the same lookup order as keyPressed but only clears heldKeys; pressed flags stay set
    * until clearKeys or a screen resets them.
    */
   public final void keyReleased(int keyCode) {
      if (useGameActions) {
         switch (getGameAction(keyCode)) {
            case Canvas.LEFT: // '\002'
               heldKeys[4] = false;
               return;

            case Canvas.RIGHT: // '\005'
               heldKeys[6] = false;
               return;

            case Canvas.UP: // '\001'
               heldKeys[2] = false;
               return;

            case Canvas.DOWN: // '\006'
               heldKeys[8] = false;
               return;

            case Canvas.FIRE: // '\b'
               heldKeys[5] = false;
               return;

            default:
               // map alternative soft key codes to the standard ones
            	if ( keyCode == -21 ) {
               		keyCode = -6;
            	}else
                    if ( keyCode == -22 ) {
                       keyCode = -7;
                    }
            break;
            
         }
      }
      
      switch (keyCode) {

         case -7: // right soft key
            heldKeys[13] = false;
            return;

         case -6: // left soft key
            heldKeys[12] = false;
            return;

         case -5: // select key
            heldKeys[5] = false;
            return;

         case KEY_STAR: // '*'
            heldKeys[10] = false;
            return;

         case KEY_POUND: // '#'
            heldKeys[11] = false;
            return;

         case KEY_NUM0: // '0'
         case KEY_NUM1: // '1'
         case KEY_NUM2: // '2'
         case KEY_NUM3: // '3'
         case KEY_NUM4: // '4'
         case KEY_NUM5: // '5'
         case KEY_NUM6: // '6'
         case KEY_NUM7: // '7'
         case KEY_NUM8: // '8'
         case KEY_NUM9: { // '9'
            heldKeys[keyCode - KEY_NUM0] = false;
            return;
         }
   
         default:{
            switch ( getGameAction(keyCode)) {
            case LEFT:
               heldKeys[4] = false;
               return;

            case RIGHT:
               heldKeys[6] = false;
               return;

            case UP:
               heldKeys[2] = false;
               return;

            case DOWN:
               heldKeys[8] = false;
               return;

            case FIRE:
               heldKeys[5] = false;
               return;

            default:
               return;
            }
         }

      }
   }

   /**
    * All drawing is handed to whichever screen is current. The screen is read once, and a paint
    * that comes while setScreen has cleared it draws nothing.
    */
   public final void paint(Graphics g) {
      Screen s = currentScreen;
      if (s != null)
         s.paint(g);
   }

   /**
    * Each frame ticks the current screen and forces the repaint to finish with serviceRepaints. It
    * then yields until 50 ms have passed, which gives at most about 20 frames per second; a slow
    * frame is not made up. Setting stopped ends the loop, and with it the thread.
    */
   public final void run() {
      while (!stopped) {
         long timeBegin = System.currentTimeMillis();
         currentScreen.tick(pressedKeys, heldKeys);
         repaint();
         serviceRepaints();
         // wait until at least 50 ms have passed since the frame began
         while (System.currentTimeMillis() - timeBegin < 50L)
            Thread.yield();
      }
   }

   /**
    * Builds the menu from Strings.menuItems together with four actions: the puzzle screen, the
    * mode screen, the info screen, and a last one that asks the platform to open a web page and
    * then exits the MIDlet. Any exception from that request or from exit is swallowed.
    */
   public static void showMenu() {
      Menu m = new Menu(Strings.menuItems,
            new Action[] {
                new Action() {
                    public final void execute() {
                        GameCanvas.setScreen(new PuzzleScreen());
                    }
                }
             ,
                new Action() {
                    public final void execute() {
                        GameCanvas.setScreen(new ModeScreen());
                    }
                }
             ,
                new Action() {
                    public final void execute() {
                        GameCanvas.setScreen(new InfoScreen());
                    }
                }
             ,
                new Action() {
                    public final void execute() {
                       try {
                       	  GUIMidlet.instance.platformRequest("http://games.example");
                    	  GUIMidlet.instance.exit();
                       } catch (Exception e) {
                       }
                    }
                }                 
             }
      );
      setScreen(m); 
   }
   
   /**
    * The new screen takes effect on the next tick and paint, because run and paint read
    * currentScreen every time.
    */
   public static void setScreen(Screen s) {
      if (GameCanvas.currentScreen != null)
         currentScreen = null;
      currentScreen = s;
   }
   
   /**
    * Only pressedKeys is reset; heldKeys keeps tracking keys that are physically down.
    */
   public static void clearKeys() {
      for (int i = 0; i < GameCanvas.pressedKeys.length; i++)
         GameCanvas.pressedKeys[i] = false;

   }
}

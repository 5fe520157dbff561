package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import game.GUIMidlet;

/**
 * Runs the game in MicroEmulator, in-process and headless, and works it with the phone's keys.
 */
public final class Phone {

   /** Starts the MIDlet once for the whole test run, as the phone does. */
   public static synchronized void start() throws Exception {
      if (GUIMidlet.instance != null)
         return;
      Headless.main(new String[] {"--appclassloader", "system", "game.GUIMidlet"});
      waitFor("GUIMidlet shows the GameCanvas",
            () -> Display.getDisplay(GUIMidlet.instance).getCurrent() instanceof GameCanvas);
   }

   /** Builds the canvas again as GUIMidlet.startApp does, after stopping the old game loop. */
   public static void restart() throws Exception {
      GameCanvas.stopped = true;
      Thread.sleep(200);
      clearRound();
      new GameCanvas();
   }

   /** Clears what an earlier test left of a round or a notice. */
   private static void clearRound() {
      PuzzleScreen.resetGame();
      Screen.showingNotice = false;
   }

   /** Brings back the main menu from wherever an earlier test left the game. */
   public static void toMenu() throws Exception {
      if (GameCanvas.stopped) {
         restart();
      } else {
         clearRound();
         GameCanvas.showMenu();
      }
      waitForMenu();
   }

   public static void waitForMenu() throws Exception {
      waitFor("the menu", () -> drawn().contains(Strings.menuItems[0]));
   }

   /**
    * Presses and releases a key, leaving the game loop time to read it. The press waits until a
    * frame has just cleared the keys (shown by the unused index 20), since one that lands between
    * a screen's reading the keys and their clearing is lost.
    */
   public static void press(int keyCode) throws Exception {
      GameCanvas.pressedKeys[20] = true;
      for (int i = 0; i < 2000 && GameCanvas.pressedKeys[20]; i++)
         Thread.sleep(1);
      GameCanvas.instance.keyPressed(keyCode);
      Thread.sleep(150);
      GameCanvas.instance.keyReleased(keyCode);
      Thread.sleep(60);
   }

   public static void waitFor(String what, BooleanSupplier condition) throws Exception {
      for (long end = System.currentTimeMillis() + 30000; System.currentTimeMillis() < end; Thread.sleep(20))
         if (condition.getAsBoolean())
            return;
      fail("timed out waiting for " + what);
   }

   /** The strings and images that the current screen paints, in order. */
   public static List<Object> drawn() {
      final List<Object> out = new ArrayList<Object>();
      GameCanvas.instance.paint(new Graphics() {
         public void setColor(int rgb) {
         }

         public void fillRect(int x, int y, int w, int h) {
         }

         public void drawImage(Image image, int x, int y, int anchor) {
            out.add(image);
         }

         public void drawString(String text, int x, int y, int anchor) {
            out.add(text);
         }
      });
      return out;
   }

   public static void assertShown(String text) {
      assertTrue(text + " in " + drawn(), drawn().contains(text));
   }
}

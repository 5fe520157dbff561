/*
 * The MIDlet that the phone starts: it builds the single GameCanvas, which runs the game, and
 * makes it current.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

public class GUIMidlet extends MIDlet {

   public static GUIMidlet instance;
   private GameCanvas canvas;

   public GUIMidlet() {
      instance = this;
   }

   protected void startApp() {
      if (canvas == null)
         canvas = new GameCanvas();
      Display.getDisplay(this).setCurrent(canvas);
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
      GameCanvas.stopped = true;
   }

   public void exit() {
      destroyApp(true);
      notifyDestroyed();
   }
}

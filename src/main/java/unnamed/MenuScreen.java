/*
 * The first screen: the title picture for a moment, then the main menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class MenuScreen extends Screen {

   private int frames;

   public void update() {
      // about two seconds at the game loop's 20 frames a second
      if (++frames == 40)
         GameCanvas.showMenu();
   }

   public void paintScreen(Graphics g) {
      g.drawImage(Assets.title, centerX, centerY, Graphics.HCENTER | Graphics.VCENTER);
   }
}

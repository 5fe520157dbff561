/*
 * How to play, wrapped to the screen; fire or a soft key returns to the menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class InfoScreen extends Screen {

   public InfoScreen() {
      Notice.show("T\u00ecm chi\u1ebfc m\u0169 che ch\u00fa chim. Ph\u00edm 4/6 ho\u1eb7c 2/8 di chuy\u1ec3n m\u0169i t\u00ean, ph\u00edm 5 \u0111\u1ec3 ch\u1ecdn. Ch\u1ecdn \u0111\u00fang 2 trong 3 l\u1ea7n \u0111\u1ec3 qua m\u00e0n.", centerX, this);
   }

   public void update() {
      if (GameCanvas.pressedKeys[5] || GameCanvas.pressedKeys[12] || GameCanvas.pressedKeys[13])
         GameCanvas.showMenu();
   }

   public void paintScreen(Graphics g) {
      paintNotice(g);
   }
}

/*
 * A list of items, one highlighted: up (2) and down (8) move the highlight, wrapping at either
 * end, and fire (5) runs the highlighted item's action.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Menu extends Screen {

   public String[] items;
   public Action[] actions;
   public int selected;

   public Menu(String[] items, Action[] actions) {
      this.items = items;
      this.actions = actions;
   }

   public void update() {
      boolean[] pressed = GameCanvas.pressedKeys;
      if (pressed[2])
         selected = (selected + items.length - 1) % items.length;
      else if (pressed[8])
         selected = (selected + 1) % items.length;
      else if (pressed[5]) {
         // The press is used up here, so it does not reach the screen that the action opens.
         GameCanvas.clearKeys();
         actions[selected].execute();
      }
   }

   public void paintScreen(Graphics g) {
      int y = centerY - items.length * Text.lineHeight / 2;
      for (int i = 0; i < items.length; i++, y += Text.lineHeight) {
         if (i == selected) {
            g.setColor(0x3060C0);
            g.fillRect(10, y - 1, screenWidth - 20, Text.lineHeight);
         }
         Text.draw(g, items[i], centerX, y, 2);
      }
   }
}

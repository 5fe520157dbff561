/*
 * Lists the players, each name with its level; fire or a soft key returns to the menu.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ModeScreen extends Screen {

   public void update() {
      if (GameCanvas.pressedKeys[5] || GameCanvas.pressedKeys[12] || GameCanvas.pressedKeys[13])
         GameCanvas.showMenu();
   }

   public void paintScreen(Graphics g) {
      Player[] players = GameCanvas.players;
      int y = centerY - players.length * Text.lineHeight / 2;
      for (int i = 0; i < players.length; i++)
         Text.draw(g, players[i].name + " - M\u00e0n " + players[i].level, centerX, y + i * Text.lineHeight, 2);
   }
}

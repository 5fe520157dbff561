/*
 * Checks start-up, menu moves and how key codes map to keypad indices. Phone.start runs the MIDlet
 * once; restart replays start-up from the title picture. The key test stops the game loop, so
 * later tests rely on Phone.toMenu restarting it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class StartAndMenuTest {

   @BeforeClass
   public static void startPhone() throws Exception {
      start();
   }

   @Test
   public void startShowsTheTitleThenTheMenuWithDefaultPlayers() throws Exception {
      restart();
      // The title picture shows first; the menu follows after MenuScreen's 40 frames.
      assertTrue(drawn().contains(Assets.title));
      waitFor("the menu", () -> drawn().contains(Strings.menuItems[3]));
      // No players store exists here, so the four default players are listed.
      assertEquals(4, GameCanvas.players.length);
      for (int i = 0; i < 4; i++) {
         assertEquals("Player " + (i + 1), GameCanvas.players[i].name);
         assertEquals(1, GameCanvas.players[i].level);
      }
   }

   @Test
   public void menuMovesWrapsAndRunsTheItemsActions() throws Exception {
      // up wraps to the last item and down back to play, whose hint the same fire must not close
      toMenu();
      // UP's key code maps to index 2 like KEY_NUM2, so from play it wraps to more games and 8
      // wraps back to play.
      press(GameCanvas.instance.getKeyCode(Canvas.UP));
      press(Canvas.KEY_NUM8);
      press(-5);
      // Menu clears the keys before running the action, so the hint opened by this fire stays
      // open.
      Thread.sleep(300);
      assertTrue(Screen.showingNotice);
      assertShown("OK");

      // up from the first item wraps to more games
      toMenu();
      press(Canvas.KEY_NUM2);
      press(-5);
      // Seen through GameCanvas.stopped, which GUIMidlet.destroyApp sets.
      waitFor("more games exits the MIDlet", () -> GameCanvas.stopped);
   }

   @Test
   public void keysMapToKeypadIndices() throws Exception {
      // Stopping the loop keeps frames from clearing the keys between keyPressed and the checks.
      GameCanvas.stopped = true;
      Thread.sleep(200);
      GameCanvas c = GameCanvas.instance;
      int[][] map = {
         {c.getKeyCode(Canvas.UP), 2}, {Canvas.KEY_NUM2, 2}, {c.getKeyCode(Canvas.LEFT), 4}, {Canvas.KEY_NUM4, 4},
         {c.getKeyCode(Canvas.RIGHT), 6}, {Canvas.KEY_NUM6, 6}, {c.getKeyCode(Canvas.DOWN), 8}, {Canvas.KEY_NUM8, 8},
         {-5, 5}, {Canvas.KEY_NUM0, 0}, {Canvas.KEY_NUM9, 9}, {-6, 12}, {-7, 13}
      };
      for (int[] m : map)
         assertMaps(c, m[0], m[1], true);
      // Star and pound set held but never count as pressed.
      assertMaps(c, Canvas.KEY_STAR, 10, false);
      assertMaps(c, Canvas.KEY_POUND, 11, false);
      // Restored in finally so other tests keep the mode they started with.
      boolean before = GameCanvas.useGameActions;
      GameCanvas.useGameActions = true;
      try {
         assertMaps(c, -21, 12, true);
         assertMaps(c, -22, 13, true);
         // With game actions on, -21 and -22 also reach the soft keys and LEFT still reaches 4.
         assertMaps(c, c.getKeyCode(Canvas.LEFT), 4, true);
      } finally {
         GameCanvas.useGameActions = before;
      }
   }

   /** A press sets the index (pressed only when it counts as one); a release clears held only. */
   private static void assertMaps(GameCanvas c, int keyCode, int index, boolean counts) {
      // Cleared first so an earlier key leaves no flag; a release clears held but not pressed,
      // which only clearKeys resets.
      GameCanvas.clearKeys();
      c.keyPressed(keyCode);
      for (int i = 0; i < GameCanvas.pressedKeys.length; i++) {
         assertEquals("pressed " + i + " for " + keyCode, counts && i == index, GameCanvas.pressedKeys[i]);
         assertEquals("held " + i + " for " + keyCode, i == index, GameCanvas.heldKeys[i]);
      }
      c.keyReleased(keyCode);
      assertFalse(GameCanvas.heldKeys[index]);
      assertEquals(counts, GameCanvas.pressedKeys[index]);
   }
}

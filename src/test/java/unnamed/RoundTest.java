/*
 * Plays rounds of the hat game with key presses and checks PuzzleScreen's counters: the shuffle,
 * the arrow, scoring, passing or replaying a level, the finish after level 9 and the leave dialog.
 * pick finds a right hat as the slot whose order value is 1, the one Effects scores, and steps the
 * arrow there with 6. The tests share PuzzleScreen's static state, so each starts from newGame,
 * whose toMenu resets the game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.util.Arrays;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoundTest {

   @BeforeClass
   public static void startPhone() throws Exception {
      start();
   }

   /** From the menu: play, then OK on the hint. */
   private static void newGame() throws Exception {
      toMenu();
      press(-5);
      // Play opens with a hint; fire is its OK and closes it.
      waitFor("the hint", () -> Screen.showingNotice);
      press(-5);
      assertFalse(Screen.showingNotice);
   }

   /** Waits until the level's swaps are done and the hats stand still, with the arrow shown. */
   private static void waitForShuffle() throws Exception {
      // Column states are 0, 1 or 3, so a sum of 0 means all three hats are idle.
      waitFor("the shuffle", () -> PuzzleScreen.selecting && PuzzleScreen.moveCount == PuzzleScreen.moveLimits[PuzzleScreen.level - 1]
            && PuzzleScreen.columns[0].state + PuzzleScreen.columns[1].state + PuzzleScreen.columns[2].state == 0);
   }

   /** Moves the arrow onto a right or a wrong hat once the shuffle ends, and picks it. */
   private static void pick(boolean right) throws Exception {
      waitForShuffle();
      int slot = 0;
      // order is a permutation of 0, 1 and 2, so exactly one slot holds the 1 and the loop stops
      // for either choice.
      while ((PuzzleScreen.order[slot] == 1) != right)
         slot++;
      while (PuzzleScreen.instance.cursor != slot)
         press(Canvas.KEY_NUM6);
      press(-5);
      // The pick is settled once Effects has cleared answered and the arrow is no longer shown.
      waitFor("the pick to settle", () -> !PuzzleScreen.selecting && !PuzzleScreen.answered);
   }

   @Test
   public void aRoundShufflesAndCountsAPickRightOrWrong() throws Exception {
      newGame();
      waitFor("column 1 lifts", () -> PuzzleScreen.columns[1].state == 3);
      waitForShuffle();
      // Cloned so sorting leaves PuzzleScreen.order as it is.
      int[] order = PuzzleScreen.order.clone();
      Arrays.sort(order);
      assertTrue(Arrays.equals(new int[] {0, 1, 2}, order));
      // the arrow follows 6 and 8, wrapping
      press(Canvas.KEY_NUM6);
      assertEquals(1, PuzzleScreen.instance.cursor);
      press(Canvas.KEY_NUM8);
      // Two presses of 8 from slot 1 go to 0 and then wrap to 2.
      press(Canvas.KEY_NUM8);
      assertEquals(2, PuzzleScreen.instance.cursor);

      pick(true);
      assertEquals(1, PuzzleScreen.rightPicks);
      // A right pick on level 1 scores 100, the first entry of the score table that Effects adds
      // from.
      assertEquals(100, PuzzleScreen.score);
      assertShown("\u0110i\u1ec3m: 100");
      pick(false);
      assertEquals(1, PuzzleScreen.wrongPicks);
      assertEquals(2, PuzzleScreen.pickCount);
      // A wrong pick adds nothing to the score.
      assertEquals(100, PuzzleScreen.score);
   }

   @Test
   public void twoRightPicksPassTheLevel() throws Exception {
      newGame();
      pick(true);
      pick(false);
      pick(true);
      assertTrue(Screen.sliding);
      assertEquals(2, PuzzleScreen.level);
      // 12 is Reel's starting speed of 10 plus the 2 that updateAll adds for the next level.
      assertEquals(12, Reel.speed);
      assertEquals(0, PuzzleScreen.pickCount);
      // Fire counts only once the panel has slid to the centre.
      waitFor("the panel", () -> PuzzleScreen.instance.panelX == Screen.centerX);
      press(-5);
      waitFor("the notice", () -> Screen.showingNotice);
      assertShown("OK");
      press(-5);
      waitForShuffle();
   }

   @Test
   public void fewerRightPicksReplayTheLevel() throws Exception {
      newGame();
      pick(false);
      pick(true);
      pick(false);
      assertFalse(Screen.sliding);
      assertEquals(1, PuzzleScreen.level);
      assertEquals(0, PuzzleScreen.pickCount);
      assertEquals(0, PuzzleScreen.rightPicks);
      // Effects sets moveCount to 0, so a count above 0 shows the level's shuffle has begun again.
      waitFor("the level's shuffle again", () -> PuzzleScreen.moveCount > 0);
   }

   @Test
   public void theLastLevelEndsWithTheFinishMessage() throws Exception {
      newGame();
      // Starts on level 9, and the high speed lets each hat cross to its slot in a few frames, so
      // the three picks come sooner.
      PuzzleScreen.level = 9;
      Reel.speed = 60;
      pick(true);
      pick(true);
      pick(false);
      assertEquals(10, PuzzleScreen.level);
      waitFor("the panel", () -> PuzzleScreen.instance.panelX == Screen.centerX);
      press(-5);
      waitFor("the finish message", () -> Screen.showingNotice);
      // The message is wrapped to the screen, so its first line is a prefix of the whole text.
      assertTrue(Strings.finishMessage.startsWith(Notice.lines[0]));
      assertShown(Notice.lines[0]);
      press(-5);
      waitForMenu();
      // OK on the finish message runs the leave action, whose resetGame puts the level back to 1
      // and the score to 0.
      assertEquals(1, PuzzleScreen.level);
      assertEquals(0, PuzzleScreen.score);
   }

   @Test
   public void theInGameButtonAsksBeforeLeaving() throws Exception {
      newGame();
      // -7 is the right soft key (index 13); with no notice showing it runs the screen's action
      // button, which opens the leave dialog.
      press(-7);
      assertShown("C\u00f3");
      // no: the game goes on
      press(-7);
      assertFalse(Screen.showingNotice);
      assertShown(Strings.buttonLabel);
      press(-7);
      // yes: back to the menu, the game reset
      press(-6);
      waitForMenu();
      assertEquals(null, PuzzleScreen.columns);
   }
}

/*
 * Settles a pick once the picked hat has come down: scores it and, after three picks, passes or
 * replays the level.
 */
package unnamed;

public final class Effects {

   public static void update() {
      PuzzleScreen.pendingUpdate = false;
      PuzzleScreen.answered = false;
      if (PuzzleScreen.order[PuzzleScreen.instance.cursor] == 1)
         PuzzleScreen.score += PuzzleScreen.scoreTable[PuzzleScreen.level - 1];
      if (PuzzleScreen.pickCount == 3) {
         // two right picks out of three pass the level; fewer replay it
         if (PuzzleScreen.rightPicks >= 2) {
            PuzzleScreen.level++;
            PuzzleScreen.updateColumns();
            Screen.sliding = true;
         }
         PuzzleScreen.pickCount = 0;
         PuzzleScreen.rightPicks = 0;
         PuzzleScreen.wrongPicks = 0;
      }
      // the next shuffle starts
      PuzzleScreen.moveCount = 0;
   }
}

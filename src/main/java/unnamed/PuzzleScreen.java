/*
 * Runs a shuffle round. Column 1 is put in state 3 until it is revealed, then pairs of columns are
 * swapped at random until the level's move limit, and the player points at a slot. The order array
 * maps each slot on screen to the column standing there. Positions come from Reel.xs and Reel.ys
 * by slot, while moves and picks act on columns[order[slot]]. Between rounds a panel slides in and
 * out and a notice is shown. Most state is static, so it outlives the screen and is cleared by
 * resetGame.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class PuzzleScreen extends Screen {

   public static int frameCounter;
   public static PuzzleScreen instance;
   public int cursor;
   public static Image background;
   public static Image button;
   public static Image arrow;
   public static boolean pendingUpdate;
   public static Column[] columns;
   /**
    * Maps each slot to a column; swaps keep it a permutation of 0, 1 and 2.
    */
   public static int[] order = {
      0, 1, 2
   };
   public static int level = 1;
   /**
    * Number of swaps per level, read at index level - 1; for example, level 1 stops after 5 swaps
    * and level 10 after 30.
    */
   public static int[] moveLimits;
   public static int[] scoreTable;
   public static int moveCount;
   private static Random random;
   public static boolean selecting;
   public static int rightPicks;
   public static int wrongPicks;
   public static int pickCount;
   public static boolean answered;
   public static int score;

   static {
      try {
         if (background == null)
            background = Image.createImage("/bk.png");
         if (button == null)
            button = Image.createImage("/p.png");
         if (arrow == null)
            arrow = Image.createImage("/ar.png");
      } catch (Exception e) {
         System.out.println("error load imgBkg Gamescreen");
      }
      moveLimits = new int[] {
         5, 7, 9, 11, 13, 15, 17, 20, 25, 30
      };
      scoreTable = new int[] {
         100, 200, 300, 500, 700, 1000, 1500, 2000, 3000, 10000
      };
      moveCount = 0;
      random = new Random();
      score = 0;
   }

   public PuzzleScreen() {
      cursor = 0;
      instance = this;
      screenHeight = GameCanvas.height;
      screenWidth = GameCanvas.width;
      centerX = screenWidth >> 1;
      centerY = screenHeight >> 1;
      // The panel starts one half-width past the left edge and slides toward the centre.
      panelX = -centerX;
      targetX = centerX;
      panelY = centerY;
      // The action opens dialog 0 with this screen.
      actionButton = new Button (Strings.buttonLabel, new Action() {

         public final void execute() {
            Screen.openDialog(0, PuzzleScreen.this);
         }
      });
      initColumns();
      Screen.showHint("C\u1ed1 g\u1eafng ch\u1ecdn tr\u00fang m\u0169 c\u00f3 ch\u00fa Ph\u01b0\u1ee3ng Ho\u00e0ng \u0110\u1ea5t 2 trong 3 l\u1ea7n ch\u1ecdn b\u1ea1n nh\u00e9 ^^", this);
   }

   /**
    * Each column is built at the slot with its own index, which matches the identity order.
    */
   private static void initColumns() {
      columns = new Column[3];
      columns[0] = new Reel(Reel.xs[0], Reel.ys[0], 0, 0);
      columns[1] = new Reel(Reel.xs[1], Reel.ys[1], 1, 2);
      columns[2] = new Reel(Reel.xs[2], Reel.ys[2], 2, 1);
   }

   public static void updateColumns() {
      Reel.updateAll();
   }

   public final void paintBoard(Graphics g) {
      // The background sits on the bottom edge.
      g.drawImage(background, 0, screenHeight, Graphics.BOTTOM | Graphics.LEFT);
      if (columns != null)
         for (int i = 0; i < columns.length; i++)
        	 columns[i].paint(g);

      // The arrow is placed by slot, 20 px above the reel at the cursor's slot, anchored
      // bottom-centre.
      if (selecting)
         g.drawImage(arrow,  Reel.xs[cursor], Reel.ys[cursor] - 20, Graphics.BOTTOM | Graphics.HCENTER);
      Text.draw(g, "\u0110i\u1ec3m: " + score, 2, 5, 0);
   }

   public final void paintScreen(Graphics g) {
      if (!showingNotice) {
         paintMain(g);
         paintPanel(g);
         paintControls(g);
      } else {
         paintNoticeBackground(g);
         paintNotice(g);
         paintNoticeControls(g);
      }
   }

   /**
    * Slot slotA receives columnB and slot slotB receives columnA. For example,
    * swapOrder(0, 1, order[0], order[1]) on {0, 1, 2} gives {1, 0, 2}.
    */
   private static void swapOrder(int slotA, int slotB, int columnA, int columnB) {
      order[slotA] = columnB;
      order[slotB] = columnA;
   }

   /**
    * Move 1 swaps slots 0 and 1, move 2 swaps slots 1 and 2, and move 3 swaps slots 0 and 2. Each
    * moving column gets its target slot, an opposite direction and an arc: opposite arcs for
    * neighbours, 0 for the outer pair. Any other value returns without counting a move.
    */
   private static void applyMove(int move) {
      if (move == 1)
      {
         columns[order[0]].startMove(1, 1, 1);
         columns[order[1]].startMove(1, 0, 0);
         
         columns[order[0]].setDirection(1);
         columns[order[1]].setDirection(-1);
         
         columns[order[0]].setArc(-1);
         columns[order[1]].setArc(1);
         
         
         swapOrder(0, 1, order[0], order[1]);
      } else
      if (move == 2)
      {
         columns[order[1]].startMove(1, 2, 2);
         columns[order[2]].startMove(1, 1, 1);
         
         columns[order[1]].setDirection(1);
         columns[order[2]].setDirection(-1);
         
         columns[order[1]].setArc(1);
         columns[order[2]].setArc(-1);
         
         swapOrder(1, 2, order[1], order[2]);
      } else
      if (move == 3)
      {
         columns[order[0]].startMove(1, 2, 2);
         columns[order[2]].startMove(1, 0, 0);
         
         columns[order[0]].setDirection(1);
         columns[order[2]].setDirection(-1);
         
         columns[order[0]].setArc(0);
         columns[order[2]].setArc(0);
         
         swapOrder(0, 2, order[0], order[2]);
      } else
         return;
      moveCount++;
   }

   /**
    * Shuffling and picking wait until every column is back in state 0.
    */
   private static boolean allColumnsIdle() {
      for (int i = 0; i < columns.length; i++)
         if (columns[i].state != 0)
            return false;

      return true;
   }

   public final void paintButton(Graphics g) {
      g.drawImage(button, panelX, panelY, Graphics.HCENTER | Graphics.VCENTER);
      Text.draw(g, "OK", centerX, screenHeight - 15, 2);
   }

   /**
    * Each frame, the panel slides if sliding is set. Otherwise, once the columns are idle, the
    * frame either holds column 1 until it is revealed, makes another random swap, or runs the pick
    * phase. The first idle frame after the last swap only turns selecting on, so no key is read as
    * a pick on that frame.
    */
   public final void update() {
      frameCounter = (frameCounter + 1) % 10000;
      if (!showingNotice)
         if (sliding)
            slideIn();
         else if (allColumnsIdle())
            if (moveCount < moveLimits[level - 1]) {
               random.setSeed(System.currentTimeMillis());
               // nextInt() % 3 lies in -2..2, so abs plus 1 gives a move from 1 to 3; for example,
               // -5 % 3 = -2 gives move 3.
               int move = abs(random.nextInt() % 3) + 1;
               if (!columns[1].revealed)
                  columns[1].state = 3;
               else
                  applyMove(move);
            } else
            if (!selecting)
               selecting = true;
            else
            if (GameCanvas.pressedKeys[4] || GameCanvas.pressedKeys[8] )
            {
               // Left or down steps the cursor back, wrapping from 0 to 2; right or up steps it
               // forward modulo 3.
               cursor = cursor - 1;
               if (cursor < 0)
                  cursor = 2;
            } else
            if (GameCanvas.pressedKeys[6] || GameCanvas.pressedKeys[2] ) {
               cursor = (cursor + 1) % 3;
            }
               else
            if (GameCanvas.pressedKeys[5])
            {
               // Every pick is counted here, right or wrong; the picked column goes to state 3,
               // and rightPicks grows only when it is column 1.
               pickCount++;
               selecting = false;
               // Clearing revealed makes the next round begin by holding column 1 again.
               columns[1].revealed = false;
               columns[order[cursor]].state = 3;
               answered = true;
               if (order[cursor] == 1)
                  rightPicks++;
               else
                  wrongPicks++;
            }
      // Columns animate every frame, including while the notice is shown or the panel slides.
      if (columns != null)
         for (int i = 0; i < columns.length; i++)
        	 columns[i].update();

      if (pendingUpdate)
         Effects.update();
   }

   /**
    * Each frame moves the panel by the current speed, then adds half the remaining distance to the
    * speed, so it speeds up, overshoots, and is snapped onto the target on the next frame.
    * Starting from zero speed with centerX 120, panelX goes -120, -120, 0, 180, then is clamped to
    * 120.
    */
   private void slideIn() {
      if (panelX < targetX) {
         panelX += slideSpeed;
         slideSpeed += abs(targetX - panelX) >> 1;
      } else {
         panelX = targetX;
         slideSpeed = 0;
         if (targetX == centerX) {
            // While centred, fire sends the panel off the right edge, and the press is consumed so
            // it is not handled again.
            if (GameCanvas.pressedKeys[5]) {
               targetX = screenWidth + centerX;
               GameCanvas.pressedKeys[5] = false;
            }
         } else
        	if (panelX >= centerX + screenWidth ) {
            // Below level 10, the panel is parked off the left edge for the next round and a
            // notice appears; at level 10 the finish message is shown instead.
            if (level < 10) {
               sliding = false;
               targetX = centerX;
               panelX = -centerX;
               showNotice();
            } else {
               Screen.showMessage(Strings.finishMessage, this);
            }
         }
      }
   }

   /**
    * Switches paintScreen to notice mode. The only button is OK, which leaves notice mode and
    * clears column 1's revealed flag; both side buttons are removed.
    */
   private static void showNotice() {
      showingNotice = true;
      Notice.show("Ch\u00fa \u00fd m\u00e0n sau s\u1ebd kh\u00f3 \u0111o\u00e1n h\u01a1n m\u00e0n tr\u01b0\u1edbc, h\u00e3y th\u1eadt nhanh m\u0103\u0301t b\u1ea1n nh\u00e9.",
          centerX,
          instance
      );
      centerButton = new Button("OK", new Action() {

         public final void execute() {
        	
            showingNotice = false;
            columns[1].revealed = false;
         }
      
      });
      rightButton = null;
      leftButton = null;
   }

   /**
    * Returns all round state to level 1. The columns are set to null, which paintBoard and the
    * per-column update loop skip, and the next PuzzleScreen constructor rebuilds them.
    */
   public static void resetGame() {
      pickCount = 0;
      rightPicks = 0;
      wrongPicks = 0;
      answered = false;
      for (int i = 0; i < order.length; i++)
         order[i] = i;

      moveCount = 0;
      level = 1;
      sliding = false;
      columns = null;
      Reel.speed = 10;
      score = 0;
   }

   /**
    * Zero and negative values are negated, so abs(-2) is 2.
    */
   public static int abs(int i) {
      return i <= 0 ? -i : i;
   }
}

/*
 * A hat standing in one of the three slots with a picture under it. It glides to another slot
 * along an arc, and in state 3 lifts to show the picture, holds a moment and comes down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Reel extends Column {

   /**
    * The slots, left to right across the screen at one height; a hat's top stands at ys.
    */
   public static int[] xs = new int[3];
   public static int[] ys = new int[3];
   /**
    * Pixels a moving hat covers each frame.
    */
   public static int speed = 10;
   private static final int LIFT_FRAMES = 8;
   private static final int LIFT_STEP = 4;
   private static final int HOLD_FRAMES = 10;
   private static final int ARC_HEIGHT = 24;

   static {
      for (int i = 0; i < 3; i++) {
         xs[i] = Screen.screenWidth * (2 * i + 1) / 6;
         ys[i] = Screen.centerY - 20;
      }
   }

   public int picture;
   private int startX;
   private int targetX;
   private int targetY;
   private int direction;
   private int arc;
   private int frame;

   /**
    * A hat standing in the given slot at (x, y); picture indexes Assets.pictures, and 2 is the
    * bird.
    */
   public Reel(int x, int y, int slot, int picture) {
      this.x = x;
      this.y = y;
      this.picture = picture;
   }

   /**
    * Makes the reels faster for the next level.
    */
   public static void updateAll() {
      speed += 2;
   }

   public void startMove(int state, int xSlot, int ySlot) {
      this.state = state;
      startX = x;
      targetX = xs[xSlot];
      targetY = ys[ySlot];
   }

   public void setDirection(int direction) {
      this.direction = direction;
   }

   public void setArc(int arc) {
      this.arc = arc;
   }

   public void update() {
      if (state == 1) {
         x += direction * speed;
         if ((x - targetX) * direction >= 0) {
            x = targetX;
            y = targetY;
            state = 0;
         } else {
            // a parabola through both ends, ARC_HEIGHT high half way
            int d = targetX - startX;
            y = targetY + arc * 4 * ARC_HEIGHT * (x - startX) * (targetX - x) / (d * d);
         }
      } else if (state == 3 && ++frame >= 2 * LIFT_FRAMES + HOLD_FRAMES) {
         frame = 0;
         state = 0;
         revealed = true;
         if (PuzzleScreen.answered)
            PuzzleScreen.pendingUpdate = true;
      }
   }

   public void paint(Graphics g) {
      int lift = 0;
      if (state == 3) {
         lift = Math.min(Math.min(frame, LIFT_FRAMES), 2 * LIFT_FRAMES + HOLD_FRAMES - frame) * LIFT_STEP;
         g.drawImage(Assets.pictures[picture], x, y + Assets.hat.getHeight(), Graphics.BOTTOM | Graphics.HCENTER);
      }
      g.drawImage(Assets.hat, x, y - lift, Graphics.TOP | Graphics.HCENTER);
   }
}

/*
 * One of the round's three columns: a hat that moves between the slots and lifts to show what it
 * hides. state 0 is idle, 1 is moving to the target slot, 3 is lifting.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class Column {

   public int x;
   public int y;
   public int state;
   /**
    * Set when a lift ends.
    */
   public boolean revealed;

   /**
    * Sets the state and the target slot xs[xSlot], ys[ySlot].
    */
   public abstract void startMove(int state, int xSlot, int ySlot);

   /**
    * 1 moves to the right, -1 to the left.
    */
   public abstract void setDirection(int direction);

   /**
    * -1 curves the path up, 1 down, 0 keeps it straight.
    */
   public abstract void setArc(int arc);

   public abstract void update();

   public abstract void paint(Graphics g);
}

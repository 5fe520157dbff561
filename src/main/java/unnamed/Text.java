/*
 * Draws one line of white text in the default font.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class Text {

   public static final int lineHeight = Font.getDefaultFont().getHeight() + 2;

   /**
    * align 0 puts x at the left of the line, 1 at its right, and 2 centres the line on x; y is
    * the top of the line.
    */
   public static void draw(Graphics g, String text, int x, int y, int align) {
      int anchor = align == 0 ? Graphics.LEFT : align == 1 ? Graphics.RIGHT : Graphics.HCENTER;
      g.setColor(0xFFFFFF);
      g.drawString(text, x, y, Graphics.TOP | anchor);
   }
}

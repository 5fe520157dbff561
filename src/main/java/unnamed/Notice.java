/*
 * The text of the notice that Screen paints: broken into lines that fit the screen and centred
 * on x.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

public final class Notice {

   public static String[] lines = new String[0];
   public static int x;

   /**
    * Breaks the text between words; a word wider than the screen gets a line of its own. owner is
    * the screen that shows the notice.
    */
   public static void show(String text, int x, Screen owner) {
      Font font = Font.getDefaultFont();
      int width = Screen.screenWidth - 16;
      Vector found = new Vector();
      String line = "";
      int start = 0;
      while (start < text.length()) {
         int end = text.indexOf(' ', start);
         if (end < 0)
            end = text.length();
         String word = text.substring(start, end);
         if (line.length() > 0 && font.stringWidth(line + " " + word) > width) {
            found.addElement(line);
            line = word;
         } else
            line = line.length() == 0 ? word : line + " " + word;
         start = end + 1;
      }
      if (line.length() > 0)
         found.addElement(line);
      lines = new String[found.size()];
      found.copyInto(lines);
      Notice.x = x;
   }
}

/*
 * Images that the screens and reels share, loaded once at start.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public final class Assets {

   public static Image title;
   public static Image hat;
   /**
    * The pictures under the hats, by Reel's picture index; picture 2 is the bird.
    */
   public static Image[] pictures = new Image[3];

   public static void load() {
      try {
         title = Image.createImage("/title.png");
         hat = Image.createImage("/hat.png");
         for (int i = 0; i < pictures.length; i++)
            pictures[i] = Image.createImage("/pic" + i + ".png");
      } catch (Exception e) {
         System.out.println("error load assets");
      }
   }
}

/*
 * The game's shared labels and messages.
 */
package unnamed;

public final class Strings {

   /**
    * In the order of GameCanvas.showMenu's actions: play, players, how to play, more games.
    */
   public static String[] menuItems = {
      "Ch\u01a1i", "Ng\u01b0\u1eddi ch\u01a1i", "H\u01b0\u1edbng d\u1eabn", "Th\u00eam tr\u00f2 ch\u01a1i"
   };
   public static String buttonLabel = "Tho\u00e1t";
   public static String finishMessage = "Ch\u00fac m\u1eebng! B\u1ea1n \u0111\u00e3 v\u01b0\u1ee3t qua t\u1ea5t c\u1ea3 c\u00e1c m\u00e0n.";
}

/*
 * A player's name and the level the player has reached.
 */
package unnamed;

public class Player {

   public String name;
   public int level;

   public Player(String name, int level) {
      this.name = name;
      this.level = level;
   }
}

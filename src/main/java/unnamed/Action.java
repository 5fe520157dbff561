/*
 * Something to run when a menu item is chosen or a button is pressed.
 */
package unnamed;

public interface Action {

   public void execute();
}

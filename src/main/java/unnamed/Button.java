/*
 * A labelled soft key or notice button and the action it runs.
 */
package unnamed;

public class Button {

   public String label;
   public Action action;

   public Button(String label, Action action) {
      this.label = label;
      this.action = action;
   }
}

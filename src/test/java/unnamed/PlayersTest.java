/*
 * Works the menu's players and how-to-play items with Phone's key presses. The players test checks
 * the defaults first, then writes two records in the layout PlayerStore reads, restarts so a new
 * canvas shows them, and deletes the store at the end so later tests see the defaults again.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static unnamed.Phone.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayersTest {

   @BeforeClass
   public static void startPhone() throws Exception {
      start();
   }

   /**
    * Relies on the menu opening with its first item highlighted: index 1 is players and 2 is how
    * to play, as in Strings.menuItems.
    */
   private static void openItem(int item) throws Exception {
      toMenu();
      for (int i = 0; i < item; i++)
         press(Canvas.KEY_NUM8);
      press(-5);
   }

   @Test
   public void modeScreenListsTheDefaultOrTheStoredPlayers() throws Exception {
      openItem(1);
      for (int i = 1; i <= 4; i++)
         assertShown("Player " + i + " - M\u00e0n 1");
      // -6 is the left soft key (index 12), which ModeScreen takes as a return to the menu.
      press(-6);
      waitForMenu();

      RecordStore store = RecordStore.openRecordStore("players", true);
      try {
         addPlayer(store, "An", 3);
         addPlayer(store, "B\u00ecnh", 7);
         store.closeRecordStore();
         // The test relies on the players being read when the canvas is built, so the new records
         // show only after restart.
         restart();
         openItem(1);
         assertShown("An - M\u00e0n 3");
         assertShown("B\u00ecnh - M\u00e0n 7");
         assertFalse(drawn().contains("Player 1 - M\u00e0n 1"));
      } finally {
         // Done in finally so the stored players go even when an assert fails, and restart brings
         // back the default four.
         RecordStore.deleteRecordStore("players");
         restart();
      }
   }

   /** One record a player: the name with writeUTF, then the level with writeInt. */
   private static void addPlayer(RecordStore store, String name, int level) throws Exception {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      DataOutputStream out = new DataOutputStream(bytes);
      out.writeUTF(name);
      out.writeInt(level);
      store.addRecord(bytes.toByteArray(), 0, bytes.size());
   }

   @Test
   public void infoScreenOpensAndReturns() throws Exception {
      openItem(2);
      // The notice is wrapped to the screen, so only its first line is looked for.
      waitFor("how to play", () -> drawn().contains(Notice.lines[0]) && Notice.lines[0].startsWith("T\u00ecm"));
      press(-5);
      waitForMenu();
   }
}

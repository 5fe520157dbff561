/*
 * Reads the players from the record store "players": one record a player, the name written with
 * writeUTF and then the level with writeInt.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;

public final class PlayerStore {

   /**
    * Returns the players in record order, or null when the store is missing or empty.
    */
   public static Player[] load() {
      Vector found = new Vector();
      try {
         RecordStore store = RecordStore.openRecordStore("players", false);
         try {
            for (int id = 1; id < store.getNextRecordID(); id++) {
               try {
                  DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id)));
                  found.addElement(new Player(in.readUTF(), in.readInt()));
               } catch (InvalidRecordIDException deleted) {
               }
            }
         } finally {
            store.closeRecordStore();
         }
      } catch (Exception e) {
         return null;
      }
      if (found.size() == 0)
         return null;
      Player[] players = new Player[found.size()];
      found.copyInto(players);
      return players;
   }
}

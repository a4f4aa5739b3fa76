/*
 * Keeps an index in memory that mirrors the RMS records, so put can evict without reading the
 * store: records for lookup, keys for age order and size for the byte total. The constructor
 * rebuilds the index by scanning record ids. get reads one record and checks its age. put evicts
 * from the front of keys until the new record fits, then appends it. add and drop are the only
 * places that change the three index fields, always together, and every public method is
 * synchronized so they stay in step.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/* Tile bytes by key in an RMS record store, within a count and a byte limit, the oldest dropped first.
   A record is the key (writeUTF), the time it was stored (writeLong), then the tile's bytes. */
public final class TileStore {
    private final RecordStore store;
    private int maxCount;
    private int maxSize;
    /**
     * Sum of the whole record lengths, key and timestamp included, which is what put compares
     * against maxSize.
     */
    private int size;
    /* key -> {record id, record size} */
    private final Hashtable records = new Hashtable();
    /* the keys, the oldest first */
    private final Vector keys = new Vector();

    /* Opens the store named from the prefix (RMS names are at most 32 characters) and reads which tiles it holds. */
    public TileStore(String prefix, int maxCount, int maxSize) throws IOException {
        String name = prefix + "tiles";
        try {
            // Keeps the last 32 characters, so a 40-character name opens the store named by its
            // characters 8 to 39; true creates the store when it is absent.
            store = RecordStore.openRecordStore(name.substring(Math.max(0, name.length() - 32)), true);
            // record ids grow with each record added, so this goes from the oldest to the newest
            for (int id = 1; id < store.getNextRecordID(); id++) {
                try {
                    byte[] record = store.getRecord(id);
                    add(new DataInputStream(new ByteArrayInputStream(record)).readUTF(), id, record.length);
                } catch (InvalidRecordIDException e) {
                    // deleted
                }
            }
        } catch (RecordStoreException e) {
            // RecordStoreException is not an IOException, so only its text is carried over.
            throw new IOException(e.toString());
        }
        setLimits(maxCount, maxSize);
    }

    /* The limits apply from the next put on. */
    public synchronized void setLimits(int maxCount, int maxSize) {
        this.maxCount = maxCount;
        this.maxSize = maxSize;
    }

    /* The tile's bytes, or null when the store hasn't got it or got it validityPeriod milliseconds ago or longer. */
    public synchronized byte[] get(String key, long validityPeriod) throws IOException, RecordStoreException {
        int[] entry = (int[]) records.get(key);
        if (entry == null) {
            return null;
        }
        // The key is skipped and the stored time decides freshness: with validityPeriod 60000, a
        // tile stored 60 s ago or more gives null but stays in the store.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(entry[0])));
        in.readUTF();
        if (System.currentTimeMillis() - in.readLong() >= validityPeriod) {
            return null;
        }
        // For a stream over a byte array, available() is the number of bytes left after the key
        // and time, which is the tile itself.
        byte[] data = new byte[in.available()];
        in.readFully(data);
        return data;
    }

    /* Keeps the tile in place of the key's older one, dropping the oldest ones to stay within the limits; a tile larger than the byte limit isn't kept. */
    public synchronized void put(String key, byte[] data) throws IOException, RecordStoreException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeUTF(key);
        out.writeLong(System.currentTimeMillis());
        out.write(data);
        byte[] record = bytes.toByteArray();
        // Removing the key's old record first frees its count and bytes before the limit check and
        // keeps one record per key.
        drop(key);
        // With maxCount 3 and three tiles held, the oldest is dropped so the new one becomes the
        // third. With maxSize 1000, size 900 and a 200-byte record, the oldest are dropped until
        // size is at most 800.
        while (!keys.isEmpty() && (keys.size() >= maxCount || size + record.length > maxSize)) {
            drop(keys.elementAt(0));
        }
        // With a count limit of 0, or a record larger than maxSize, the loop above has already
        // emptied the store and nothing is added.
        if (maxCount > 0 && record.length <= maxSize) {
            add(key, store.addRecord(record, 0, record.length), record.length);
        }
    }

    public synchronized void clear() {
        try {
            while (!keys.isEmpty()) {
                drop(keys.elementAt(0));
            }
        } catch (RecordStoreException e) {
            // MapDisplay.clearCache has no way to report it
        }
    }

    public synchronized void close() {
        try {
            store.closeRecordStore();
        } catch (RecordStoreException e) {
            // MapDisplay.disableCache has no way to report it
        }
    }

    private void add(String key, int id, int length) {
        records.put(key, new int[] {id, length});
        // Appending keeps keys oldest first, which matches eviction from index 0.
        keys.addElement(key);
        size += length;
    }

    private void drop(Object key) throws RecordStoreException {
        int[] entry = (int[]) records.remove(key);
        // A key that isn't held is ignored, so put can call drop for a new key.
        if (entry != null) {
            keys.removeElement(key);
            store.deleteRecord(entry[0]);
            size -= entry[1];
        }
    }
}

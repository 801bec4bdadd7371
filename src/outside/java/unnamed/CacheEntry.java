/*
 * Holds the state of one key in an LRU file cache: two value slots, each with a clean file and a
 * dirty ".tmp" file under the cache directory. a() gives out a snapshot only when the entry is
 * readable, has no open editor, is not a zombie, and every clean file still exists. Each snapshot
 * it hands out raises lockingSnapshotCount. If a clean file is missing, the entry is removed from
 * its cache and null is returned.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;

public final class CacheEntry {
   public final LruFileCache cache;
   public final String key;
   /**
    * One stored length per value slot.
    */
   public final long[] lengths;
   public final ArrayList cleanFiles;
   public final ArrayList dirtyFiles;
   public boolean readable;
   public boolean zombie;
   public CacheEditor currentEditor;
   public int lockingSnapshotCount;

   public CacheEntry(LruFileCache cache, String key) {
      this.cache = cache;
      this.key = key;
      cache.getClass();
      this.lengths = new long[2];
      cache.getClass();
      this.cleanFiles = new ArrayList(2);
      cache.getClass();
      this.dirtyFiles = new ArrayList(2);
      StringBuilder fileName = new StringBuilder(key);
      fileName.append('.');
      // Marks the end of "<key>." so setLength can restore it; for key "k" the loop makes "k.0",
      // "k.0.tmp", then "k.1", "k.1.tmp".
      int prefixLength = fileName.length();
      cache.getClass();

      // Each value slot has a clean file "<key>.<n>" and a dirty file "<key>.<n>.tmp".
      for (int slot = 0; slot < 2; slot++) {
         fileName.append(slot);
         this.cleanFiles.add(this.cache.directory.resolve(fileName.toString()));
         fileName.append(".tmp");
         this.dirtyFiles.add(this.cache.directory.resolve(fileName.toString()));
         fileName.setLength(prefixLength);
      }
   }

   public final CacheSnapshot a() {
      if (!this.readable || this.currentEditor != null || this.zombie) {
         return null;
      } else {
         ArrayList files = this.cleanFiles;
         int size = files.size();
         int index = 0;

         while (true) {
            LruFileCache owner = this.cache;
            if (index >= size) {
               // The count is raised only after every clean file has been confirmed to exist.
               this.lockingSnapshotCount++;
               return new CacheSnapshot(owner, this);
            }

            if (!owner.fileSystem.exists((TargetFile)files.get(index))) {
               try {
                  if (false) {
                     throw (IOException)null;
                  } else {
                     owner.removeEntry(this);
                     return null;
                  }
               } catch (IOException e) {
                  return null;
               }
            }

            index++;
         }
      }
   }
}

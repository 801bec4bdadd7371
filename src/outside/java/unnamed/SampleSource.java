/*
 * Contract for a sample source offering format, position and per-index sample queries. The start,
 * stop and looping hooks default to doing nothing.
 */
package unnamed;

public interface SampleSource {
   void release();

   SampleFormat getFormat();

   default void onStart() {
   }

   default void onStop() {
   }

   int length();

   void rewind();

   int getPosition();

   int getSampleAt(int index);

   int getSampleLength(int index);

   SampleFormat getFormatAt(int index);

   void setVolume(float volume);

   SampleBuffer getBuffer();

   default void setLooping(boolean loop) {
   }
}

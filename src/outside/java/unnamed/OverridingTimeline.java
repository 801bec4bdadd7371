/*
 * Wraps a Timeline and changes one behaviour depending on which constructor built it. In mode 0,
 * data is a private Window reused to inspect each period's window. In mode 1, data is a MediaItem
 * that replaces the media item of every window. Calls not overridden for the active mode go
 * straight to the wrapped timeline.
 */
package unnamed;

public final class OverridingTimeline extends ForwardingTimeline {
   public final int mode;
   public final Object data;

   public OverridingTimeline(Timeline timeline, MediaItem mediaItem) {
      super(timeline);
      this.mode = 1;
      this.data = mediaItem;
   }

   public OverridingTimeline(Timeline timeline) {
      super(timeline);
      this.mode = 0;
      this.data = new Window();
   }

   @Override
   public Period getPeriod(int periodIndex, Period period, boolean setIds) {
      switch (this.mode) {
         case 0:
            Timeline wrapped = this.timeline;
            Period result = wrapped.getPeriod(periodIndex, period, setIds);
            // When the window's a() check passes, the period is set again from its own fields but
            // with AdPlaybackState.NONE and the final flag true; otherwise it is only marked as a
            // placeholder.
            if (wrapped.getWindow(result.windowIndex, (Window)this.data, 0L).a()) {
               result.set(period.a, period.b, period.windowIndex, period.d, period.e, AdPlaybackState.NONE, true);
               return result;
            }

            result.isPlaceholder = true;
            return result;
         default:
            return super.getPeriod(periodIndex, period, setIds);
      }
   }

   @Override
   public Window getWindow(int windowIndex, Window window, long defaultPositionProjectionUs) {
      if (this.mode != 1) {
         return super.getWindow(windowIndex, window, defaultPositionProjectionUs);
      }

      // Report the replacement media item for every window.
      super.getWindow(windowIndex, window, defaultPositionProjectionUs);
      window.mediaItem = (MediaItem)this.data;
      return window;
   }
}

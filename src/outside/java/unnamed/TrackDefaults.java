/*
 * Holds the default track list: DefaultTrackA.primary, then DefaultTrackA.secondary.
 */
package unnamed;

public abstract class TrackDefaults {
    public static final TrackDescriptor[] defaultTracks = {DefaultTrackA.primary, DefaultTrackA.secondary};
}

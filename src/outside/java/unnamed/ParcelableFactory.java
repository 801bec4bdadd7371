/*
 * One Parcelable.Creator serves many types, with kind choosing which type createFromParcel
 * rebuilds and which array newArray allocates. Both switches must keep the same kind-to-type
 * mapping, and any kind above 28 falls through to Fallback. Most cases pass the parcel to the
 * type's own constructor. The rest read fields inline, so their read order must match the order
 * the fields were written, as Parcel requires.
 */
package unnamed;

import android.graphics.Bitmap;
import android.media.MediaDescription;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat$MediaItem;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.RatingCompat;
import android.support.v4.media.session.MediaSessionCompat$QueueItem;
import android.support.v4.media.session.MediaSessionCompat$Token;
import android.support.v4.media.session.ParcelableVolumeInfo;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.versionedparcelable.ParcelImpl;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class ParcelableFactory implements Parcelable.Creator {
    public final int kind;

    public ParcelableFactory(int i) {
        this.kind = i;
    }

    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel inParcel) {
        Object mediaBrowserImpl;
        switch (this.kind) {
            case 0:
                ValueParcel basePayload = new ValueParcel(inParcel);
                // The Integer is read with readValue using ValueParcel's class loader, after the
                // constructor has been given the parcel.
                basePayload.value = (Integer) inParcel.readValue(ValueParcel.class.getClassLoader());
                return basePayload;
            case 1:
                return new PayloadParcel(inParcel);
            case 2:
                return new MediaBrowserCompat$MediaItem(inParcel);
            case 3:
                // The framework MediaDescription is read first and then copied into a
                // MediaDescriptionCompat. A null framework object makes this case return null.
                Object frameworkObj = MediaDescription.CREATOR.createFromParcel(inParcel);
                mediaBrowserImpl = null;
                if (frameworkObj != null) {
                    MediaDescription description = (MediaDescription) frameworkObj;
                    String mediaId = DescriptionApi21.getMediaId(description);
                    CharSequence title = DescriptionApi21.getTitle(description);
                    CharSequence subtitle = DescriptionApi21.getSubtitle(description);
                    CharSequence description2 = DescriptionApi21.getDescription(description);
                    Bitmap icon = DescriptionApi21.getIconBitmap(description);
                    Uri iconUri = DescriptionApi21.getIconUri(description);
                    Bundle extras = DescriptionApi21.getExtras(description);
                    if (extras != null) {
                        extras = zN0.d0(extras);
                    }
                    // The media URI may travel inside extras under the MEDIA_URI key. When it is
                    // found there, it is removed. If the bundle holds exactly that key and
                    // NULL_BUNDLE_FLAG, the extras become null. For example, {MEDIA_URI,
                    // NULL_BUNDLE_FLAG} yields null, and {MEDIA_URI, x} yields {x}.
                    Uri mediaUri = extras != null ? (Uri) extras.getParcelable("android.support.v4.media.description.MEDIA_URI") : null;
                    if (mediaUri != null) {
                        if (extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG") && extras.size() == 2) {
                            extras = null;
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI");
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG");
                        }
                    }
                    // Without a URI in extras, the media URI is taken from the description through
                    // UriHelper.
                    Uri mediaUri3 = mediaUri != null ? mediaUri : UriHelper.getMediaUri(description);
                    MediaDescriptionCompat mediaDescription = new MediaDescriptionCompat(mediaId, title, subtitle, description2, icon, iconUri, extras, mediaUri3);
                    mediaDescription.y = description;
                    mediaBrowserImpl = mediaDescription;
                }
                return mediaBrowserImpl;
            case 4:
                return new MediaMetadataCompat(inParcel);
            case 5:
                return new MediaSessionCompat$QueueItem(inParcel);
            case 6:
                Parcelable token = inParcel.readParcelable(null);
                return new MediaSessionCompat$Token(token);
            case 7:
                // The layout is a file string, an entry count, and then that many key and value
                // strings. A null string anywhere makes checkNotNull throw.
                String file = inParcel.readString();
                Intrinsics.checkNotNull(file);
                int size = inParcel.readInt();
                // LinkedHashMap keeps the entries in read order. A count of 0 gives an empty map.
                LinkedHashMap metadata = new LinkedHashMap(size);
                for (int i = 0; i < size; i++) {
                    String key = inParcel.readString();
                    Intrinsics.checkNotNull(key);
                    String value = inParcel.readString();
                    Intrinsics.checkNotNull(value);
                    metadata.put(key, value);
                }
                return new KeyValueMap(file, metadata);
            case 8:
                return new TimedMetadata(inParcel);
            case 9:
                return new PackedData(inParcel);
            case 10:
                // Width is read before height, so the writer must write them in that order.
                int width = inParcel.readInt();
                int height = inParcel.readInt();
                return SizePair.of(width, height);
            case 11:
                return new NamedValue(inParcel);
            case 12:
                return new Segment(inParcel);
            case 13:
                return new Marker(inParcel);
            case 14:
                // Throws if the parcel is null.
                Intrinsics.checkNotNullParameter(inParcel, "inParcel");
                return new Snapshot(inParcel);
            case 15:
                Attachment attachment = new Attachment();
                // The id int comes before the nested parcelable, which is read with Attachment's
                // class loader.
                attachment.id = inParcel.readInt();
                attachment.payload = (ParcelDescriptor) inParcel.readParcelable(Attachment.class.getClassLoader());
                return attachment;
            case 16:
                Counted countedParcelForRowId = new Counted(inParcel);
                // The count is read after the constructor has been given the parcel, so it must be
                // the last value written for this type.
                countedParcelForRowId.count = inParcel.readInt();
                return countedParcelForRowId;
            case 17:
                return new ParcelImpl(inParcel);
            case 18:
                ParcelableVolumeInfo dispatcher = new ParcelableVolumeInfo();
                // Five ints are read in a fixed order that the writer must follow.
                dispatcher.b = inParcel.readInt();
                dispatcher.h = inParcel.readInt();
                dispatcher.i = inParcel.readInt();
                dispatcher.n = inParcel.readInt();
                dispatcher.c = inParcel.readInt();
                return dispatcher;
            case 19:
                return new RemoteItem(inParcel);
            case 20:
                return new PlaybackStateCompat(inParcel);
            case 21:
                return new Region(inParcel);
            case 22:
                return new Frame(inParcel);
            case 23:
                TimeRange range = new TimeRange();
                // Start and end are read as nullable Longs through readValue, so either one may be
                // null.
                range.start = (Long) inParcel.readValue(Long.class.getClassLoader());
                range.end = (Long) inParcel.readValue(Long.class.getClassLoader());
                return range;
            case 24:
                // The rating style int comes before the float value.
                return new RatingCompat(inParcel.readInt(), inParcel.readFloat());
            case 25:
                ServiceHolder multiplatformFactory = new ServiceHolder();
                // A null binder gives a null service.
                IBinder binder = inParcel.readStrongBinder();
                int i2 = FlagsHolder.flags;
                ServiceInterface serviceProxy;
                if (binder == null) {
                    serviceProxy = null;
                } else {
                    // If queryLocalInterface finds an object in this process that implements
                    // ServiceInterface, it is used directly. Otherwise a ServiceProxy wraps the
                    // raw binder for remote calls.
                    IInterface iInterfaceQueryLocalInterface = binder.queryLocalInterface(ServiceInterface.DESCRIPTOR);
                    if (iInterfaceQueryLocalInterface == null || !(iInterfaceQueryLocalInterface instanceof ServiceInterface)) {
                        ServiceProxy proxy = new ServiceProxy();
                        serviceProxy = proxy;
                        proxy.remote = binder;
                    } else {
                        serviceProxy = (ServiceInterface) iInterfaceQueryLocalInterface;
                    }
                }
                multiplatformFactory.service = serviceProxy;
                return multiplatformFactory;
            case 26:
                ArrayList list = new ArrayList();
                // readList fills the list using Timestamp's class loader.
                inParcel.readList(list, Timestamp.class.getClassLoader());
                return new ListHolder(list);
            case 27:
                // The parcel holds a long, a second long and then an int, while the constructor
                // takes long, int, long. The middle values are therefore passed in a different
                // order from the one they were read in.
                long jCurrentTimeNanos = inParcel.readLong();
                long sixFiveMinCorrectedStartTimeNanos = inParcel.readLong();
                int schemaFirstEpochDay = inParcel.readInt();
                return new Timestamp(jCurrentTimeNanos, schemaFirstEpochDay, sixFiveMinCorrectedStartTimeNanos);
            case 28:
                return new Record(inParcel);
            default:
                return new Fallback(inParcel);
        }
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        // Allocates arrays of the same type that createFromParcel builds for each kind. Kind 3
        // gives MediaDescriptionCompat, which matches the converted object rather than the
        // framework one.
        switch (this.kind) {
            case 0:
                return new ValueParcel[size];
            case 1:
                return new PayloadParcel[size];
            case 2:
                return new MediaBrowserCompat$MediaItem[size];
            case 3:
                return new MediaDescriptionCompat[size];
            case 4:
                return new MediaMetadataCompat[size];
            case 5:
                return new MediaSessionCompat$QueueItem[size];
            case 6:
                return new MediaSessionCompat$Token[size];
            case 7:
                return new KeyValueMap[size];
            case 8:
                return new TimedMetadata[size];
            case 9:
                return new PackedData[size];
            case 10:
                return new SizePair[size];
            case 11:
                return new NamedValue[size];
            case 12:
                return new Segment[size];
            case 13:
                return new Marker[size];
            case 14:
                return new Snapshot[size];
            case 15:
                return new Attachment[size];
            case 16:
                return new Counted[size];
            case 17:
                return new ParcelImpl[size];
            case 18:
                return new ParcelableVolumeInfo[size];
            case 19:
                return new RemoteItem[size];
            case 20:
                return new PlaybackStateCompat[size];
            case 21:
                return new Region[size];
            case 22:
                return new Frame[size];
            case 23:
                return new TimeRange[size];
            case 24:
                return new RatingCompat[size];
            case 25:
                return new ServiceHolder[size];
            case 26:
                return new ListHolder[size];
            case 27:
                return new Timestamp[size];
            case 28:
                return new Record[size];
            default:
                return new Fallback[size];
        }
    }
}

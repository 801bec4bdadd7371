/*
 * Checks whether codec capabilities cover a requested width, height and frame rate using Android
 * performance points. It returns 2 when a supported point covers the request, 1 when none does,
 * and 0 when there are no points or the points are judged not to be relied on. That judgment is
 * made once and cached in Converters.performancePointSupported: below SDK 35 it checks whether the
 * first H.264 decoder that reports points covers the point from PerformancePoints.createMax.
 */
package unnamed;

import android.media.MediaCodecInfo;

import java.util.List;

public abstract class VideoCodecSupport {
    public static int isPerformancePointSupported(MediaCodecInfo.VideoCapabilities capabilities, int width, int height, double frameRate) {
        List<MediaCodecInfo.VideoCapabilities.PerformancePoint> performancePoints = capabilities.getSupportedPerformancePoints();
        if (performancePoints == null || performancePoints.isEmpty()) {
            // No performance points to check against
            return 0;
        }

        PerformancePoints.initialize();
        // The frame rate is truncated to int, so 29.97 becomes 29.
        MediaCodecInfo.VideoCapabilities.PerformancePoint performancePoint = PerformancePoints.create(width, height, (int) frameRate);

        int result = 1; // Not covered by any supported performance point

        for (int i = 0; i < performancePoints.size(); i++) {
            if (performancePoints.get(i).covers(performancePoint)) {
                result = 2; // Covered by a supported performance point
                break;
            }
        }

        // Only an uncovered request triggers the check, and while the cached flag is non-null
        // later calls reuse it.
        if (result == 1 && Converters.performancePointSupported == null) {
            // True when the reported performance points are not to be relied on
            boolean ignorePerformancePoints = true;
            // From SDK 35 on, points are relied on without querying any decoder.
            if (Sentinels.sdkInt < 35) {
                // A DecoderQueryException ends the search with ignorePerformancePoints still true.
                try {
                    // Lets the checked exception be caught below
                    if (false) {
                        throw (DecoderQueryException) null;
                    }
                    // Query the decoders for an H.264 format
                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.sampleMimeType = UP0.k("video/avc");
                    Format format = new Format(formatBuilder);
                    // If format.m is null, no decoders are queried and the flag stays true.
                    if (format.m != null) {
                        Box decoderInfos = SM0.g(DispatchingAdapter.ONE_INSTANCE, format, false, false);
                        for (int i2 = 0; i2 < decoderInfos.size; i2++) {
                            if (((DecoderInfo) decoderInfos.get(i2)).codecInfo != null
                                    && ((DecoderInfo) decoderInfos.get(i2)).codecInfo.getVideoCapabilities() != null) {
                                List<MediaCodecInfo.VideoCapabilities.PerformancePoint> supportedPerformancePoints =
                                        ((DecoderInfo) decoderInfos.get(i2)).codecInfo.getVideoCapabilities().getSupportedPerformancePoints();
                                // Decoders without capabilities or without points are skipped; if
                                // no decoder reports points, the flag stays true.
                                if (supportedPerformancePoints != null && !supportedPerformancePoints.isEmpty()) {
                                    PerformancePoints.initialize();
                                    MediaCodecInfo.VideoCapabilities.PerformancePoint maxResolutionPerformancePoint =
                                            PerformancePoints.createMax();
                                    boolean covered = false;
                                    for (int i4 = 0; i4 < supportedPerformancePoints.size(); i4++) {
                                        if (supportedPerformancePoints.get(i4).covers(maxResolutionPerformancePoint)) {
                                            covered = true;
                                            break;
                                        }
                                    }
                                    // The first decoder that reports performance points decides
                                    ignorePerformancePoints = !covered;
                                    break;
                                }
                            }
                        }
                    }
                } catch (DecoderQueryException e) {
                }
            } else {
                ignorePerformancePoints = false;
            }

            // Cached whether true or false, so the decoder query is skipped while this field stays
            // non-null.
            Converters.performancePointSupported = ignorePerformancePoints;
            if (ignorePerformancePoints) {
                // Example: a request that no point covers returns 1 when points are relied on, but
                // 0 when they were judged unreliable.
                result = 0;
            }
        }

        return result;
    }
}

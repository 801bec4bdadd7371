/*
 * Reads one keyframe from a reader into a GB0 in one of three ways. A non-animated value is parsed
 * whole by valueParser. An animated keyframe is an object whose keys give a start frame, start and
 * end values, in and out tangents, a hold flag and two spatial tangents. With splitDimensions set,
 * the in and out tangents may instead be objects with separate x and y entries, which yield one
 * interpolator per axis. createInterpolator turns a pair of tangent points into an Interpolator
 * through K01.b and falls back when that call throws IllegalArgumentException.
 */
package unnamed;

import android.graphics.PointF;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public abstract class KeyframeParser {
    /**
     * Positions in this list are the case numbers of the switches in parseKeyframe, from 0 for "t"
     * through 7 for "ti". Any other key goes to the default branch, which calls reader.D().
     */
    public static final ah0 KEYFRAME_NAMES = ah0.K0("t", "s", "e", "o", "i", "h", "to", "ti");
    /**
     * Index 0 is "x" and 1 is "y" in the per-axis tangent objects.
     */
    public static final ah0 POINT_NAMES = ah0.K0("x", "y");
    /**
     * This shared instance serves hold keyframes and keyframes without usable tangents.
     */
    public static final LinearInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();

    public static Interpolator createInterpolator(PointF point, PointF point2) {
        VX vx = XJ1.a;
        Kb i = TC0.a;
        // Each coordinate goes through YP0.b with bounds -1 to 1 for x and -100 to 100 for y. The
        // result is written back into the caller's PointF objects, so the tangents passed in are
        // changed in place.
        point.x = YP0.b(point.x, -1.0f, 1.0f);
        point.y = YP0.b(point.y, -100.0f, 100.0f);
        point2.x = YP0.b(point2.x, -1.0f, 1.0f);
        point2.y = YP0.b(point2.y, -100.0f, 100.0f);
        Interpolator linearInterpolator;
        try {
            linearInterpolator = K01.b(point.x, point.y, point2.x, point2.y);
            Kb k = TC0.a;
            return linearInterpolator;
        } catch (IllegalArgumentException e) {
            // Only this exact message triggers a retry, with the first x capped at 1 and the
            // second x raised to at least 0; a second point at x -0.5 is retried at 0. The retry
            // has no catch, so a second IllegalArgumentException propagates, and any other message
            // gives a new LinearInterpolator.
            if ("The Path cannot loop back on itself.".equals(e.getMessage())) {
                linearInterpolator = K01.b(Math.min(point.x, 1.0f), point.y, Math.max(point2.x, 0.0f), point2.y);
            } else {
                linearInterpolator = new LinearInterpolator();
            }
            Kb k2 = TC0.a;
            return linearInterpolator;
        }
    }

    public static GB0 parseKeyframe(Ax0 reader, BJ0 composition, float scale, uK1 valueParser, boolean animated,
            boolean splitDimensions) throws VK {
        GB0 keyframe;
        LinearInterpolator linear = LINEAR_INTERPOLATOR;
        ah0 names = KEYFRAME_NAMES;
        if (animated && splitDimensions) {
            reader.b();
            PointF yOutTangent = null;
            PointF spatialOut = null;
            PointF spatialIn = null;
            boolean hold = false;
            PointF inTangent = null;
            PointF outTangent = null;
            PointF xInTangent = null;
            Object startValue = null;
            PointF yInTangent = null;
            PointF xOutTangent = null;
            float startFrame = 0.0f;
            Object endValue = null;
            // Keys may come in any order, and a repeated key overwrites the earlier value because
            // each case only assigns.
            while (reader.l()) {
                switch (reader.z(names)) {
                    case 0:
                        startFrame = (float) reader.n();
                        break;
                    case 1:
                        startValue = valueParser.s(reader, scale);
                        break;
                    case 2:
                        endValue = valueParser.s(reader, scale);
                        break;
                    case 3:
                        // A tangent given as an object holds separate x and y entries; anything
                        // else is read as one point by Mx0.b with scale applied.
                        if (reader.w() == yx0.BEGIN_OBJECT) {
                            reader.b();
                            float xFirst = 0.0f;
                            float yFirst = 0.0f;
                            float xSecond = 0.0f;
                            float ySecond = 0.0f;
                            while (reader.l()) {
                                int key = reader.z(POINT_NAMES);
                                if (key != 0) {
                                    if (key != 1) {
                                        reader.D();
                                    } else if (reader.w() == yx0.NUMBER) {
                                        ySecond = (float) reader.n();
                                        yFirst = ySecond;
                                    } else {
                                        reader.a();
                                        yFirst = (float) reader.n();
                                        if (reader.w() == yx0.NUMBER) {
                                            ySecond = (float) reader.n();
                                        } else {
                                            ySecond = yFirst;
                                        }
                                        reader.e();
                                    }
                                } else if (reader.w() == yx0.NUMBER) {
                                    xSecond = (float) reader.n();
                                    xFirst = xSecond;
                                } else {
                                    reader.a();
                                    xFirst = (float) reader.n();
                                    if (reader.w() == yx0.NUMBER) {
                                        xSecond = (float) reader.n();
                                    } else {
                                        xSecond = xFirst;
                                    }
                                    reader.e();
                                }
                            }
                            // The first components of x and y form the x-axis tangent, and the
                            // second components form the y-axis tangent. {"x":[0.2,0.4],"y":0.7}
                            // gives xInTangent (0.2, 0.7) and yInTangent (0.4, 0.7), and an axis
                            // left out stays 0.
                            xInTangent = new PointF(xFirst, yFirst);
                            yInTangent = new PointF(xSecond, ySecond);
                            reader.g();
                        } else {
                            inTangent = Mx0.b(reader, scale);
                        }
                        break;
                    case 4:
                        // Parsed exactly like the "i" key above, filling the out-tangent
                        // variables.
                        if (reader.w() == yx0.BEGIN_OBJECT) {
                            reader.b();
                            float xFirst = 0.0f;
                            float yFirst = 0.0f;
                            float xSecond = 0.0f;
                            float ySecond = 0.0f;
                            while (reader.l()) {
                                int key = reader.z(POINT_NAMES);
                                if (key != 0) {
                                    if (key != 1) {
                                        reader.D();
                                    } else if (reader.w() == yx0.NUMBER) {
                                        ySecond = (float) reader.n();
                                        yFirst = ySecond;
                                    } else {
                                        reader.a();
                                        yFirst = (float) reader.n();
                                        if (reader.w() == yx0.NUMBER) {
                                            ySecond = (float) reader.n();
                                        } else {
                                            ySecond = yFirst;
                                        }
                                        reader.e();
                                    }
                                } else if (reader.w() == yx0.NUMBER) {
                                    xSecond = (float) reader.n();
                                    xFirst = xSecond;
                                } else {
                                    reader.a();
                                    xFirst = (float) reader.n();
                                    if (reader.w() == yx0.NUMBER) {
                                        xSecond = (float) reader.n();
                                    } else {
                                        xSecond = xFirst;
                                    }
                                    reader.e();
                                }
                            }
                            xOutTangent = new PointF(xFirst, yFirst);
                            yOutTangent = new PointF(xSecond, ySecond);
                            reader.g();
                        } else {
                            outTangent = Mx0.b(reader, scale);
                        }
                        break;
                    case 5:
                        // Hold is on only when reader.t() returns 1.
                        hold = reader.t() == 1;
                        break;
                    case 6:
                        spatialOut = Mx0.b(reader, scale);
                        break;
                    case 7:
                        spatialIn = Mx0.b(reader, scale);
                        break;
                    default:
                        reader.D();
                        break;
                }
            }
            reader.g();
            Interpolator interpolator;
            Interpolator xInterpolator;
            Interpolator yInterpolator;
            // Choices are tried in order. Hold wins over any tangents and copies the start value
            // into the end value with the linear interpolator. Next comes a combined in/out pair,
            // then per-axis tangents, used only when all four are present; anything else is
            // linear.
            if (hold) {
                endValue = startValue;
                interpolator = linear;
                xInterpolator = null;
                yInterpolator = null;
            } else if (inTangent != null && outTangent != null) {
                interpolator = createInterpolator(inTangent, outTangent);
                xInterpolator = null;
                yInterpolator = null;
            } else if (xInTangent != null && yInTangent != null && xOutTangent != null && yOutTangent != null) {
                xInterpolator = createInterpolator(xInTangent, xOutTangent);
                yInterpolator = createInterpolator(yInTangent, yOutTangent);
                interpolator = null;
            } else {
                interpolator = linear;
                xInterpolator = null;
                yInterpolator = null;
            }
            // When both axis interpolators are set, the per-axis GB0 constructor is used;
            // otherwise the single-interpolator constructor gets a null last argument.
            if (xInterpolator != null && yInterpolator != null) {
                keyframe = new GB0(composition, startValue, endValue, xInterpolator, yInterpolator, startFrame);
            } else {
                keyframe = new GB0(composition, startValue, endValue, interpolator, startFrame, null);
            }
            // The spatial tangents from "to" and "ti" are set after construction and stay null
            // when those keys are absent.
            keyframe.o = spatialOut;
            keyframe.p = spatialIn;
        } else if (animated) {
            reader.b();
            PointF outTangent = null;
            PointF spatialOut = null;
            PointF spatialIn = null;
            boolean hold = false;
            PointF inTangent = null;
            Object startValue = null;
            float startFrame = 0.0f;
            Object endValue = null;
            while (reader.l()) {
                switch (reader.z(names)) {
                    case 0:
                        startFrame = (float) reader.n();
                        break;
                    case 1:
                        startValue = valueParser.s(reader, scale);
                        break;
                    case 2:
                        endValue = valueParser.s(reader, scale);
                        break;
                    case 3:
                        // In this branch the in and out tangents are read with scale 1.0, while
                        // the spatial tangents use scale.
                        inTangent = Mx0.b(reader, 1.0f);
                        break;
                    case 4:
                        outTangent = Mx0.b(reader, 1.0f);
                        break;
                    case 5:
                        hold = reader.t() == 1;
                        break;
                    case 6:
                        spatialOut = Mx0.b(reader, scale);
                        break;
                    case 7:
                        spatialIn = Mx0.b(reader, scale);
                        break;
                    default:
                        reader.D();
                        break;
                }
            }
            reader.g();
            Interpolator interpolator;
            if (hold) {
                endValue = startValue;
                interpolator = linear;
            } else if (inTangent != null && outTangent != null) {
                interpolator = createInterpolator(inTangent, outTangent);
            } else {
                interpolator = linear;
            }
            keyframe = new GB0(composition, startValue, endValue, interpolator, startFrame, null);
            keyframe.o = spatialOut;
            keyframe.p = spatialIn;
        } else {
            // Without animation the whole current value becomes the keyframe, with no start frame
            // or interpolator given.
            keyframe = new GB0(valueParser.s(reader, scale));
        }
        return keyframe;
    }
}

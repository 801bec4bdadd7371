/*
 * Draws a path filled with an animated linear or radial gradient as part of a Lottie layer. The
 * constructor builds animations for colors, opacity and the start and end points, plus blur and
 * drop shadow when the layer has those effects. It registers each one with the layer and listens
 * to it, so any change invalidates the drawable. setContents collects the path sources that follow
 * this content, and draw and getBounds merge their paths under the parent matrix. Shaders are
 * cached per gradient kind under a key built from quantized animation progress, and
 * addValueCallback lets callers override colors, opacity, filters, blur and shadow.
 */
package unnamed;

import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public final class GradientFillContent implements DrawingContent, AnimationListener, KeyPathElement {
    public final String name;
    public final LottieDrawable drawable;
    public final boolean hidden;
    public final GradientType gradientType;
    public final IntegerKeyframeAnimation opacityAnimation;
    public final KeyframeAnimation startPointAnimation;
    public final KeyframeAnimation endPointAnimation;
    public final KeyframeAnimation colorAnimation;
    /**
     * Shaders are cached separately for each kind under the gradientHash key; both caches are
     * emptied when a gradient color callback is installed.
     */
    public final GradientCache linearGradientCache = new GradientCache();
    public final GradientCache radialGradientCache = new GradientCache();
    /**
     * One path shared by getBounds and draw; each call resets it before adding the child paths.
     */
    public final Path path = new Path();
    public final CompatPaint fillPaint = new CompatPaint(1, 0);
    public final RectF bounds = new RectF();
    public final ArrayList<PathSource> pathContents = new ArrayList<>();
    public final BaseLayer layer;
    public ValueCallbackAnimation colorFilterAnimation;
    public ValueCallbackAnimation gradientCallbackAnimation;
    /**
     * Number of progress steps used to quantize the cache key: the layer duration divided by 32,
     * truncated. A duration of 320 gives 10; any duration under 32 gives 0, so every frame shares
     * key 17 and reuses one shader per kind.
     */
    public final int cacheSteps;
    public BaseKeyframeAnimation blurRadiusAnimation;
    /**
     * Radius of the last BlurMaskFilter installed, so draw builds a new filter only when the
     * radius changes.
     */
    public float blurRadius = 0f;
    public DropShadowContent dropShadowContent;

    public GradientFillContent(LottieDrawable drawable, LayerSize layerSize, BaseLayer layer,
                               GradientFillData fillData) {
        this.layer = layer;
        this.name = fillData.name;
        this.hidden = fillData.hidden;
        this.drawable = drawable;
        this.gradientType = fillData.gradientType;
        // The fill rule comes from the fill data and decides which regions of overlapping subpaths
        // get painted.
        this.path.setFillType(fillData.fillType);
        this.cacheSteps = (int) (layerSize.getDuration() / 32f);

        colorAnimation = (KeyframeAnimation) fillData.gradientColor.createAnimation();
        colorAnimation.addUpdateListener(this);
        layer.addAnimation(colorAnimation);

        opacityAnimation = (IntegerKeyframeAnimation) fillData.opacity.createAnimation();
        opacityAnimation.addUpdateListener(this);
        layer.addAnimation(opacityAnimation);

        startPointAnimation = (KeyframeAnimation) fillData.startPoint.createAnimation();
        startPointAnimation.addUpdateListener(this);
        layer.addAnimation(startPointAnimation);

        endPointAnimation = (KeyframeAnimation) fillData.endPoint.createAnimation();
        endPointAnimation.addUpdateListener(this);
        layer.addAnimation(endPointAnimation);

        // Without a blur effect this animation stays null until a BLUR_RADIUS callback creates
        // one.
        if (layer.getBlurEffect() != null) {
            blurRadiusAnimation = ((AnimatableFloatValue) layer.getBlurEffect().blurriness).createAnimation();
            blurRadiusAnimation.addUpdateListener(this);
            layer.addAnimation(blurRadiusAnimation);
        }

        if (layer.getDropShadowEffect() != null) {
            dropShadowContent = new DropShadowContent(this, layer, layer.getDropShadowEffect());
        }
    }

    @Override
    public void resolveKeyPath(
            KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        MiscUtils.resolveKeyPath(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public <T> void addValueCallback(
            T property, LottieValueCallback<T> callback) {
        // Properties are matched by reference; the boxed key 4 routes to opacity, and because
        // Integer.valueOf caches small values, an autoboxed 4 matches.
        if (property == Integer.valueOf(4)) {
            opacityAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.COLOR_FILTER) {
            // The previous filter animation is unregistered first, so the layer keeps only the
            // newest one.
            if (colorFilterAnimation != null) {
                layer.removeAnimation(colorFilterAnimation);
            }

            colorFilterAnimation =
                    new ValueCallbackAnimation(
                            (LottieValueCallback<ColorFilter>) callback, null);
            colorFilterAnimation.addUpdateListener(this);
            layer.addAnimation(colorFilterAnimation);
        } else if (property == LottieProperty.GRADIENT_COLOR) {
            // As with the color filter, the old callback animation is unregistered before the new
            // one is added.
            if (gradientCallbackAnimation != null) {
                layer.removeAnimation(gradientCallbackAnimation);
            }
            // Drop cached gradients so the new colors are picked up.
            linearGradientCache.clear();
            radialGradientCache.clear();

            gradientCallbackAnimation =
                    new ValueCallbackAnimation(
                            (LottieValueCallback<Integer[]>) callback, null);
            gradientCallbackAnimation.addUpdateListener(this);
            layer.addAnimation(gradientCallbackAnimation);
        } else if (property == LottieProperty.BLUR_RADIUS) {
            // An existing blur animation just takes the callback; otherwise a callback-only
            // animation is created, listened to and registered.
            if (blurRadiusAnimation != null) {
                blurRadiusAnimation.setValueCallback((LottieValueCallback<Float>) callback);
            } else {
                this.blurRadiusAnimation = new ValueCallbackAnimation(
                        (LottieValueCallback<Float>) callback, null);
                blurRadiusAnimation.addUpdateListener(this);
                layer.addAnimation(blurRadiusAnimation);
            }
        } else if (property == Integer.valueOf(5) && dropShadowContent != null) {
            dropShadowContent.colorAnimation.setValueCallback((LottieValueCallback<Integer>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_OPACITY && dropShadowContent != null) {
            dropShadowContent.setOpacityCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_DIRECTION && dropShadowContent != null) {
            dropShadowContent.directionAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_DISTANCE && dropShadowContent != null) {
            dropShadowContent.distanceAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        } else if (property == LottieProperty.DROP_SHADOW_RADIUS && dropShadowContent != null) {
            dropShadowContent.radiusAnimation.setValueCallback((LottieValueCallback<Float>) callback);
        }
    }

    @Override
    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        path.reset();
        // Each child path is transformed by parentMatrix as it is added, so the bounds are in the
        // parent's coordinates.
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(outBounds, false);
        // Pad the bounds by one pixel on each side.
        outBounds.set(outBounds.left - 1, outBounds.top - 1, outBounds.right + 1, outBounds.bottom + 1);
    }

    /**
     * When a gradient color callback is set, its colors win. An array of equal length is
     * overwritten in place, and in the callers that is the animation's own colors array, while a
     * change of length, say 3 colors to 2, allocates a new array. Without a callback the input is
     * returned untouched.
     */
    public int[] resolveColors(int[] colors) {
        if (gradientCallbackAnimation != null) {
            Integer[] callbackColors = (Integer[]) gradientCallbackAnimation.getValue();
            if (colors.length == callbackColors.length) {
                for (int i = 0; i < colors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            } else {
                colors = new int[callbackColors.length];
                for (int i = 0; i < callbackColors.length; i++) {
                    colors[i] = callbackColors[i];
                }
            }
        }
        return colors;
    }

    @Override
    public void draw(Canvas canvas, Matrix parentMatrix, int parentAlpha) {
        // A hidden fill draws nothing.
        if (hidden) {
            return;
        }

        path.reset();
        for (int i = 0; i < pathContents.size(); i++) {
            path.addPath(pathContents.get(i).getPath(), parentMatrix);
        }
        path.computeBounds(bounds, false);

        Shader shader;
        if (gradientType == GradientType.LINEAR) {
            shader = getLinearGradient();
        } else {
            shader = getRadialGradient();
        }
        // The shader gets the same parent matrix as the path, so the gradient points move with the
        // shape.
        shader.setLocalMatrix(parentMatrix);
        fillPaint.setShader(shader);

        if (colorFilterAnimation != null) {
            fillPaint.setColorFilter((ColorFilter) colorFilterAnimation.getValue());
        }

        if (blurRadiusAnimation != null) {
            float blurRadius = (Float) blurRadiusAnimation.getValue();
            // Zero removes the blur; a nonzero radius builds a new filter only if it differs from
            // the last one, so 4 after 4 keeps the filter while 6 after 4 replaces it.
            if (blurRadius == 0f) {
                fillPaint.setMaskFilter(null);
            } else if (blurRadius != this.blurRadius) {
                fillPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
            }
            this.blurRadius = blurRadius;
        }
        // The drop shadow adjusts the same paint before the alpha is set.
        if (dropShadowContent != null) {
           dropShadowContent.applyTo(fillPaint);
        }
        // parentAlpha, from 0 to 255, is scaled by the opacity as a percentage: 255 at 50 gives
        // 127.5, truncated to 127. The clamp keeps the result in the paint's 0 to 255 range.
        int alpha = (int)((parentAlpha / 255f * ((Integer) opacityAnimation.getValue()).intValue() / 100f) * 255);
        fillPaint.setAlpha(Math.max(0, Math.min(255, alpha)));
        canvas.drawPath(path, fillPaint);
    }

    private Shader getLinearGradient() {
        // On a cache hit the stored shader is returned; on a miss one is built from the current
        // point and color values and stored under the same key.
        long gradientHash = gradientHash();
        Shader gradient = (LinearGradient) linearGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = (PointF) startPointAnimation.getValue();
        PointF endPoint = (PointF) endPointAnimation.getValue();
        GradientColor gradientColor = (GradientColor) colorAnimation.getValue();
        int[] colors = resolveColors(gradientColor.colors);
        float[] positions = gradientColor.positions;
        gradient = new LinearGradient(
                startPoint.x,
                startPoint.y,
                endPoint.x,
                endPoint.y,
                colors,
                positions,
                Shader.TileMode.CLAMP
        );
        linearGradientCache.put(gradient, gradientHash);
        return gradient;
    }

    private Shader getRadialGradient() {
        long gradientHash = gradientHash();
        Shader gradient = (RadialGradient) radialGradientCache.get(gradientHash);
        if (gradient != null) {
            return gradient;
        }

        PointF startPoint = (PointF) startPointAnimation.getValue();
        PointF endPoint = (PointF) endPointAnimation.getValue();
        GradientColor gradientColor = (GradientColor) colorAnimation.getValue();
        int[] colors = resolveColors(gradientColor.colors);
        float[] positions = gradientColor.positions;
        float x0 = startPoint.x;
        float y0 = startPoint.y;
        float x1 = endPoint.x;
        float y1 = endPoint.y;
        // The radius is the distance from start to end: (0,0) to (3,4) gives 5, and coincident
        // points give 0.
        float radius = (float) Math.hypot(x1 - x0, y1 - y0);
        // A non-positive radius is replaced by a tiny one.
        gradient = new RadialGradient(
                x0,
                y0,
                radius <= 0 ? 0.001f : radius,
                colors,
                positions,
                Shader.TileMode.CLAMP
        );
        radialGradientCache.put(gradient, gradientHash);
        return gradient;
    }

    // Cache key built from the progress of the point and color animations.
    public int gradientHash() {
        // Progress is scaled by cacheSteps and rounded, so nearby progress values share a key:
        // with 10 steps, 0.44 gives 4 and 0.46 gives 5.
        int startPointProgress = Math.round(startPointAnimation.progress * cacheSteps);
        int endPointProgress = Math.round(endPointAnimation.progress * cacheSteps);
        int colorProgress = Math.round(colorAnimation.progress * cacheSteps);
        // A zero component leaves the hash unchanged, and each other one multiplies in with 31:
        // start 2, end 0 and color 3 give 17*31*2 = 1054, then 1054*31*3 = 98022. Large products
        // wrap in int arithmetic.
        int hash = 17;
        if (startPointProgress != 0) {
            hash = hash * 31 * startPointProgress;
        }
        if (endPointProgress != 0) {
            hash = hash * 31 * endPointProgress;
        }
        if (colorProgress != 0) {
            hash = hash * 31 * colorProgress;
        }
        return hash;
    }

    @Override
    public void onValueChanged() {
        // Any change in a registered animation asks the drawable to redraw.
        drawable.invalidateSelf();
    }

    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        // Only the contents after this one that are PathSource instances are kept, in order; their
        // paths form the filled shape.
        for (int i = 0; i < contentsAfter.size(); i++) {
            Content content = (Content) contentsAfter.get(i);
            if (content instanceof PathSource) {
                pathContents.add((PathSource) content);
            }
        }
    }

    @Override
    public String getName() {
        return name;
    }
}

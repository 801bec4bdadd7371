package unnamed;

import java.util.List;

public final class KeyframeTrackList implements oh {
    public GB0 lastKeyframe = null;
    /**
     * -1 together with a null lastKeyframe makes the first f call return false.
     */
    public float lastProgress = -1.0f;
    public final List keyframes;
    public GB0 currentKeyframe;

    public KeyframeTrackList(List list) {
        this.keyframes = list;
        // currentKeyframe is still null during this call, so keyframeAt excludes nothing.
        this.currentKeyframe = keyframeAt(0.0f);
    }

    /**
     * Returns Strings.l(1, list) when f is at or past its b(). Otherwise it scans the inner
     * keyframes from back to front, and falls back to index 0 when none covers f.
     */
    public final GB0 keyframeAt(float f) {
        List list = this.keyframes;
        GB0 keyframe = (GB0) Strings.l(1, list);
        if (f >= keyframe.b()) {
            return keyframe;
        }
        // Indices 0 and size-1 are never tested here. The current keyframe is skipped, because j
        // only calls this after finding that it does not cover f.
        for (int i = list.size() - 2; i >= 1; i--) {
            GB0 keyframe2 = (GB0) list.get(i);
            if (this.currentKeyframe != keyframe2 && f >= keyframe2.b() && f < keyframe2.a()) {
                return keyframe2;
            }
        }
        return (GB0) list.get(0);
    }

    // Current keyframe.
    @Override
    public final GB0 c() {
        return this.currentKeyframe;
    }

    // Value of the first keyframe's b().
    @Override
    public final float d() {
        return ((GB0) this.keyframes.get(0)).b();
    }

    // True if keyframe and progress match the previous call; otherwise remembers them.
    @Override
    public final boolean f(float f) {
        GB0 keyframe = this.lastKeyframe;
        GB0 keyframe2 = this.currentKeyframe;
        if (keyframe == keyframe2 && this.lastProgress == f) {
            return true;
        }
        this.lastKeyframe = keyframe2;
        this.lastProgress = f;
        return false;
    }

    @Override
    public final boolean isEmpty() {
        // Always reports non-empty, whatever the list holds.
        return false;
    }

    // Moves to the keyframe covering the given progress if the current one does not.
    @Override
    public final boolean j(float f) {
        GB0 keyframe = this.currentKeyframe;
        if (f >= keyframe.b() && f < keyframe.a()) {
            // Inside the current range, a change is reported only when c() is false.
            return !this.currentKeyframe.c();
        }
        this.currentKeyframe = keyframeAt(f);
        return true;
    }

    // Value of the last keyframe's a().
    @Override
    public final float l() {
        return ((GB0) Strings.l(1, this.keyframes)).a();
    }
}

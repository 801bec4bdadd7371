/*
 * Mutable layout record whose geometry, box and slot fields start at fixed defaults, can be
 * overwritten from a Snapshot, and can have slots pruned by target id.
 */
package unnamed;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

public class LayoutState {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int width;
    public int height;
    public boolean visible;
    public Box primaryBox;
    public Box secondaryBox;
    public int minWidth;
    public int minHeight;
    public Box borderBox;
    public Mode2 mode;
    public Box contentBox;
    public int offsetX;
    public int offsetY;
    public HashMap slots;
    public HashSet slotIds;

    public LayoutState() {
        // Bounds, sizes and minimums start at Integer.MAX_VALUE rather than 0, while the offsets
        // start at 0.
        left = 0x7fffffff;
        top = 0x7fffffff;
        right = 0x7fffffff;
        bottom = 0x7fffffff;
        width = 0x7fffffff;
        height = 0x7fffffff;
        visible = true;
        Color color = Defaults.COLOR;
        Box box = Box.DEFAULT;
        // All four box fields start out sharing the single Box.DEFAULT instance.
        primaryBox = box;
        secondaryBox = box;
        minWidth = 0x7fffffff;
        minHeight = 0x7fffffff;
        borderBox = box;
        mode = Mode2.DEFAULT;
        contentBox = box;
        offsetX = 0;
        offsetY = 0;
        slots = new HashMap();
        slotIds = new HashSet();
    }

    public void removeSlotsWithId(int id) {
        // Entries are removed through the iterator, so they can be dropped mid-iteration without
        // ConcurrentModificationException; slotIds is left unchanged.
        Iterator<CacheSlot> iterator = slots.values().iterator();
        do {
            if (!iterator.hasNext()) {
                break;
            }
            CacheSlot slot = iterator.next();
            if (slot.target.id == id) {
                iterator.remove();
            }
        } while (true);
    }

    public final void copyFrom(Snapshot snapshot) {
        left = snapshot.left;
        top = snapshot.top;
        right = snapshot.right;
        bottom = snapshot.bottom;
        width = snapshot.width;
        height = snapshot.height;
        visible = snapshot.visible;
        primaryBox = snapshot.primaryBox;
        secondaryBox = snapshot.secondaryBox;
        minWidth = snapshot.minWidth;
        minHeight = snapshot.minHeight;
        borderBox = snapshot.borderBox;
        mode = snapshot.mode;
        contentBox = snapshot.contentBox;
        offsetX = snapshot.offsetX;
        offsetY = snapshot.offsetY;
        // Both collections are copied into new containers, so later edits here do not reach the
        // snapshot's containers, though their elements and the boxes stay shared.
        slotIds = new HashSet(snapshot.slotIds);
        slots = new HashMap(snapshot.slots);
    }

    public LayoutState setSize(int width, int height) {
        this.width = width;
        this.height = height;
        // Setting a size also marks the state visible; this is returned for chaining.
        visible = true;
        return this;
    }

    /**
     * Leaves every field at its Java default: numbers 0, visible false, and boxes, mode, slots and
     * slotIds null until they are assigned.
     */
    public LayoutState(int unused) {
    }
}

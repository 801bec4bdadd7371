/*
 * Wraps a time-node list as a Consumer that removes the child at a given Integer index from one of
 * thirteen child lists, the list being fixed by the selector given at construction. This lets
 * index-based removal be passed around as a plain function. The argument is cast to Integer, so
 * another type fails with ClassCastException and null fails on unboxing.
 */
package unnamed;

import java.util.function.Consumer;

import org.openxmlformats.schemas.presentationml.x2006.main.impl.CTTimeNodeListImpl;

public final class TimeNodeRemover implements Consumer {
    /**
     * Values 0 to 11 pick the matching case; every other value removes from the seq list.
     */
    public final int selector;
    public final CTTimeNodeListImpl timeNodeList;
    public TimeNodeRemover(CTTimeNodeListImpl timeNodeList, int selector)
    {
        this.selector = selector;
        this.timeNodeList = timeNodeList;
    }
    @Override
    public final void accept(Object idx) {
        switch (selector) {
            case 0:
                timeNodeList.removeAnimMotion((Integer) idx);
                break;
            case 1:
                timeNodeList.removeAnimEffect((Integer) idx);
                break;
            case 2:
                timeNodeList.removeAnimScale((Integer) idx);
                break;
            case 3:
                timeNodeList.removeAnimRot((Integer) idx);
                break;
            case 4:
                timeNodeList.removeExcl((Integer) idx);
                break;
            case 5:
                timeNodeList.removeAnimClr((Integer) idx);
                break;
            case 6:
                timeNodeList.removeAudio((Integer) idx);
                break;
            case 7:
                timeNodeList.removePar((Integer) idx);
                break;
            case 8:
                timeNodeList.removeSet((Integer) idx);
                break;
            case 9:
                timeNodeList.removeVideo((Integer) idx);
                break;
            case 10:
                timeNodeList.removeAnim((Integer) idx);
                break;
            case 11:
                timeNodeList.removeCmd((Integer) idx);
                break;
            default:
                timeNodeList.removeSeq((Integer) idx);
                break;
        }
    }
}

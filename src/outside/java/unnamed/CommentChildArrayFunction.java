/*
 * Wraps an Apache POI CTCommentImpl, a WordprocessingML comment element, as a raw
 * java.util.function.Function. The index fixed at construction chooses which of 30 child-element
 * getters or inserters each apply call runs, and the apply argument is passed to it as the
 * position.
 */
package unnamed;

import java.util.function.Function;

import org.openxmlformats.schemas.wordprocessingml.x2006.main.impl.CTCommentImpl;

// Calls one of the comment's child accessors, chosen by index, with the given position.
public final class CommentChildArrayFunction implements Function {
    /**
     * Fixed at construction. Values 0 to 28 select a named case, and every other value, including
     * negatives, selects insertNewCommentRangeEnd.
     */
    public final int index;
    /**
     * The element every call reads from or adds a child to.
     */
    public final CTCommentImpl comment;

    public CommentChildArrayFunction(CTCommentImpl impl, int index) {
        this.index = index;
        comment = impl;
    }

    /**
     * The argument is cast to Integer and unboxed, so a non-Integer throws ClassCastException and
     * null throws NullPointerException. For example, index 3 with position 2 calls
     * insertNewTbl(2).
     */
    @Override
    public final Object apply(Object position) {
        // Getters and inserters do not strictly alternate: 12 is getPermStartArray, 13 is
        // getCustomXmlDelRangeEndArray, and the matching insertNewPermStart sits at 21.
        return switch (index) {
            case 0 -> this.comment.getPArray(((Integer) position));
            case 1 -> this.comment.insertNewP(((Integer) position));
            case 2 -> this.comment.getTblArray(((Integer) position));
            case 3 -> this.comment.insertNewTbl(((Integer) position));
            case 4 -> this.comment.getCustomXmlMoveFromRangeEndArray(((Integer) position));
            case 5 -> this.comment.insertNewCustomXmlMoveFromRangeEnd(((Integer) position));
            case 6 -> this.comment.getCustomXmlInsRangeStartArray(((Integer) position));
            case 7 -> this.comment.insertNewCustomXmlInsRangeStart(((Integer) position));
            case 8 -> this.comment.getDelArray(((Integer) position));
            case 9 -> this.comment.insertNewDel(((Integer) position));
            case 10 -> this.comment.getPermEndArray(((Integer) position));
            case 11 -> this.comment.insertNewPermEnd(((Integer) position));
            case 12 -> this.comment.getPermStartArray(((Integer) position));
            case 13 -> this.comment.getCustomXmlDelRangeEndArray(((Integer) position));
            case 14 -> this.comment.insertNewCustomXmlDelRangeEnd(((Integer) position));
            case 15 -> this.comment.getMoveToRangeEndArray(((Integer) position));
            case 16 -> this.comment.insertNewMoveToRangeEnd(((Integer) position));
            case 17 -> this.comment.getCustomXmlMoveFromRangeStartArray(((Integer) position));
            case 18 -> this.comment.insertNewCustomXmlMoveFromRangeStart(((Integer) position));
            case 19 -> this.comment.getCustomXmlArray(((Integer) position));
            case 20 -> this.comment.insertNewCustomXml(((Integer) position));
            case 21 -> this.comment.insertNewPermStart(((Integer) position));
            case 22 -> this.comment.getMoveFromRangeStartArray(((Integer) position));
            case 23 -> this.comment.insertNewMoveFromRangeStart(((Integer) position));
            case 24 -> this.comment.getCustomXmlMoveToRangeStartArray(((Integer) position));
            case 25 -> this.comment.insertNewCustomXmlMoveToRangeStart(((Integer) position));
            case 26 -> this.comment.getMoveToArray(((Integer) position));
            case 27 -> this.comment.insertNewMoveTo(((Integer) position));
            case 28 -> this.comment.getCommentRangeEndArray(((Integer) position));
            default -> this.comment.insertNewCommentRangeEnd(((Integer) position));
        };
    }
}

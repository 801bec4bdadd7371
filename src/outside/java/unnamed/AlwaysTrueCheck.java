/*
 * A check whose isAccepted always returns true, so every case passes.
 */
package unnamed;

public final class AlwaysTrueCheck extends AbstractCheck {

    public AlwaysTrueCheck(Task task, CheckContext checkContext) {
        super(task, checkContext);
    }

    @Override
    public final boolean isAccepted() {
        return true;
    }
}

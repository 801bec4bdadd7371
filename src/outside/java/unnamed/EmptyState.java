/*
 * Holds an active flag and no list: getList always returns null, and toString labels the state
 * Active or New.
 */
package unnamed;

public final class EmptyState implements StateLike {
	public final boolean active;
	
	public EmptyState(boolean active) {
		this.active = active;
	}
	
	@Override
	public boolean isActive() {
		return active;
	}
	
	@Override
	public StateList getList() {
		return null;
	}
	
	@Override
	public String toString() {
		return StringHelper.appendTail(new StringBuilder("Empty{"), active ? "Active" : "New", '}');
	}
}

/*
 * Builds one Task per request; every Task shares one Limiter and one delegate.
 */
package unnamed;

public final class TaskFactory implements Factory
{

	public final TaskDelegate delegate;
	public final Limiter limiter;

	public TaskFactory(int limit, TaskDelegate delegate)
	{
		this.delegate = delegate;
		this.limiter = new Limiter(limit, 0);
	}

	public final Task create(Request request, TaskContext context)
	{
		return new Task(request.payload, context, limiter, delegate);
	}

	/**
	 * All TaskFactory instances are equal regardless of limit or delegate; hashCode matches this
	 * by using the class hash.
	 */
	public final boolean equals(Object obj)
	{
		return obj instanceof TaskFactory;
	}

	public final int hashCode()
	{
		return TaskFactory.class.hashCode();
	}
}

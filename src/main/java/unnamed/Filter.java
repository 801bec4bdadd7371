package unnamed;

public interface Filter {
   /**
    * Returns true when the given context satisfies this filter.
    */
   public abstract boolean matches(Object context);
}

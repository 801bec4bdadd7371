package unnamed;

public interface Filter {
   /**
    * Returns true when the given FQ context satisfies this filter.
    */
   public abstract boolean matches(FQ context);
}

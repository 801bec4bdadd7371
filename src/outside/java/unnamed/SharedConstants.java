/*
 * Exposes CommonOptions.INSTANCE as the shared defaults constant.
 */
package unnamed;

public interface SharedConstants {

    CommonOptions defaults = CommonOptions.INSTANCE;
}

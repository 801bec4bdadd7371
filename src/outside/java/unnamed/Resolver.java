/*
 * Maps a name to a Resolution; implementations decide how the lookup is done.
 */
package unnamed;

public interface Resolver {

    Resolution resolve(String name);
}

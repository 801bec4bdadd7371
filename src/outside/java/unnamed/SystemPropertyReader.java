/*
 * Looks up a property in three steps and returns the first non-null result: the privileged
 * PropertyAction of kind 1, then this thread's override map, then PropertyAction of kind 2.
 * getBooleanProperty reads its value through getProperty.
 */
package unnamed;

import java.security.AccessControlException;
import java.security.AccessController;
import java.util.Map;

/**
 * Reads properties through privileged lookups, allows per-thread overrides of them,
 * and treats access-control failures as an unset boolean property.
 */
public abstract class SystemPropertyReader {
  /**
   * Null on any thread that has not set a map; those threads skip the override step.
   */
  public static final ThreadLocal<Map<String, String>> overrides =
      new ThreadLocal<>();

  public static String getProperty(final String name) {
    String override = (String) AccessController.doPrivileged(new PropertyAction(1, name));
    if (override != null) {
      return override;
    }
    Map<String, String> threadOverrides = overrides.get();
    if (threadOverrides != null && (override = threadOverrides.get(name)) != null) {
      return override;
    }
    return (String) AccessController.doPrivileged(new PropertyAction(2, name));
  }

  public static boolean getBooleanProperty(final String name) {
    boolean value = false;
    try {
      String propString = getProperty(name);
      if (propString != null) {
        // Only an exact, four-character, case-insensitive "true" gives true: "TRUE" and "tRuE" do,
        // " true" and "yes" do not. A null value or an AccessControlException gives false.
        value =
            propString.length() == 4
                && (propString.charAt(0) == 't' || propString.charAt(0) == 'T')
                && (propString.charAt(1) == 'r' || propString.charAt(1) == 'R')
                && (propString.charAt(2) == 'u' || propString.charAt(2) == 'U')
                && (propString.charAt(3) == 'e' || propString.charAt(3) == 'E');
      }
    } catch (AccessControlException e) {
    }
    return value;
  }

}

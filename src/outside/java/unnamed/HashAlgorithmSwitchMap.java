/*
 * Maps each HashAlgorithm ordinal to a case number from 1 to 3 for switch statements. Unlisted
 * constants stay 0, and a constant absent at runtime is skipped through NoSuchFieldError.
 */
package unnamed;

public abstract class HashAlgorithmSwitchMap {
  public static final int[] $SwitchMap$unnamed$HashAlgorithm = new int[HashAlgorithm.values().length];

  static {
    try {
      $SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA1.ordinal()] = 1;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA256.ordinal()] = 2;
    } catch (NoSuchFieldError e) {
    }
    try {
      $SwitchMap$unnamed$HashAlgorithm[HashAlgorithm.SHA512.ordinal()] = 3;
    } catch (NoSuchFieldError e) {
    }
  }
}

/*
 * Carries no parameters; it only supplies an AlgorithmParameterSpec value.
 */
package unnamed;

import java.security.spec.AlgorithmParameterSpec;

public final class EmptyParameterSpec implements AlgorithmParameterSpec {
}

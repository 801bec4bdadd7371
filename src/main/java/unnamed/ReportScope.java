/*
 * Defines three options: conflicts only, successes only, or both.
 */
package unnamed;

public enum ReportScope {
  CONFLICTS_ONLY,
  SUCCESS_ONLY,
  BOTH;
}

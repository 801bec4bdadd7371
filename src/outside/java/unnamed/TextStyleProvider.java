/*
 * Supplies the DatabaseConnection that serves as the style source.
 */
package unnamed;

public interface TextStyleProvider {
    DatabaseConnection getStyleSource();
}

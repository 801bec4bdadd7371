/*
 * Mutable holder extending Base with public fields: a long, four booleans, two strings, and owner,
 * style and settings objects.
 */
package unnamed;

public final class SessionState extends Base {
    public long value;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public SessionOwner owner;
    public SessionStyle style;
    public String firstText;
    public String secondText;
    public boolean fourthFlag;
    public SessionSettings settings;
}

/*
 * Callback base: subclasses must handle each incoming Message and may override onConnect.
 * DEFAULT_HANDLER holds one shared DefaultConnectionHandler.
 */
package unnamed;

public abstract class ConnectionHandler {
  public static final DefaultConnectionHandler DEFAULT_HANDLER;
  
  public abstract void onMessage(Message message);
  
  /**
   * By default does nothing beyond rejecting null arguments.
   */
  public void onConnect(final Connection connection, final ConnectionSettings settings) {
    Intrinsics.checkNotNullParameter(connection, "connection");
    Intrinsics.checkNotNullParameter(settings, "settings");
  }
  
  static {
    final DefaultConnectionHandler default_HANDLER = new DefaultConnectionHandler();
    DEFAULT_HANDLER = default_HANDLER;
  }
}

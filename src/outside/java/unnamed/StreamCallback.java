package unnamed;

/**
 * Receives outgoing stream operations; only writeFrame declares FrameException.
 */
public interface StreamCallback {
  void writeFrame(FramePayload payload) throws FrameException;

  void windowUpdate(int streamId, long windowSizeIncrement);

  void flush();

  void writeHeaders(HeaderBlock headerBlock, StreamTarget tcpStream);

  void ack(boolean streamState);
}

/*
 * Waits for a shutdown session to close, then in every case clears the reporter's listener and
 * passes the transport to runRequestDefault.
 */
package unnamed

import java.util.concurrent.CancellationException

suspend fun ShutdownCoroutine(session: ShutdownSession) {
  try {
      ShutdownSession.awaitClose(session)
  } catch (unused: ClosedException) {
      // Closed normally; only cleanup is needed.
  } catch (unused: ProtocolException) {
      // Protocol failure; only cleanup is needed.
  } catch (unused: CancellationException) {
      // On cancellation the session is still closed with a normal close frame and an empty reason.
      val ok = CloseFrame(CloseCode.NORMAL, "")
      session.closeWith(ok, null)
  } catch (th: Throwable) {
      // Any other failure is reported first, then an internal-error frame carrying the throwable's
      // text is passed with the transport to runRequest.
      session.reporter.reportError(true, DiffCallback.withCause("Failed to send frame", th))
      val transport = session.transport
      val frame = if (th is CancellationException) {
          CloseFrame(CloseCode.NORMAL, "")
      } else {
          CloseFrame(CloseCode.INTERNAL_ERROR, th.toString())
      }
      TranscriptionUtils.runRequest(transport, frame)
  } finally {
      session.reporter.clearListener(null)
      TranscriptionUtils.runRequestDefault(session.transport)
  }
}

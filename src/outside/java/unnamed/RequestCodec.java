/*
 * Declares the codec steps for one request and its response: writing headers, making a body sink
 * of given length, flushing and finishing, reading response headers, reading the content length,
 * opening the response stream, and cancel.
 */
package unnamed;

import java.io.IOException;

public interface RequestCodec {
    Ba1 getSession();

    ResponseBuilder openResponseStream(DispatchedFuture response);

    DelayableExecutor createRequestSink(DelegateALTakeMutation4 request, long contentLength);

    void cancel();

    void flushRequest();

    void finishRequest();

    long reportedContentLength(DispatchedFuture response);

    StringsContainer8 readResponseHeaders(boolean expectContinue) throws IOException;

    void writeRequestHeaders(DelegateALTakeMutation4 request) throws IOException;
}

/*
 * createTasks builds one UploadTask for each entry of a batch, and onComplete settles a
 * ResultCallback once an operation finishes. For createTasks, tag is an Uploader, config a Policy
 * and payload an int array indexed by stage. For onComplete, tag is an UploadGate, config the
 * callback and payload the report to deliver.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

// The fields hold different objects depending on which of the two interfaces is used.
public final class UploadTaskFactory implements TaskFactory, CompletionListener {

    public final Object payload;
    public final boolean owner;
    public final Object tag;
    public final Object config;

    public UploadTaskFactory(boolean z, Object tag, Object config, Object payload) {
        this.owner = z;
        this.tag = tag;
        this.config = config;
        this.payload = payload;
    }

    @Override
    public Box createTasks(int stage, Batch payloadsPack, int[] interactions) {
        Uploader uploader = (Uploader) this.tag;
        uploader.getClass();
        UploadOptions options = new UploadOptions(uploader);
        // payload needs more than stage entries and interactions needs at least payloadsPack.size
        // entries, or indexing throws ArrayIndexOutOfBoundsException.
        int value = ((int[]) this.payload)[stage];
        Builder builder = Defaults.builder();
        for (int index = 0; index < payloadsPack.size; index++) {
            builder.add(new UploadTask(stage, payloadsPack, index, (Policy) this.config, interactions[index], this.owner, options, value));
        }
        return builder.build();
    }

    @Override
    public void onComplete(Exception exception) {
        UploadGate gate = (UploadGate) this.tag;
        gate.getClass();
        ResultCallback callback = (ResultCallback) this.config;
        if (exception != null) {
            callback.setError(exception);
            return;
        }
        // When owner is true, a DispatchRunnable runs on a new thread and this call waits up to 2
        // seconds on its latch before the report is delivered; an exception skips all of this and
        // goes straight to setError.
        if (this.owner) {
            CountDownLatch latch = new CountDownLatch(1);
            new Thread(new DispatchRunnable(7, gate, latch)).start();
            Utils.awaitUninterruptibly(latch, 2L, TimeUnit.SECONDS);
        }
        callback.setResult((CrashlyticsReportWithSessionId) this.payload);
    }
}

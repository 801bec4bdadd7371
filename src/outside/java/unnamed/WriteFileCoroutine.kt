/*
 * Writes one value to the target file unless the scope has been closed. It opens the file
 * read-write and hands the value and a buffered sink to oD0.K.t.
 */
package unnamed

import java.io.RandomAccessFile
import java.util.concurrent.atomic.AtomicBoolean

class WriteFileCoroutine(scope: WriteScope, f: TargetFile) : FileWriterBase(scope, f),
    SuspendingOperation {
    override suspend fun writeToFile(value: Any?) {
        if ((closeState.closed as AtomicBoolean).get()) {
            throw IllegalStateException("This scope has already been closed.")
        }

        // Both use blocks close the sink and then the writer, even when writing throws.
        RandomAccessWriter(true, RandomAccessFile(file.toFile(), "rw")).use { writer ->
            AppUtils.buffer(RandomAccessWriter.sink(writer)).use { sink ->
                oD0.K.t(value, sink)
                writer.flush()
            }
        }
    }
}

/*
 * Serializes the held CTMapInfo into the part's output stream by wrapping it in a new
 * MapInfoDocument and saving it with the shared Xmlable.xmlOptions. The stream is closed on both
 * the normal and the failing path. If closing fails after a write error, the close error is
 * attached to the write error as suppressed, and the write error is rethrown.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import org.openxmlformats.schemas.spreadsheetml.x2006.main.CTMapInfo;
import org.openxmlformats.schemas.spreadsheetml.x2006.main.MapInfoDocument;

public final class MapInfoWriter extends PartWriter {
    public CTMapInfo mapInfo;

    @Override // unnamed.PartWriter
    public final void writeTo() throws IOException {
        OutputStream outputStream = this.part.getOutputStream();
        try {
            MapInfoDocument mapInfoDocumentNewInstance = MapInfoDocument.Factory.newInstance();
            mapInfoDocumentNewInstance.setMapInfo(this.mapInfo);
            mapInfoDocumentNewInstance.save(outputStream, Xmlable.xmlOptions);
        } catch (Throwable th) {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (Throwable th2) {
                    th.addSuppressed(th2);
                }
            }
            throw th;
        }
        if (outputStream != null) {
            outputStream.close();
        }
    }
}

/*
 * Describes a crash report file by its name, its Crashlytics payload file and an input stream.
 */
package unnamed;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.InputStream;

public interface CrashReportFile {
    String getFileName();

    CrashlyticsReport.FilesPayload.File getFile();

    InputStream getStream();
}

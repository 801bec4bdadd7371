/*
 * Reads every line of src/main/stable-ids.txt, each shaped like "prefix:type/name = id", and
 * checks through Robolectric's resources that the id resolves back to exactly that type and name.
 * Layout, raw and xml entries are skipped; every other entry must match.
 */
package ai.transcription.recorder.voice.summarize;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import java.nio.file.Files;
import java.nio.file.Paths;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The code names resources by number: each pinned id must reach the resource it was pinned for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // resources only: the app class is not needed
public class ResourceIdsTest {
    @Test
    public void everyPinnedIdResolvesToItsName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Each line splits on " = ". The left side keeps only what follows its first colon, so
        // "pkg:string/title" becomes "string/title". With no colon, indexOf gives -1 and the whole
        // left side is kept.
        for (String line : Files.readAllLines(Paths.get("src/main/stable-ids.txt"))) {
            String[] parts = line.split(" = ");
            String typeAndName = parts[0].substring(parts[0].indexOf(':') + 1);
            if (typeAndName.matches("(layout|raw|xml)/.*")) continue; // these come with their screens
            // Integer.decode reads a 0x-prefixed hex id as well as a decimal one.
            int id = Integer.decode(parts[1]);
            // An id with no resource makes getResourceTypeName throw Resources.NotFoundException,
            // which fails the test before the comparison.
            assertEquals(typeAndName, res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
        }
    }
}

/*
 * Carries OSGi export and versioning annotations for this package.
 */
package unnamed;

import org.osgi.annotation.bundle.Export;
import org.osgi.annotation.versioning.Version;

@Export
@Version("2.22.0")
interface BundleExport {}

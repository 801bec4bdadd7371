/*
 * Handles clicks on the export text sheet: kind 0 closes the sheet, and any other kind reads the
 * chosen format and the recording from the fragment's view model, then starts the coroutine for
 * that format on the fragment.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kind 0 closes the sheet. Any other kind exports the current recording in the format currently
 * selected.
 */
public final class ExportClickListener implements View.OnClickListener {

    public final int kind;
    public final ExportTextFragment viewModel;

    public ExportClickListener(ExportTextFragment viewModel, int i) {
        this.kind = i;
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(View view) {
        ExportTextFragment exportTextFragment = this.viewModel;
        switch (this.kind) {
            case 0: {
                ExportTextFragment.Companion companion = ExportTextFragment.Companion;
                ExportTextSupportKt.closeSheet(exportTextFragment);
                return;
            }
            default: {
                ExportTextFragment.Companion companion = ExportTextFragment.Companion;
                // A switch on a null enum throws NullPointerException, so a format must be
                // selected before this click.
                ExportFormat exportFormat = (ExportFormat) exportTextFragment.getViewModel().selectedFormat.getValue();
                Object value = exportTextFragment.getViewModel().recording.getValue();
                // The recording must already be set when the click arrives; checkNotNull throws
                // otherwise.
                Intrinsics.checkNotNull(value);
                AndroidRecording androidRecording = (AndroidRecording) value;
                switch (exportFormat) {
                    // TXT and WORD share one coroutine, which is passed the format so it can tell
                    // them apart.
                    case TXT:
                    case WORD:
                        ViewModelFactories.launch(exportTextFragment, new ExportSummaryCoroutine(exportTextFragment, exportFormat, androidRecording, null));
                        break;
                    case JSON:
                        ViewModelFactories.launch(exportTextFragment, new ShowProgressCoroutine(exportTextFragment, androidRecording, null));
                        break;
                    case CLIPBOARD:
                        ViewModelFactories.launch(exportTextFragment, new CopyToClipboardCoroutine(exportTextFragment, androidRecording, null));
                        break;
                    case OTHER_APPS:
                        ViewModelFactories.launch(exportTextFragment, new ShareToOtherAppsCoroutine(exportTextFragment, androidRecording, null));
                        break;
                    // PDF and SRT fall through and start nothing.
                    case PDF:
                    case SRT:
                        break;
                    // Any ExportFormat constant that has no case above ends here.
                    default:
                        throw new kotlin.NoWhenBranchMatchedException();
                }
                return;
            }
        }
    }

}

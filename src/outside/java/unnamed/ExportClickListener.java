package unnamed;

import android.view.View;

/**
 * Kind 0 calls c0(). Any other kind exports the current recording in the format currently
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
                ContextHelper companion = ExportTextFragment.factory;
                exportTextFragment.c0();
                return;
            }
            default: {
                ContextHelper companion = ExportTextFragment.factory;
                ExportFormat exportFormat = (ExportFormat) exportTextFragment.getViewModel().selectedFormat.getValue();
                Object value = exportTextFragment.getViewModel().recording.getValue();
                Uu0.g(value);
                AndroidRecording androidRecording = (AndroidRecording) value;
                // A null selected format throws NullPointerException at this switch.
                switch (exportFormat) {
                    // TXT and WORD share one coroutine, which receives the format to tell them
                    // apart.
                    case TXT:
                    case WORD:
                        RJ1.I(exportTextFragment, new ExportSummaryCoroutine(exportTextFragment, exportFormat, androidRecording, null));
                        break;
                    case JSON:
                        RJ1.I(exportTextFragment, new ShowProgressCoroutine(exportTextFragment, androidRecording, null));
                        break;
                    case CLIPBOARD:
                        RJ1.I(exportTextFragment, new CopyToClipboardCoroutine(exportTextFragment, androidRecording, null));
                        break;
                    case OTHER_APPS:
                        RJ1.I(exportTextFragment, new ShareToOtherAppsCoroutine(exportTextFragment, androidRecording, null));
                        break;
                    // PDF and SRT start nothing on click.
                    case PDF:
                    case SRT:
                        break;
                    default:
                        throw new ZM(0);
                }
                return;
            }
        }
    }

}

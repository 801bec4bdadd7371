/*
 * Handles the results that an import dialog observes, with one instance for each kind of result
 * and the branch picked by the index given at construction. Each branch works on the owning
 * ImportFileFragment. Between them they show messages, update the view model's language or import
 * status, feed the list adapter, and, for import status, dismiss the dialog and toggle a window
 * flag. Each handled import outcome clears the status in the view model after acting on it.
 */
package unnamed;
import androidx.recyclerview.widget.ListAdapter;
import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import ai.transcription.recorder.voice.summarize.R;
import ai.transcription.recorder.voice.summarize.transcribe.TranscribeFragment;

import android.app.Dialog;
import android.view.Window;

import java.util.List;
import java.util.Locale;

/**
 * A single callback whose index, fixed at construction, picks the handler: 0 for an error, 1 for a
 * recording detail, 2 for a list for the adapter, and any other value for an import status. Every
 * branch returns Unit.INSTANCE.
 */
public final class TranscribeResultHandler implements Function1 {
    public final int index;
    public final ImportFileFragment owner;

    public TranscribeResultHandler(ImportFileFragment importFileFragment, int index) {
        this.index = index;
        this.owner = importFileFragment;
    }

    @Override
    public final Object invoke(Object value) {
        Unit unit = Unit.INSTANCE;
        ImportFileFragment importFileFragment = this.owner;
        switch (this.index) {
            case 0: {
                // The error is only checked for null; its details are not shown, and the user sees
                // the generic import failure message.
                Throwable error = (Throwable) value;
                KProperty[] properties = ImportFileFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(error, "it");
                ImportFileFragment.showMessage(importFileFragment, R.string.import_error_failed, true);
                return unit;
            }
            case 1: {
                RecordingDetail recordingDetail = (RecordingDetail) value;
                KProperty[] properties = ImportFileFragment.delegatedProperties;
                Intrinsics.checkNotNullParameter(recordingDetail, "it");
                RecapViewModel viewModel = importFileFragment.getViewModel();
                Locale locale = recordingDetail.getLocale();
                // Copies the detail's locale into the view model's language value, replacing
                // whatever language was selected before.
                viewModel.getLanguage().setValue(locale);
                return unit;
            }
            case 2: {
                List list = (List) value;
                KProperty[] properties = ImportFileFragment.delegatedProperties;
                ((ListAdapter) importFileFragment.adapter.getValue()).submitList(list);
                return unit;
            }
            default: {
                ImportStatus importStatus = (ImportStatus) value;
                KProperty[] properties = ImportFileFragment.delegatedProperties;
                // A null status maps to -1 and matches none of the outcomes below, so it shows
                // nothing and clears nothing; only the window flag step still runs.
                int statusIndex = importStatus == null ? -1 : ImportFileFragmentMappings.$SwitchMap$unnamed$ImportStatus[importStatus.ordinal()];
                // 1 is a finished import, 2 is failure and 3 is a file that is too large. Each of
                // these clears the import status after showing its message.
                if (statusIndex != 1) {
                    if (statusIndex == 2) {
                        ImportFileFragment.showMessage(importFileFragment, R.string.import_error_failed, true);
                        importFileFragment.getViewModel().clearImportStatus();
                    } else if (statusIndex == 3) {
                        int fileSizeLimit = SupabaseUserManager.remoteConfig.fileSizeLimit;
                        String limitText = (String) CoreHelpers.runCatchingLogged(new LimitTextBlock(fileSizeLimit, 0), null);
                        // A null result becomes an empty label, so the format string still
                        // receives both of its arguments.
                        String limitLabel = limitText == null ? "" : limitText;
                        String message = importFileFragment.getString(R.string.transcribe_file_too_large, fileSizeLimit, limitLabel);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
                        CoreHelpers.runCatchingLogged(new FragmentMessageBlock(true, importFileFragment, null, message), null);
                        importFileFragment.getViewModel().clearImportStatus();
                    }
                } else {
                    ImportFileFragment.showMessage(importFileFragment, R.string.import_transcription_cancelled, false);
                    importFileFragment.getViewModel().clearImportStatus();
                    // requireParentFragment throws if the dialog has no parent fragment. When the
                    // parent is not a TranscribeFragment, the scroll is skipped but the dialog is
                    // still dismissed.
                    Fragment parent = importFileFragment.requireParentFragment();
                    TranscribeFragment transcribeFragment = parent instanceof TranscribeFragment ? (TranscribeFragment) parent : null;
                    if (transcribeFragment != null) {
                        ViewAnimations.smoothScrollTo(transcribeFragment.getBinding().recyclerViewHistory, 250.0f, 0, 1);
                    }
                    importFileFragment.dismiss();
                }
                // Every status other than IMPORTING, null included, clears the flag, so the screen
                // can turn off again once an import stops.
                boolean importing = importStatus == ImportStatus.IMPORTING;
                Intrinsics.checkNotNullParameter(importFileFragment, "<this>");
                // getDialog can be null before the dialog is created or after it is destroyed, and
                // its window can be null too; either case skips the flag change.
                Dialog dialog = importFileFragment.getDialog();
                if (dialog != null) {
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // 128: keep the screen on while importing
                        if (importing) {
                            window.addFlags(128);
                        } else {
                            window.clearFlags(128);
                        }
                    }
                }
                return unit;
            }
        }
    }
}

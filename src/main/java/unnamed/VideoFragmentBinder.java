/*
 * Function reference to FragmentVideoBinding.bind that looks up the child views of the video
 * fragment layout and wraps five of them in a binding. Lookups run in a fixed order, and the id
 * being checked is kept in i. If any lookup returns null, the thrown exception names the first
 * view that was missing.
 */
package unnamed;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

import ai.transcription.recorder.voice.summarize.R;
import ai.transcription.recorder.voice.summarize.databinding.FragmentVideoBinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import kotlin.jvm.internal.Intrinsics;

public final class VideoFragmentBinder extends FunctionReferenceImpl implements Function1 {
    /**
     * Shared singleton. The arity, owner, name and JVM signature identify the referenced
     * bind(View) method to the function-reference machinery.
     */
    public static final VideoFragmentBinder INSTANCE = new VideoFragmentBinder(1, FragmentVideoBinding.class, "bind", "bind(Landroid/view/View;)Lai/transcription/recorder/voice/summarize/databinding/FragmentVideoBinding;", 0);

    public VideoFragmentBinder(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object obj) {
        View p0 = (View) obj;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // i is reassigned before every lookup, so when the chain falls through to the final throw
        // it still holds the id that came back null.
        int i = R.id.buttonBack;
        // The back button, its icon and the share button are only checked for presence and are not
        // stored in the binding.
        if (((MaterialCardView) ViewFinder.findChildViewById(p0, R.id.buttonBack)) != null) {
            i = R.id.buttonBackIcon;
            if (((ImageView) ViewFinder.findChildViewById(p0, R.id.buttonBackIcon)) != null) {
                i = R.id.buttonShare;
                if (((MaterialCardView) ViewFinder.findChildViewById(p0, R.id.buttonShare)) != null) {
                    i = R.id.buttonShareIcon;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(p0, R.id.buttonShareIcon);
                    if (imageView != null) {
                        i = R.id.playerView;
                        PlayerView playerView = (PlayerView) ViewFinder.findChildViewById(p0, R.id.playerView);
                        if (playerView != null) {
                            i = R.id.loadingIndicator;
                            CircularProgressIndicator loadingIndicator = (CircularProgressIndicator) ViewFinder.findChildViewById(p0, R.id.loadingIndicator);
                            if (loadingIndicator != null) {
                                i = R.id.loadingView;
                                View loadingView = ViewFinder.findChildViewById(p0, R.id.loadingView);
                                if (loadingView != null) {
                                    i = R.id.videoBorder;
                                    View videoBorder = ViewFinder.findChildViewById(p0, R.id.videoBorder);
                                    if (videoBorder != null) {
                                        // Casting the root requires it to be a ConstraintLayout. A
                                        // root of any other type throws ClassCastException here
                                        // even when every child exists.
                                        ConstraintLayout constraintLayout = (ConstraintLayout) p0;
                                        // Only the share icon, player view, loading indicator,
                                        // loading view and video border are passed to the binding,
                                        // in that order.
                                        return new FragmentVideoBinding(imageView, playerView, loadingIndicator, loadingView, videoBorder);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. For example, if the player view is missing, i
        // equals R.id.playerView, and getResourceName puts that view's resource name into the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(p0.getResources().getResourceName(i)));
    }
}

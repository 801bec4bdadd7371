/*
 * Builds a FragmentChatBinding from an inflated chat root view, as a Kotlin function reference
 * shared through BINDER. invoke looks up a fixed chain of child views by ID and stops at the first
 * one that is absent. Several lookups only check that the view exists and do not keep it. Six of
 * the found views are passed to the binding constructor. A missing view ends in a
 * NullPointerException naming that view's resource.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import ai.transcription.recorder.voice.summarize.R;
import ai.transcription.recorder.voice.summarize.databinding.FragmentChatBinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;

public final class ChatFragmentBindingFactory extends FunctionReferenceImpl implements Function1 {
    /**
     * Arity 1, the owner class, the method name and the JVM signature describe
     * FragmentChatBinding.bind(View) to Kotlin reflection; the last argument goes to the
     * superclass unchanged.
     */
    public static final ChatFragmentBindingFactory BINDER = new ChatFragmentBindingFactory(1, FragmentChatBinding.class, "bind",
            "bind(Landroid/view/View;)Lai/transcription/recorder/voice/summarize/databinding/FragmentChatBinding;", 0);

    @Override
    public final Object invoke(Object obj) {
        View view = (View) obj;
        Intrinsics.checkNotNullParameter(view, "p0");
        // i always holds the ID of the view being looked up, so when a lookup fails and control
        // falls out of the nesting, i names exactly the missing view.
        int i = R.id.arrow;
        if ((ImageView) ViewFinder.findChildViewById(view, i) != null) {
            i = R.id.attachment_container;
            MaterialCardView cardView = (MaterialCardView) ViewFinder.findChildViewById(view, i);
            if (cardView != null) {
                i = R.id.button_container;
                if ((MaterialCardView) ViewFinder.findChildViewById(view, i) != null) {
                    i = R.id.cancel_barrier;
                    if ((Barrier) ViewFinder.findChildViewById(view, i) != null) {
                        i = R.id.cancel_button;
                        MaterialCardView cardView2 = (MaterialCardView) ViewFinder.findChildViewById(view, i);
                        if (cardView2 != null) {
                            i = R.id.default_text;
                            TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                            if (textView != null) {
                                i = R.id.edit_image;
                                ImageView imageView = (ImageView) ViewFinder.findChildViewById(view, i);
                                if (imageView != null) {
                                    i = R.id.edit_text;
                                    if ((TextView) ViewFinder.findChildViewById(view, i) != null) {
                                        // The root itself is cast to ConstraintLayout, so a root
                                        // of any other type throws ClassCastException instead of
                                        // the missing-view error.
                                        ConstraintLayout layout = (ConstraintLayout) view;
                                        i = R.id.message_recycler;
                                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, i);
                                        if (recyclerView != null) {
                                            i = R.id.send_button;
                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                                            if (textView2 != null) {
                                                i = R.id.send_text;
                                                if ((TextView) ViewFinder.findChildViewById(view, i) != null) {
                                                    // Only attachment_container, cancel_button,
                                                    // default_text, edit_image, message_recycler and
                                                    // send_button reach the binding; arrow,
                                                    // button_container, cancel_barrier, edit_text and
                                                    // send_text must exist but are not kept.
                                                    return new FragmentChatBinding(cardView, cardView2, textView, imageView, recyclerView, textView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; if edit_image is absent, for example, i is
        // R.id.edit_image and the message gives its full resource name.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ChatFragmentBindingFactory(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }
}

/*
 * Builds a FragmentTranscriptionTextBinding from an inflated fragment view. It finds each required
 * child view by resource ID and wraps them, together with two CardButtonBinding objects and one
 * PlayerControlsBinding, into one binding object. INSTANCE is a function reference to the
 * binding's bind method, so it can be passed wherever a one-argument function from View to binding
 * is expected. The lookups run in a fixed order and stop at the first absent view. The ID being
 * searched for is kept in a variable, so the thrown NullPointerException can name the missing
 * resource.
 */
package unnamed;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.functions.Function1;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.slider.Slider;

public final class TranscriptionTextBinder extends FunctionReferenceImpl implements Function1 {
   /**
    * The arity, owner class, name and JVM signature describe the referenced bind function to
    * Kotlin for reflection and for comparing references; invoke itself does not read them.
    */
   public static final TranscriptionTextBinder INSTANCE = new TranscriptionTextBinder(1, FragmentTranscriptionTextBinding.class, "bind", "bind(Landroid/view/View;)Lai/transcription/recorder/voice/summarize/databinding/FragmentTranscriptionTextBinding;", 0);

   public TranscriptionTextBinder(int arity, Class owner, String name, String signature, int flags) {
      super(arity, owner, name, signature, flags);
   }

   // Looks up every required child view; a missing one is reported by its resource name.
   @Override
   public final Object invoke(Object arg) {
      View root = (View)arg;
      // Throws at once if root is null, naming the parameter p0, before any lookup is made.
      RuntimeUtils.checkNotNullParameter(root, "p0");
      // missingId is set just before each root-level lookup, so whenever a lookup fails it already
      // holds the ID that was not found. For example, if the lookup for 2131362232 returns null,
      // control falls through to the end and the message names that resource.
      int missingId = 2131361939;
      arg = ViewFinder.findChildViewById(root, 2131361939);
      if (arg != null) {
         // Each found view is cast to its expected class. A view that exists but has another type
         // fails with ClassCastException, not with the missing-view error.
         MaterialCardView headerCard = (MaterialCardView)arg;
         CardButtonBinding header = CardButtonBinding.bind(headerCard);
         missingId = 2131362138;
         // The labeled block lets the three lookups after the player card leave the deep nesting
         // in one jump and reach the root-level error path.
         lookup: {
            arg = ViewFinder.findChildViewById(root, 2131362138);
            if (arg != null) {
               Guideline startGuideline = (Guideline)arg;
               missingId = 2131362232;
               arg = ViewFinder.findChildViewById(root, 2131362232);
               if (arg != null) {
                  FrameLayout frame = (FrameLayout)arg;
                  missingId = 2131362341;
                  arg = ViewFinder.findChildViewById(root, 2131362341);
                  if (arg != null) {
                     ConstraintLayout content = (ConstraintLayout)arg;
                     missingId = 2131362524;
                     arg = ViewFinder.findChildViewById(root, 2131362524);
                     if (arg != null) {
                        MaterialCardView playerCard = (MaterialCardView)arg;
                        // Children of the player card are searched inside playerCard rather than
                        // root. They are tracked in a separate variable, so a failure among them
                        // is reported through the card's resources at the end of this nest.
                        int innerMissingId = 2131362348;
                        arg = ViewFinder.findChildViewById(playerCard, 2131362348);
                        if (arg != null) {
                           CircularProgressIndicator progress = (CircularProgressIndicator)arg;
                           innerMissingId = 2131362523;
                           arg = ViewFinder.findChildViewById(playerCard, 2131362523);
                           if (arg != null) {
                              ImageView firstImage = (ImageView)arg;
                              innerMissingId = 2131362525;
                              arg = ViewFinder.findChildViewById(playerCard, 2131362525);
                              if (arg != null) {
                                 Slider slider = (Slider)arg;
                                 innerMissingId = 2131362567;
                                 arg = ViewFinder.findChildViewById(playerCard, 2131362567);
                                 if (arg != null) {
                                    TextView firstText = (TextView)arg;
                                    innerMissingId = 2131362568;
                                    arg = ViewFinder.findChildViewById(playerCard, 2131362568);
                                    if (arg != null) {
                                       TextView secondText = (TextView)arg;
                                       innerMissingId = 2131362647;
                                       arg = ViewFinder.findChildViewById(playerCard, 2131362647);
                                       if (arg != null) {
                                          ImageView secondImage = (ImageView)arg;
                                          innerMissingId = 2131362648;
                                          arg = ViewFinder.findChildViewById(playerCard, 2131362648);
                                          if (arg != null) {
                                             TextView secondImageLabel = (TextView)arg;
                                             innerMissingId = 2131362649;
                                             arg = ViewFinder.findChildViewById(playerCard, 2131362649);
                                             if (arg != null) {
                                                ImageView thirdImage = (ImageView)arg;
                                                innerMissingId = 2131362650;
                                                arg = ViewFinder.findChildViewById(playerCard, 2131362650);
                                                if (arg != null) {
                                                   TextView thirdImageLabel = (TextView)arg;
                                                   // The player binding is built only once every card
                                                   // child has been found, and before the remaining
                                                   // root-level lookups.
                                                   PlayerControlsBinding player = new PlayerControlsBinding(content, playerCard, progress, firstImage, secondImage, thirdImage, slider, firstText, secondText);
                                                   missingId = 2131362620;
                                                   arg = ViewFinder.findChildViewById(root, 2131362620);
                                                   if (arg != null) {
                                                      RecyclerView list = (RecyclerView)arg;
                                                      missingId = 2131362694;
                                                      arg = ViewFinder.findChildViewById(root, 2131362694);
                                                      if (arg != null) {
                                                         Guideline endGuideline = (Guideline)arg;
                                                         missingId = 2131362788;
                                                         arg = ViewFinder.findChildViewById(root, 2131362788);
                                                         if (arg != null) {
                                                            MaterialCardView footerCard = (MaterialCardView)arg;
                                                            CardButtonBinding footer = CardButtonBinding.bind(footerCard);
                                                            // The root itself must be a FrameLayout; this cast
                                                            // happens only after every child lookup has
                                                            // succeeded.
                                                            FrameLayout rootLayout = (FrameLayout)root;
                                                            return new FragmentTranscriptionTextBinding(rootLayout, footer, list, player, header);
                                                         }
                                                      }
                                                   }
                                                   // Reached when the list, the end guideline or the
                                                   // footer card is missing. missingId then holds that
                                                   // root-level ID, so the player card error below is
                                                   // skipped.
                                                   break lookup;
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }

                        // Only reached when a player card child is absent: a fully successful nest
                        // returns, and the three later failures break out of the labeled block.
                        String innerName = playerCard.getResources().getResourceName(innerMissingId);
                        throw new NullPointerException("Missing required view with ID: ".concat(innerName));
                     }
                  }
               }
            }
         }
      }

      // Reached when a view looked up in root before the player card is missing, or through the
      // labeled break. getResourceName turns the numeric ID into the resource's name for the
      // message.
      String name = root.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(name));
   }
}

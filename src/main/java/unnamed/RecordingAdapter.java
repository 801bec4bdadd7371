/*
 * Binds recording list items: onCreateViewHolder inflates the item layout, looks up every required
 * child view, and wraps them in a RecordingItemBinding held by a RecordingViewHolder.
 * onBindViewHolder then fills that binding from a RecordingItem each time a row is shown. It sets
 * texts, icons, the status style, language and flag, and the date header. It also attaches fresh
 * click and long-click listener objects that carry the holder's adapter plus the recording or
 * item. The callbacks given to the constructor are not called here directly; they stay reachable
 * through the adapter reference each listener keeps.
 */
package unnamed;
import kotlinx.serialization.json.Json;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.time.Instant;
import java.time.chrono.ChronoZonedDateTime;
import java.util.Locale;

/**
 * The constructor stores the callbacks in public final fields, so any object holding this adapter
 * can read them, including the listeners built during binding. Item comparison is delegated to the
 * shared DIFF_CALLBACK passed to the superclass.
 */
public final class RecordingAdapter extends BaseListAdapter {
   /**
    * One static diff callback is shared by every adapter instance and handed to the superclass
    * constructor.
    */
   public static final RecordingDiffCallback DIFF_CALLBACK = new RecordingDiffCallback(4);
   /**
    * Each ClickCallback field is set once in the constructor and never reassigned.
    */
   public final ClickCallback onItemClick;
   public final ClickCallback onDeleteClick;
   public final ClickCallback onTranscribeClick;
   public final ClickCallback onShareClick;
   public final ClickCallback onRenameClick;
   public final ClickCallback onRetryClick;
   public final ClickCallback onFavoriteClick;
   public final ClickCallback onSelectClick;
   public final StringProvider stringProvider;
   public final ClickCallback onOverflowClick;

   /**
    * The constructor takes the callbacks positionally, with stringProvider ninth, between
    * onSelectClick and onOverflowClick. Callers must keep this exact order because most parameters
    * share the ClickCallback type, so a swap still compiles.
    */
   public RecordingAdapter(ClickCallback onItemClick, ClickCallback onDeleteClick, ClickCallback onTranscribeClick, ClickCallback onShareClick, ClickCallback onRenameClick, ClickCallback onRetryClick, ClickCallback onFavoriteClick, ClickCallback onSelectClick, StringProvider stringProvider, ClickCallback onOverflowClick) {
      super(DIFF_CALLBACK);
      this.onItemClick = onItemClick;
      this.onDeleteClick = onDeleteClick;
      this.onTranscribeClick = onTranscribeClick;
      this.onShareClick = onShareClick;
      this.onRenameClick = onRenameClick;
      this.onRetryClick = onRetryClick;
      this.onFavoriteClick = onFavoriteClick;
      this.onSelectClick = onSelectClick;
      this.stringProvider = stringProvider;
      this.onOverflowClick = onOverflowClick;
   }

   /**
    * Rebinds every view and listener on each call, so nothing from an earlier binding of the same
    * holder survives. The item is taken from the adapter by position, and every field shown comes
    * from its recording, its summary state or its header.
    */
   @Override
   public final void onBindViewHolder(ConstraintViewBase holder, int position) {
      // The cast assumes the holder was made by onCreateViewHolder; any other holder type fails
      // here with ClassCastException.
      RecordingViewHolder viewHolder = (RecordingViewHolder)holder;
      Object itemObject = this.getItem(position);
      Checks.checkResultNotNull(itemObject, "getItem(...)");
      RecordingItem item = (RecordingItem)itemObject;
      // hasTranscription is read once here and decides transcription card visibility near the end;
      // the action and status logic below query the recording again.
      boolean hasTranscription = item.getRecording().hasTranscription();

      RecordingItemBinding binding = viewHolder.binding;
      // The same root view supplies context three times: this one for colors, theme lookups and
      // strings, and the later calls for the two date formatters.
      Context context = binding.root.getContext();
      AndroidRecording recording = item.getRecording();
      String title = recording.getTitle();
      binding.titleText.setText(title);
      Long created = recording.getCreated();
      View root = binding.root;
      Context rootContext = root.getContext();
      Checks.checkResultNotNull(rootContext, "getContext(...)");
      // created is a boxed Long and is passed to the formatter unchanged, so a recording with no
      // creation time reaches it as null.
      String createdText = DateFormatting.formatTimestamp(created, rootContext, true, 4);
      binding.createdText.setText(createdText);
      String fileSizeText = Formatters.formatFileSize(recording.getFileSize());
      binding.fileSizeText.setText(fileSizeText);
      String durationText = Formatters.formatDuration(recording.getDuration());
      binding.durationText.setText(durationText);
      // The holder was built with this adapter in onCreateViewHolder, so this is the same object.
      // Every listener below receives it together with either the recording or the whole item.
      RecordingAdapter adapter = viewHolder.adapter;
      // The same listener class serves several views, and each instance differs only in its index
      // argument: 0 options, 1 recording action, 2 row root, 3 transcript action, 4 favorite, 5
      // status card.
      RecordingClick optionsClick = new RecordingClick(adapter, recording, 0);
      binding.optionsButton.setOnClickListener(optionsClick);
      IconButtonBinding recordingAction = binding.recordingActionButton;
      View recordingActionView = recordingAction.root;
      recordingActionView.setOnClickListener(new RecordingClick(adapter, recording, 1));
      root.setOnClickListener(new RecordingClick(adapter, recording, 2));
      IconButtonBinding itemAction = binding.itemActionButton;
      // Button icons are fixed drawable resources set on every bind; only the favorite icon below
      // varies, between two resources chosen by isFavorite.
      itemAction.icon.setImageResource(2131231238);
      // RecordingItemClick gets the whole item rather than the recording: index 1 for the item
      // action, 2 for the transcription card, 0 for the user action.
      RecordingItemClick itemActionClick = new RecordingItemClick(adapter, item, 1);
      View itemActionView = itemAction.root;
      itemActionView.setOnClickListener(itemActionClick);
      recordingAction.icon.setImageResource(2131231183);
      IconButtonBinding transcriptAction = binding.transcriptActionButton;
      transcriptAction.icon.setImageResource(2131231176);
      RecordingClick transcriptActionClick = new RecordingClick(adapter, recording, 3);
      View transcriptActionView = transcriptAction.root;
      transcriptActionView.setOnClickListener(transcriptActionClick);
      int favoriteIcon;
      if (recording.isFavorite()) {
         favoriteIcon = 2131231243;
      } else {
         favoriteIcon = 2131231244;
      }

      IconButtonBinding favorite = binding.favoriteButton;
      favorite.icon.setImageResource(favoriteIcon);
      RecordingClick favoriteClick = new RecordingClick(adapter, recording, 4);
      favorite.root.setOnClickListener(favoriteClick);
      // Actions are disabled only when the state is not Idle and there is no transcription yet. A
      // non-idle recording that already has a transcription stays enabled, and so does any idle
      // one.
      boolean actionsEnabled;
      if (!(item.getState() instanceof RecordingSummaryState.Idle) && !item.getRecording().hasTranscription()) {
         actionsEnabled = false;
      } else {
         actionsEnabled = true;
      }

      // idle only affects the last status style branch, giving an opacity of either full or one
      // third, and the idle flag itself.
      boolean idle = item.getState() instanceof RecordingSummaryState.Idle;
      Checks.checkNotNull(context);
      // Pending needs a replicate job id and no transcription, and it is tested first. A recording
      // with both a job id and a transcription therefore gets the transcribed style, and one with
      // neither gets the last style.
      boolean pending = recording.getReplicateJobId() != null && !recording.hasTranscription();
      boolean transcribed = recording.hasTranscription();
      // Each branch builds a StatusStyle from fixed icon and label resources plus colors, taken
      // either from color resources or from theme attributes resolved against the item's context.
      StatusStyle style;
      if (pending) {
         style = new StatusStyle(false, true, 2131231253, 2132017843, Colors.getColor(context, 2131099691), Colors.getColor(context, 2131099691), Colors.getColor(context, 2131099693), Colors.getColor(context, 2131099691), 512);
      } else if (transcribed) {
         style = new StatusStyle(true, false, 2131231248, 2132017809, Colors.getColor(context, 2131099736), Colors.getColor(context, 2131099736), Themes.resolveColor(context, 2130968716), Colors.getColor(context, 2131099743), 768);
      } else {
         style = new StatusStyle(true, false, 2131231253, 2132017808, Themes.resolveColor(context, 2130968886), Themes.resolveColor(context, 2130968886), Colors.getColor(context, 2131099706), Colors.getColor(context, 2131099701), idle ? 1.0F : 0.33F, idle);
      }

      LottieAnimationView statusAnimation = binding.statusAnimation;
      // visibility is reused for the animation, progress indicator, transcription card and header
      // card. Each use sets it in both branches first, so no earlier value leaks into a later
      // view.
      int visibility;
      if (style.showAnimation) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      statusAnimation.setVisibility(visibility);
      if (style.showProgress) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      binding.progressIndicator.setVisibility(visibility);
      // Icon, tint, label and colors all come from the chosen style, so the three status cases
      // differ only through the StatusStyle values.
      statusAnimation.setImageResource(style.iconRes);
      statusAnimation.setColorFilter(style.iconTint);
      String label = root.getContext().getString(style.labelRes);
      TextView statusText = binding.statusText;
      statusText.setText(label);
      statusText.setTextColor(style.textColor);
      MaterialCardView statusCard = binding.statusCard;
      statusCard.setCardBackgroundColor(style.backgroundColor);
      statusCard.setStrokeColor(style.strokeColor);
      // The card's opacity and enabled flag come from the style, but its click and long-click
      // listeners below are attached in every case.
      statusCard.setAlpha(style.alpha);
      statusCard.setEnabled(style.enabled);
      // Long click on the status card carries the item with index 1, while the row root's long
      // click below carries only the recording with index 0.
      statusCard.setOnLongClickListener(new RecordingLongClick(1, adapter, item));
      statusCard.setOnClickListener(new RecordingClick(adapter, recording, 5));
      // Imported recordings and other recordings show different source icons.
      int sourceIconRes;
      if (recording.isImported()) {
         sourceIconRes = 2131231196;
      } else {
         sourceIconRes = 2131230944;
      }

      binding.sourceIcon.setImageResource(sourceIconRes);
      RecordingItemClick transcriptionClick = new RecordingItemClick(adapter, item, 2);
      View transcriptionCard = binding.transcriptionCard;
      transcriptionCard.setOnClickListener(transcriptionClick);
      IconButtonBinding userAction = binding.userActionButton;
      userAction.root.setOnClickListener(new RecordingItemClick(adapter, item, 0));
      if (hasTranscription) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      transcriptionCard.setVisibility(visibility);
      // The transcript, item and recording action buttons share one rule: enabled at full opacity
      // when actionsEnabled, otherwise disabled at 0.33. The favorite, options and user buttons
      // are left as they are.
      transcriptActionView.setEnabled(actionsEnabled);
      transcriptActionView.setAlpha(actionsEnabled ? 1.0F : 0.33F);
      itemActionView.setAlpha(actionsEnabled ? 1.0F : 0.33F);
      itemActionView.setEnabled(actionsEnabled);
      recordingActionView.setAlpha(actionsEnabled ? 1.0F : 0.33F);
      recordingActionView.setEnabled(actionsEnabled);
      // The user icon depends only on the global login state, not on the recording, so every row
      // shows the same icon.
      SupabaseUserManager userManager = SupabaseUserManager.INSTANCE;
      int userIcon;
      if (SupabaseUserManager.isLoggedIn()) {
         userIcon = 2131231192;
      } else {
         userIcon = 2131231215;
      }

      ImageView userIconView = userAction.icon;
      userIconView.setImageResource(userIcon);
      // headerMillis stays null unless the item has a header that converts to an Instant.
      Long headerMillis = null;
      // Clearing the tint lets the chosen drawable show its own colors, and no tint set earlier on
      // this view carries over.
      userIconView.setImageTintList(null);
      // The root long-click listener is replaced or cleared on every bind, so a view that was
      // earlier bound to an enabled item does not keep that listener when its new item is
      // disabled.
      if (actionsEnabled) {
         root.setOnLongClickListener(new RecordingLongClick(0, adapter, recording));
      } else {
         root.setOnLongClickListener(null);
      }

      // The recording's language code is used twice: as a Locale for the display name and as the
      // key for the country lookup that picks the flag.
      Locale locale = new Locale(item.getRecording().getLanguage());
      Json countryCache = LanguageCountryMap.countryCache;
      String country = LanguageCountryMap.getCountryForLanguage(item.getRecording().getLanguage());
      String displayLanguage = locale.getDisplayLanguage();
      Checks.checkResultNotNull(displayLanguage, "getDisplayLanguage(...)");
      String languageLabel;
      // The fallback string is used in two cases: when the display name is blank, and when it
      // lowercases to the undetermined code. Otherwise the locale's display name is shown.
      if (!StringChecks.isBlank(displayLanguage)) {
         String lowered = locale.getDisplayLanguage();
         Checks.checkResultNotNull(lowered, "getDisplayLanguage(...)");
         // Lowercasing with Locale.ROOT makes the comparison independent of the device's default
         // locale rules.
         lowered = lowered.toLowerCase(Locale.ROOT);
         Checks.checkResultNotNull(lowered, "toLowerCase(...)");
         // "und" is the undetermined language code
         if (!lowered.equals("und")) {
            languageLabel = locale.getDisplayLanguage();
         } else {
            languageLabel = context.getString(2132017481);
         }
      } else {
         languageLabel = context.getString(2132017481);
      }

      binding.languageText.setText(languageLabel);
      // A missing country is replaced by an empty string, so the flag lookup never receives null.
      int flagRes = Checks.flagResourceFor(country == null ? "" : country);
      binding.flagImage.setImageResource(flagRes);
      // The header card is shown only for items with a header, yet the header date text below is
      // set either way.
      if (item.getHeader() != null) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      binding.headerCard.setVisibility(visibility);
      // The zoned header date is converted to epoch milliseconds through its Instant for the date
      // formatter.
      ChronoZonedDateTime header = item.getHeader();
      if (header != null) {
         Instant instant = header.toInstant();
         if (instant != null) {
            headerMillis = instant.toEpochMilli();
         }
      }

      Context dateContext = root.getContext();
      Checks.checkResultNotNull(dateContext, "getContext(...)");
      // formatDate is called even when headerMillis is null, so its result for null still becomes
      // the text of the hidden header card.
      String headerDate = DateFormatting.formatDate(headerMillis, dateContext, false, "E, d MMM");
      binding.headerDateText.setText(headerDate);
   }

   /**
    * Inflates the item layout against parent, then finds each required child in a fixed order
    * inside nested null checks. If every view is found, it returns a holder owning the full
    * binding; the first missing view drops control to the throw at the end.
    */
   @Override
   public final ConstraintViewBase onCreateViewHolder(ViewGroup parent) {
      Checks.checkParameterNotNull(parent, "parent");
      View view = Views.inflate(parent, 2131558509, parent, false);
      // missingId always holds the id of the view about to be looked up, and it is updated just
      // before each lookup. If, say, the flag image is absent, the value set right before its
      // lookup is still there when the throw names the view.
      int missingId = 2131361986;
      MaterialCardView transcriptionCard = (MaterialCardView)ViewFinder.findChildView(view, 2131361986);
      if (transcriptionCard != null) {
         missingId = 2131361988;
         // Some lookups, such as this one, the next one, and the later LinearLayout and
         // ConstraintLayout checks, only require the view to exist; their references are not kept
         // in the binding.
         if (((LottieAnimationView)ViewFinder.findChildView(view, 2131361988)) != null) {
            missingId = 2131361992;
            if (((TextView)ViewFinder.findChildView(view, 2131361992)) != null) {
               missingId = 2131362019;
               View userActionView = ViewFinder.findChildView(view, 2131362019);
               if (userActionView != null) {
                  // Each icon button child is wrapped right away through IconButtonBinding.bind,
                  // and the binding is kept in place of the raw view.
                  IconButtonBinding userAction = IconButtonBinding.bind(userActionView);
                  missingId = 2131362075;
                  View transcriptActionView = ViewFinder.findChildView(view, 2131362075);
                  if (transcriptActionView != null) {
                     IconButtonBinding transcriptAction = IconButtonBinding.bind(transcriptActionView);
                     missingId = 2131362097;
                     View divider = ViewFinder.findChildView(view, 2131362097);
                     if (divider != null) {
                        missingId = 2131362129;
                        View recordingActionView = ViewFinder.findChildView(view, 2131362129);
                        if (recordingActionView != null) {
                           IconButtonBinding recordingAction = IconButtonBinding.bind(recordingActionView);
                           missingId = 2131362198;
                           View itemActionView = ViewFinder.findChildView(view, 2131362198);
                           if (itemActionView != null) {
                              IconButtonBinding itemAction = IconButtonBinding.bind(itemActionView);
                              missingId = 2131362204;
                              View favoriteView = ViewFinder.findChildView(view, 2131362204);
                              if (favoriteView != null) {
                                 IconButtonBinding favorite = IconButtonBinding.bind(favoriteView);
                                 missingId = 2131362207;
                                 TextView fileSizeText = (TextView)ViewFinder.findChildView(view, 2131362207);
                                 if (fileSizeText != null) {
                                    missingId = 2131362226;
                                    ShapeableImageView flagImage = (ShapeableImageView)ViewFinder.findChildView(view, 2131362226);
                                    if (flagImage != null) {
                                       missingId = 2131362264;
                                       MaterialCardView headerCard = (MaterialCardView)ViewFinder.findChildView(view, 2131362264);
                                       if (headerCard != null) {
                                          missingId = 2131362265;
                                          TextView headerDateText = (TextView)ViewFinder.findChildView(view, 2131362265);
                                          if (headerDateText != null) {
                                             // The inflated root is cast unconditionally, so the
                                             // layout's top view must be a ConstraintLayout or
                                             // this throws ClassCastException.
                                             ConstraintLayout root = (ConstraintLayout)view;
                                             missingId = 2131362296;
                                             ImageView sourceIcon = (ImageView)ViewFinder.findChildView(view, 2131362296);
                                             if (sourceIcon != null) {
                                                missingId = 2131362325;
                                                TextView languageText = (TextView)ViewFinder.findChildView(view, 2131362325);
                                                if (languageText != null) {
                                                   missingId = 2131362497;
                                                   if (((LinearLayout)ViewFinder.findChildView(view, 2131362497)) != null) {
                                                      missingId = 2131362523;
                                                      ImageView optionsButton = (ImageView)ViewFinder.findChildView(view, 2131362523);
                                                      if (optionsButton != null) {
                                                         missingId = 2131362540;
                                                         CircularProgressIndicator progressIndicator = (CircularProgressIndicator)ViewFinder.findChildView(view, 2131362540);
                                                         if (progressIndicator != null) {
                                                            missingId = 2131362564;
                                                            if (((ConstraintLayout)ViewFinder.findChildView(view, 2131362564)) != null) {
                                                               missingId = 2131362565;
                                                               TextView createdText = (TextView)ViewFinder.findChildView(view, 2131362565);
                                                               if (createdText != null) {
                                                                  missingId = 2131362567;
                                                                  TextView durationText = (TextView)ViewFinder.findChildView(view, 2131362567);
                                                                  if (durationText != null) {
                                                                     missingId = 2131362569;
                                                                     TextView titleText = (TextView)ViewFinder.findChildView(view, 2131362569);
                                                                     if (titleText != null) {
                                                                        missingId = 2131362805;
                                                                        MaterialCardView statusCard = (MaterialCardView)ViewFinder.findChildView(view, 2131362805);
                                                                        if (statusCard != null) {
                                                                           missingId = 2131362807;
                                                                           LottieAnimationView statusAnimation = (LottieAnimationView)ViewFinder.findChildView(view, 2131362807);
                                                                           if (statusAnimation != null) {
                                                                              missingId = 2131362808;
                                                                              TextView statusText = (TextView)ViewFinder.findChildView(view, 2131362808);
                                                                              if (statusText != null) {
                                                                                 // All 22 arguments are non-null here because each
                                                                                 // lookup was checked. Their order must match the
                                                                                 // RecordingItemBinding constructor, since many share
                                                                                 // a type and a swap would still compile.
                                                                                 RecordingItemBinding binding = new RecordingItemBinding(root, transcriptionCard, userAction, transcriptAction, divider, recordingAction, itemAction, favorite, fileSizeText, flagImage, headerCard, headerDateText, sourceIcon, languageText, optionsButton, progressIndicator, createdText, durationText, titleText, statusCard, statusAnimation, statusText);
                                                                                 return new RecordingViewHolder(this, binding);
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
            }
         }
      }

      // Reached only when some lookup returned null. getResourceName turns the numeric id into its
      // resource name so the message identifies the missing view.
      String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
      throw new NullPointerException(message);
   }
}

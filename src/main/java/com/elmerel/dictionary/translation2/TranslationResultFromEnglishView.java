/*
 * Fills one result card for a word looked up from English and translated into the local language.
 * show4 first lets the base view draw the meanings, then builds the inflections, example
 * sentences, synonyms and detailed synonyms sections, wires the sound and favorite buttons, and
 * shows usage notes and the word-of-the-day image. Expand states and the built detailed-synonyms
 * text are stored in the string-keyed callback.states map, so a rebound card restores them instead
 * of rebuilding. Sound playback and favorite toggling receive this view as their listener and
 * report back through onStart, onStop, onResume, onPause, onSelectionChanged and clear.
 */
package com.elmerel.dictionary.translation2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.TextViewCompat;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.elmerel.common.activities.BaseActivity;
import com.elmerel.common.activities.FacebookLoginActivity;
import com.elmerel.common.activities.LoginDialogActivity;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.ActionListener;
import com.elmerel.common.callbacks.LifecycleListener;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.Language;
import com.elmerel.common.models.SpanPropreties;
import com.elmerel.common.models.SpecialCharsTextView;
import com.elmerel.common.modules.AnalyticsTracker;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.modules.FavoriteToggler;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;
import com.elmerel.common.views.ExpandView;
import com.elmerel.common.views.ExpandView.ExpandListener;
import com.elmerel.dictionary.ResourceIds;
import com.elmerel.dictionary.ResourceIds.Dimen;
import com.elmerel.dictionary.ResourceIds.Id;
import com.elmerel.dictionary.ResourceIds.StringIds;
import com.elmerel.dictionary.activities.DictionaryActivity;
import com.elmerel.dictionary.results.TranslationsAdapter;
import com.elmerel.dictionary.results2.Inflection;
import com.elmerel.dictionary.results2.TranslationResult;
import com.elmerel.dictionary.results2.WordClickableSpan;
import com.elmerel.dictionary.results2.WordEntry;
import com.elmerel.dictionary.text.TextHelper;
import com.elmerel.dictionary.translation.TranslationConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extends the base result view with the English-source sections, and passes itself as the listener
 * for sound playback and favorite toggling.
 */
public class TranslationResultFromEnglishView
		extends
			TranslationResultBaseView
		implements
			ActionListener,
			LifecycleListener
{
	public SpecialCharsTextView soundButton;
	public View examplesContainer;
	public SpecialCharsTextView favoriteButton;
	public EditText examplesText;
	public LinearLayout examplesLayout;
	public ProgressBar soundProgress;
	public TextView inflectionsView;
	/**
	 * Set in onStart and read in onStop to measure how long the sound took to arrive.
	 */
	private long pronunciationStartTime;
	/**
	 * Stays empty unless show4 finds a non-empty sound URL on the first item of the first meaning;
	 * soundClickListener plays whatever this holds.
	 */
	private String soundUrl = "";
	public RelativeLayout synonymsLayout;
	/**
	 * Last known favorite state; onSelectionChanged compares the new state with it to decide
	 * whether to show a toast.
	 */
	private boolean isFavorite;
	/**
	 * Stays 0 unless show4 parses the entry id for a logged-in user in the online build; the
	 * favorite click listener and onSelectionChanged both read it.
	 */
	private int melingoId;
	//WOTD image
	private ViewGroup wotdImageContainer;
	private ImageView wotdImage;
	private TextView usageNotesView;
	private View usageNotesSection;
	/**
	 * Combined with melingoId by FavoriteToggler.makeKey and passed to every favorite toggle call
	 * for this card.
	 */
	private int entryIndex;
	/**
	 * The two example texts are swapped by examplesExpandListener; the synonyms text is built once
	 * and then reused from callback.states.
	 */
	private CharSequence synonymsExpansionText, examplesExpandedText, examplesCollapsedText;
	private ViewGroup synonymsExpansionContainer;
	/**
	 * Finds the clickable span under the finger by hand: it maps the touch point to a character
	 * offset, runs the first ClickableSpan at that offset on ACTION_UP, and returns true on
	 * ACTION_DOWN as well, so the view keeps getting the rest of the gesture.
	 */
	View.OnTouchListener linkTouchListener = new View.OnTouchListener()
	{
		@Override
		public boolean onTouch(View v, MotionEvent event)
		{
			TextView widget = (TextView)v;
			Object text = widget.getText();
			if (text instanceof Spanned)
			{
				Spanned buffer = (Spanned)text;
				int action = event.getAction();
				if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN)
				{
					// Moves the touch point into text-layout space. For example, x=50 with 16px
					// total left padding and no scroll gives 34.
					int x = (int)event.getX();
					int y = (int)event.getY();
					x -= widget.getTotalPaddingLeft();
					y -= widget.getTotalPaddingTop();
					x += widget.getScrollX();
					y += widget.getScrollY();
					Layout layout = widget.getLayout();
					int line = layout.getLineForVertical(y);
					int off = layout.getOffsetForHorizontal(line, x);
					// A zero-length range at off returns every span that covers that character, so
					// only links under the finger are found.
					ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
					if (link.length != 0)
					{
						if (action == MotionEvent.ACTION_UP)
						{
							link[0].onClick(widget);
						}
						return true;
					}
				}
			}
			return false;
		}
	};
	/**
	 * Swaps between the collapsed and expanded example texts, saves the state so the next bind of
	 * this entry restores it, and forces the container to re-measure for the new text height.
	 */
	private ExpandListener examplesExpandListener = new ExpandListener()
	{
		@Override
		public void onExpandChanged(boolean expanded)
		{
			if (expanded)
			{
				AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.exampleExpandClick, entry.getInputLanguagtMeaningsString());
				examplesText.setText(examplesExpandedText);
			}
			else
			{
				AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.exampleCollapseClick, entry.getInputLanguagtMeaningsString());
				examplesText.setText(examplesCollapsedText);
			}

			if (callback != null)
			{
				// This key must match the one read in buildSampleSentences, spelling included, or
				// the restored state is always collapsed.
				callback.states.put("ExampplesIsExpandedKey", expanded);
			}
			examplesContainer.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
			examplesContainer.requestLayout();
		}
	};
	/**
	 * Logs the displayed word, then plays soundUrl with this view as the listener, so the speaker
	 * and progress views follow the download. Any failure is reported and logged rather than
	 * thrown.
	 */
	private View.OnClickListener soundClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View view)
		{
			try
			{
				String word = entry.getInputLanguageMeanings().get(0).get(0).getDisplayText();
				AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.playSoundClick, word);
				Utilities.playSoundWithListener(context, soundUrl, TranslationResultFromEnglishView.this, null);
			}
			catch (Exception e)
			{
				AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
				Log.e("getView.onClick", "Error trying to play sound. Error=" + e.toString());
			}
		}
	};
	/**
	 * Created only in the online build; show4 calls attachListeners only in that same online
	 * branch.
	 */
	private WordShareListener soundPlayer;

	public TranslationResultFromEnglishView(View examplesContainer, WordEntry entry, Context context, TextView outputTitleView, LinearLayout outputMeaningsLayout,
			SpecialCharsTextView speaker, SpecialCharsTextView favoriteButton, SpecialCharsTextView favoriteDescription, EditText examplesText, LinearLayout examplesLayout,
			ProgressBar soundDownloadProgress, TextView inflectionText, RelativeLayout synonymsLayout, ImageView imageView, TextView imageCaption, ViewGroup wotdImageContainer,
			TextView usageNotesText, View usageNotesBox, View showOfflineSoundMessage, int entryIndex, ViewGroup synonymsExpansionContainer)
	{
		// The base class keeps entry, context and the meanings views; the rest of the constructor
		// only stores the section views for show4.
		super(entry, context, outputTitleView, outputMeaningsLayout);
		this.soundButton = speaker;
		this.examplesContainer = examplesContainer;
		this.favoriteButton = favoriteButton;
		this.examplesText = examplesText;
		this.examplesLayout = examplesLayout;
		this.soundProgress = soundDownloadProgress;
		this.inflectionsView = inflectionText;
		this.synonymsLayout = synonymsLayout;
		this.wotdImageContainer = wotdImageContainer;
		this.wotdImage = imageView;
		this.usageNotesView = usageNotesText;
		this.usageNotesSection = usageNotesBox;
		this.entryIndex = entryIndex;
		this.synonymsExpansionContainer = synonymsExpansionContainer;

		this.gravity = AppConfig.localNonEnglishWordsGravity;
		// The offline build hides the offline sound message and skips the share listener and image
		// caption. The online build sets up both, using the trimmed input-language meanings as the
		// word.
		if (AppConfig.isOfflineDictionary)
		{
			showOfflineSoundMessage.setVisibility(View.GONE);
		}
		else
		{
			soundPlayer = new WordShareListener(context, favoriteDescription, entry.getInputLanguagtMeaningsString().trim(), AnalyticsTracker.ScreenNames.dictionaryScreen);
			imageCaption.setText(this.entry.getWOTDimageCaption());
		}
	}

	/**
	 * Hides the image until it is ready. A bitmap already cached on the entry is shown at once;
	 * otherwise it is downloaded only when a URL exists. The handler ignores messages with what ==
	 * 0 and caches a received Bitmap on the entry, so later binds skip the download.
	 */
	private void loadWotdImage()
	{
		wotdImageContainer.setVisibility(View.GONE);
		if (entry._Bitmap != null)
		{
			showWotdImage(entry._Bitmap);
			return;
		}
		if (entry.getWOTDimageURL().isEmpty())
		{
			return;
		}
		Utilities.downloadImage(entry.getWOTDimageURL(), new Handler(new Handler.Callback()
		{
			@Override
			public boolean handleMessage(Message msg)
			{
				if (msg.what == 0)
				{
					return true;
				}
				if (msg.obj != null && msg.obj instanceof Bitmap)
				{
					final Bitmap bitmap = (Bitmap)msg.obj;
					showWotdImage(bitmap);
					entry._Bitmap = (Bitmap)msg.obj;
					return true;
				}
				return true;
			}
		}));
	}

	/**
	 * Shows the bitmap, then waits for the first layout pass to learn the view width and sets a
	 * height that keeps the bitmap's aspect ratio. The layout listener removes itself, so it runs
	 * once. The context is cast to DictionaryActivity to hand the bitmap over via pushBitmap.
	 */
	public void showWotdImage(final Bitmap bitmap)
	{
		wotdImage.setImageBitmap(bitmap);
		wotdImageContainer.setVisibility(View.VISIBLE);
		wotdImage.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
		{
			@Override
			public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
			{
				wotdImage.removeOnLayoutChangeListener(this);
				//Set image height
				int width = wotdImage.getWidth();
				// Scales the height by the view width. For example, an 800x600 bitmap in a
				// 400px-wide view gives (600/800)*400 = 300px.
				int height = (int)((double)bitmap.getHeight() / bitmap.getWidth() * width);
				final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
				// The new params are posted instead of set inside the layout callback, so the size
				// change happens in a later pass.
				wotdImage.post(new Runnable()
				{
					@Override
					public void run()
					{
						wotdImage.setLayoutParams(params);
					}
				});
			}
		});
		((DictionaryActivity)context).pushBitmap(bitmap);
	}

	@Override
	protected TextView createTextView()
	{
		// Inflates with a null parent, so the layout's root params take effect only once the view
		// is added to a parent.
		LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		int linkResId = ResourceIds.Layout2.translation_from_english_outputmeanings_non_english_textview;
		return (TextView)inflater.inflate(linkResId, null);
	}

	@Override
	public void show4(TranslationsAdapter.ViewStateHolder viewStateHolder)
	{
		try
		{
			// The base meanings are drawn first. Any exception below stops the remaining sections
			// from being built; it is reported and logged, not rethrown.
			super.show4(viewStateHolder);
			buildInflections();
			buildSampleSentences();
			buildSynonyms();
			setupSynonymsExpansion();
			//Favorite handling
			boolean isLoggedInUser = AppState.getInstance().getUserDetails().isLoggedInUser();
			if (favoriteButton != null)
			{
				favoriteButton.setOnClickListener(favoriteClickListener);
			}
			if (!AppConfig.isOfflineDictionary)
			{
				// This local shadows the field; the field is updated only when the URL is
				// non-empty, so the click listener never plays an empty URL set here.
				String soundUrl = entry.getInputLanguageMeanings().get(0).get(0).getSoundURL();
				if (soundUrl != null && soundUrl.length() > 0)
				{
					soundProgress.setVisibility(View.INVISIBLE);
					soundButton.setVisibility(View.VISIBLE);
					this.soundUrl = soundUrl;
					soundButton.setOnClickListener(soundClickListener);
				}
				else
				{
					soundProgress.setVisibility(View.GONE);
					soundButton.setVisibility(View.GONE);
				}

				if (isLoggedInUser)
				{
					// Integer.valueOf throws on a non-numeric id, which sends control to the catch
					// below and skips the rest of show4.
					this.melingoId = Integer.valueOf(entry.getId());
					isFavorite = AppState.getInstance().getUserDetails().isPersonalWord(melingoId);
					// The key ties the pending favorite task to this entry and index; the Runnable
					// rebuilds the favorite callback bound to this view.
					long key = FavoriteToggler.makeKey(melingoId, entryIndex);
					((FacebookLoginActivity)context).getTaskFragment().resumeTask((FacebookLoginActivity)context, key, new Runnable()
					{
						@Override
						public void run()
						{
							FavoriteToggler.createFavoriteCallback(context, TranslationResultFromEnglishView.this, melingoId, entryIndex, null);
						}
					});
					Log.d("MelingoID",String.valueOf(melingoId));
					Log.d("isFavorite",String.valueOf(isFavorite));
					FavoriteToggler.setFavoriteMarker(isFavorite, favoriteButton, context);
				}

				soundPlayer.attachListeners();
			}
			// Usage notes appear only in the Spanish build and only when the notes are not blank.
			if (!entry.getUsageNotes().trim().isEmpty() && AppConfig.localLanguage == Language.Spanish)
			{
				usageNotesSection.setVisibility(View.VISIBLE);
				//Set text
				Utilities.setLinkText(TextHelper.makeLinkSpans(entry.getUsageNotes(), context), usageNotesView);
				//Handle expand view
				usageNotesView.post(new Runnable()
				{
					@Override
					public void run()
					{
						//Set expand view
						int expandlId = context.getResources().getIdentifier("expandViewUsageNotes", "id", context.getPackageName());
						final ExpandView expandView = (ExpandView)usageNotesSection.findViewById(expandlId);
						if (usageNotesView.getLineCount() > 10)
						{
							expandView.setListener(new ExpandListener()
							{
								@Override
								public void onExpandChanged(boolean expanded)
								{
									usageNotesView.setMaxLines(expanded ? Integer.MAX_VALUE : 10);
								}
							});
							expandView.setVisibility(View.VISIBLE);
						}
					}
				});
			}
			else
			{
				usageNotesSection.setVisibility(View.GONE);
			}
			loadWotdImage();
		}
		catch (Exception e)
		{
			AnalyticsTracker.reportException(context, e);
			Log.e("TranslationResultFromEnglishView", "Error on RegisterViewToController. Error=" + e.toString());
		}
	}

	/**
	 * The collapsed text is the first two sentences with a small spacer between them. When there
	 * are more than two, the expanded text adds a spacer and then the rest, with spacers between
	 * them and none after the last. For example, 4 sentences give s0+sp+s1 collapsed and
	 * s0+sp+s1+sp+s2+sp+s3 expanded.
	 */
	private void buildSampleSentences()
	{
		if (entry.getSampleSentences().size() > 0)
		{
			examplesText.setMovementMethod(LinkMovementMethod.getInstance());
			examplesLayout.setVisibility(View.VISIBLE);
			//set the collapsed sample sentences (first two sentences)
			SpannableStringBuilder builder = new SpannableStringBuilder();
			// The i < 1 bound means this loop adds at most the first sentence, followed by its
			// spacer.
			for (int i = 0; i < entry.getSampleSentences().size() && i < 1; i++)
			{
				// The nested small tags shrink the two line breaks, so the gap between sentences
				// is shorter than two full lines.
				String sentenceText = entry.getSampleSentences().get(i) + "<small><small><small><br/><br/><small><small><small/>";
				builder.append(linkifyWords(Html.fromHtml(sentenceText)));
			}
			if (entry.getSampleSentences().size() >= 2)
			{
				builder.append(linkifyWords(Html.fromHtml(entry.getSampleSentences().get(1))));
			}
			// A copy is taken because builder keeps growing below and becomes the expanded text;
			// without it, the collapsed text would change too.
			examplesCollapsedText = new SpannableStringBuilder(builder);
			examplesText.setText(builder);
			//Build expanded view
			ExpandView expandExamples = (ExpandView)examplesLayout.findViewById(Id.expandViewExamples);
			// With exactly one or two sentences the expand control is hidden and
			// examplesExpandedText is not set here.
			if (entry.getSampleSentences().size() > 2)
			{
				builder.append(Html.fromHtml("<small><small><small><br/><br/><small><small><small/>"));
				//All sentences, except for the first two that are fully displayed, and the last one
				for (int i = 2; i < entry.getSampleSentences().size() - 1; i++)
				{
					String sentenceText = entry.getSampleSentences().get(i) + "<small><small><small><br/><br/><small><small><small/>";
					builder.append(linkifyWords(Html.fromHtml(sentenceText)));
				}
				//The last element does not get the sentence distance added
				builder.append(linkifyWords(Html.fromHtml(entry.getSampleSentences().get(entry.getSampleSentences().size() - 1))));
				examplesExpandedText = builder;

				// Restores the state saved by examplesExpandListener; a missing value means
				// collapsed.
				Boolean isExpanded = (Boolean)callback.states.get("ExampplesIsExpandedKey");
				if (isExpanded == null)
				{
					isExpanded = false;
				}
				expandExamples.setVisibility(View.VISIBLE);
				expandExamples.setListener(examplesExpandListener);
				expandExamples.setExpanded(isExpanded, false);
				// The text is set directly so it matches the restored state no matter which text
				// was shown before.
				examplesText.setText(isExpanded ? examplesExpandedText : examplesCollapsedText);
			}
			else
			{
				expandExamples.setVisibility(View.GONE);
			}
		}
		else
		{
			examplesLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Makes each word tappable. The pattern takes letters, digits and underscores plus at most one
	 * hyphen or apostrophe continuation, so "don't" and "well-known" are single words, and "a-b-c"
	 * splits into "a-b" and "c". Words already covered by a StyleSpan, such as bold or italic from
	 * the HTML, are left unlinked.
	 */
	public SpannableStringBuilder linkifyWords(CharSequence s)
	{
		String regex = "\\w+([-']\\w*)?";
		Pattern ptrn = Pattern.compile(regex);
		SpannableStringBuilder spannableString = new SpannableStringBuilder(s);
		Matcher matcher = ptrn.matcher(s);
		while (matcher.find())
		{
			int start = 0;
			int end = 0;
			// Group 0 is the whole match.
			int group = 0;
			end = matcher.end(group);
			start = matcher.start(group);
			//Words that are already styled are not linked
			StyleSpan[] boldSpans = spannableString.getSpans(start, end, StyleSpan.class);
			if (boldSpans != null && boldSpans.length != 0)
			{
				continue;
			}
			spannableString.setSpan(new WordClickableSpan(matcher.group(), context, "ExampleSentenceWord", "L2", false), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	/**
	 * Joins the inflections as italic text separated by commas, and prefixes codes listed in
	 * ignoredLanguageCodes with "plural: ". The last ", " is cut off, so "runs" and "ran" give
	 * "<i>runs</i>, <i>ran</i>". Returns whether anything was shown; errors are reported and leave
	 * that false.
	 */
	private boolean buildInflections()
	{
		boolean inflectionsExist = false;
		try
		{
			if (entry.getInflections().size() > 0)
			{
				List<Inflection> inflections = entry.getInflections();
				StringBuilder sb = new StringBuilder();
				String infText = "";
				for (int i = 0; i < inflections.size(); i++)
				{
					Inflection inf = inflections.get(i);
					infText = "<i>" + inf.text + "</i>, ";
					if (TranslationConfig.ignoredLanguageCodes.contains(inf.code))
					{
						infText = "plural: <i>" + inf.text + "</i>, ";
					}
					sb.append(infText);
				}
				String infString = sb.toString();
				infString = infString.substring(0, infString.length() - 2);
				inflectionsView.setText(Html.fromHtml(infString));
				inflectionsView.setVisibility(View.VISIBLE);
				inflectionsExist = true;
			}
			else
			{
				inflectionsView.setVisibility(View.GONE);
			}
		}
		catch (Exception e)
		{
			AnalyticsTracker.reportException(BritannicaAppliction.getInstance(), e);
			Log.e("getView.BuildInflections", "Error trying build inflections. Error=" + e.toString());
		}
		return inflectionsExist;
	}

	/**
	 * Builds the synonyms view
	 */
	private void buildSynonyms()
	{
		// Each synonym span covers the word plus its ", " separator, except the last. For example,
		// ["big","large"] gives spans 0-5 and 5-12; the last is cut back to 10, matching the
		// trimmed text "big, large".
		List<SpanPropreties> clickableSpanList = null;
		String synonymsSeparator = ", ";
		if (entry.SynonymsList.size() > 0)
		{
			synonymsLayout.setVisibility(View.VISIBLE);
			SpannableString spanString;
			SpannableStringBuilder sb = new SpannableStringBuilder();
			clickableSpanList = new ArrayList<SpanPropreties>();
			SpanPropreties spanPropernetice = null;
			for (String synonym : entry.SynonymsList)
			{
				String linkText = synonym + synonymsSeparator;
				spanPropernetice = new SpanPropreties();
				// The span's word is the synonym without surrounding whitespace, while the
				// displayed text keeps it as given.
				spanPropernetice.SpanClickable = new SynonymLinkSpan(Utilities.trimWhitespace(synonym), context, entry.getInputLanguagtMeaningsString(), "Synonyms", "L2");
				spanPropernetice.StartIndex = sb.length();
				sb.append(linkText.toString());
				spanPropernetice.EndIndex = sb.length();
				clickableSpanList.add(spanPropernetice);
			}
			// After the loop this points at the last synonym's entry, so only its end drops the
			// trailing separator that the substring below removes.
			spanPropernetice.EndIndex = sb.length() - synonymsSeparator.length();
			spanString = new SpannableString(sb.toString().substring(0, sb.length() - synonymsSeparator.length()));
			for (SpanPropreties clickableSpan : clickableSpanList)
			{
				spanString.setSpan(clickableSpan.SpanClickable, clickableSpan.StartIndex, clickableSpan.EndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			synonymsLayout.setVisibility(View.VISIBLE);
			TextView txtSynonyms = (TextView)synonymsLayout.findViewById(Id.txtSynonymslist);
			Utilities.setLinkText(spanString, txtSynonyms);
		}
		else
		{
			synonymsLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Shows the detailed synonyms section when the entry has blocks or links. The header is
	 * formatted from the headword and part of speech, the text is loaded or built, and the expand
	 * state is restored from callback.states and saved there on every change.
	 */
	void setupSynonymsExpansion() {
		//Hide synonyms expension view if it's empty
		if (entry._SynonmysExpensionsBlocks == null && entry._SynonmysExpensionsLinks == null) {
			synonymsExpansionContainer.setVisibility(View.GONE);
			return;
		}
		//Set the header
		synonymsExpansionContainer.setVisibility(View.VISIBLE);
		String titleTemplate = context.getString(StringIds.synonyms_details_title);		
		String headerText = String.format(titleTemplate, new Object [] {entry.getInputLanguagtMeaningsString(), entry.getPartOfSpeech()});
		((TextView) synonymsExpansionContainer.findViewById(Id.txtSynonymsExpansionTitle)).setText(Html.fromHtml(headerText));
		//Load details text
		loadSynonymsExpansionText();
		//Set expandView handler
		final ExpandView synonymsExpandView = (ExpandView)synonymsExpansionContainer.findViewById(Id.expandViewSynonymsExpansion);
		Boolean expanded = (Boolean)callback.states.get("SynonymsExpensionTextIsExpandedKey");
		if (expanded == null) {
			expanded = false;
		}
		synonymsExpandView.setExpanded(expanded, false);
		synonymsExpandView.setListener(new ExpandListener()
		{
			@Override
			public void onExpandChanged(boolean expanded)
			{
				AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, expanded ? AnalyticsTracker.UiActions.synonymsExpandClick : AnalyticsTracker.UiActions.synonymsCollapseClick, entry.getInputLanguagtMeaningsString());
				callback.states.put("SynonymsExpensionTextIsExpandedKey", new Boolean(expanded));
				setSynonymsExpanded(expanded);
			}
		});
		//Show the list matching the expand state
		setSynonymsExpanded(expanded); 
		final TextView lightView = (TextView)synonymsExpansionContainer.findViewById(Id.txtSynonymsExpansionListLight);
		final TextView fullView = (TextView)synonymsExpansionContainer.findViewById(Id.txtSynonymsExpansionListFull);
		//Show the expandView only when the light list exceeds its max lines
		lightView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout()
			{
				Layout layout = lightView.getLayout();
				if (layout != null) {
					lightView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					int ellipsisCount = layout.getLineCount();
					boolean expandViewVisible = ellipsisCount > TextViewCompat.getMaxLines(lightView);
					synonymsExpandView.setVisibility(expandViewVisible ? View.VISIBLE : View.GONE);
				}
			}
		});
		//Quick & dirty handling of link tap events
		lightView.setOnTouchListener(linkTouchListener);
		fullView.setOnTouchListener(linkTouchListener);
	}
	
	/**
	 * Both views get the same text; only which one is visible changes with the expand state.
	 */
	void setSynonymsExpanded(boolean expanded) {
		synonymsExpansionContainer.findViewById(Id.synonymsExpensionLayout).setVisibility(View.VISIBLE);
		TextView fullView = (TextView)synonymsExpansionContainer.findViewById(Id.txtSynonymsExpansionListFull);
		TextView lightView = (TextView)synonymsExpansionContainer.findViewById(Id.txtSynonymsExpansionListLight);
		if (expanded) {
			fullView.setVisibility(View.VISIBLE);
			lightView.setVisibility(View.GONE);
			fullView.setText(synonymsExpansionText);
		} else {
			lightView.setVisibility(View.VISIBLE);
			fullView.setVisibility(View.GONE);
			lightView.setText(synonymsExpansionText);
		}
	}
	/**
	 * Loads the synonyms expansion text from the saved state, or builds and saves it.
	 */
	private void loadSynonymsExpansionText() {
		synonymsExpansionText = (CharSequence)callback.states.get("SynonymsExpensionTextKey");
		if (synonymsExpansionText != null) {
			return;
		}
		if (entry._SynonmysExpensionsBlocks == null && entry._SynonmysExpensionsLinks == null) {
			return;
		}
		SpannableStringBuilder text = new SpannableStringBuilder();
		//Build the blocks text
		int copySummaryFontSize = context.getResources().getDimensionPixelSize(Dimen.translation_ExpensionSynonyms_summary_font_size);
		int copyListFontSize = context.getResources().getDimensionPixelSize(Dimen.translation_ExpensionSynonyms_list_font_size);
		// The separators use 60% of the list font size; for example, 20px gives 12px.
		int sepFontSize = (int)(copyListFontSize * 0.6);
		
		String bullet = "\u2022";
		//Set separator font size
		String separator = "\n\n";
		// builder (two small newlines) separates blocks and follows each summary; builder2 (one
		// small newline) is added only once, at the very start.
		SpannableStringBuilder builder = new SpannableStringBuilder(separator);
		builder.setSpan(new AbsoluteSizeSpan(sepFontSize), 0, builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		separator = "\n";
		SpannableStringBuilder builder2 = new SpannableStringBuilder(separator);
		builder2.setSpan(new AbsoluteSizeSpan(sepFontSize), 0, builder2.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		text.append(builder2);
		int synonymsNumber = 1;
		if (entry._SynonmysExpensionsBlocks != null) {
			for (TranslationResult.SynonymsBlock block : entry._SynonmysExpensionsBlocks) {
				// With two blocks the prefixes are "1. " and "2. "; a single block gets no number.
				String prefix = entry._SynonmysExpensionsBlocks.size() > 1 ? String.valueOf(synonymsNumber) + ". " : "";
				Spanned summary = Html.fromHtml(prefix + block.mSynonymsSummary);
				if (synonymsNumber > 1)
					text.append(builder);
				int temp = text.length();
				text.append(summary);
				text.append(builder);
				
				text.setSpan(new AbsoluteSizeSpan(copySummaryFontSize), temp, temp + summary.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				for (String synonym : block.mSynonymsContent) {
					String synonymText = bullet + " " + synonym + "<br/>";
					temp = text.length();
					Spanned synonymSpanned = Html.fromHtml(synonymText);
					text.append(synonymSpanned);
					text.setSpan(new AbsoluteSizeSpan(copyListFontSize), temp, temp + synonymSpanned.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				// Drops the last character. When the block has synonyms, this is the line break
				// left by the final bullet's <br/>.
				text.delete(text.length() - 1, text.length());
				synonymsNumber++;
			}
		}
		//Build the hyperlinks
		if (entry._SynonmysExpensionsLinks != null) {
			int linkPartStart = text.length();
			// synonymsNumber > 1 means at least one block was added, so the links part gets a
			// separator and the next number. After one block it is "2. ", after two blocks "3. ".
			if (synonymsNumber > 1) {
				text.append(builder);
				linkPartStart = text.length();
				text.append(String.valueOf(synonymsNumber) + ". ");
			} else {
				linkPartStart = text.length();
			}
			String linkText = context.getString(StringIds.synonyms_expension_see_link) + " ";
			text.append(linkText);
			int linkIndex = 0;
			for (String link : entry._SynonmysExpensionsLinks) {
				int temp = text.length();
				Spanned result = Html.fromHtml(link);
				text.append(result);
				// Each link's visible text becomes the word of its SynonymLinkSpan under the
				// "SynonymsDetailed" section.
				text.setSpan(new SynonymLinkSpan(result.toString(), context, entry.getInputLanguagtMeaningsString(), "SynonymsDetailed", "L2"), temp, temp + result.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				//Separate the links with commas
				if(linkIndex != entry._SynonmysExpensionsLinks.size() - 1) {
					text.append(", ");
				}
				linkIndex++;
			}
			// The whole links part, number prefix included, uses the summary font size.
			text.setSpan(new AbsoluteSizeSpan(copySummaryFontSize), linkPartStart, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		//Convert all url spans to clickables
		URLSpan[] urlSpans = text.getSpans(0, text.length(), URLSpan.class);
		for (URLSpan urlSpan : urlSpans) {
			replaceUrlSpan(text, urlSpan);
		}
		synonymsExpansionText = text;
		//Save the state
		if (callback != null) {
			callback.states.put("SynonymsExpensionTextKey", synonymsExpansionText);
		}
	}
	
	private void replaceUrlSpan(SpannableStringBuilder text, URLSpan urlSpan) {
		int start = text.getSpanStart(urlSpan);
		int end = text.getSpanEnd(urlSpan);
		// The clicked word is the visible text under the span, not its URL.
		String clicked = text.toString().substring(start, end);
		text.setSpan(new SynonymLinkSpan(clicked, context, entry.getInputLanguagtMeaningsString(), "SynonymsDetailed", "L2"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		text.removeSpan(urlSpan);
	}
	
	/**
	 * Sends its own analytics for synonym taps. The "Synonyms" section reports synonymClick and
	 * any other section reports synonymsDetailsClick, with the label "<word> (SynOf -
	 * <headword>)".
	 */
	private static class SynonymLinkSpan extends WordClickableSpan
	{
		String inputMeaning;
		public SynonymLinkSpan(String word, Context uiContext, String inputMeaning, String sectionName, String translationSide)
		{
			super(word, uiContext, sectionName, translationSide);
			this.inputMeaning = inputMeaning;
		}

		@Override
		protected void sendGoogleAnalyticsEvent()
		{
			String uiAction = _type.equals("Synonyms") ? AnalyticsTracker.UiActions.synonymClick : AnalyticsTracker.UiActions.synonymsDetailsClick;
			String label  = String.format("%1$s (SynOf - %2$s)", _clicked, inputMeaning);
			AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, uiAction, label);
		}		
	}

	/**
	 * Reports add or remove depending on the word's current personal state. A logged-in user
	 * toggles the favorite and the click counter goes up; otherwise the login dialog opens with
	 * the entry id, the word and a header text as extras.
	 */
	private View.OnClickListener favoriteClickListener = new View.OnClickListener()
	{
		public void onClick(View v)
		{
			String translatedText = entry.getInputLanguageMeanings().get(0).get(0).getDisplayText();
			String uiActionType = AppState.getInstance().getUserDetails().isPersonalWord(melingoId) ? AnalyticsTracker.UiActions.removeFromFavoriteClick : AnalyticsTracker.UiActions.addToFavoriteClick;
			String label = uiActionType + " - " + translatedText;
			AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, uiActionType, label);
			if (AppState.getInstance().getUserDetails().isLoggedInUser())
			{
				FavoriteToggler.toggleFavorite(TranslationResultFromEnglishView.this, melingoId, context, translatedText, favoriteButton, entryIndex);
				SharedPrefsHelper.incrementFavoriteClickCounter();
			}
			else
			{
				Intent loginIntent = new Intent(context, LoginDialogActivity.class);
				loginIntent.putExtra("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_MELINGOID", Integer.valueOf(entry.getId()));
				loginIntent.putExtra("LOGIN_POPUP_INTENT_AFTER_FAVORITE_CLICK_TRANSLATEDWORDTITLE", translatedText);
				loginIntent.putExtra("LOGIN_POPUP_INTENT_HEADER_TEXT", context.getResources().getString(ResourceIds.StringIds.login_popup_favorite_click_header));
				Utilities.startLoginDialog(context, loginIntent);
			}
		}
	};

	// tracking time from pressing on the speaker button until sound file is downloaded
	@Override
	public void onStart()
	{
		// Hides the speaker and shows the progress spinner until onResume reverses it.
		soundButton.setVisibility(View.INVISIBLE);
		soundProgress.setVisibility(View.VISIBLE);
		pronunciationStartTime = System.currentTimeMillis();
	}

	@Override
	public void onStop()
	{
		// Elapsed milliseconds since onStart; for example, a start at 1000 and a stop at 1450
		// reports 450.
		long pronounceSpeed =  System.currentTimeMillis() - pronunciationStartTime;
		Log.d("pronunciation speed", "pronunciation speed " + String.valueOf(pronounceSpeed) + "ms");
		AnalyticsTracker.sendEvent("Measurments", AnalyticsTracker.UiActions.dictionaryAction, "SoundFileDownloadTime", pronounceSpeed);
	}

	@Override
	public void onResume()
	{
		// Restores the speaker after playback and hides the spinner.
		soundButton.setVisibility(View.VISIBLE);
		soundProgress.setVisibility(View.INVISIBLE);
	}

	// favorite state changed
	@Override
	public void onSelectionChanged(final boolean selected, final int id)
	{
		// Computed before isFavorite is overwritten, so the toast appears only on a real change; a
		// word that is already a favorite and is selected again shows none.
		final boolean notifyChange = selected != this.isFavorite;
		isFavorite = selected;
		favoriteButton.post(new Runnable()
		{
			public void run()
			{
				// isFavorite is updated for any id, but the marker is redrawn only when the id is
				// this card's word.
				if (id == melingoId)
				{
					FavoriteToggler.setFavoriteMarker(isFavorite, favoriteButton, context);
				}
				if (notifyChange)
				{
					String toastMessageText = selected ? context.getString(ResourceIds.StringIds.add_to_favorite_toast) :
					context.getString(ResourceIds.StringIds.remove_from_favorite_toast);
					Toast toastMessage = Toast.makeText(context, toastMessageText, Toast.LENGTH_SHORT);
					toastMessage.show();
				}
				// When starTipDismissed is set, the change is logged, the tip is removed and
				// starTipShownCount is overwritten.
				if (TextHelper.starTipDismissed)
				{
					AnalyticsTracker.sendEvent(AnalyticsTracker.ScreenNames.dictionaryScreen, AnalyticsTracker.UiActions.starPopup,
							AnalyticsTracker.UserActions.wordAddedOrRemoved);
					TextHelper.removeStarTip((BaseActivity)context);
					SharedPrefsHelper.putInt("starTipShownCount", 200);
				}
			}
		});		
	}
	
	// handles no internet connection on 'add to fav' button
	@Override
	public void clear()
	{
		// Called through the listener interface when adding to favorites fails for lack of a
		// connection.
		ErrorDialog.showError(context, context.getString(StringIds.add_to_favorite_no_internet_message));
	}
	// handles no internet connection on 'listen word' button
	@Override
	public void onPause()
	{
		ErrorDialog.showError(context, context.getString(StringIds.listen_word_no_internet_message));
	}

	@Override
	protected void addLinkView(SpannableString link, LinearLayout linkLayout)
	{
		final TextView linkView = createTextView();
		linkView.setText(link.toString());
		linkLayout.addView(linkView);
	}	
}

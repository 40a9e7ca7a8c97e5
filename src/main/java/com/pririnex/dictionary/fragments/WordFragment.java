/*
 * Shows one dictionary entry: the headword, its kana reading and its meaning, then kanji, example
 * and conjugation sections filled from the queries that the entry's dictionary type selects, plus
 * the entry's note and favorite state. The entry comes from getData(), or from the saved
 * "word_data" parcelable when the fragment is recreated. loadWordData runs when the root view is
 * first inflated and starts queries whose callbacks later append rows to the section layouts,
 * checking isAdded() first. The host context supplies ResultListener and TextListener through
 * onAttach, and those listeners receive home, kanji and word taps. Speech is set up lazily on the
 * first audio tap, and a flag rejects further audio taps until setup reports back.
 */
package com.pririnex.dictionary.fragments;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import b.e.a.a.e.f.b_2;
import b.e.a.a.e.f.d_2;

import com.crashlytics.android.Crashlytics;
import com.pririnex.dictionary.R;
import com.pririnex.dictionary.activities.SearchByImageActivity;
import com.pririnex.dictionary.adapters.TagListPopupAdapter;
import com.pririnex.dictionary.listeners.NestedScrollHideListener;
import com.pririnex.dictionary.listeners.ResultListener;
import com.pririnex.dictionary.listeners.TextListener;
import com.pririnex.dictionary.models.SavedWord;
import com.pririnex.dictionary.models.Word;
import com.pririnex.dictionary.models.words.ExampleSentence;
import com.pririnex.dictionary.models.words.WordRepository;
import com.pririnex.dictionary.models.entity.Example;
import com.pririnex.dictionary.models.entity.WordQueries;
import com.pririnex.dictionary.models.grammar.GrammarRepository;
import com.pririnex.dictionary.models.history.Note;
import com.pririnex.dictionary.models.history.TagList;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.models.tables.DictionaryQueries;
import com.pririnex.dictionary.util.AppHelper;
import com.pririnex.dictionary.util.CrashReporter;
import com.pririnex.dictionary.util.DensityUtils;
import com.pririnex.dictionary.util.JapaneseText;
import com.pririnex.dictionary.util.Labels;
import com.pririnex.dictionary.util.SpeechManager;
import com.pririnex.dictionary.thirdparty.furiganaview.FuriganaView;
import com.pririnex.dictionary.thirdparty.furiganaview.WordClickedListener;
import com.pririnex.dictionary.views.SwipeGestureListener;
import com.pririnex.dictionary.views.SwipeNestedScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * The entry is held by the DataFragment base through setData and getData, and the word field is
 * refreshed from it each time loadWordData runs.
 */
public class WordFragment extends DataFragment implements View.OnClickListener {

  /**
   * Set only inside the first-inflation branch of onCreateView, then reused by showExamples and
   * KanjiCallback to inflate their rows.
   */
  private LayoutInflater inflater;
  private Word word;
  private Note note;
  private SpeechManager ttsManager;
  /**
   * dividerSize and horizontalMargin are pixel sizes read once in onCreateView; createDivider uses
   * them for every divider it builds.
   */
  private int dividerSize;
  private int horizontalMargin;
  /**
   * Pieces split from the headword, or from the meaning for "vietnamese" entries; KanjiCallback
   * uses their order to sort the kanji it receives.
   */
  private List<String> kanjiCharacters;
  private ResultListener homeListener;
  private TextListener wordClickListener;
  /**
   * True from the moment startTts begins until either SpeechManager callback runs; while it is
   * true, audio taps only show a snackbar.
   */
  private boolean ttsInitializing;

  @BindView(R.id.fab_audio) FloatingActionButton mAudio;
  @BindView(R.id.fab_star) FloatingActionButton mFavorite;
  @BindView(R.id.fab_home) FloatingActionButton mHome;
  @BindView(R.id.myCoordinatorLayout) CoordinatorLayout mCoordinatorLayout;
  @BindView(R.id.scrollView) SwipeNestedScrollView mScrollView;
  @BindView(R.id.list_example) LinearLayout mExampleListView;
  @BindView(R.id.list_conjugation) LinearLayout mConjugationListView;
  @BindView(R.id.list_kanji) LinearLayout mKanjiListView;
  @BindView(R.id.kana_text) TextView mKanaText;
  @BindView(R.id.meaning) TextView mMeaningText;
  @BindView(R.id.searchByImageText) TextView mSearchByImageText;
  @BindView(R.id.note_text) TextView mNoteText;
  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindView(R.id.appbar) AppBarLayout mAppBar;
  @BindView(R.id.collapse_layout) CollapsingToolbarLayout mCollapsingToolbar;
  /**
   * Cached so that a later onCreateView returns the same hierarchy, with the rows already added,
   * instead of inflating and querying again.
   */
  private View rootView;
  /**
   * Given to every example's FuriganaView, so a tapped word is submitted to the host as new text;
   * it reads wordClickListener, which is null after onDetach.
   */
  private WordClickedListener wordClickedListener = new WordClickedListener() {
    @Override
    public void onWordClicked(String selectedWord) {
      wordClickListener.onTextSubmit(selectedWord);
    }
  };

  /**
   * Runs on every resume, so the star reflects favorite changes made elsewhere; the lookup uses
   * list 1 and the same type and id keys that toggleFavorite writes.
   */
  @Override public void onResume() {
    super.onResume();
    mAppBar.setExpanded(true);

    boolean isFav = com.pririnex.dictionary.models.history.Word.findByWordListAndFk(1, word.getDictType(),
        word.getWordId()) != null;

    mFavorite.setActivated(isFav);
  }

  @Override public void onDetach() {
    super.onDetach();
    // Listeners are cleared on detach, as onAttach sets them; rootView and its rows are kept.
    homeListener = null;
    wordClickListener = null;
  }

  /**
   * Opens the image search screen and passes the written headword under "extra_keyword".
   */
  @OnClick(R.id.searchByImageText) public void searchByImage() {
    Intent intent = new Intent(getActivity(), SearchByImageActivity.class);
    intent.putExtra("extra_keyword", word.getWord());
    startActivity(intent);
  }

  /**
   * On recreation the restored word is handed to the base with setData first, because loadWordData
   * reads the entry back through getData and would otherwise see the old value.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    if (savedInstanceState != null) {
      word = savedInstanceState.getParcelable("word_data");
      setData(word);
      loadWordData();
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: {
        getActivity().onBackPressed();
        return true;
      }

      case R.id.copy_word: {
        copyToClipboard();
        return true;
      }

      case R.id.tag_multi: {
        // The menu item's own view is found in the activity so the popup drops down from the tag
        // icon.
        View menuItemView = getActivity().findViewById(R.id.tag_multi);
        showTagPopup(menuItemView);
        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Builds a dropdown of every TagList, and the adapter is given the word, the coordinator layout
   * and the popup itself. Focusable lets the popup take focus and close on back.
   */
  private void showTagPopup(View anchorView) {
    PopupWindow tagPopup = new PopupWindow(getActivity());
    List<TagList> tags = TagList.findAll();

    ListView popupView = new ListView(getActivity());
    popupView.setAdapter(new TagListPopupAdapter(getActivity(), tags, word, mCoordinatorLayout, tagPopup));

    tagPopup.setFocusable(true);
    tagPopup.setWidth(getResources().getDimensionPixelSize(R.dimen.popup_item_width));
    tagPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    tagPopup.setContentView(popupView);

    // Below Lollipop PopupWindow has no elevation setter, so a background with a drawn shadow is
    // used; later versions use a plain background with 6dp elevation.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
      tagPopup.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_grey_shadow));
    } else {
      tagPopup.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.bg_grey));
      tagPopup.setElevation(DensityUtils.dpToPx(6));
    }

    tagPopup.showAsDropDown(anchorView, 0, 0);
  }

  private void copyToClipboard() {
    // There is nothing to copy when the word is missing or when both the written form and the
    // reading are empty. Otherwise the written form wins and kana is the fallback: word "" with
    // hiragana "ねこ" copies "ねこ".
    if (word == null || (word.getWord().isEmpty() && word.getHiragana().isEmpty())) {
      Toast.makeText(getContext(), getString(R.string.empty_copy_clipboard), Toast.LENGTH_SHORT).show();
      return;
    }
    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText("SugeDict", word.getWord().isEmpty() ? word.getHiragana() : word.getWord());

    clipboard.setPrimaryClip(clip);
    Toast.makeText(getContext(), getString(R.string.success_copy_clipboard), Toast.LENGTH_SHORT).show();
  }

  /**
   * Both casts use the same context; if it lacks either interface, the exception is only printed
   * and the remaining listener fields stay null.
   */
  @Override public void onAttach(Context context) {
    super.onAttach(context);
    try {
      homeListener = (ResultListener) context;
      wordClickListener = (TextListener) context;
    } catch (ClassCastException ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Saves the current entry so that onActivityCreated can restore it after recreation.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    outState.putParcelable("word_data", word);
    super.onSaveInstanceState(outState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // On the first call only, the layout is inflated, views are bound, sizes are cached, the
    // toolbar is set up and the data is loaded.
    if (rootView == null) {
      rootView = inflater.inflate(R.layout.fragment_word, container, false);
      ButterKnife.bind(this, rootView);

      this.inflater = inflater;
      dividerSize = getResources().getDimensionPixelSize(R.dimen.small_divider_size);
      horizontalMargin = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);

      // The fragment's toolbar becomes the activity's action bar, and the up arrow it enables is
      // handled as android.R.id.home in onOptionsItemSelected, which goes back.
      AppCompatActivity activity = (AppCompatActivity) getActivity();
      activity.setSupportActionBar(mToolbar);
      activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

      // Required so that onCreateOptionsMenu is called and menu_word is shown.
      setHasOptionsMenu(true);

      loadWordData();
    }

    return rootView;
  }

  /**
   * Refreshes word from getData(); when that is null, no view is filled and no query or note
   * lookup is started.
   */
  private void loadWordData() {
    word = (Word) getData();
    if (word != null) {
      mCollapsingToolbar.setTitle(word.getWord());
      mKanaText.setText(word.getHiragana());
      mMeaningText.setText(word.getFormattedMeaning());

      ttsManager = SpeechManager.getInstance();

      // The dictionary type picks which kanji, example and
      // conjugation sources are queried, and the same value keys favorites and notes.
      switch (word.getDictType()) {
        case "japanese":
          // Readings longer than 10 characters are shrunk to 15sp and given 30 more pixels of
          // bottom padding, so an 11-character reading is shrunk and a 10-character one keeps the
          // layout size.
          if (word.getHiragana().length() > 10) {
            mKanaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mKanaText.setPadding(mKanaText.getPaddingLeft(), mKanaText.getPaddingTop(), mKanaText.getPaddingRight(),
                mKanaText.getPaddingBottom() + 30);
          }
          kanjiCharacters = JapaneseText.splitWords(word.getWord());

          KanjiQueries.searchKanjisByRadicals(kanjiCharacters, new KanjiCallback());

          WordQueries.loadExamples(word.getWordId(), new JapaneseExamplesCallback());

          // Only "japanese" entries get a conjugation table.
          populateConjugations();
          break;
        case "jpn-eng":
          if (word.getHiragana().length() > 10) {
            mKanaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            mKanaText.setPadding(mKanaText.getPaddingLeft(), mKanaText.getPaddingTop(), mKanaText.getPaddingRight(),
                mKanaText.getPaddingBottom() + 30);
          }
          kanjiCharacters = JapaneseText.splitWords(word.getWord());

          KanjiQueries.searchKanjisByRadicals(kanjiCharacters, new KanjiCallback());
          WordRepository.loadExamples(word.getWordId(), new JpnEngExamplesCallback());
          break;
        case "vietnamese":
          // For this type the kanji come from the meaning text rather than the headword, and the
          // audio button is removed.
          kanjiCharacters = JapaneseText.splitWords(word.getFormattedMeaning());

          KanjiQueries.searchKanjisByRadicals(kanjiCharacters, new KanjiCallback());

          DictionaryQueries.loadExamples(word.getWordId(), new VietnameseExamplesCallback());

          hideAudioButton();
          break;
        default:
          // Other types get no image search and no kanji query, so kanjiCharacters keeps whatever
          // an earlier load set; examples come from GrammarRepository.
          mSearchByImageText.setVisibility(View.GONE);
          GrammarRepository.loadExamples(word.getWordId(), new FallbackExamplesCallback());
          break;
      }

      // The home button hides and shows as the scroll listener reports.
      mScrollView.setOnScrollChangeListener(new NestedScrollHideListener() {
        @Override public void onHide() {
          mHome.hide();
        }

        @Override public void onShow() {
          mHome.show();
        }
      });

      // Only a left-to-right swipe acts, and it goes back; the swipe percentage is ignored.
      mScrollView.setOnSwipeListener(new SwipeGestureListener() {
        @Override public void onSwipe(float percent, SwipeDirection direction) {
          if (direction == SwipeDirection.LEFT_TO_RIGHT) {
            getActivity().onBackPressed();
          }
        }
      });

      // The note is read 500 ms later on the thread that created the Handler. The isAdded check
      // skips the lookup if the fragment has left in the meantime, and the loaded note is kept in
      // the field for showNoteDialog.
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          if (isAdded()) {
            note = Note.findByOriginAndType(word.getWordId(), word.getDictType());
            if (note != null) {
              mNoteText.setText(note.getNote());
            } else {
              mNoteText.setText(R.string.empty_note);
            }
          }
        }
      }, 500L);
    }
  }

  /**
   * A null tag leaves the conjugation section hidden. Otherwise Labels.conjugate returns a table
   * whose row 0 holds labels and row 1 holds forms, and column 0 is skipped.
   */
  private void populateConjugations() {
    String postfix = word.getTag();
    if (postfix != null) {
      String[][] wordList = Labels.conjugate(word.getWord(), postfix);
      rootView.findViewById(R.id.conjugationDivider).setVisibility(View.VISIBLE);
      rootView.findViewById(R.id.conjugation).setVisibility(View.VISIBLE);

      boolean addDivider = false;
      // Columns from index 1 are shown, and row 1 must be at least as long as row 0. A row 0 of
      // length 4 yields three rows laid out as row, divider, row, divider, row.
      for (int i = 1; i < wordList[0].length; i++) {
        LinearLayout row =
            (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.list_verb_item, mConjugationListView, false);

        TextView txtType = row.findViewById(R.id.txtType);
        TextView txtVerb = row.findViewById(R.id.txtVerb);

        txtType.setText(wordList[0][i]);
        txtVerb.setText(wordList[1][i]);

        // The first row gets no divider, and each later row is preceded by one; the example and
        // kanji lists use the same pattern.
        if (addDivider) {
          mConjugationListView.addView(createDivider());
        } else {
          addDivider = true;
        }

        mConjugationListView.addView(row);
      }
    }
  }

  /**
   * Does nothing when the fragment is detached or the list is empty, so the example section stays
   * hidden. Items with an empty word are logged to Crashlytics and skipped.
   */
  private void showExamples(List<? extends SavedWord> examples) {
    if (!isAdded() || examples.isEmpty()) {
      return;
    }

    rootView.findViewById(R.id.exampleSection).setVisibility(View.VISIBLE);
    rootView.findViewById(R.id.exampleDivider).setVisibility(View.VISIBLE);

    boolean addDivider = false;
    for (SavedWord item : examples) {
      if (item.getWord().isEmpty()) {
        Crashlytics.log("Empty example for: " + word.getWord());
        continue;
      }
      SavedWord example = new SavedWord();

      // "vietnamese" items are swapped, so their reading goes to the furigana view and their word
      // to the translation line. "jpn-eng" items are copied as they are into a new SavedWord, and
      // other types use the item itself.
      switch (word.getDictType()) {
        case "vietnamese":
          example.setWord(item.getReading());
          example.setReading(item.getWord());
          break;
        case "jpn-eng":
          example.setWord(item.getWord());
          example.setReading(item.getReading());
          break;
        default:
          example = item;
          break;
      }

      // Each row is built inside its own try, so one failing example is reported through
      // CrashReporter and the remaining ones are still added.
      try {
        RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.list_example_item, mExampleListView, false);

        FuriganaView txtExample = row.findViewById(R.id.txtExample);
        txtExample.setWordClickedListener(wordClickedListener);
        TextView paintText = row.findViewById(R.id.furiganaPaintText);
        // The hidden furiganaPaintText view supplies the TextPaint that setFurigana uses to draw
        // the sentence.
        TextPaint paint = paintText.getPaint();

        txtExample.setKanjiText(word.getWord(), ContextCompat.getColor(getContext(), R.color.kanjiText));
        txtExample.setFurigana(paint, example.getWord());
        TextView translateText = row.findViewById(R.id.translateText);
        translateText.setText(example.getReading());

        if (addDivider) {
          mExampleListView.addView(createDivider());
        } else {
          addDivider = true;
        }
        mExampleListView.addView(row);
      } catch (Exception e) {
        CrashReporter.logException(e);
      }
    }
  }

  /**
   * A new view is made on every call because a view can have only one parent. It is full width,
   * dividerSize tall and has a right margin of horizontalMargin.
   */
  private View createDivider() {
    View divider = new View(getActivity());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dividerSize);
    params.setMargins(0, 0, horizontalMargin, 0);
    divider.setLayoutParams(params);
    divider.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.listItemDivider));

    return divider;
  }

  /**
   * ButterKnife routes taps on these five ids here; the note text and the note button open the
   * same dialog.
   */
  @OnClick({ R.id.note_text, R.id.note_button, R.id.fab_home, R.id.fab_audio, R.id.fab_star }) @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.note_text:
      case R.id.note_button:
        showNoteDialog();
        break;
      case R.id.fab_home:
        homeListener.onRefresh();
        break;
      case R.id.fab_star:
        toggleFavorite();
        break;
      case R.id.fab_audio:
        // While setup is running the tap only shows a snackbar. If the engine is not ready, setup
        // starts and speaks on success; otherwise the word is spoken at once.
        if (ttsInitializing) {
          Snackbar.make(rootView, R.string.tts_initializing, Snackbar.LENGTH_LONG).show();
        } else {
          if (!ttsManager.isReady()) {
            startTts();
          } else {
            speakWord();
          }
        }
        break;
    }
  }

  /**
   * Chooses between delete and save from the button's activated state instead of querying again,
   * then flips that state. Both branches use list 1 with the entry's type and id, the same keys
   * onResume checks.
   */
  private void toggleFavorite() {
    Snackbar notification;

    if (mFavorite.isActivated()) {
      com.pririnex.dictionary.models.history.Word.deleteByWordListAndFk(1, word.getDictType(), word.getWordId());

      notification = Snackbar.make(mCoordinatorLayout, R.string.remove_from_favorite, Snackbar.LENGTH_LONG);
    } else {
      com.pririnex.dictionary.models.history.Word historyWord = new com.pririnex.dictionary.models.history.Word();

      historyWord.setType(word.getDictType());
      historyWord.setWord(word.getWord());
      historyWord.setReading(word.getHiragana());
      historyWord.setMeaning(word.getMeaningText());
      historyWord.setListId(1);
      historyWord.setFk(word.getWordId());
      historyWord.save();

      notification = Snackbar.make(mCoordinatorLayout, R.string.add_to_favorite, Snackbar.LENGTH_LONG);
    }

    notification.show();

    mFavorite.setActivated(!mFavorite.isActivated());
  }

  /**
   * Builds a custom dialog whose buttons handle dismissal themselves: clear empties the field,
   * cancel dismisses, and ok saves or deletes before dismissing.
   */
  private void showNoteDialog() {
    final FragmentActivity activity = getActivity();

    View layoutView = LayoutInflater.from(activity).inflate(R.layout.dialog_note, null);

    final EditText editText = layoutView.findViewById(R.id.edit_text);
    // The dialog starts from the saved note, or empty when there is none, so the placeholder is
    // never saved as a note. All of it is selected so that typing replaces it.
    editText.setText(note != null ? note.getNote() : "");
    editText.setSelection(editText.getText().length());
    editText.selectAll();
    editText.requestFocus();

    layoutView.findViewById(R.id.clear_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        editText.setText("");
      }
    });

    final AlertDialog dialog = new AlertDialog.Builder(activity)
        .setTitle(R.string.note_edit_title)
        .setView(layoutView)
        .create();

    layoutView.findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        dialog.dismiss();
      }
    });

    layoutView.findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        String content = editText.getText().toString();
        // Non-empty text updates the loaded note, or creates one with id -1 if none was loaded,
        // then saves it. Empty text deletes the existing note, or does nothing when there was
        // none.
        if (!content.isEmpty()) {
          if (note == null) {
            note = new Note();
            note.setId(-1);
          }
          note.setNote(content);
          note.setType(word.getDictType());
          note.setOriginId(word.getWordId());
          note.save();
          mNoteText.setText(content);
        } else if (note != null) {
          note.delete();
          mNoteText.setText(R.string.empty_note);
        }
        dialog.dismiss();
      }
    });
    dialog.show();
    // The keyboard is requested after show(), once the dialog's field can receive it.
    com.arlib.floatingsearchview.util.Util.showSoftKeyboard(activity, editText);
  }

  /**
   * The flag is set before initialize so that repeat taps are rejected. Success clears it and
   * speaks, and failure clears it and, only if the fragment is still added, checks for an engine.
   */
  private void startTts() {
    ttsInitializing = true;
    Toast.makeText(getActivity(), R.string.tts_in_init, Toast.LENGTH_LONG).show();
    ttsManager.initialize(getActivity(), new SpeechManager.SpeechCallback() {
      @Override public void onInitSuccess() {
        ttsInitializing = false;
        speakWord();
      }

      @Override public void onInitFailure() {
        ttsInitializing = false;
        if (isAdded()) {
          checkTtsInstalled();
        }
      }
    });
  }

  /**
   * The params are cleared of their anchor and set back on the button, then it is hidden; without
   * setLayoutParams the anchor change would not be applied.
   */
  private void hideAudioButton() {
    CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) mAudio.getLayoutParams();
    lp.setAnchorId(View.NO_ID); // Remove anchor
    mAudio.setLayoutParams(lp);
    mAudio.setVisibility(View.GONE);
  }

  /**
   * Speaks the kana reading when there is one, and the written headword when the reading is null
   * or empty.
   */
  private void speakWord() {
    String furigana = word.getHiragana();
    if (furigana == null || furigana.isEmpty()) {
      ttsManager.speak(word.getWord());
    } else {
      ttsManager.speak(furigana);
    }
  }

  /**
   * installed is also false when the fragment is no longer added. A missing engine leads to a
   * dialog with a store link, and an installed one leads to a dialog that opens the speech
   * settings.
   */
  private void checkTtsInstalled() {
    boolean installed =
        AppHelper.isPackageInstalled("com.google.android.tts", getActivity().getPackageManager()) && isAdded();

    if (!installed) {
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          AppHelper.openStoreLink(getActivity(), "market://details?id=com.google.android.tts");
        }
      };

      // install Google TTS
      AlertDialog dialog = new AlertDialog.Builder(getActivity())
          .setMessage(R.string.install_gg_text2speech)
          .setPositiveButton(R.string.accept, listener)
          .setNegativeButton(R.string.deny, null)
          .create();

      dialog.show();
    } else {
      DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
        @Override public void onClick(DialogInterface dialog, int which) {
          openTtsSettings();
        }
      };

      // activate Google TTS
      AlertDialog dialog = new AlertDialog.Builder(getActivity())
          .setMessage(R.string.activate_gg_tts)
          .setPositiveButton(R.string.ok, listener)
          .create();

      dialog.show();
    }
  }

  /**
   * The settings screen is started from the application context, which is not an activity and so
   * needs FLAG_ACTIVITY_NEW_TASK; nothing starts once the fragment is detached.
   */
  private void openTtsSettings() {
    if (isAdded()) {
      Intent ttsIntent = new Intent();
      ttsIntent.setAction("com.android.settings.TTS_SETTINGS");
      ttsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getActivity().getApplicationContext().startActivity(ttsIntent);
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    super.onCreateOptionsMenu(menu, inflater);
    inflater.inflate(R.menu.menu_word, menu);
  }

  /**
   * Each example callback passes its list to showExamples, which decides per dictionary type how
   * word and reading are shown; the two-argument a always returns true.
   */
  private class JapaneseExamplesCallback implements d_2<List<Example>> {
    @Override public void a(List<Example> data) {
      showExamples(data);
    }

    @Override public boolean a(b_2<List<Example>> source, List<Example> data) {
      return true;
    }
  }

  /**
   * Same forwarding for "jpn-eng" example sentences from WordRepository.
   */
  private class JpnEngExamplesCallback implements d_2<List<ExampleSentence>> {

    @Override public void a(List<ExampleSentence> data) {
      showExamples(data);
    }

    @Override public boolean a(b_2<List<ExampleSentence>> source, List<ExampleSentence> data) {
      return true;
    }
  }

  /**
   * Same forwarding for "vietnamese" examples from DictionaryQueries.
   */
  private class VietnameseExamplesCallback implements d_2<List<com.pririnex.dictionary.models.tables.Example>> {
    @Override public void a(List<com.pririnex.dictionary.models.tables.Example> data) {
      showExamples(data);
    }

    @Override public boolean a(b_2<List<com.pririnex.dictionary.models.tables.Example>> source, List<com.pririnex.dictionary.models.tables.Example> data) {
      return true;
    }
  }

  /**
   * Same forwarding for grammar examples, used by the default branch of loadWordData.
   */
  private class FallbackExamplesCallback implements d_2<List<com.pririnex.dictionary.models.grammar.Example>> {
    @Override public void a(List<com.pririnex.dictionary.models.grammar.Example> data) {
      showExamples(data);
    }

    @Override public boolean a(b_2<List<com.pririnex.dictionary.models.grammar.Example>> source,
        List<com.pririnex.dictionary.models.grammar.Example> data) {
      return true;
    }
  }

  /**
   * Ignores results that arrive after detach. An empty list leaves the kanji section hidden, and a
   * tapped row is passed to homeListener.onKanjiSelected.
   */
  private class KanjiCallback implements d_2<List<Kanji>> {

    @Override public void a(List<Kanji> data) {
      if (!isAdded()) {
        return;
      }

      if (!data.isEmpty()) {
        rootView.findViewById(R.id.kanjiDivider).setVisibility(View.VISIBLE);
        rootView.findViewById(R.id.kanjiSection).setVisibility(View.VISIBLE);

        List<Kanji> sortedList = new ArrayList<>();

        // Results are reordered to follow kanjiCharacters, taking the first match for each piece.
        // Pieces [日, 本] with results [本, 日] give [日, 本]; a piece with no match is skipped, a
        // result matching no piece is dropped, and a repeated piece adds its kanji again.
        for (String item : kanjiCharacters) {
          for (Kanji kanji : data) {
            if (kanji.getKanji().equals(item)) {
              sortedList.add(kanji);
              break;
            }
          }
        }

        boolean addDivider = false;
        for (final Kanji kanji : sortedList) {
          RelativeLayout row = (RelativeLayout) inflater.inflate(R.layout.list_kanji_item, mKanjiListView, false);

          TextView txtKanji = row.findViewById(R.id.txtKanji);
          TextView txtHanViet = row.findViewById(R.id.txtHanViet);
          TextView txtDescription = row.findViewById(R.id.txtDescription);

          // Each row shows the character, its meaning and its kun reading.
          txtKanji.setText(kanji.getKanji());
          txtHanViet.setText(kanji.getMeaning());
          txtDescription.setText(kanji.getKunReading());

          row.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
              homeListener.onKanjiSelected(kanji);
            }
          });

          if (addDivider) {
            mKanjiListView.addView(createDivider());
          } else {
            addDivider = true;
          }

          mKanjiListView.addView(row);
        }
      }
    }

    @Override public boolean a(b_2<List<Kanji>> source, List<Kanji> data) {
      return true;
    }
  }
}

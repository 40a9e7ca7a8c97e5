/*
 * Shows one flash card for either a kanji or a word list entry, and flips it between a front face
 * and a back face. The card type is set by newInstance, and the data is set through
 * DataFragment.setData. onCreateView inflates the front side and calls restoreCard, which builds
 * the back face and the learned check box state, then builds the two flip animator sets. Clicking
 * either face runs setStyle and then plays one of the two sets, with showingBack tracking which
 * face is up. The card type and data are saved in the instance state bundle and restored in
 * onActivityCreated when a recreated fragment has no data.
 */
package com.pririnex.dictionary.fragments;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.pririnex.dictionary.R;
import com.pririnex.dictionary.models.history.Learned;
import com.pririnex.dictionary.models.history.Word;
import com.pririnex.dictionary.models.kanji.Kanji;
import com.pririnex.dictionary.models.kanji.KanjiQueries;
import com.pririnex.dictionary.util.FontHelper;

/**
 * Flash card fragment
 */
public class FlashCardFragment extends DataFragment
    implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    //Card Views
    private View cardFront;
    /**
     * Created and added to cardContainer by bindKanjiBack or bindTagBack, so it stays null until
     * bindLearnedState has run.
     */
    private View backCard;
    private TextView frontText;
    private CheckBox learnedCheckBox;
    /**
     * Parent that each back layout is inflated into and added to, next to the front face.
     */
    private ViewGroup cardContainer;

    //Animations
    private AnimatorSet revealBack;
    /**
     * Plays the front-in and back-out animators together; revealBack is the mirror set.
     */
    private AnimatorSet revealFront;

    //Variables
    private View rootView;
    /**
     * 0 means a Kanji card and 1 means a Word card; it is set by newInstance or restored from
     * "fc_type".
     */
    private int cardType;
    /**
     * Last FontHelper.animationType the flip animations were built for; compared in setStyle() to
     * rebuild them when it changes.
     */
    private int builtAnimationType;
    /**
     * Kept from onCreateView so the back layout can be inflated later, including when restoreCard
     * runs from onActivityCreated.
     */
    private LayoutInflater inflater;
    /**
     * True after revealBack has started; onClick uses it to choose which set to play next.
     */
    private boolean showingBack = false;
    /**
     * Id of the kanji or word used for the Learned lookups; 0 for any other card type.
     */
    private int learnedId;

    public static FlashCardFragment newInstance(int type) {
        FlashCardFragment fragment = new FlashCardFragment();
        // Stored only in the field, not in fragment arguments, so it survives recreation only
        // through onSaveInstanceState.
        fragment.cardType = type;
        return fragment;
    }

    /**
     * Set the correct card style
     */
    private void setStyle() {
        // Rebuilds the animations only when the animation type differs from the one they were built
        // for.
        if (builtAnimationType != FontHelper.animationType) {
            builtAnimationType = FontHelper.animationType;
            // For example, if the cards were built with type 0 and FontHelper.animationType is now
            // 1, the flip sets are rebuilt as fades before the next flip plays.
            prepareFlipAnimations();
        }
    }

    /**
     * Bind data to view if data is not null
     */
    private void restoreCard() {
        // With no data yet, binding waits for onActivityCreated to restore the data from the saved
        // bundle.
        if (getData() == null) return;
        else {
            // Must run before prepareFlipAnimations, because the bind step is what creates
            // backCard and the animations target it.
            bindLearnedState();
            builtAnimationType = FontHelper.animationType;
            prepareFlipAnimations();
        }
    }

    /**
     * Bind check state to the check box for user so they know if the kanji/word is learned or not
     */
    private void bindLearnedState() {
        Object data = getData();
        if (cardType == 0) {
            Kanji kanjiFromDb = (Kanji) data;
            bindKanjiBack(kanjiFromDb);
            learnedId = kanjiFromDb.getId();
        } else if (cardType == 1) {
            Word word = (Word) data;
            bindTagBack(word);
            learnedId = word.getId();
        } else {
            learnedId = 0;
        }
        // The box is checked before the listener is attached, so showing the stored state does not
        // fire onCheckedChanged, which would write to Learned and show a toast.
        learnedCheckBox.setChecked(Learned.countLearned(learnedId, cardType) > 0);
        learnedCheckBox.setOnCheckedChangeListener(this);
    }


    /**
     * Prepare flip to front and back animation depending on the animation type
     */
    private void prepareFlipAnimations() {
        // Hidden at the start so only the front face shows until the first flip makes the back
        // visible.
        backCard.setVisibility(View.INVISIBLE);

        revealBack = new AnimatorSet();
        revealFront = new AnimatorSet();

        // Needs the fragment to be attached, since getActivity supplies the context for inflating
        // the animators.
        Context appContext = getActivity().getApplicationContext();
        AnimatorSet frontIn,frontOut,backOut,backIn;

        if (builtAnimationType != 1) {
            frontIn  = (AnimatorSet) AnimatorInflater.loadAnimator(appContext, R.animator.card_flip_left_in);
            frontOut  = (AnimatorSet) AnimatorInflater.loadAnimator(appContext, R.animator.card_flip_right_out);
            backOut  = (AnimatorSet) AnimatorInflater.loadAnimator(appContext, R.animator.card_flip_left_out);
            backIn  = (AnimatorSet) AnimatorInflater.loadAnimator(appContext, R.animator.card_flip_right_in);
        } else {
            // Clears any Y rotation left by an earlier flip, so the fading faces are not drawn
            // turned away or mirrored.
            backCard.setRotationY(0);
            cardFront.setRotationY(0);
            frontIn  = (AnimatorSet) AnimatorInflater.loadAnimator(appContext, R.animator.card_fade_in);
            frontOut  = (AnimatorSet) AnimatorInflater.loadAnimator(appContext, R.animator.card_fade_out);
            backOut  = (AnimatorSet) AnimatorInflater.loadAnimator(appContext, R.animator.card_fade_out);
            backIn  = (AnimatorSet) AnimatorInflater.loadAnimator(appContext, R.animator.card_fade_in);
        }

        frontIn.setTarget(cardFront);
        backOut.setTarget(backCard);
        revealFront.playTogether(frontIn, backOut);
        // Both faces stop taking clicks while the set runs, so a click in the middle cannot start
        // an overlapping flip; clicks come back at the end, and the face that faded or turned out
        // is hidden.
        revealFront.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                backCard.setVisibility(View.INVISIBLE);
                backCard.setClickable(true);
                cardFront.setClickable(true);
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                cardFront.setClickable(false);
                backCard.setClickable(false);
            }
        });

        backIn.setTarget(backCard);
        frontOut.setTarget(cardFront);
        revealBack.playTogether(backIn, frontOut);
        revealBack.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                cardFront.setVisibility(View.INVISIBLE);
                backCard.setClickable(true);
                cardFront.setClickable(true);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                cardFront.setClickable(false);
                backCard.setClickable(false);
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("fc_type", cardType);
        // Data must implement Parcelable to be saved this way; it is read back under the same key
        // in onActivityCreated.
        outState.putParcelable("fc_data", (Parcelable) getData());
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        //if it's kanji...
        if (cardType == 0) {
            Kanji kanji = (Kanji) getData();
            if (isChecked) {
                // Kanji entries are stored with only the id and the type.
                Learned.addLearned(learnedId, cardType);
                Toast.makeText(getActivity(),
                        getString(R.string.flash_card_learned_toast) + " " + kanji.getKanji(),
                        Toast.LENGTH_SHORT).show();
            } else {
                Learned.deleteLearned(learnedId, cardType);
                Toast.makeText(getActivity(),
                        getString(R.string.flash_card_not_learned_toast) + " " + kanji.getKanji(),
                        Toast.LENGTH_SHORT).show();
            }
        } else if (cardType == 1) {
            Word word = (Word) getData();
            if (isChecked) {
                // Words are stored together with their list key from getListId().
                Learned.addLearnedWithList(learnedId, cardType, word.getListId());
                Toast.makeText(getActivity(),
                        getString(R.string.flash_card_learned_toast) + " " + word.getWord(),
                        Toast.LENGTH_SHORT).show();
            } else {
                // Removal uses only the id and the type, unlike the add above, which also passes
                // the list key.
                Learned.deleteLearned(learnedId, cardType);
                Toast.makeText(getActivity(),
                        getString(R.string.flash_card_not_learned_toast) + " " + word.getWord(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.card_front || v.getId() == R.id.card_back) {
            // Runs before every flip, so a change to FontHelper.animationType takes effect on the
            // next click without recreating the card.
            setStyle();
            if (showingBack) {
                // The incoming face must be visible before the set starts, because the end
                // listener of the previous flip hid it.
                cardFront.setVisibility(View.VISIBLE);
                revealFront.start();
                showingBack = false;
            } else {
                backCard.setVisibility(View.VISIBLE);
                revealBack.start();
                showingBack = true;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and bound only once and then returned again on later calls, so the
        // back face is not added to the container a second time.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_flash_card, container, false);

            cardFront = rootView.findViewById(R.id.card_front);
            cardFront.setOnClickListener(this);
            frontText = rootView.findViewById(R.id.card_front_text);

            learnedCheckBox = rootView.findViewById(R.id.flashcard_checkbox);

            cardContainer = rootView.findViewById(R.id.container);

            this.inflater = inflater;

            restoreCard();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Restore the card type and data from the saved state
        if (savedInstanceState != null && getData() == null) {
            // Only reached when the fragment was recreated and setData was not called again, so
            // the values come from the keys written in onSaveInstanceState.
            cardType = savedInstanceState.getInt("fc_type");
            setData(savedInstanceState.getParcelable("fc_data"));
            restoreCard();
        }
    }

    private void bindKanjiBack(Kanji kanjiFromDb) {
        // Inflated without attaching to the parent and then added explicitly, so the back sits as
        // a sibling of the front face inside the container.
        backCard = inflater.inflate(R.layout.flash_card_back_kanji, cardContainer, false);
        backCard.setOnClickListener(this);
        cardContainer.addView(backCard);

        // The dimension resource is already in pixels, so it is passed with COMPLEX_UNIT_PX to
        // avoid scaling it a second time.
        frontText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.flashcard_kanji_text));
        frontText.setText(kanjiFromDb.getKanji());

        TextView kunyomiText = backCard.findViewById(R.id.kunyomi_text);
        TextView onyomiText = backCard.findViewById(R.id.onyomi_text);
        TextView hanvietText = backCard.findViewById(R.id.hanviet_text);
        TextView meaningText = backCard.findViewById(R.id.meaning_text);

        TextView kanjiText = backCard.findViewById(R.id.kanji_back_text);

        kanjiText.setText(kanjiFromDb.getKanji());
        hanvietText.setText(kanjiFromDb.getMeaning());
        kunyomiText.setText(kanjiFromDb.getReading());
        onyomiText.setText(kanjiFromDb.getHanviet());
        meaningText.setText(kanjiFromDb.getKunReading());
    }

    private void bindTagBack(Word word) {
        // A word of type "kanji" points through getFk to a kanji row, and that kanji is shown on a
        // kanji back face. For example, getFk 42 loads the kanji with id 42, while learnedId stays
        // the word's own id.
        if (word.getType().equals("kanji")) {
            bindKanjiBack(KanjiQueries.getKanjiById(word.getFk()));
        } else {
            frontText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.flashcard_tag_text_medium));
            frontText.setText(word.getWord());
            //and now we make the flip card back side
            backCard = inflater.inflate(R.layout.flash_card_back_tag, cardContainer, false);
            backCard.setOnClickListener(this);
            cardContainer.addView(backCard);
            // Looked up through the container, which at this point holds the tag back layout that
            // was just added.
            TextView text = cardContainer.findViewById(R.id.back_text);
            text.setText(word.getWord());
            TextView reading = cardContainer.findViewById(R.id.reading_text);
            // A missing reading is shown as empty text.
            reading.setText(word.getReading() != null ? word.getReading() : "");
            TextView meaning = cardContainer.findViewById(R.id.meaning_text);
            meaning.setText(word.getMeaning());
        }
    }
}

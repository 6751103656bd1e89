/*
 * Holds one quiz question with its answer choices, translations, example sentences and per-play
 * result. Two static parsers build these items from web-service JSON arrays, one for dictionary
 * word entries and one for ordered challenge quiz questions. Both pass their answer choices to the
 * main constructor, which drops empty ones, shuffles them, pads them to four and swaps in a fixed
 * true/false set when the choices match it. The translation helpers split each translation entry
 * on ';' and number the items across all entries. Items are passed between components as
 * Parcelables, clone gives copies with their own lists, and equality depends on Type.
 */
package com.elmerel.common.models;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.util.SparseIntArray;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.modules.AppState;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuizItemModel implements Parcelable, Utilities.SoundCallback, Cloneable {
    public int MelingoID;
    public int NodeID;
    public int WordListID;
    public String ImageURL;
    /**
     * The word-entry parser passes one list instance to every item it builds, so this list is
     * shared across those items.
     */
    public List<String> Inflections;
    public String PartOfSpeech;
    public List<String> UsageExamplesList;
    public String SoundURL;
    public List<String> TranslationsList;
    public String Title;
    public boolean isFavorite;
    public boolean isLastAnswerCorrect;
    public UiEnums.TriState LastAnswerResult;
    public String CorrecttAnswer;
    public String UsageSampelsFlashCard;
    public String UsageNotesFlashCard;
    /**
     * After the main constructor this holds at least four choices, blank-padded; the parsers put
     * the correct answer in it too.
     */
    public List<String> DistractionsList;
    /**
     * Null after the no-argument constructor until resetGameParams or a parcel sets it.
     */
    public QuizItemResult ItemResult;
    public String Feedback;
    public String Type;
    public boolean inPronunciation = false;

    /**
     * Built from the application's strings when the class is first initialized. The two empty
     * strings make it four long, like a padded answer list.
     */
    static final List<String> YES_NO_LIST = Arrays.asList(BritannicaAppliction.getInstance().getString(R.string.quiz_answer_true), BritannicaAppliction.getInstance()
            .getString(R.string.quiz_answer_false), "", "");
    /**
     * The set has three elements because the two empty strings collapse, so any padded list that
     * holds only the two localized answers matches it.
     */
    static final HashSet<String> YES_NO_SET = new HashSet<String>(YES_NO_LIST);
    /**
     * Leaves every reference field null, including DistractionsList and ItemResult, so code that
     * reads them needs them set first.
     */
    public QuizItemModel() {
        super();

    }

    /**
     * Inflections, UsageExamplesList and TranslationsList are stored as given, not copied.
     * DistractionsList is rebuilt, so the caller's list is left unchanged. myDistractionsList must
     * be non-null.
     */
    public QuizItemModel(int melingoID, int nodeID, String imageURL, List<String> inflections, String partOfSpeech, List<String> usageExamplesList, String soundURL, String title,
                         List<String> translationsList, boolean isFavorite, UiEnums.TriState lastAnswerResult, List<String> myDistractionsList, String correctAnswer, String flashCardSamples, String flashCardNotes, String feedback, String type, int wordListID) {
        this.ItemResult = new QuizItemResult();
        MelingoID = melingoID;
        NodeID = nodeID;
        WordListID = wordListID;
        ImageURL = imageURL;
        Inflections = inflections;
        PartOfSpeech = partOfSpeech;
        UsageExamplesList = usageExamplesList;
        SoundURL = soundURL;
        TranslationsList = translationsList;
        Title = title;
        this.isFavorite = isFavorite;
        LastAnswerResult = lastAnswerResult;

        CorrecttAnswer = correctAnswer;
        UsageSampelsFlashCard = flashCardSamples;
        UsageNotesFlashCard = flashCardNotes;
        this.Feedback = feedback;
        Type = type;

        // filter empty or null distractors
        List<String> filtered = new ArrayList<>();
        for (String distractor : myDistractionsList) {
            if (distractor != null && !distractor.equals("")) {
                filtered.add(distractor);
            }
        }
        // Entries that are null or empty are gone at this point, so the shuffle only reorders real
        // answers.
        DistractionsList = filtered;

        // shuffle the answers
        shuffleAnswers();

        // pad up to four answers
        for (int i = DistractionsList.size(); i < 4; i++) {
            // Padding comes after the shuffle, so blanks always sit at the end. For example, two
            // real answers give [B, A, "", ""].
            DistractionsList.add("");
        }

        //check if current question is YesNo question!
        if (isYesNoQuestion()) {
            // For example, ["True", "False", null, null] filters to two answers and pads to
            // ["False", "True", "", ""]. Its set equals YES_NO_SET, so the list becomes the fixed
            // order of YES_NO_LIST and the true/false choices are not shuffled.
            DistractionsList.clear();
            DistractionsList.addAll(YES_NO_LIST);
        }
    }

    public void setIsFavorite(boolean isFav) {
        isFavorite = isFav;
    }

    public String toString() {
        // The parsers log each new item with this text.
        return "ID: " + MelingoID + " Title: " + Title;

    }

    // joins the translation items between index and limitNoOfItems, one per line; -999 disables a bound
    public String getTranslationTextFromIndex(int index, int limitNoOfItems) {

        StringBuilder translationsText = new StringBuilder();

        int itemIndex = 0;


        // Requires a non-null TranslationsList; the quick-quiz parser builds items with it set to
        // null.
        int size = TranslationsList.size();

        for (int i = 0; i < size; i++) {
            String mrTr = TranslationsList.get(i);
            String[] translantionsSplitor = mrTr.split(";");
            StringBuilder tr = new StringBuilder();
            // The limit sits in the loop condition, so the loop stops at the first item past it.
            // Items before index are counted but skipped. itemIndex counts ';'-separated items
            // across all entries. For example, "cat;
            // dog;bird" with index -999 and limit 2 gives "cat\ndog".
            for (int j = 0; j < translantionsSplitor.length && (itemIndex < limitNoOfItems || limitNoOfItems == -999); j++) {
                // The lower bound is inclusive. For example, index 1 with no limit on "a;b;c"
                // gives "b\nc".
                if (itemIndex >= index || index == -999) {
                    tr.append(translantionsSplitor[j].trim());
                    tr.append("\n");
                }
                itemIndex++;
            }
            if (tr.length() > 0) {
                tr.deleteCharAt(tr.length() - 1); // remove the trailing newline
            }

            // An entry whose raw text is empty, or that kept no items, adds nothing, so no blank
            // line appears between entries.
            if (!Utilities.isEmptyString(mrTr) && tr.length() > 0)
                translationsText.append(translationsText.length() > 0 ? "\n" : "").append(tr);
        }

        return translationsText.toString();
    }

    public String getTranslationTextFromIndex(int index) {
        // -999 turns off the upper limit, so every item from index on is returned.
        return getTranslationTextFromIndex(index, -999);
    }

    public String getTranslationText() {
        // Both bounds are -999, so every translation item is joined one per line.
        return getTranslationTextFromIndex(-999, -999);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies fields shallowly, so the clone and the original share the same
        // ItemResult object.
        QuizItemModel q = (QuizItemModel) super.clone();

        // Each list is copied so that edits or shuffles on the clone leave the original's lists
        // untouched.
        if (this.Inflections != null) {
            q.Inflections = new ArrayList<>(this.Inflections);
        }
        if (this.UsageExamplesList != null) {
            q.UsageExamplesList = new ArrayList<>(this.UsageExamplesList);
        }
        if (this.TranslationsList != null) {
            q.TranslationsList = new ArrayList<>(this.TranslationsList);
        }
        if (this.DistractionsList != null) {
            q.DistractionsList = new ArrayList<>(this.DistractionsList);
        }
        return q;
    }

    // parses the web service JSON response into a list of QuizItemModel
    public static List<QuizItemModel> parseMWJsonToListOfQuizItems(String degbug, String actionTypeSTR, Exception e, SparseIntArray indexMap, int WordListID) {
        // Any exception stops the loop. The items parsed before it are still returned, and the
        // personal word ids are not saved.
        Log.d("ParseServiceRespone", String.valueOf(Thread.currentThread().getId()));
        List<String> myInflections = new ArrayList<>();
        UiEnums.TriState lastAnswerResult = UiEnums.TriState.None;

        List<QuizItemModel> quizItemList = new ArrayList<>();
        List<Integer> myWordsIds = new ArrayList<>();
        try {
            //initial first json array object:
            JSONArray jArray = new JSONArray(degbug);
            // looping through All entries
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject entryPOCOJson = jArray.getJSONObject(i);
                // pulling items from the array
                JSONObject jsonObject = entryPOCOJson.getJSONObject("EntryPOCO");

                int MelingoID = jsonObject.getInt("MelingoId");
                if (jsonObject.has("WordListID")) {
                    // An entry's WordListID replaces the parameter and carries over to later
                    // entries that lack one.
                    WordListID = jsonObject.getInt("WordListID");
                }
                // With Android's org.json, getString returns a JSON null as the text "null";
                // replace removes that substring wherever it appears before lowercasing.
                String PosName = Utilities.trimTrailingWhitespace(entryPOCOJson.getString("PosName")).replace("null", "").toLowerCase();//this property on entry not at EntryPOCO node
                String CorrectAnswer = jsonObject.getString("CorrectAns");
                String List_ExampleSentencesDict = entryPOCOJson.getString("ListExampleSentencesDict");
                List<String> List_ExampleSentencesDict_list;
                if (!Utilities.isNullString(List_ExampleSentencesDict)) {
                    // This field holds JSON array text inside a string and is parsed from that
                    // text.
                    JSONArray sampels_jArray = new JSONArray(List_ExampleSentencesDict);
                    List_ExampleSentencesDict_list = Utilities.jsonArrayToFormattedList(sampels_jArray, true);
                } else {
                    List_ExampleSentencesDict_list = new ArrayList<>();
                }

                String Entry = jsonObject.getString("Entry");
                Entry = Utilities.trimTrailingWhitespace(Entry);
                String pronounsSoundFileName = jsonObject.getString("PronunciationFile");
                pronounsSoundFileName = Utilities.trimTrailingWhitespace(pronounsSoundFileName).replace("null", "");
                List<String> TranslationFull = new ArrayList<>();
                TranslationFull.add(jsonObject.getString("TranslationFull"));
                UiEnums.TriState LastAnswerResult = lastAnswerResult;
                List<String> DistractionsList = new ArrayList<>();
                DistractionsList.add(jsonObject.getString("Distractor1"));
                DistractionsList.add(jsonObject.getString("Distractor2"));
                DistractionsList.add(jsonObject.getString("Distractor3"));
                // The correct answer joins the three distractors, and the constructor then filters
                // out blanks and shuffles them.
                DistractionsList.add(CorrectAnswer);
                String ImageURL = "";


                while (DistractionsList.size() < 4) {
                    DistractionsList.add("myDistractionsList");
                }

                String UsageSampelsFlashCard = "";
                List<String> UsageSampelsFlashCard_list;
                if (!Utilities.isNullString(entryPOCOJson.getString("ListExampleSentencesFC"))) {
                    // Unlike the dictionary samples, this field is read as a JSON array directly,
                    // so a non-array value throws and ends parsing.
                    JSONArray OtherUsageSamples_list = entryPOCOJson.getJSONArray("ListExampleSentencesFC");
                    UsageSampelsFlashCard_list = Utilities.jsonArrayToFormattedList(OtherUsageSamples_list, true);
                } else {
                    UsageSampelsFlashCard_list = new ArrayList<>();
                }

                int origOtherUsageSamples_count = UsageSampelsFlashCard_list.size();
                if (origOtherUsageSamples_count > 0) {

                    // Only the first flash-card sample is kept for the item.
                    UsageSampelsFlashCard = UsageSampelsFlashCard_list.get(0);
                }
                String FlashCard_AdditionalInfoFomrated = Utilities.getAdditionalContentAnswer(entryPOCOJson, jsonObject, "UsageNote");
                // Word entries have no separate node id, so NodeID reuses MelingoID.
                int NodeID = MelingoID;
                QuizItemModel item = new QuizItemModel(MelingoID, NodeID, ImageURL, myInflections, PosName, List_ExampleSentencesDict_list, pronounsSoundFileName, Entry, TranslationFull, false, LastAnswerResult, DistractionsList, CorrectAnswer, UsageSampelsFlashCard, FlashCard_AdditionalInfoFomrated, null, actionTypeSTR, WordListID);
                quizItemList.add(item);
                myWordsIds.add(MelingoID);//** save list of my words
                if (indexMap != null) {
                    // Each pass of the loop adds exactly one item, so i is also that item's index
                    // in the returned list.
                    indexMap.put(MelingoID, i);
                }
                Log.d("[parseMWJsonToListOfQuizItems]JSON Parser", item.toString());
            }

            if (actionTypeSTR != null && actionTypeSTR.equals("user")) {
                // Only for the "user" action type, the parsed ids are saved to the user details
                // after all entries parse.
                AppState.getInstance().getUserDetails().putPersonalWordIds(myWordsIds);

            }

        } catch (Exception err) {
            Log.e("[parseMWJsonToListOfQuizItems]JSON Parser", "Error parsing data " + err.toString());
        }
        return quizItemList;
    }

    public static List<QuizItemModel> parseMWQuickQuizJsonToListOfQuizItems(String degbug, String actionTypeSTR, Exception e, SparseIntArray indexMap) {
        Log.d("ParseServiceRespone", String.valueOf(Thread.currentThread().getId()));
        List<String> myInflections = new ArrayList<>();
        UiEnums.TriState lastAnswerResult = UiEnums.TriState.None;

        // -999 stays as the list id unless an entry supplies WordListID, which then carries over
        // to later entries.
        int WordListID = -999;

        // The array always has ten slots, and the returned list is always ten long. A slot with no
        // matching Order stays null in the list.
        QuizItemModel[] quizItems = new QuizItemModel[10];// items are placed by their Order value
        try {
            //initial first json array object:
            JSONArray jArray = new JSONArray(degbug);
            // looping through All entries
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject entryPOCOChallengeQuizzesPOCOJSON = jArray.getJSONObject(i);
                // pulling items from the array
                JSONObject jsonObject = entryPOCOChallengeQuizzesPOCOJSON.getJSONObject("ChallengeQuizzesPOCO");

                int ID = jsonObject.getInt("ID");
                if (jsonObject.has("WordListID")) {
                    WordListID = jsonObject.getInt("WordListID");
                }

                String Question = jsonObject.getString("Question");
                Question = Utilities.trimTrailingWhitespace(Question);
                UiEnums.TriState LastAnswerResult = lastAnswerResult;
                String Answer = jsonObject.getString("Answer");//CorrectAnswer
                List<String> DistractionsList = new ArrayList<>();
                DistractionsList.add(jsonObject.getString("Distractor1"));
                DistractionsList.add(jsonObject.getString("Distractor2"));
                DistractionsList.add(jsonObject.getString("Distractor3"));
                DistractionsList.add(Answer);
                String ImageURL = "";

                while (DistractionsList.size() < 4) {
                    DistractionsList.add("myDistractionsList");
                }

                String AnswerToShow = entryPOCOChallengeQuizzesPOCOJSON.getString("Answer");//Feedback

                int NodeID = ID;
                // Quick-quiz items have MelingoID 0 and null translations, examples and part of
                // speech, so equality for them relies on NodeID.
                QuizItemModel item = new QuizItemModel(0 /*no melingo id in this web service*/, NodeID, ImageURL, myInflections, null, null, "", Question, null, false, LastAnswerResult, DistractionsList, Answer, "", "", AnswerToShow, actionTypeSTR, WordListID);
                // Order 3 goes to slot 2. An Order outside 1 to 10 throws an index error, which
                // the catch below turns into an early return.
                int order = jsonObject.getInt("Order") - 1;//1 base
                quizItems[order] = item;
                if (indexMap != null) {
                    // Maps the question ID to its slot, which matches its position in the returned
                    // list.
                    indexMap.put(NodeID, order);
                }
                Log.d("[parseMWJsonToListOfQuizItems]JSON Parser", item.toString());
            }

        } catch (Exception err) {
            Log.e("[parseMWJsonToListOfQuizItems]JSON Parser", "Error parsing data " + err.toString());
        }
        return new ArrayList<>(Arrays.asList(quizItems));
    }

    /**
     * Counts ';'-separated items over all entries. For example, "a;b" and "c" give 3. An empty
     * entry still counts as 1, because split returns one empty string for it.
     */
    public int translationListSize() {
        int size = 0;

        int sizeTranslations = TranslationsList.size();

        for (int i = 0; i < sizeTranslations; i++) {
            String[] splitedTranslations = TranslationsList.get(i).split(";");
            size += splitedTranslations.length;

        }

        return size;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void resetGameParams() {
        // A fresh result resets the per-play answer and timing fields to their defaults before the
        // item is played again.
        ItemResult = new QuizItemResult();
    }

    @Override
    public void playSoundStart() {
        // Sound playback calls this back through Utilities.SoundCallback, and isInPronunciation
        // reports the flag while playback runs.
        inPronunciation = true;
    }

    @Override
    public void playSoundComplete() {
        inPronunciation = false;
    }

    public boolean isInPronunciation() {
        return inPronunciation;
    }

    public boolean equals(Object obj) {
        if (obj instanceof QuizItemModel) {
            QuizItemModel other = (QuizItemModel) obj;
            // Throws if this item's Type is null; items of different types are never equal.
            if (!this.Type.equals(other.Type)) {
                return false;
            }
            // quick quiz items compare by node id, others by melingo id
            if (WordListsMetaDataModel.isQuickQuizList(Type)) {
                return this.NodeID == other.NodeID;
            } else {
                return other.MelingoID == this.MelingoID;
            }

        }
        return false;
    }

    public boolean isYesNoQuestion() {
        // Order and the number of blank entries are ignored. ["False", "", "True", ""] matches,
        // but ["True", "False", "Maybe", ""] does not. DistractionsList must be non-null.
        HashSet<String> distractionSet = new HashSet<>(DistractionsList);

        if (YES_NO_SET.equals(distractionSet)) {
            return true;
        }

        return false;
    }

    private void shuffleAnswers() {
        // The main constructor always sets a non-null list before calling this, so the guard
        // matters only for other callers.
        if (DistractionsList != null) {
            Utilities.shuffleList(DistractionsList);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed order that the Parcel constructor must read back exactly.
        // Adding or moving a field means changing both in the same way.
        dest.writeInt(this.MelingoID);
        dest.writeInt(this.NodeID);
        dest.writeInt(this.WordListID);
        dest.writeString(this.ImageURL);
        dest.writeStringList(this.Inflections);
        dest.writeString(this.PartOfSpeech);
        dest.writeStringList(this.UsageExamplesList);
        dest.writeString(this.UsageSampelsFlashCard);
        dest.writeString(this.UsageNotesFlashCard);
        dest.writeString(this.SoundURL);
        dest.writeStringList(this.TranslationsList);
        dest.writeString(this.Title);
        dest.writeByte(this.isFavorite ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isLastAnswerCorrect ? (byte) 1 : (byte) 0);
        dest.writeStringList(this.DistractionsList);
        dest.writeString(this.CorrecttAnswer);
        dest.writeParcelable(this.ItemResult, flags);
        // The enum is stored as its ordinal, with -1 meaning null, so reordering TriState
        // constants changes what restored values mean.
        dest.writeInt(this.LastAnswerResult == null ? -1 : this.LastAnswerResult.ordinal());
        dest.writeString(this.Feedback);
        dest.writeString(this.Type);
        dest.writeByte(this.inPronunciation ? (byte) 1 : (byte) 0);
    }

    protected QuizItemModel(Parcel in) {
        this.MelingoID = in.readInt();
        this.NodeID = in.readInt();
        this.WordListID = in.readInt();
        this.ImageURL = in.readString();
        this.Inflections = in.createStringArrayList();
        this.PartOfSpeech = in.readString();
        this.UsageExamplesList = in.createStringArrayList();
        this.UsageSampelsFlashCard = in.readString();
        this.UsageNotesFlashCard = in.readString();
        this.SoundURL = in.readString();
        this.TranslationsList = in.createStringArrayList();
        this.Title = in.readString();
        this.isFavorite = in.readByte() != 0;
        this.isLastAnswerCorrect = in.readByte() != 0;
        this.DistractionsList = in.createStringArrayList();
        this.CorrecttAnswer = in.readString();
        // The result's own class loader lets the nested Parcelable be found when it is read back.
        this.ItemResult = in.readParcelable(QuizItemResult.class.getClassLoader());
        int tmpLastAnswerResult = in.readInt();
        // Maps -1 back to null and any other value to the constant at that ordinal.
        this.LastAnswerResult = tmpLastAnswerResult == -1 ? null : UiEnums.TriState.values()[tmpLastAnswerResult];
        this.Feedback = in.readString();
        this.Type = in.readString();
        this.inPronunciation = in.readByte() != 0;
    }

    public static final Creator<QuizItemModel> CREATOR = new Creator<QuizItemModel>() {
        @Override
        public QuizItemModel createFromParcel(Parcel source) {
            return new QuizItemModel(source);
        }

        @Override
        public QuizItemModel[] newArray(int size) {
            return new QuizItemModel[size];
        }
    };
}

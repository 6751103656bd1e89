/*
 * Describes one word list, public or private, parsed from server JSON, with its display name,
 * icon, category order, size and word limit. convertJsonListToListOfMetaDatas builds each model
 * from a "GroupsListPOCO" object plus its "ListSize", then initData derives the numeric ID and
 * category order. For the private types "user", "lookups" and "problem", initData also sets the
 * icon, description and localized name. compareTo sorts lists for display, and the model travels
 * between Android components as a Parcelable whose read and write orders must match.
 */
package com.elmerel.common.models;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.AppConfig;
import com.elmerel.common.modules.ListTypeHelper;
import com.elmerel.common.modules.SharedPrefsHelper;
import com.elmerel.common.utilities.Utilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WordListsMetaDataModel implements Parcelable, Cloneable, Comparable<WordListsMetaDataModel>{
    private static final String   TAG = "WordListsMetaDataModel";
    /**
     * Numeric form of the string id, filled only by initData or from a Parcel.
     */
    public int    ID;
    public boolean isHeader;


    /**
     * Integer.MAX_VALUE when the server order is missing, so such lists sort after ordered ones of
     * the same private rank.
     */
    public int    categoryOrder;
    public String category_name;
    public boolean isLocked = false;
    private String name;
    private String nameEn;
    private String id;
    public String icon;
    public int    TotalCorrectAnswer;
    public String type;
    public String description;
    public int size;
    public String category_order;
    public String nextList = null;
    /**
     * For the "user" list this is the word limit read by UserDetails.getWordsLimit and raised by
     * increaseWordsLimit.
     */
    public int max_length = 0;

    public boolean isTeaser;
    private Integer nameId; //ID of name init value

    public WordListsMetaDataModel()
    {

    }

    private final String DEFAULT_ICON_TEXT = AppConfig.defaultFont;
    
    public boolean isPaidList = false;

    public int nextId;
    
    /**
     * Throws JSONException when the text is not a JSON object.
     */
    private WordListsMetaDataModel(String json, int listSize) throws JSONException
    {
        this(new JSONObject(json), listSize);
    }

    private String instructions;
    private String instructionsEn;
    public String MainWords;

    /**
     * Once any required key is missing, parsing stops and logs, leaving later fields at their
     * defaults. For example, without "Instructions", instructionsEn stays null and isPaidList
     * stays false. "MainWords" is optional, and nameEn falls back to name when empty.
     */
    private WordListsMetaDataModel(JSONObject jObject, int size){	

        try {
            this.id=jObject.getString("WordListID");
            this.name=jObject.getString("Name");
            this.type=jObject.getString("Type");
            this.category_order=jObject.getString("Order");
            this.category_name=jObject.getString("Category");
            this.icon= jObject.getString("IconFile");

            String nameEn = jObject.getString("NameEN");
            if (!Utilities.isEmptyString(nameEn) )
                this.nameEn = jObject.getString("NameEN");
            else
                this.nameEn = this.name;

            this.size = size;
            this.instructions=jObject.getString("Instructions");
            this.instructionsEn = jObject.getString("InstructionsEN");
            if(jObject.has("MainWords"))
                this.MainWords = jObject.getString("MainWords");

            // The string id must parse as an integer to be checked against the paid list IDs; a
            // bad id ends parsing through the catch.
            this.isPaidList = Utilities.getLocalizeConsts().getPaiedLists().contains(Integer.valueOf(id));
            if(isPaidList)
                Log.d(TAG, "isPaid");

        } catch (Exception e) {
            Log.e("[" + TAG + "]JSON Parser", "Error parsing data " + e.toString()); 
        }
    }

    /**
     * Parsing stops at the first bad entry, including a failure in initData, but models built
     * before it are kept; JSON that is not an array gives an empty list.
     */
    public static List<WordListsMetaDataModel> convertJsonListToListOfMetaDatas(String json) {
        List<WordListsMetaDataModel> matadatas = new ArrayList<WordListsMetaDataModel>();

        try {
            JSONArray responseArray;
            responseArray = new JSONArray(json);

            //loop over data and create a model for each list
            for (int i = 0; i < responseArray.length(); i++) {
                JSONObject list = responseArray.getJSONObject(i).getJSONObject("GroupsListPOCO");
                int listSize = responseArray.getJSONObject(i).getInt("ListSize");
                WordListsMetaDataModel metaData = new WordListsMetaDataModel(list, listSize);
                metaData.initData();
                matadatas.add(metaData);
            }
        } catch (Exception e) {
            Log.e("[convertJsonListToListOfMetaDatas]JSON Parser", "Error parsing data " + e.toString());
        }

        return matadatas;
    }

    /**
     * Must run before ID or categoryOrder are used, since compareTo relies on categoryOrder. A
     * literal "null" order counts as missing; for example "3" becomes 3.
     */
    public void initData(){
        ID=Integer.valueOf(id);
        this.isHeader = false;
        if (Utilities.isEmptyString(icon)){
            icon = DEFAULT_ICON_TEXT;
        }

        categoryOrder=(Utilities.isEmptyString(category_order) || category_order.equals("null") ?
                Integer.MAX_VALUE : Integer.valueOf(category_order));

        BritannicaAppliction instance = BritannicaAppliction.getInstance();

        if(type.equals("user"))
        {
        	this.icon=AppConfig.myWordsFont;
        	this.description=AppConfig.myWordsListDescription;
            setName(instance, R.string.my_words_list_title);
                        	
        	//Save fav limit to prefs
            this.category_name=this.description;
        	// Stores whatever max_length holds at this point.
        	SharedPrefsHelper.putInt("PREF_FAV_LIMIT", this.max_length);
        }
        else if(type.equals("lookups"))
        {
        	this.icon=AppConfig.myLookupsFont;
        	this.description=AppConfig.myLookupsListDescription;
            setName(instance, R.string.my_translations_list_title);
            this.category_name=this.description;
        }
        else if(type.equals("problem"))
        {
        	this.icon=AppConfig.myMistakesFont;
        	this.description=AppConfig.myMistakesListDescription;
            setName(instance, R.string.my_mistakes_list_title);
        	this.category_name=this.description;        	
        }
        Log.d("categoryOrder", String.valueOf(categoryOrder));
    }

    public boolean isPrivateList(){
        if (type == null)
            return false;
        return (type.equals("user") || type.equals("lookups") || type.equals("problem"));
    }

    /**
     * My mistakes and my words lists sort last in a fixed order. Other lists, lookups included,
     * sort by category order, then by name.
     */
    @Override
    public int compareTo(WordListsMetaDataModel another) {
        if (isPrivateList() || another.isPrivateList()){
            int privateResult = comarePrivateListTo(another);
            if (privateResult != 0)
                return privateResult;
        }

        // For example category orders 2 and 5 give -3, so the first sorts earlier; equal orders
        // fall back to comparing names.
        int result = categoryOrder - another.categoryOrder;
        if (result != 0)
            return result;
        return name.compareTo(another.name);
    }

    /**
     * Returns 0 when neither list is one of these, or both are of the same type; lookups and
     * other lists come before both of these.
     */
    private int comarePrivateListTo(WordListsMetaDataModel another) {
        //my mistakes list sorts after all others, then my words list
        boolean thisProblem = "problem".equals(type);
        boolean otherProblem = "problem".equals(another.type);
        if (thisProblem || otherProblem){
           // For example, this "problem" against another "user" gives 1 - 0 = 1, so this list
           // sorts after.
           return (thisProblem ? 1 : 0) - (otherProblem ? 1 : 0);
        }
        boolean thisUser = "user".equals(type);
        boolean otherUser = "user".equals(another.type);
        // "lookups" against "user" gives -1; two "user" lists give 0, which hands the decision to
        // category order.
        return (thisUser ? 1 : 0) - (otherUser ? 1 : 0);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy; the String and Integer fields are immutable, so sharing them is harmless.
        return super.clone();
    }

    public boolean isQuickQuizList(){
        return isQuickQuizList(type);
    }

    /**
     * True only when type is among the list types of the "grammar" entry from ListTypeHelper.
     */
    public static boolean isQuickQuizList(String type){
        if (type == null)
            return false;
        String[] quickQuizTypes = ListTypeHelper.getListTypes().get("grammar").ListType;
        boolean contains = Arrays.asList(quickQuizTypes).contains(type);
        return contains;
    }

    /**
     * With the current language: English returns nameEn; otherwise the string resource set by
     * setName, if any, else the server name. Without it, nameEn is always returned.
     */
    public String getName(boolean isCurrentLanguage){
        if (isCurrentLanguage){
            BritannicaAppliction instance = BritannicaAppliction.getInstance();
            String cur_lan = instance.getString(R.string.cur_lang);
            if (cur_lan.equals("en")){
                return nameEn;
            } else if (nameId != null){
                return BritannicaAppliction.getInstance().getString(nameId);
            }
            return name;
        } else {
            return nameEn;
        }
    }

    /**
     * nameEn changes only when the listener fires; until then it keeps its earlier value.
     */
    public void setName(Context context, int nameID){
        //keep ID for getting actual english resource.
        nameId = nameID;
        //set eng resource
        Utilities.getEnglishResources(context, new Utilities.EnglishResourcesListener() {
            @Override
            public void englishResourcesIsReady(Resources resources) {
                nameEn = resources.getString(nameId);
            }
        });
    }

    public boolean isLearnWordsList() {
        if (type != null && type.startsWith("system")) {
            return true;
        }
        return false;
    }

    public boolean isGameList(){
        if (type != null && type.startsWith("quiz")) {
            return true;
        }
        return false;
    }

    /**
     * Uses the English instructions only when the locale is English and they are non-empty, else
     * the other instructions.
     */
    public String getInstruction(){
        BritannicaAppliction instance = BritannicaAppliction.getInstance();
        String cur_lan = instance.getString(R.string.cur_lang);
        if (cur_lan.equals("en") && instructionsEn != null && !instructionsEn.equals("")){
            return instructionsEn;
        }
        return instructions;
    }

    public String getNonEnglishInstructions() {
        return instructions;
    }

    public String getEnglishInstructions() {
        return instructionsEn;
    }

    /**
     * Fields must be read in exactly the order writeToParcel writes them, or every later field is
     * misread.
     */
    protected WordListsMetaDataModel(Parcel in) {
        ID = in.readInt();
        name = in.readString();
        size = in.readInt();
        isHeader = in.readByte() != 0;
        icon = in.readString();
        type = in.readString();
        id = in.readString();
        description = in.readString();
        TotalCorrectAnswer = in.readInt();
        category_order = in.readString();
        categoryOrder = in.readInt();
        category_name = in.readString();
        isLocked = in.readByte() != 0;
        nextList = in.readString();
        max_length = in.readInt();
        instructions = in.readString();
        instructionsEn = in.readString();
        MainWords = in.readString();
        nameEn = in.readString();
        isTeaser = in.readByte() != 0;
        // readValue matches writeValue so that a null nameId survives the round trip.
        nameId = (Integer) in.readValue(Integer.class.getClassLoader());
        isPaidList = in.readByte() != 0;
        nextId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(ID);
        dest.writeString(name);
        dest.writeInt(size);
        dest.writeByte((byte) (isHeader ? 1 : 0));
        dest.writeString(icon);
        dest.writeString(type);
        dest.writeString(id);
        dest.writeString(description);
        dest.writeInt(TotalCorrectAnswer);
        dest.writeString(category_order);
        dest.writeInt(categoryOrder);
        dest.writeString(category_name);
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeString(nextList);
        dest.writeInt(max_length);
        dest.writeString(instructions);
        dest.writeString(instructionsEn);
        dest.writeString(MainWords);
        dest.writeString(nameEn);
        dest.writeByte((byte) (isTeaser ? 1 : 0));
        dest.writeValue(nameId);
        dest.writeByte((byte) (isPaidList ? 1 : 0));
        dest.writeInt(nextId);
    }

    /**
     * Android uses this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<WordListsMetaDataModel> CREATOR = new Parcelable.Creator<WordListsMetaDataModel>() {
        @Override
        public WordListsMetaDataModel createFromParcel(Parcel in) {
            return new WordListsMetaDataModel(in);
        }

        @Override
        public WordListsMetaDataModel[] newArray(int size) {
            return new WordListsMetaDataModel[size];
        }
    };
}

/*
 * Chooses which task loads word-list metadata or list items, based on the list type, whether the
 * list has a known feedback type and whether the game service runs offline. Offline loaders read
 * files under OfflineLists with Utilities.openAsset and wrap the stream in AssetTaskParams. Online
 * loaders get a service URL or the list model. Some branches return null when an asset cannot be
 * opened.
 */
package com.elmerel.common.modules;

import android.content.Context;

import com.elmerel.common.models.AssetTaskParams;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.utilities.Utilities;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class WordListFactory {

    /**
     * type "user" loads the private lists. Any other value loads public lists: online, "quiz"
     * picks the quiz list URL and every other type picks the system list URL. type must not be
     * null, because equals is called on it.
     */
    public static Task createListLoader(TaskListener listener, long categoryId, String type, Context context) {
        Task task = null;

        String privateListsUrl = com.elmerel.common.games.AppConfig.drupalServiceBaseUrl+ "/restws/getlist/all/private";
        String privateListsUrlCopy = com.elmerel.common.games.AppConfig.drupalServiceBaseUrl+ "/restws/getlist/all/private";
        String quizListUrl = com.elmerel.common.games.AppConfig.gameServiceBaseUrl + "/GetTypeList/quiz";
        String systemListUrl = com.elmerel.common.games.AppConfig.gameServiceBaseUrl + "/GetTypeList/system";


        if (type.equals("user")){
            task = new WordListsTask(privateListsUrlCopy,listener, categoryId);
        }
        else {
            // Offline, public list metadata come from OfflineLists/PublicListsMeta.txt; if the
            // asset cannot be opened, task stays null and null is returned.
            if (com.elmerel.common.games.AppConfig.isOfflineGameService){
                // Only the raw ArrayList class is available at runtime; the element type is not
                // carried in it.
                Class<?> modelClass = new ArrayList<String>().getClass();
                InputStream inputStream = Utilities.openAsset("OfflineLists/" + "PublicListsMeta.txt",context);
                if (inputStream != null) {
                    AssetTaskParams<List<WordListsMetaDataModel>> params = new AssetTaskParams(modelClass, inputStream);
                    task = new OfflineMetaDataListTask(params, listener, categoryId, type);
                }
            }
            else{
                task = null;

                if(type.equals("quiz")) {
                    task = new JsonWordListsTask(quizListUrl, listener, categoryId);
                }
                else {
                    task = new JsonWordListsTask(systemListUrl, listener, categoryId);
                }
            }
        }

        return task;
    }

    /**
     * Same as createWordListLoaderWithIds with no id filter.
     */
    public static Task createWordListLoader(WordListsMetaDataModel wordList, TaskListener listener, int pageNumber, boolean isQuiz, Context context) {
        return WordListFactory.createWordListLoaderWithIds(wordList, listener, pageNumber, isQuiz, context, null);
    }

    public static Task createWordListLoaderWithIds(WordListsMetaDataModel wordList, TaskListener listener, int pageNumber, boolean isQuiz, Context context, List<Integer> ids) {
        Task task = null;

        // Lists with a known feedback type always use WordListItemsTask, online or offline, and
        // this is the only branch that receives ids.
        if(Utilities.isKnownFeedbackType(wordList.type)) {
            task = new WordListItemsTask(wordList, listener, pageNumber, isQuiz, ids);
        }
        else {

            if (com.elmerel.common.games.AppConfig.isOfflineGameService) {

                Class<?> modelClass = new QuizListItemsModel().getClass();
                // The asset name ends with the list ID, e.g. ID 42 reads
                // OfflineLists/WordListID.42; a missing asset gives a null task.
                InputStream inputStream = Utilities.openAsset("OfflineLists/" + "WordListID." + wordList.ID, context);
                if (inputStream != null) {
                    AssetTaskParams<QuizListItemsModel> params = new AssetTaskParams(modelClass, inputStream);
                    task = new WordListOfflineTask(params, listener, pageNumber,isQuiz, wordList);
                }
            }
            else {

                    task = new LearnWordListTask(wordList, listener, pageNumber,isQuiz);
            }

        }




        return task;
    }


    public static Task createWordListLoaderDefault(WordListsMetaDataModel wordList, TaskListener listener, int pageNumber, boolean isQuiz, Context context) {
        // Passes null params, so a feedback-type list gets no id filter and the offline asset task
        // gets null params.
        return WordListFactory.createWordListLoaderWithParams(wordList, listener, pageNumber, isQuiz, context, (WordListParams)null );
    }

    /**
     * Holds an optional id list and a flag; WordListItemsSimpleTask gets only the ids, and
     * QuizListAssetTask gets the whole object.
     */
    public static class WordListParams {
        public List<Integer> ids;
        public boolean flag;
        public WordListParams(List<Integer> ids, boolean flag)
        {
            this.ids = ids;
            this.flag = flag;
        }
    }

    /**
     * Unlike createWordListLoaderWithIds, every branch here yields a task: offline non-feedback
     * lists fall back to PublicQuizTask when the asset is missing, and online non-feedback lists
     * also use PublicQuizTask.
     */
    public static Task createWordListLoaderWithParams(WordListsMetaDataModel wordList, TaskListener listener, int pageNumber, boolean isQuiz, Context context, WordListParams params) {
        Task task = null;

                if (com.elmerel.common.games.AppConfig.isOfflineGameService && !Utilities.isKnownFeedbackType(wordList.type)) {
                    Class<?> modelClass = new QuizListItemsModel().getClass();
                    InputStream inputStream = Utilities.openAsset("OfflineLists/" + "WordListID." + wordList.ID, context);
                    if (inputStream != null) {
                        AssetTaskParams<QuizListItemsModel> tParams = new AssetTaskParams(modelClass, inputStream);
                        task = new QuizListAssetTask(tParams, listener, pageNumber, isQuiz, wordList, params);
                    } else {
                        task = new PublicQuizTask(wordList, listener, pageNumber, isQuiz);
                    }

                } else if (Utilities.isKnownFeedbackType(wordList.type)) {
                    // params may be null, in which case no ids are passed.
                    task = new WordListItemsSimpleTask(wordList, listener, pageNumber, isQuiz, params == null ? null : params.ids);
                } else {

                        task = new PublicQuizTask(wordList, listener, pageNumber, isQuiz);
                }

        return task;


    }




}

/*
 * Parses word-list JSON handed to get into a QuizListItemsModel, running as an AssetAsyncTask
 * whose callback is itself. get does the parsing and records any parse exception, put runs
 * handleResult and then notifies the listener fixed at construction, and getResult returns the
 * model.
 */
package com.elmerel.common.modules;

import android.util.Log;
import android.util.SparseIntArray;

import com.elmerel.common.callbacks.StorageAccessor;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.models.AssetTaskParams;
import com.elmerel.common.models.QuizItemModel;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;

import java.util.List;

public class WordListOfflineTask extends AssetAsyncTask<QuizListItemsModel> implements StorageAccessor, Task {
    protected TaskListener listener;

    protected QuizListItemsModel quizItems;
    protected WordListsMetaDataModel metaData;
    protected int wordListId;
    protected int cacheId;
    static String taskName = "GetWordListByIdOfflineTask";


    /**
     * wordListsMetaDataModel must be non-null because its ID is read here; getId reports
     * wordListIdForTask, while the model is built with the metadata's own ID.
     */
    public WordListOfflineTask(AssetTaskParams<QuizListItemsModel> assetParams, TaskListener listener, int wordListIdForTask, boolean IsStorageOfPublisherWordLists, WordListsMetaDataModel wordListsMetaDataModel) {
        super.callback = this;
        super.params = assetParams;
        this.listener = listener;
        this.cacheId = wordListIdForTask;
        this.metaData = wordListsMetaDataModel;
        this.wordListId = wordListsMetaDataModel.ID;
    }

    /**
     * Any object other than an Exception, including a model whose parse failed inside get, leaves
     * the cancelled state unchanged.
     */
    public boolean handleResult(Object object) {
        if (object instanceof Exception) {
            exception = (Exception) object;
            // AsyncTask's final isCancelled() then reports the recorded exception.
            cancel(false);
        }

        // Here "cancelled" means only that an exception has been recorded.
        return isCancelled();
    }

    @Override
    public void execute() {
        super.start();
    }



    @Override
    public Object getResult() {
        return quizItems;
    }


    @Override
    public Object get(String json) {
        // Reset to an empty model first, so a failed parse still leaves getResult a non-null,
        // empty model.
        quizItems = new QuizListItemsModel();

        SparseIntArray frequencies = new SparseIntArray();
        try {
            List<QuizItemModel> quizItemsList = QuizItemModel.parseMWJsonToListOfQuizItems(json, metaData.type, exception, frequencies,metaData.ID);
            quizItems = new QuizListItemsModel(wordListId, quizItemsList, metaData, frequencies);
        } catch (Exception e) {
            Log.e("[GetWordListByIdOfflineTask]JSON Parser", "Error parsing data " + e.toString());
            this.exception = e;
        }

        return quizItems;
    }

    @Override
    public void put(Object object) {
        // handleResult runs first so the listener already sees the recorded exception and
        // cancelled state when it is notified.
        handleResult(object);
        listener.onTaskFinished(this);
    }

    @Override
    public long getId() {
        return cacheId;
    }

    /**
     * The client is ignored; only the listener given to the constructor is ever notified.
     */
    @Override
    public void attachClient(TaskListener client) {

    }

    @Override
    public boolean isRunning() {
        // Always false, as is isFinished below, whatever stage the task is in.
        return false;
    }

    @Override
    public boolean isClientAppropriate(TaskListener taskListener) {
        return true;
    }

    @Override
    public boolean isFinished() {
        return false;
    }
}

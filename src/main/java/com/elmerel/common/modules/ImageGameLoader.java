package com.elmerel.common.modules;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.elmerel.common.games.AppConfig;
import com.elmerel.common.models.ImageGameMetaModel;
import com.elmerel.common.models.ImageGameModel;
import com.elmerel.common.utilities.Utilities;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Loads the image game from the game service: the categories (GetImageGameMeta), the words of a
 * category (GetImageGameList/<ListId>) and a word's picture (Images/<ImageFile>), plain and
 * blurred. Callbacks run on the main thread; a failed load gives an empty list or a null image.
 */
public class ImageGameLoader {

    /**
     * How many decoy letters join the longest word's own letters. Every word gets as many tiles as
     * that (ImageGameView makes the tiles once and reuses them), so shorter words get more decoys.
     */
    private static final int DECOY_LETTERS = 4;
    /**
     * The length of the game's longest word ("friend", "school").
     */
    private static final int LONGEST_WORD = 6;
    private static final Random random = new Random();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ImageGameMetaCallback {
        void onMetaLoaded(List<ImageGameMetaModel> metas);
    }

    public interface ImageGameListCallback {
        void onListLoaded(List<ImageGameModel> models);
    }

    public interface ImageCallback {
        void onImageLoaded(LoadedImage image);
    }

    /**
     * A word's picture and the blurred copy shown before it is solved.
     */
    public static class LoadedImage {
        public Bitmap original;
        public Bitmap blurred;

        public LoadedImage(Bitmap original, Bitmap blurred) {
            this.original = original;
            this.blurred = blurred;
        }
    }

    public static void loadImageGameMeta(final ImageGameMetaCallback callback) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final List<ImageGameMetaModel> metas = fetchList(AppConfig.gameServiceBaseUrl + "/GetImageGameMeta",
                        new TypeToken<List<ImageGameMetaModel>>() {}.getType());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onMetaLoaded(metas);
                    }
                });
            }
        });
    }

    public static void loadImageGameList(final ImageGameListCallback callback, final ImageGameMetaModel meta) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final List<ImageGameModel> models = fetchList(AppConfig.gameServiceBaseUrl + "/GetImageGameList/" + meta.ListId,
                        new TypeToken<List<ImageGameModel>>() {}.getType());
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onListLoaded(models);
                    }
                });
            }
        });
    }

    /**
     * With blur, the blurred copy is made as well; otherwise blurred is the original.
     */
    public static void loadImageBlur(Context context, final ImageCallback callback, final ImageGameModel model, final boolean blur) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                LoadedImage image = null;
                try {
                    InputStream stream = open(AppConfig.gameServiceBaseUrl + "/Images/" + model.ImageFile);
                    Bitmap original = BitmapFactory.decodeStream(stream);
                    stream.close();
                    if (original != null) {
                        image = new LoadedImage(original, blur ? blur(original) : original);
                    }
                } catch (Exception e) {
                    Log.e("ImageGameLoader", "image " + model.ImageFile + ": " + e);
                }
                final LoadedImage result = image;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onImageLoaded(result);
                    }
                });
            }
        });
    }

    /**
     * The word's letters (spaces left out) and random decoy letters up to the same count for every
     * word, shuffled.
     */
    public static List<Character> generateLetters(String word) {
        List<Character> letters = new ArrayList<>();
        for (char c : word.toCharArray()) {
            if (c != ' ') {
                letters.add(c);
            }
        }
        while (letters.size() < LONGEST_WORD + DECOY_LETTERS) {
            letters.add((char) ('a' + random.nextInt(26)));
        }
        Collections.shuffle(letters, random);
        return letters;
    }

    /**
     * Scales the picture down and up again, which blurs it.
     */
    private static Bitmap blur(Bitmap original) {
        int width = Math.max(1, original.getWidth() / 16);
        int height = Math.max(1, original.getHeight() / 16);
        Bitmap small = Bitmap.createScaledBitmap(original, width, height, true);
        return Bitmap.createScaledBitmap(small, original.getWidth(), original.getHeight(), true);
    }

    private static <T> List<T> fetchList(String url, java.lang.reflect.Type type) {
        try {
            InputStream stream = open(url);
            List<T> list = new Gson().fromJson(Utilities.readStreamAsString(stream), type);
            return list != null ? list : new ArrayList<T>();
        } catch (Exception e) {
            Log.e("ImageGameLoader", url + ": " + e);
            return new ArrayList<>();
        }
    }

    private static InputStream open(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection.getInputStream();
    }
}

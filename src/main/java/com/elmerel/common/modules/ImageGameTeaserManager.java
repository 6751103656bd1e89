package com.elmerel.common.modules;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.models.ImageGameMetaModel;
import com.elmerel.common.models.ImageGameModel;
import com.elmerel.common.models.ImageGameQuizItem;
import com.elmerel.common.utilities.GsonUtils;

import java.util.List;

/**
 * Holds the image game teaser: the question at the player's saved place (the
 * IMAGE_GAME_CURRENT_CATEGORY and IMAGE_GAME_CURRENT_QUESTION prefs) with its picture. Placing a
 * letter in the teaser opens the game on that question through the "teaser" extra.
 */
public class ImageGameTeaserManager {

    public interface ImageGameViewBuilder extends ImageGameQuizItem.IImageGameQuizClient {
        void setListParams(String completed);

        void setWord(String word);

        void addLetterButton(int index, Character letter, View.OnClickListener listener);

        void setImage(ImageGameLoader.LoadedImage image);

        View getView();
    }

    private ImageGameQuizItem teaser;
    private ImageGameLoader.LoadedImage image;
    /**
     * Questions before the teaser's one, and questions in all categories.
     */
    private int completed;
    private int total;
    private boolean loading;

    public ImageGameTeaserManager(TeaserToken identifier) {
        if (identifier == null) {
            throw new RuntimeException("ImageGameTeaserManager with null identifier");
        }
    }

    public boolean hasTeaser() {
        return teaser != null && image != null;
    }

    /**
     * Loads the categories, the saved category's words and the saved question's picture, then runs
     * onReady on the main thread. A failed step leaves no teaser and does not run onReady.
     */
    public void load(final Runnable onReady) {
        if (loading) return;
        loading = true;
        ImageGameLoader.loadImageGameMeta(new ImageGameLoader.ImageGameMetaCallback() {
            @Override
            public void onMetaLoaded(final List<ImageGameMetaModel> metas) {
                if (metas == null || metas.isEmpty()) {
                    loading = false;
                    return;
                }
                final int category = Math.min(SharedPrefsHelper.getInt("IMAGE_GAME_CURRENT_CATEGORY", 0), metas.size() - 1);
                ImageGameLoader.loadImageGameList(new ImageGameLoader.ImageGameListCallback() {
                    @Override
                    public void onListLoaded(List<ImageGameModel> models) {
                        if (models == null || models.isEmpty()) {
                            loading = false;
                            return;
                        }
                        int question = Math.min(SharedPrefsHelper.getInt("IMAGE_GAME_CURRENT_QUESTION", 0), models.size() - 1);
                        final ImageGameQuizItem item = new ImageGameQuizItem(models.get(question), metas.get(category));
                        int before = question;
                        int all = 0;
                        for (int i = 0; i < metas.size(); i++) {
                            if (i < category) before += metas.get(i).ListSize;
                            all += metas.get(i).ListSize;
                        }
                        final int questionsBefore = before;
                        final int questionsInAll = all;
                        ImageGameLoader.loadImageBlur(BritannicaAppliction.getInstance(), new ImageGameLoader.ImageCallback() {
                            @Override
                            public void onImageLoaded(ImageGameLoader.LoadedImage loadedImage) {
                                loading = false;
                                if (loadedImage == null) return;
                                teaser = item;
                                image = loadedImage;
                                completed = questionsBefore;
                                total = questionsInAll;
                                onReady.run();
                            }
                        }, item.getImageGameModel(), false);
                    }
                }, metas.get(category));
            }
        });
    }

    /**
     * Fills the builder with the teaser and returns its view. The first letter placed opens the
     * game on this question; the teaser is then used up.
     */
    public View bind(final Context context, final ImageGameViewBuilder builder, final String source) {
        final ImageGameQuizItem item = teaser;
        builder.setListParams(completed + "/" + total);
        builder.setWord(item.getWord());
        List<ImageGameQuizItem.Letter> letters = item.getLetters();
        for (int i = 0; i < letters.size(); i++) {
            final int index = i;
            builder.addLetterButton(i, letters.get(i).getCharacter(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!item.letterChosen(index, false, builder)) return;
                    AnalyticsTracker.sendEvent(source, "ImageGameTeaserClick", item.getWord());
                    teaser = null;
                    image = null;
                    final Intent intent = new Intent();
                    intent.putExtra("teaser", GsonUtils.getGson().toJson(item));
                    // A short pause lets the placed letter show before the game opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Navigator.navigateTo(UiEnums.ActivityTarget.ImageGameActivity, context, intent);
                        }
                    }, 300);
                }
            });
        }
        builder.setImage(image);
        return builder.getView();
    }
}

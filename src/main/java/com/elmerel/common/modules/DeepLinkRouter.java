/*
 * Turns web links on the app's own host into Android navigation by walking a tree of UrlRouter
 * nodes, each pairing a regular expression with a RouteHandler and optional child routes. Handlers
 * build a NavigationResult (an intent plus a forResult flag) and hand it to a RouteCallback,
 * sometimes only after word lists load in the background. Wrapper handlers strip the last path
 * segment, delegate to an inner handler and then add extras to its intent. Links that need a
 * signed-in user go to MyZone with the original URL in an extra, which resumeDeepLink later routes
 * again. Some handlers also write shared preferences and AppState caches.
 */
package com.elmerel.common.modules;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.elmerel.common.R;
import com.elmerel.common.application.BritannicaAppliction;
import com.elmerel.common.callbacks.Task;
import com.elmerel.common.callbacks.TaskListener;
import com.elmerel.common.dialogs.ErrorDialog;
import com.elmerel.common.games.UiEnums;
import com.elmerel.common.games.UiEnums.ActivityTarget;
import com.elmerel.common.models.MultiChoiceGameResult;
import com.elmerel.common.models.QuizListItemsModel;
import com.elmerel.common.models.WordListsMetaDataModel;
import com.elmerel.common.modules.Navigator.IntentCallback;
import com.elmerel.common.modules.Navigator.NavigationResult;
import com.elmerel.common.modules.WordListFactory.WordListParams;
import com.elmerel.common.modules.WordListHelper.ListSelectionCallback;
import com.elmerel.common.modules.WordListHelper.QuizCallback;
import com.elmerel.common.utilities.Utilities;

import java.util.Arrays;
import java.util.List;

/**
 * Root of the route tree: it matches any URL on the configured host and falls back to the home
 * screen handler.
 */
public class DeepLinkRouter extends UrlRouter
{
    /**
     * The catch-all route is listed after all the specific routes. Each route factory that needs
     * the host name gets the context here, because its pattern is built once, at construction
     * time.
     */
    public DeepLinkRouter(final Context context) {
        super(Arrays.<UrlRouter>
                        asList(createQuickQuizRoute(), createVocabularyRoute(), createMyZoneRoute(),
                               createGamesRoute(), createRemoveAdsRoute(createHomeHandler()),
                               createPurchaseWordsRoute(context), createInfoRoute(context),
                               createImageGamesRoute(), createPremiumRoute(createHomeHandler()),
                               createCatchAllRoute(context)),
              getBaseUrl(context) + ".*",
              createHomeHandler());
    }

    /**
     * Builds a regex prefix, not a literal URL, so both the plain host and the host followed by
     * "/en" match. Appending ".*" matches every path under it.
     */
    private static String getBaseUrl(Context context)
    {
        return "http://" + context.getString(R.string.host_name) + "(/en)?";
    }

    /**
     * Ignores the URL and routes to HomeActivity with no extras. It is also the inner handler that
     * the dialog routes decorate.
     */
    private static UrlRouter.RouteHandler createHomeHandler()
    {
        return new RouteHandler()
        {
            @Override
            public void handle(Context context, final String url, RouteCallback callback)
            {
                callback.onRouted(Navigator.buildNavigation(ActivityTarget.HomeActivity, context, null, null,
                                                               0, false, null, null));
            }
        };
    }

    /**
     * Has no child routes, so any path containing /GameList/ImageGames opens the image game
     * screen.
     */
    private static UrlRouter createImageGamesRoute()
    {
        return new UrlRouter(null,
                             ".*/GameList/ImageGames.*",
                             new RouteHandler()
                             {
                                 @Override
                                 public void handle(Context context, final String url, RouteCallback callback)
                                 {
                                     Navigator.NavigationResult result = Navigator.buildNavigation(
                                           ActivityTarget.ImageGameActivity, context, null, null, 0, false, null, null);

                                     String freeCoins = Uri.parse(url).getQueryParameter("free_coins");
                                     // Accepts only non-negative decimal integers with no leading
                                     // zeros, such as "0" or "25". Values like "007", "-3" or an
                                     // empty string are ignored and no coin extra is added.
                                     if (freeCoins != null && freeCoins.matches("^(?:[1-9]\\d*|0)$"))
                                     {
                                         result.intent.putExtra("EXTRA_FREE_COINS", Integer.parseInt(freeCoins));
                                     }

                                     callback.onRouted(result);
                                 }
                             });
    }

    /**
     * The list page route owns the numeric detail route as a child, so "/GameList/QuickQuizes/12"
     * can reach ListLinkHandler while "/GameList/QuickQuizes?category=2" stays with this handler.
     */
    private static UrlRouter createQuickQuizRoute()
    {
        return new UrlRouter(Arrays.<UrlRouter>asList(createQuickQuizDetailRoute()),
                             ".*/GameList/QuickQuizes.*",
                             new RouteHandler()
                             {
                                 @Override
                                 public void handle(Context context, final String url, RouteCallback callback)
                                 {
                                     NavigationResult routeResult = Navigator.buildNavigation(
                                           ActivityTarget.QuickQuizesMetaActivity, context, null, null, 0, false, null, null);

                                     // "grammar" selects the preference key that applyListParams
                                     // writes, and "QuickQuizes" is the last segment a list page
                                     // URL must end with.
                                     callback.onRouted(applyListParams(url, routeResult, "grammar", "QuickQuizes"));
                                 }
                             });
    }

    /**
     * The query part in the pattern only allows a single numeric wordId. The last path segment
     * (the list id) is parsed as a number by ListLinkHandler.
     */
    private static UrlRouter createQuickQuizDetailRoute()
    {
        return new UrlRouter(null,
                             ".*GameList/QuickQuizes/\\d+(\\?wordId=\\d+)?",
                             new ListLinkHandler("grammar"));
    }

    private static UrlRouter createGamesRoute()
    {
        return new UrlRouter(Arrays.<UrlRouter>asList(createGameDetailRoute()),
                             ".*/GameList/Games.*",
                             new RouteHandler()
                             {
                                 @Override
                                 public void handle(Context context, final String url, RouteCallback callback)
                                 {
                                     NavigationResult routeResult = Navigator.buildNavigation(
                                           ActivityTarget.QuizGameActivtiy, context, null, null, 0, false,
                                           null, null);

                                     // Same flow as the quick quiz route, but with the "quiz" list
                                     // type and the "Games" segment.
                                     callback.onRouted(applyListParams(url, routeResult, "quiz", "Games"));
                                 }
                             });
    }

    private static UrlRouter createGameDetailRoute()
    {
        return new UrlRouter(null,
                             ".*GameList/Games/\\d+(\\?wordId=\\d+)?",
                             new ListLinkHandler("quiz"));
    }

    /**
     * Vocabulary links open the word list metadata screen. Detail links with an id go to the child
     * route.
     */
    private static UrlRouter createVocabularyRoute()
    {
        return new UrlRouter(Arrays.<UrlRouter>asList(createVocabularyDetailRoute()),
                             ".*/GameList/Vocabulary.*",
                             new RouteHandler()
                             {
                                 @Override
                                 public void handle(Context context, final String url, RouteCallback callback)
                                 {
                                     NavigationResult routeResult = Navigator.buildNavigation(
                                           ActivityTarget.WordListMetaDataActivity, context, null, null, 0, false, null, null);

                                     callback.onRouted(applyListParams(url, routeResult, "system", "Vocabulary"));
                                 }
                             });
    }

    /**
     * Applies the category and list query parameters of a list page URL. The preference write is a
     * side effect, while the list id becomes an intent extra. For example,
     * ".../GameList/Vocabulary?category=2&list=15" stores the level name for index 1 and puts 15
     * into the current list extra.
     */
    private static NavigationResult applyListParams(
          String url, NavigationResult routeResult, String listType, String startsWith)
    {
        Uri uri = Uri.parse(url);

        String listName = uri.getLastPathSegment();

        // A detail URL such as ".../Vocabulary/12" ends in "12", so it fails this prefix check and
        // gets neither the preference nor the extra.
        if (!listName.startsWith(startsWith))
        {
            // last path segment doesn't belong to this route; leave the result unchanged
            return routeResult;
        }

        String categoryId = uri.getQueryParameter("category");
        String listId = uri.getQueryParameter("list");

        if (categoryId != null)
        {
            // The category in the URL counts from 1, while the stored index counts from 0:
            // category=1 gives index 0. The value must be a decimal integer for Integer.valueOf to
            // parse it.
            int index = Integer.valueOf(categoryId) - 1;

            if (listType.equals("system"))
            {
                // Vocabulary and game lists store a level name looked up by index, while quick
                // quizzes store the raw index. Any other list type writes nothing.
                SharedPrefsHelper.putString("levelChosen", ListTypeHelper.getListTypeName(index, "system"));
            }
            else if (listType.equals("grammar"))
            {
                SharedPrefsHelper.putInt("PREF_QUICK_QUIZ_CATEGORY_NEW_VERSION", index);
            }
            else if (listType.equals("quiz"))
            {
                SharedPrefsHelper.putString("QuizLevelChosen", ListTypeHelper.getListTypeName(index, "quiz"));
            }
        }

        // The list id is independent of the category, so either parameter can appear without the
        // other.
        if (listId != null)
        {
            //noinspection ConstantConditions
            routeResult.intent.putExtra("EXTRA_WORDS_LISTS_META_DATA_CURRENT_LIST", Integer.valueOf(listId));
        }

        return routeResult;
    }

    private static UrlRouter createVocabularyDetailRoute()
    {
        // One handler instance serves both the detail route and its tab child route, so a tab URL
        // with its last segment stripped is handled exactly like a plain detail URL.
        UserOrGameLinkHandler wordListSelectionHandler = new UserOrGameLinkHandler(false);

        // Matches the numeric list id followed by an optional trailing path (for example
        // "/flashcard") or a single wordId query, as in "/GameList/Vocabulary/12?wordId=7".
        return new UrlRouter(Arrays.<UrlRouter>asList(createContentRoute(wordListSelectionHandler)),
                             ".*/GameList/Vocabulary/\\d+((/.*|/?)|((\\?wordId=\\d+)?))",
                             wordListSelectionHandler);
    }

    private static UrlRouter createMyZoneRoute()
    {
        // The pattern matches "/MyZone" with or without anything after it. The user list child
        // route covers user, problem and lookups links.
        return new UrlRouter(Arrays.<UrlRouter>asList(createUserRoute()),
                             ".*/MyZone/?.*",
                             new RouteHandler()
                             {
                                 @Override
                                 public void handle(Context context, final String url, RouteCallback callback)
                                 {
                                     callback.onRouted(Navigator.buildNavigation(ActivityTarget.MyZoneActivity, context, null, null, 0, false, null, null));
                                 }
                             });
    }

    private static UrlRouter createUserRoute()
    {
        // With userOnly set to true, the handler requires a signed-in user and matches lists by
        // their type string ("user", "problem" or "lookups") instead of a numeric id.
        UserOrGameLinkHandler wordListSelectionHandler = new UserOrGameLinkHandler(true);

        return new UrlRouter(Arrays.<UrlRouter>asList(createContentRoute(wordListSelectionHandler)),
                             ".*/((user)|(problem)|(lookups))/?.*",
                             wordListSelectionHandler);
    }

    /**
     * Returns null when the URL has no wordId, so callers can test for null to tell whether a
     * single-word start was asked for. For example, "?wordId=7" gives a filter over the one id 7,
     * built with the second argument true.
     */
    private static WordListParams buildWordIdFilter(String url)
    {
        Uri uri = Uri.parse(url);
        WordListParams filter = null;
        if (uri.getQueryParameter("wordId") != null)
        {
            List<Integer> wordIds = Arrays.asList(
                  Integer.valueOf(uri.getQueryParameter("wordId")));
            filter = new WordListParams(wordIds, true);
        }
        return filter;
    }

    private static UrlRouter createContentRoute(RouteHandler wordListHandler)
    {
        // The tab route wraps the given list handler, so "/user/flashcard" is routed as "/user"
        // and then marked to open the flashcard tab.
        return new UrlRouter(null, ".*/((multichoice)|(flashcard)|(list))/?.*", new TabLinkHandler(wordListHandler));
    }

    private static UrlRouter createPremiumRoute(final RouteHandler homeHandler)
    {
        // "/Premium" opens the home screen with the dialog name "Premium" in the show-dialog
        // extra.
        return new UrlRouter(null, ".*/Premium", new DialogLinkHandler(homeHandler));
    }

    private static UrlRouter createRemoveAdsRoute(final RouteHandler homeHandler)
    {
        // Matches "/RemoveAds", "/Dialogs/RemoveAds" and "/Dialogs/ShareTutorial". The dialog name
        // passed on is only the last segment, such as "ShareTutorial".
        return new UrlRouter(null, ".*/(RemoveAds|Dialogs/(RemoveAds|ShareTutorial))", new DialogLinkHandler(homeHandler));
    }

    // Returns the uri with its last count path segments removed
    private static Uri stripPathSegments(Uri uri, int count)
    {
        List<String> pathSegments = uri.getPathSegments();

        // count must not be greater than the number of path segments, or the array size becomes
        // negative.
        String[] newPathComponents = new String[pathSegments.size() - count];

        Uri.Builder builder = new Uri.Builder();
        builder.scheme(uri.getScheme());
        builder.encodedAuthority(uri.getAuthority());
        // The scheme, authority and query are copied, but the fragment is not.
        builder.encodedQuery(uri.getQuery());

        for (int i = 0; i < newPathComponents.length; ++i)
        {
            newPathComponents[i] = pathSegments.get(i);
        }

        builder.encodedPath(TextUtils.join("/", newPathComponents));

        return builder.build();
    }

    private static UrlRouter createPurchaseWordsRoute(Context context)
    {
        // The pattern is anchored to the base URL and allows an optional trailing slash.
        return new UrlRouter(null, getBaseUrl(context) + "/Purchase/Words/?", new DefaultLinkHandler()
        {
            @Override
            public void handle(Context context, final String url, RouteCallback callback)
            {
                // Signed-out users are sent to MyZone with the full purchase URL in the extra that
                // resumeDeepLink reads, so the link can be routed again after login.
                if (!AppState.getInstance().getUserDetails().isLoggedInUser())
                {
                    callback.onRouted(
                          Navigator.buildNavigation(ActivityTarget.MyZoneActivity, context, null, null, 0, false, null, new IntentCallback()
                          {
                              @Override
                              public void accept(Intent intent)
                              {
                                  intent.putExtra("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN", url);
                              }
                          })
                    );
                }
                else
                {
                    // Signed-in users get the default view intent, "<package>://Purchase/Words".
                    super.handle(context, url, callback);
                }
            }
        });
    }

    private static UrlRouter createInfoRoute(Context context)
    {
        // Uses the second-to-last segment as the host, so ".../info/termsofuse" becomes
        // "<package>://info/termsofuse".
        return new UrlRouter(null,
                             getBaseUrl(context) + "/(info/((termsofuse)|(contactus)|(aboutus)))/?",
                             new DefaultLinkHandler(false));
    }

    private static UrlRouter createCatchAllRoute(Context context)
    {
        // Matches any non-empty path on the site that the earlier routes did not claim, and sends
        // its last segment to the dictionary host.
        return new UrlRouter(null,
                             getBaseUrl(context) + "/+.+/?",
                             new DefaultLinkHandler(true));
    }

    /**
     * Turns a web link into an ACTION_VIEW intent on an app-internal URI whose scheme is the
     * package name. The result is not started for a result.
     */
    private static class DefaultLinkHandler extends RouteHandler
    {
        boolean useDictionaryHost = false;

        DefaultLinkHandler()
        {
            this(false);
        }

        DefaultLinkHandler(boolean useDictionaryHost)
        {
            this.useDictionaryHost = useDictionaryHost;
        }

        @Override
        public void handle(Context context, final String url, RouteCallback callback)
        {
            Uri uri = Uri.parse(url);
            String pathComponent = Uri.parse(url).getLastPathSegment();
            // When useDictionaryHost is false, the host is the segment just before the last one.
            // For example, "/Purchase/Words" gives host "Purchase" and path "Words". When it is
            // true, the host is fixed and "/en/apple" gives "dictionary/apple".
            String host = useDictionaryHost ? "dictionary" : stripPathSegments(uri, 1).getLastPathSegment();
            //noinspection ConstantConditions
            String urlWithQuery = BritannicaAppliction.getInstance().getApplicationContext().getPackageName()
                    + "://" + host + "/" + pathComponent;
            // Only the last path segment is carried over. The query string of the incoming URL is
            // not added to the new URI.
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(urlWithQuery));

            NavigationResult result = new NavigationResult();
            result.intent = intent;
            result.forResult = false;

            callback.onRouted(result);
        }
    }

    /**
     * Removes the dialog name from the URL, lets the wrapped handler build the navigation for what
     * remains, then asks the target screen to show that dialog.
     */
    private static class DialogLinkHandler extends RouteHandler
    {
        RouteHandler handler;

        DialogLinkHandler(RouteHandler handler)
        {
            this.handler = handler;
        }

        @Override
        public void handle(Context context, final String url, final RouteCallback callback)
        {
            Uri uri = Uri.parse(url);
            final String dialogName = uri.getLastPathSegment();
            Uri strippedUri = stripPathSegments(uri, 1);

            handler.handle(context, strippedUri.toString(), new RouteCallback()
            {
                @Override
                public void onRouted(NavigationResult result)
                {
                    // Runs inside the inner callback, so the extra is added only after the wrapped
                    // handler has produced its result.
                    result.intent.putExtra("EXTREA_SHOW_DIALOG", dialogName);

                    callback.onRouted(result);
                }
            });
        }
    }

    /**
     * Removes the tab segment (multichoice, flashcard or list), routes the rest through the
     * wrapped list handler, then records which tab to open or which URL to resume.
     */
    private static class TabLinkHandler extends RouteHandler
    {
        RouteHandler handler;

        TabLinkHandler(RouteHandler handler)
        {
            this.handler = handler;
        }

        @Override
        public void handle(Context context, final String url, final RouteCallback callback)
        {
            Uri strippedUri = stripPathSegments(Uri.parse(url), 1);

            handler.handle(context, strippedUri.toString(), new RouteCallback()
            {
                @Override
                public void onRouted(NavigationResult result)
                {
                    // The wrapped handler reports null for errors and empty lists. Passing null
                    // straight on keeps the tab step from touching a missing intent.
                    if (result == null)
                    {
                        callback.onRouted(null);
                        return;
                    }
                    final Intent intent = result.intent;
                    // If the inner handler redirected to login, the saved URL is replaced with the
                    // full one, tab included, so resuming after login reopens the same tab.
                    if (intent.hasExtra("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN"))
                    {
                        intent.putExtra("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN", url);
                    }
                    else
                    {
                        // "flashcard" maps to "FlashcardView" and "multichoice" maps to
                        // "VocabBuilderQuestionQuestion". Anything else, including "list", maps to
                        // "ListTabview".
                        String path = Uri.parse(url).getLastPathSegment();
                        intent.putExtra("QUIZ_TABS_ACTIVITY_OPENED_WITH_TAB_INTENT",
                            path.equals("flashcard")
                            ? "FlashcardView"
                            : path.equals("multichoice")
                            ? "VocabBuilderQuestionQuestion"
                            : "ListTabview");
                    }

                    callback.onRouted(result);
                }
            });
        }
    }

    /**
     * Loads the list metadata, finds the list the URL names, loads its words and then navigates to
     * the quiz tabs. Two background tasks run one after the other, and the callback fires from the
     * second one.
     */
    private static class UserOrGameLinkHandler extends RouteHandler
    {
        boolean userOnly;

        UserOrGameLinkHandler(boolean userOnly)
        {
            this.userOnly = userOnly;
        }

        @Override
        public void handle(final Context context, final String url, final RouteCallback callback)
        {
            // Only the user list variant needs a login. Vocabulary detail links go straight to
            // loading.
            if (userOnly && !AppState.getInstance().getUserDetails().isLoggedInUser())
            {
                callback.onRouted(
                        Navigator.buildNavigation(ActivityTarget.MyZoneActivity, context, null, null, 0, false, null, new IntentCallback()
                        {
                            @Override
                            public void accept(Intent intent)
                            {
                                intent.putExtra("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN", url);
                            }
                        })
                );
            }
            else
            {
                // The second argument is "user" for user lists and empty for vocabulary lists. The
                // listener below receives the metadata list.
                WordListFactory.createListLoader(new TaskListener()
                {
                    @Override
                    public void onTaskFinished(Task task)
                    {
                        // A cancelled task that is also finished shows the no-network error. A
                        // cancelled task that never finished shows the generic error and routes
                        // null.
                        if (task.isCancelled())
                        {
                            if (task.isFinished())
                            {
                                ErrorDialog.showErrorWithCallback(context, context.getString(R.string.msg_no_network), true, null);
                            }
                            else
                            {
                                ErrorDialog.showError(context, context.getString(R.string.msg_generic_error), false);
                                callback.onRouted(null);
                            }
                            return;
                        }

                        final List<WordListsMetaDataModel> result = (List<WordListsMetaDataModel>) task.getResult();
                        // After tab stripping, the last segment is the list key: a type string
                        // such as "problem" for user links, or a numeric id such as "12" for
                        // vocabulary links.
                        String id = Uri.parse(url).getLastPathSegment();

                        for (WordListsMetaDataModel item : result)
                        {
                            // Only the first matching list is used, because the loop breaks right
                            // after starting its word loader.
                            if ((userOnly && item.type.equals(id)) || (!userOnly && item.ID == Integer.valueOf(id)))
                            {
                                // Fetches the stored game result for the list. The total item
                                // count is set before initDictionaryResult runs, and the
                                // correct-answer total is copied onto the list model before the
                                // per-item results are cleared.
                                MultiChoiceGameResult gameResult = AppState.getInstance().GamesResults.getResult(
                                        item.ID,
                                        UiEnums.GameType.getGameType(item),
                                        true);

                                gameResult.TotalGameItems = item.size;
                                gameResult.initDictionaryResult();
                                item.TotalCorrectAnswer = gameResult.GetTotalCorrectAnswers();
                                gameResult.lstItemsResult.clear();

                                final WordListsMetaDataModel list = item;
                                // Loads the words of the chosen list using its id and the same
                                // userOnly flag.
                                WordListFactory.createWordListLoader(list, new TaskListener()
                                {
                                    @Override
                                    public void onTaskFinished(Task task)
                                    {
                                        if (task.isCancelled())
                                        {
                                            if (task.isFinished())
                                            {
                                                ErrorDialog.showErrorWithCallback(context, context.getString(R.string.msg_no_network), true, null);
                                            }
                                            else
                                            {
                                                ErrorDialog.showError(context, context.getString(R.string.msg_generic_error), false);
                                                callback.onRouted(null);
                                            }
                                            return;
                                        }

                                        final Object taskResult = task.getResult();
                                        int totalItems;
                                        QuizListItemsModel quizResult = null;

                                        // Counts the dictionary items of a quiz model, treating a
                                        // null item list as 0.
                                        if (taskResult instanceof QuizListItemsModel)
                                        {
                                            quizResult = (QuizListItemsModel)taskResult;
                                            totalItems = quizResult.ListDictionaryItem != null
                                                       ? quizResult.ListDictionaryItem.size() : 0;
                                        }
                                        else
                                        {
                                            // Any other result type gets a negative sentinel, so
                                            // it takes the same empty-list branch as a list with
                                            // zero items.
                                            totalItems = -999;
                                        }

                                        if (totalItems > 0)
                                        {
                                            final NavigationResult result =
                                                  Navigator.buildNavigation(ActivityTarget.QuizTabActivity,
                                                                               context,
                                                                               null,
                                                                               null,
                                                                               list.ID,
                                                                               false,
                                                                               null,
                                                                               null);
                                            // Caches the loaded model in AppState under its id.
                                            // The intent carries only that id, not the model
                                            // itself.
                                            AppState.getInstance().CurrentQuizListItemsModel.put(quizResult.ID,
                                                                                                 quizResult);

                                            result.intent.putExtra("EXTRA_WORDS_LIST", quizResult.ID);

                                            // User lists never take a word filter. A vocabulary
                                            // link with "?wordId=7" builds a one-word filter and
                                            // uses the quiz-options path.
                                            WordListParams wordListParams = userOnly ? null : buildWordIdFilter(url);
                                            if (wordListParams != null)
                                            {
                                                WordListHelper.openQuizWithOptions(context, list, wordListParams, new QuizCallback()
                                                {
                                                    @Override
                                                    public void onComplete(QuizListItemsModel quizResult)
                                                    {
                                                        // Marks the first item as started and attaches the
                                                        // filtered quiz to the intent before routing, so the
                                                        // target screen opens on that word.
                                                        quizResult.ListDictionaryItem.get(0).ItemResult.IsStarted = true;

                                                        result.intent.putExtra("EXTREA_CALLED_FROM_TEASER", true);
                                                        Utilities.ParcelUtils.putParcelableExtra(result.intent, "EXTRA_QUIZ_ITEMS", quizResult);

                                                        callback.onRouted(result);
                                                    }
                                                });
                                            }
                                            else
                                            {
                                                callback.onRouted(result);
                                            }
                                        }
                                        else
                                        {
                                            // An empty or unreadable list shows a short toast and
                                            // routes null, which TabLinkHandler passes on
                                            // unchanged.
                                            Toast.makeText(context, context.getString(R.string.list_empty_msg), Toast.LENGTH_SHORT).show();
                                            callback.onRouted(null);
                                        }
                                    }
                                }, list.ID, userOnly, context).execute();

                                break;
                            }
                        }
                    }
                }, 0L, userOnly ? "user" : "", context).execute();
            }
        }
    }

    /**
     * Handles numeric detail links for quick quizzes and games: it finds the list whose id matches
     * the last segment and opens it directly in MultiChoiceActivity.
     */
    private static class ListLinkHandler extends RouteHandler
    {
        String listType;

        ListLinkHandler(String listType)
        {
            this.listType = listType;
        }

        @Override
        public void handle(final Context context, final String url, final RouteCallback callback)
        {
            // Lists come from WordListHelper, filtered by accepts. getKey returns the list type.
            WordListHelper.loadWordLists(context, new ListSelectionCallback()
            {
                @Override
                public void onResult(List<WordListsMetaDataModel> listModels)
                {
                    // The detail route pattern allows only digits before the optional query, and
                    // getLastPathSegment leaves out the query, so "/Games/42?wordId=7" gives 42.
                    int id = Integer.valueOf(Uri.parse(url).getLastPathSegment());

                    for (WordListsMetaDataModel item : listModels)
                    {
                        if (item.ID == id)
                        {
                            // The filter is null without a wordId. The quiz then opens with
                            // default options and no teaser extras.
                            final WordListParams wordListParams = buildWordIdFilter(url);
                            WordListHelper.openQuizWithOptions(context, item, wordListParams, new QuizCallback()
                            {
                                @Override
                                public void onComplete(QuizListItemsModel quizResult)
                                {
                                    final NavigationResult result =
                                          Navigator.buildNavigation(ActivityTarget.MultiChoiceActivity,
                                                                       context,
                                                                       null,
                                                                       null,
                                                                       quizResult.ListsMetaData.ID,
                                                                       false,
                                                                       null,
                                                                       null);
                                    // A word filter marks the first item as started and flags the
                                    // intent as coming from a quick quiz teaser.
                                    if (wordListParams != null)
                                    {
                                        quizResult.ListDictionaryItem.get(0).ItemResult.IsStarted = true;
                                        result.intent.putExtra("EXTREA_CALLED_FROM_QUICK_QUIZ_TEASER", true);
                                    }

                                    // The quiz model itself travels in the intent, unlike the tab
                                    // route, which caches it in AppState.
                                    Utilities.ParcelUtils.putParcelableExtra(result.intent, "EXTRA_QUIZ_ITEMS", quizResult);

                                    callback.onRouted(result);
                                }
                            });

                            break;
                        }
                    }
                }

                @Override
                public boolean accepts(WordListsMetaDataModel listData)
                {
                    // "grammar" keeps quick quiz lists and "system" keeps learn-words lists. Any
                    // other type, including "quiz", keeps game lists.
                    if (listType.equals("grammar"))
                    {
                        return listData.isQuickQuizList();
                    }
                    else if (listType.equals("system"))
                    {
                        return listData.isLearnWordsList();
                    }
                    else
                    {
                        return listData.isGameList();
                    }
                }

                @Override
                public String getKey()
                {
                    return listType;
                }
            }, false);
        }
    }

    /**
     * Returns false when the activity was not opened with a saved deep link. Otherwise it starts
     * routing that link and returns true right away, before routing finishes.
     */
    public static boolean resumeDeepLink(Activity activity, final Runnable onComplete)
    {
        Bundle extras = activity.getIntent().getExtras();
        // Checking for the key first means a bundle without the saved link does no routing and
        // leaves onComplete uncalled.
        if (extras == null  || !extras.containsKey("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN"))
        {
            return false;
        }

        String deepLink = activity.getIntent().getExtras().getString("EXTRA_NAVIGATE_TO_DEEP_LINK_AFTER_LOGIN");
        // A new router is built with the activity as its context, so host-based patterns use the
        // current host name.
        DeepLinkRouter router = new DeepLinkRouter(activity);
        router.route(activity, deepLink, null, new Runnable()
        {
            @Override
            public void run()
            {
                // Posts onComplete 100 ms later through a Handler bound to the looper of the
                // thread that runs this Runnable.
                new Handler().postDelayed(onComplete, 100);
            }
        });
        return true;
    }
}

/*
 * Stand-in (stubs/server) for the game service (/game): the public word lists, quick quizzes and
 * image-game categories of stubs/server/data/lists.json, the quiz items built from the dictionary's
 * words, and per user (Site.User) the coins, list results, quick-quiz scores and image-game place.
 */
package localserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class Game {

    private final Map<String, JSONObject> lists = new LinkedHashMap<>();
    private final Map<String, JSONObject> imageGames = new LinkedHashMap<>();
    private final Dictionary dictionary;
    private final Site site;

    Game(String data, Dictionary dictionary, Site site) throws Exception {
        this.dictionary = dictionary;
        this.site = site;
        JSONObject root = new JSONObject(data);
        JSONArray all = root.getJSONArray("lists");
        for (int i = 0; i < all.length(); i++) {
            lists.put(all.getJSONObject(i).getJSONObject("GroupsListPOCO").getString("WordListID"), all.getJSONObject(i));
        }
        JSONArray images = root.getJSONArray("imageGame");
        for (int i = 0; i < images.length(); i++) {
            imageGames.put(String.valueOf(images.getJSONObject(i).getInt("ListId")), images.getJSONObject(i));
        }
    }

    private static List<Integer> ints(JSONArray array) throws Exception {
        List<Integer> values = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            values.add(array.getInt(i));
        }
        return values;
    }

    /** The word ids of a public word list, or null. */
    List<Integer> listWords(String id) throws Exception {
        JSONObject list = lists.get(id);
        return list == null || !list.has("Words") ? null : ints(list.getJSONArray("Words"));
    }

    /** The items of a public list: EntryPOCO for a word list; a quick quiz's questions as ChallengeQuizzesPOCO, with the feedback as "Answer". */
    LocalServer.Reply quiz(String id) throws Exception {
        JSONObject list = lists.get(id);
        if (list == null) {
            return LocalServer.notFound();
        }
        if (list.has("Words")) {
            return LocalServer.json(dictionary.entryPocos(ints(list.getJSONArray("Words")), Integer.parseInt(id)));
        }
        JSONArray items = new JSONArray();
        JSONArray questions = list.getJSONArray("Quiz");
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = new JSONObject(questions.getJSONObject(i).toString());
            String feedback = (String) q.remove("Feedback");
            items.put(new JSONObject().put("ChallengeQuizzesPOCO", q.put("WordListID", Integer.parseInt(id))).put("Answer", feedback));
        }
        return LocalServer.json(items);
    }

    LocalServer.Reply serve(LocalServer.Request request) throws Exception {
        String action = request.part(0);
        switch (action) {
            case "GetTypeList":
                JSONArray types = new JSONArray();
                for (JSONObject list : lists.values()) {
                    JSONObject poco = list.getJSONObject("GroupsListPOCO");
                    if ("quiz".equals(request.part(1)) == poco.getString("Type").startsWith("quiz")) {
                        int size = list.has("Words") ? list.getJSONArray("Words").length() : list.getJSONArray("Quiz").length();
                        types.put(new JSONObject().put("GroupsListPOCO", poco).put("ListSize", size));
                    }
                }
                return LocalServer.json(types);
            case "GetLearnPublic":
            case "GetQuizPublic":
                return quiz(request.part(1));
            case "GetLearnPrivate":
                return LocalServer.json(dictionary.entryPocos(ints(request.json().optJSONArray("ListMelingIds")), null));
            case "GetQuizPrivate":
                return LocalServer.json(dictionary.entryPocos(ints(request.json().optJSONArray("ListMelingoIDs")), null));
            case "GetQuizAnonymous":
                return LocalServer.json(dictionary.entryPocos(ints(new JSONArray(request.body)), null));
            case "GetImageGameMeta":
                JSONArray metas = new JSONArray();
                for (JSONObject meta : imageGames.values()) {
                    JSONObject copy = new JSONObject(meta.toString());
                    copy.remove("Words");
                    metas.put(copy.put("ListSize", meta.getJSONArray("Words").length()));
                }
                return LocalServer.json(metas);
            case "GetImageGameList":
                return imageGameList(request.part(1));
            case "Images":
                return request.part(1).isEmpty() ? LocalServer.notFound() : LocalServer.picture(request.part(1));
            default:
                break;
        }
        Site.User user = site.user(request);
        if (user == null) {
            return LocalServer.text(403, "forbidden");
        }
        synchronized (user) {
            switch (action) {
                case "FetchAndUploadUserCoins":
                    int delta = request.json().optInt("CoinsDelta");
                    user.coins = Math.max(0, Math.min(99999, user.coins + delta));
                    return LocalServer.json(new JSONObject().put("CoinsDelta", delta).put("Coins", user.coins));
                case "UploadFullQuizResult":
                    JSONObject results = request.json();
                    for (Iterator<String> ids = results.keys(); ids.hasNext(); ) {
                        JSONObject result = results.getJSONObject(ids.next());
                        JSONObject update = new JSONObject().put("ListID", result.getInt("ListID"))
                                .put("LastUpdated", System.currentTimeMillis()).put("isUnlocked", result.optBoolean("isUnlocked"))
                                .put("CorrectAnswers", new JSONArray()).put("WrongAnswers", new JSONArray());
                        JSONObject items = result.optJSONObject("dcItemsResult");
                        for (Iterator<String> keys = items == null ? null : items.keys(); keys != null && keys.hasNext(); ) {
                            JSONObject item = items.getJSONObject(keys.next());
                            update.getJSONArray(item.optBoolean("Correct") ? "CorrectAnswers" : "WrongAnswers").put(item.getInt("ID"));
                        }
                        merge(user, update);
                    }
                    return LocalServer.json(new JSONArray(user.vocabulary.values()));
                case "FetchAndUploadQuizResult":
                    // The app sends its ListUpdateModels keyed by list id; an array is taken too.
                    String body = request.body.trim();
                    JSONArray updates = body.startsWith("{") ? values(new JSONObject(body)) : new JSONArray(body.isEmpty() ? "[]" : body);
                    for (int i = 0; i < updates.length(); i++) {
                        merge(user, updates.getJSONObject(i));
                    }
                    return LocalServer.json(new JSONArray(user.vocabulary.values()));
                case "FetchAndSaveQQResult":
                    JSONArray scores = new JSONArray(request.body.isEmpty() ? "[]" : request.body);
                    for (int i = 0; i < scores.length(); i++) {
                        user.quickQuiz.merge(scores.getJSONObject(i).getInt("ListID"), scores.getJSONObject(i).getInt("Score"), Math::max);
                    }
                    JSONArray all = new JSONArray();
                    for (Map.Entry<Integer, Integer> score : user.quickQuiz.entrySet()) {
                        all.put(new JSONObject().put("ListID", score.getKey()).put("Score", score.getValue()));
                    }
                    return LocalServer.json(all);
                case "SyncImageGame":
                    return LocalServer.json(syncImageGame(user, request.json()));
                default:
                    return LocalServer.notFound();
            }
        }
    }

    private static JSONArray values(JSONObject byKey) throws Exception {
        JSONArray values = new JSONArray();
        for (Iterator<String> keys = byKey.keys(); keys.hasNext(); ) {
            values.put(byKey.getJSONObject(keys.next()));
        }
        return values;
    }

    /** A ListUpdateModel into the user's results: the latest answer on a word wins, an unlock stays. */
    private static void merge(Site.User user, JSONObject update) throws Exception {
        int listId = update.getInt("ListID");
        JSONObject stored = user.vocabulary.get(listId);
        List<Integer> correct = stored == null ? new ArrayList<>() : ints(stored.getJSONArray("CorrectAnswers"));
        List<Integer> wrong = stored == null ? new ArrayList<>() : ints(stored.getJSONArray("WrongAnswers"));
        for (int id : ints(update.optJSONArray("CorrectAnswers"))) {
            wrong.remove(Integer.valueOf(id));
            if (!correct.contains(id)) {
                correct.add(id);
            }
        }
        for (int id : ints(update.optJSONArray("WrongAnswers"))) {
            correct.remove(Integer.valueOf(id));
            if (!wrong.contains(id)) {
                wrong.add(id);
            }
        }
        user.vocabulary.put(listId, new JSONObject().put("ListID", listId)
                .put("LastUpdated", Math.max(update.optLong("LastUpdated"), stored == null ? 0 : stored.getLong("LastUpdated")))
                .put("CorrectAnswers", new JSONArray(correct)).put("WrongAnswers", new JSONArray(wrong))
                .put("isUnlocked", update.optBoolean("isUnlocked") || stored != null && stored.getBoolean("isUnlocked")));
    }

    /** The words of an image-game category as ImageGameModel items. */
    private LocalServer.Reply imageGameList(String listId) throws Exception {
        JSONObject meta = imageGames.get(listId);
        if (meta == null) {
            return LocalServer.notFound();
        }
        JSONArray models = new JSONArray();
        List<Integer> ids = ints(meta.getJSONArray("Words"));
        for (int i = 0; i < ids.size(); i++) {
            JSONObject word = dictionary.words.get(ids.get(i));
            List<String> translations = Dictionary.translations(word);
            models.put(new JSONObject().put("ID", Integer.parseInt(listId) * 100 + i + 1).put("MelingoId", ids.get(i))
                    .put("Order", i + 1).put("Word", word.getString("Word")).put("ImageFile", word.getString("Word") + ".png")
                    .put("PronunciationFile", word.getString("Word") + ".wav").put("ImageDescLOne", translations.get(0))
                    .put("Pos", word.getString("PartOfSpeech")).put("TranslationFull", String.join(";", translations)));
        }
        return LocalServer.json(models);
    }

    /**
     * {"CurrentCategory","CurrentQuestion","CurrentQuestionId","Reset"}: keeps the furthest place
     * reached (a reset starts over) and answers the kept place.
     */
    private static JSONObject syncImageGame(Site.User user, JSONObject place) throws Exception {
        JSONObject kept = user.imageGame;
        long sent = place.optLong("CurrentCategory") * 10000 + place.optLong("CurrentQuestion");
        long have = kept.optLong("CurrentCategory") * 10000 + kept.optLong("CurrentQuestion");
        if (place.optBoolean("Reset") || sent >= have) {
            kept.put("CurrentCategory", place.optInt("CurrentCategory")).put("CurrentQuestion", place.optInt("CurrentQuestion"))
                    .put("CurrentQuestionId", place.optInt("CurrentQuestionId"));
        }
        return kept.put("Reset", false);
    }
}

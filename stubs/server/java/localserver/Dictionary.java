/*
 * Stand-in (stubs/server) for the dictionary web service: translation, autocomplete, word of the
 * day and the pronunciation sounds, worked out from stubs/server/data/words.json. The JSON key
 * names are the values of the SERVICE_URL_TAG_* strings in src/main/res/values/service_keys.xml.
 */
package localserver;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses the word list once into a map keyed by ID in file order, with a later duplicate ID
 * replacing the earlier one. It answers each request by its first path part: GetTranslation reads
 * Query from a JSON or form body, Autocomplete reads its term from the second part with
 * underscores as spaces, and GetWordOfTheDay reads the DayNum parameter or else today's day of
 * year. translate tries exact English forms first, then exact Spanish translations, then words
 * within edit distance two. Word-of-the-day lists cycle the ID list, with day 1 taking its first
 * entry. entryPocos skips unknown IDs and draws distractors from the words three, six and nine
 * places later, wrapping.
 */
final class Dictionary {

    static final String FROM_ENGLISH = "FromEnglish";
    static final String TO_ENGLISH = "ToEnglish";

    final Map<Integer, JSONObject> words = new LinkedHashMap<>();
    private final JSONArray wordOfTheDay;

    Dictionary(String data) throws Exception {
        JSONObject root = new JSONObject(data);
        JSONArray list = root.getJSONArray("words");
        for (int i = 0; i < list.length(); i++) {
            words.put(list.getJSONObject(i).getInt("ID"), list.getJSONObject(i));
        }
        wordOfTheDay = root.getJSONArray("wordOfTheDay");
    }

    LocalServer.Reply serve(LocalServer.Request request) throws Exception {
        switch (request.part(0)) {
            case "GetTranslation":
                String query = request.body.startsWith("{") ? request.json().optString("Query")
                        : formValue(request.body, "Query");
                return LocalServer.json(translate(query.replace('^', '"')));
            case "Autocomplete":
                return LocalServer.json(autocomplete(request.part(1).replace('_', ' ')));
            case "GetWordOfTheDay":
                return LocalServer.json(wordOfTheDay(Integer.parseInt(request.query.getOrDefault("DayNum",
                        String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_YEAR))))));
            case "Sounds":
                return request.part(1).isEmpty() ? LocalServer.notFound() : LocalServer.sound();
            default:
                return LocalServer.notFound();
        }
    }

    private static String formValue(String body, String name) {
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2 && LocalServer.decode(kv[0]).equals(name)) {
                return LocalServer.decode(kv[1].replace("+", " "));
            }
        }
        return "";
    }

    static String soundUrl(String word) {
        return LocalServer.BASE_URL + "/dictionary/Sounds/" + word.replace(" ", "_") + ".wav";
    }

    /** The translations of every sense, in order. */
    static List<String> translations(JSONObject word) throws Exception {
        List<String> all = new ArrayList<>();
        JSONArray senses = word.getJSONArray("Meanings");
        for (int i = 0; i < senses.length(); i++) {
            for (int j = 0; j < senses.getJSONArray(i).length(); j++) {
                all.add(senses.getJSONArray(i).getString(j));
            }
        }
        return all;
    }

    private static boolean isForm(JSONObject word, String query) throws Exception {
        if (word.getString("Word").equalsIgnoreCase(query)) {
            return true;
        }
        JSONArray inflections = word.getJSONArray("Inflections");
        for (int i = 0; i < inflections.length(); i++) {
            if (inflections.getJSONObject(i).getString("Text").equalsIgnoreCase(query)) {
                return true;
            }
        }
        return false;
    }

    /**
     * An English word or one of its inflections gives a FromEnglish match; a Spanish translation
     * gives a ToEnglish match; else words within two edits are suggestions, and without any the
     * result type is NoResult.
     */
    JSONObject translate(String query) throws Exception {
        String q = query.trim().toLowerCase(Locale.ROOT);
        JSONArray fromEnglish = new JSONArray();
        JSONArray toEnglish = new JSONArray();
        for (JSONObject word : words.values()) {
            if (isForm(word, q)) {
                fromEnglish.put(entry(word));
            }
            for (String translation : translations(word)) {
                if (translation.equalsIgnoreCase(q)) {
                    toEnglish.put(reverseEntry(word, translation));
                    break;
                }
            }
        }
        JSONObject result = new JSONObject()
                .put("Status", "").put("Query", query).put("MachineTranslate", "false")
                .put("Words", new JSONArray()).put("WordsL2", new JSONArray()).put("WikipediaList", new JSONArray())
                .put("TranslationType", fromEnglish.length() == 0 && toEnglish.length() > 0 ? TO_ENGLISH : FROM_ENGLISH);
        if (fromEnglish.length() > 0) {
            return result.put("ResultType", "Match").put("Words", fromEnglish).put("WordsL2", toEnglish);
        }
        if (toEnglish.length() > 0) {
            return result.put("ResultType", "Match").put("Words", toEnglish);
        }
        JSONArray english = new JSONArray();
        JSONArray spanish = new JSONArray();
        for (JSONObject word : words.values()) {
            if (distance(word.getString("Word"), q) <= 2) {
                english.put(new JSONObject().put("Word", word.getString("Word")));
            }
            for (String translation : translations(word)) {
                if (distance(translation.toLowerCase(Locale.ROOT), q) <= 2) {
                    spanish.put(new JSONObject().put("Word", translation));
                }
            }
        }
        if (english.length() + spanish.length() == 0) {
            return result.put("ResultType", "NoResult");
        }
        return result.put("ResultType", "Suggestions").put("CorrectionList", english).put("CorrectionListL2", spanish);
    }

    /** An English entry: the word, its Spanish senses, inflections, examples and synonyms. */
    private static JSONObject entry(JSONObject word) throws Exception {
        JSONArray output = new JSONArray();
        JSONArray senses = word.getJSONArray("Meanings");
        for (int i = 0; i < senses.length(); i++) {
            JSONArray group = new JSONArray();
            for (int j = 0; j < senses.getJSONArray(i).length(); j++) {
                group.put(meaning(senses.getJSONArray(i).getString(j), ""));
            }
            output.put(group);
        }
        return new JSONObject().put("ID", String.valueOf(word.getInt("ID")))
                .put("PartOfSpeech", word.getString("PartOfSpeech"))
                .put("InputLanguageMeanings", new JSONArray().put(new JSONArray().put(
                        meaning(word.getString("Word"), soundUrl(word.getString("Word"))))))
                .put("OutputLanguageMeanings", output)
                .put("Inflections", word.getJSONArray("Inflections"))
                .put("SampleSentences", word.getJSONArray("Examples"))
                .put("SynonymsList", word.getJSONArray("Synonyms"))
                .put("WOTDimageURL", "").put("WOTDtooltip", "").put("UsageNotes", "");
    }

    /** A Spanish entry: the translation asked for, with the English word as its meaning. */
    private static JSONObject reverseEntry(JSONObject word, String translation) throws Exception {
        return new JSONObject().put("ID", String.valueOf(word.getInt("ID")))
                .put("PartOfSpeech", word.getString("PartOfSpeech"))
                .put("InputLanguageMeanings", new JSONArray().put(new JSONArray().put(meaning(translation, ""))))
                .put("OutputLanguageMeanings", new JSONArray().put(new JSONArray().put(
                        meaning(word.getString("Word"), soundUrl(word.getString("Word"))))))
                .put("WOTDimageURL", "").put("WOTDtooltip", "");
    }

    private static JSONObject meaning(String text, String soundUrl) throws Exception {
        return new JSONObject().put("DisplayText", text).put("SoundURL", soundUrl).put("Translation", "");
    }

    private static int distance(String a, String b) {
        int[] row = new int[b.length() + 1];
        for (int j = 0; j <= b.length(); j++) {
            row[j] = j;
        }
        for (int i = 1; i <= a.length(); i++) {
            int diagonal = row[0];
            row[0] = i;
            for (int j = 1; j <= b.length(); j++) {
                int above = row[j];
                row[j] = Math.min(Math.min(row[j] + 1, row[j - 1] + 1),
                        diagonal + (a.charAt(i - 1) == b.charAt(j - 1) ? 0 : 1));
                diagonal = above;
            }
        }
        return row[b.length()];
    }

    /** English words and Spanish translations that start with the typed text, ten at most each. */
    JSONObject autocomplete(String term) throws Exception {
        String t = term.trim().toLowerCase(Locale.ROOT);
        JSONArray english = new JSONArray();
        JSONArray spanish = new JSONArray();
        for (JSONObject word : words.values()) {
            if (english.length() < 10 && word.getString("Word").startsWith(t)) {
                english.put(word.getString("Word"));
            }
            for (String translation : translations(word)) {
                if (spanish.length() < 10 && translation.toLowerCase(Locale.ROOT).startsWith(t)) {
                    spanish.put(translation);
                }
            }
        }
        return new JSONObject().put("Status", "Success").put("Results", english)
                .put("StatusL2", "Success").put("ResultsL2", spanish);
    }

    /** The words of the day from dayNum on, one a day for a week; the app caches them by day. */
    JSONArray wordOfTheDay(int dayNum) throws Exception {
        JSONArray days = new JSONArray();
        Calendar date = Calendar.getInstance();
        date.set(Calendar.DAY_OF_YEAR, dayNum);
        for (int i = 0; i < 7; i++) {
            JSONObject word = words.get(wordOfTheDay.getInt(Math.floorMod(dayNum - 1 + i, wordOfTheDay.length())));
            String day = String.format(Locale.ROOT, "%1$tY-%1$tm-%1$td", date);
            days.put(new JSONObject().put("ID", word.getInt("ID")).put("WORD", word.getString("Word"))
                    .put("POS", word.getString("PartOfSpeech")).put("TOOLTIP", word.getString("Tooltip"))
                    .put("IMAGE_URL", LocalServer.BASE_URL + "/game/Images/" + word.getString("Word") + ".png")
                    .put("MW_DATE", day).put("Melingo_Date", day));
            date.add(Calendar.DAY_OF_YEAR, 1);
        }
        return days;
    }

    /**
     * The game service's EntryPOCO items for word ids: the word, its first translation as the
     * answer and the first translations of three other words as distractors.
     */
    JSONArray entryPocos(List<Integer> ids, Integer listId) throws Exception {
        JSONArray items = new JSONArray();
        List<JSONObject> all = new ArrayList<>(words.values());
        for (int id : ids) {
            JSONObject word = words.get(id);
            if (word == null) {
                continue;
            }
            JSONObject poco = new JSONObject().put("MelingoId", id).putOpt("WordListID", listId)
                    .put("Entry", word.getString("Word")).put("CorrectAns", translations(word).get(0))
                    .put("TranslationFull", String.join(";", translations(word)))
                    .put("PronunciationFile", word.getString("Word").replace(" ", "_") + ".wav");
            int index = all.indexOf(word);
            for (int d = 1; d <= 3; d++) {
                poco.put("Distractor" + d, translations(all.get((index + d * 3) % all.size())).get(0));
            }
            items.put(new JSONObject().put("EntryPOCO", poco).put("PosName", word.getString("PartOfSpeech"))
                    .put("ListExampleSentencesDict", word.getJSONArray("Examples").toString())
                    .put("ListExampleSentencesFC", word.getJSONArray("Examples")));
        }
        return items;
    }
}

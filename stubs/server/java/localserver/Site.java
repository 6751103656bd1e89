/*
 * Stand-in (stubs/server) for the site's REST service (/drupal): accounts kept in memory
 * (registration, Basic-auth log-in, Facebook log-in by its headers, password change and reset,
 * newsletter) and each user's personal lists: "user" (favourites), "lookups" and "problem"
 * (mistakes); the privacy, terms and home pages from the data files.
 */
package localserver;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

final class Site {

    private static final String[] LISTS = {"user", "lookups", "problem"};
    private static final String[] LIST_NAMES = {"My words", "My lookups", "My mistakes"};

    /** One account; its game state (coins, results) is kept here too. */
    static final class User {
        final String mail;
        String pass;
        final boolean facebook;
        final int number;
        int listLimit;
        final Map<String, LinkedHashMap<Integer, String>> lists = new HashMap<>();
        boolean newsletter;
        boolean welcomed;
        int coins = 50;
        final Map<Integer, JSONObject> vocabulary = new TreeMap<>();
        final Map<Integer, Integer> quickQuiz = new TreeMap<>();
        final JSONObject imageGame = new JSONObject();

        User(String mail, String pass, boolean facebook, int number, int listLimit) {
            this.mail = mail;
            this.pass = pass;
            this.facebook = facebook;
            this.number = number;
            this.listLimit = listLimit;
            for (String list : LISTS) {
                lists.put(list, new LinkedHashMap<>());
            }
        }

        int listId(String list) {
            return number * 10 + 1 + java.util.Arrays.asList(LISTS).indexOf(list);
        }

        /** A list named by type or by its id, or null. */
        LinkedHashMap<Integer, String> list(String nameOrId) {
            for (String list : LISTS) {
                if (list.equals(nameOrId) || String.valueOf(listId(list)).equals(nameOrId)) {
                    return lists.get(list);
                }
            }
            return null;
        }
    }

    private final Map<String, User> users = new HashMap<>();
    private final Dictionary dictionary;
    private final int favouritesLimit;
    Game game;

    Site(Dictionary dictionary, int favouritesLimit) {
        this.dictionary = dictionary;
        this.favouritesLimit = favouritesLimit;
    }

    /** The user of the request: Basic user:password, or the FACEBOOK-EMAIL header; null if neither holds. */
    synchronized User user(LocalServer.Request request) {
        String facebookMail = request.header("FACEBOOK-EMAIL");
        if (facebookMail != null && !facebookMail.isEmpty()) {
            return users.computeIfAbsent(facebookMail.toLowerCase(),
                    mail -> new User(mail, null, true, users.size() + 1, favouritesLimit));
        }
        String authorization = request.header("Authorization");
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String credentials;
        try {
            credentials = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int colon = credentials.indexOf(':');
        User user = colon < 0 ? null : users.get(credentials.substring(0, colon).toLowerCase());
        return user != null && !user.facebook && user.pass.equals(credentials.substring(colon + 1)) ? user : null;
    }

    LocalServer.Reply serve(LocalServer.Request request) throws Exception {
        if ("user".equals(request.part(0))) {
            return account(request);
        }
        if (request.part(0).matches("|privacy|terms")) {
            String page = LocalServer.readData((request.part(0).isEmpty() ? "index" : request.part(0)) + ".html");
            return new LocalServer.Reply(200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
        }
        if (!"restws".equals(request.part(0))) {
            return LocalServer.notFound();
        }
        String action = request.part(1);
        switch (action) {
            case "newsletter":
                return newsletter(request.json());
            case "wordlist-new":
                if (game.listWords(request.part(2)) != null) {
                    return LocalServer.json(new JSONObject().put("list", new JSONArray().put(idItems(game.listWords(request.part(2))))));
                }
                break;
            case "getquiz":
                return game.quiz(request.part(2));
            default:
                break;
        }
        User user = user(request);
        if (user == null) {
            return LocalServer.text(403, "forbidden");
        }
        synchronized (user) {
            switch (action) {
                case "session":
                    return LocalServer.text(200, UUID.randomUUID().toString());
                case "facebooklogin":
                    String answer = user.welcomed ? "Existing" : "New";
                    user.welcomed = true;
                    return LocalServer.text(200, answer);
                case "getlist":
                    return LocalServer.json(privateLists(user));
                case "wordlist-new":
                    LinkedHashMap<Integer, String> list = user.list(request.part(2));
                    return list == null ? LocalServer.notFound()
                            : LocalServer.json(new JSONObject().put("list", new JSONArray().put(idItems(new ArrayList<>(list.keySet())))));
                case "save-to-list":
                    return saveToList(user, request.part(4), Integer.parseInt(request.part(3)), request.part(2));
                case "remove-from-list":
                    return changeList(user, request.part(3), Integer.parseInt(request.part(2)), null);
                case "save-multiple-to-list":
                case "remove-multiple-from-list":
                case "transaction-multiple-to-list":
                    JSONArray entries = request.json().getJSONArray("entries");
                    for (int i = 0; i < entries.length(); i++) {
                        JSONObject entry = entries.getJSONObject(i);
                        boolean add = action.startsWith("save")
                                || action.startsWith("transaction") && !"true".equals(entry.optString("correct"));
                        changeList(user, request.part(2), entry.getInt("ID"), add ? entry.optString("title") : null);
                    }
                    return LocalServer.json(new JSONObject().put("success", true));
                case "add-multiple-ids-to-private":
                    JSONArray ids = request.json().optJSONArray("ids");
                    for (int i = 0; ids != null && i < ids.length(); i++) {
                        JSONObject word = dictionary.words.get(ids.getInt(i));
                        changeList(user, request.part(2), ids.getInt(i), word == null ? "" : word.getString("Word"));
                    }
                    return LocalServer.json(new JSONObject().put("success", true));
                case "setlistSize":
                    user.listLimit += request.json().getInt("ListSize");
                    return LocalServer.json(new JSONObject().put("ListLimit", user.listLimit));
                default:
                    return LocalServer.notFound();
            }
        }
    }

    private LocalServer.Reply account(LocalServer.Request request) throws Exception {
        JSONObject body = request.json();
        switch (request.part(1)) {
            case "":
                String mail = body.optString("mail").trim().toLowerCase();
                String pass = body.optString("pass");
                if (!mail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+") || pass.isEmpty()) {
                    return LocalServer.text(406, "not acceptable");
                }
                synchronized (this) {
                    if (users.containsKey(mail)) {
                        // The app reads a server error here as "already registered".
                        return LocalServer.text(500, "mail taken");
                    }
                    User user = new User(mail, pass, false, users.size() + 1, favouritesLimit);
                    users.put(mail, user);
                    return new LocalServer.Reply(201, "application/json",
                            new JSONObject().put("uid", user.number).toString().getBytes(StandardCharsets.UTF_8));
                }
            case "password-change":
                User user = user(request);
                if (user == null) {
                    return LocalServer.text(403, "forbidden");
                }
                synchronized (user) {
                    if (!user.pass.equals(body.optString("password_current"))) {
                        return LocalServer.text(200, "old_password_not_correct");
                    }
                    user.pass = body.getString("password_new");
                }
                return LocalServer.text(200, "success");
            case "password-reset":
                String resetMail = body.optString("mail").trim().toLowerCase();
                if (!resetMail.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                    return LocalServer.text(200, "email_not_valid");
                }
                User owner;
                synchronized (this) {
                    owner = users.get(resetMail);
                }
                if (owner == null) {
                    return LocalServer.text(200, "email_not_found");
                }
                if (owner.facebook) {
                    return LocalServer.text(200, "facebook_user");
                }
                synchronized (owner) {
                    owner.pass = UUID.randomUUID().toString().substring(0, 8);
                    LocalServer.outbox.add("To: " + owner.mail + "\nSubject: New password\n\nYour new password: " + owner.pass);
                }
                return LocalServer.text(200, "success");
            default:
                return LocalServer.notFound();
        }
    }

    /** {"groupId","email","name"}: a group id of -1 unsubscribes. */
    private LocalServer.Reply newsletter(JSONObject body) throws Exception {
        User user;
        synchronized (this) {
            user = users.get(body.optString("email").trim().toLowerCase());
        }
        if (user == null) {
            return LocalServer.notFound();
        }
        synchronized (user) {
            user.newsletter = body.optInt("groupId", -1) != -1;
        }
        return LocalServer.text(200, "success");
    }

    private JSONArray privateLists(User user) throws Exception {
        JSONArray lists = new JSONArray();
        for (int i = 0; i < LISTS.length; i++) {
            lists.put(new JSONObject().put("id", String.valueOf(user.listId(LISTS[i]))).put("name", LIST_NAMES[i])
                    .put("nameEn", LIST_NAMES[i]).put("type", LISTS[i]).put("size", user.lists.get(LISTS[i]).size())
                    .put("max_length", "user".equals(LISTS[i]) ? user.listLimit : 0).put("icon", "")
                    .put("description", "").put("category_order", String.valueOf(i)).put("category_name", "")
                    .put("isTeaser", false));
        }
        return lists;
    }

    private static JSONArray idItems(List<Integer> ids) throws Exception {
        JSONArray items = new JSONArray();
        for (int id : ids) {
            items.put(new JSONObject().put("melingo_id", id));
        }
        return items;
    }

    /** Saves a word; the favourites ("user") stop at the list limit. Answers a PersonalListModel. */
    private LocalServer.Reply saveToList(User user, String listName, int id, String word) throws Exception {
        LinkedHashMap<Integer, String> list = user.list(listName);
        if (list == null) {
            return LocalServer.notFound();
        }
        int before = list.size();
        boolean full = "user".equals(listName) && !list.containsKey(id) && before >= user.listLimit;
        if (!full) {
            list.put(id, word);
        }
        return LocalServer.json(new JSONObject().put("Ids", new JSONArray(list.keySet())).put("ListLimit", user.listLimit)
                .put("PreSaveSize", before).put("success", !full));
    }

    /** Adds (title given) or removes (title null) one word of a list. */
    private LocalServer.Reply changeList(User user, String listName, int id, String title) throws Exception {
        LinkedHashMap<Integer, String> list = user.list(listName);
        if (list == null) {
            return LocalServer.notFound();
        }
        if (title == null) {
            list.remove(id);
        } else if (!"user".equals(listName) || list.containsKey(id) || list.size() < user.listLimit) {
            list.put(id, title);
        }
        return LocalServer.json(new JSONObject().put("success", true));
    }
}

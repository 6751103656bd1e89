/*
 * Plain JUnit tests, run without Robolectric, that send HTTP requests to the local server the app
 * tests use and check its status codes and JSON replies. call builds each request, adds Basic
 * authorization when a user is given, and leaves the response code in status, so each status check
 * must come right after its own call. The server is started once for the class, and accounts made
 * here stay on it for the rest of the run, where registering an address twice fails.
 */
package localserver;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;

/** The local server's rules that the app's account, favourite and lookup jobs rest on. */
public class LocalServerTest {

    /**
     * The response code of the latest call; it is overwritten by the next call.
     */
    private int status;

    @BeforeClass
    public static void startServer() throws Exception {
        LocalServer.start();
    }

    private String call(String method, String path, String body, String user, String pass) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(LocalServer.BASE_URL + path).openConnection();
        connection.setRequestMethod(method);
        if (user != null) {
            connection.setRequestProperty("Authorization", "Basic "
                    + Base64.getEncoder().encodeToString((user + ":" + pass).getBytes(StandardCharsets.UTF_8)));
        }
        if (body != null) {
            // setDoOutput must be set before getOutputStream, which otherwise throws; the written
            // bytes become the request body.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        status = connection.getResponseCode();
        // For codes of 400 and above getInputStream throws, so the error stream is read instead;
        // it may be null when there is no body, giving an empty string.
        InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            in.transferTo(bytes);
        }
        return bytes.toString(StandardCharsets.UTF_8);
    }

    @Test
    public void registeredUserLogsInWithBasicAuthAndWrongPasswordIsForbidden() throws Exception {
        call("POST", "/drupal/user", "{\"name\":\"ann@example.com\",\"mail\":\"ann@example.com\",\"pass\":\"secret1\"}", null, null);
        assertEquals(201, status);
        call("GET", "/drupal/restws/session/token", null, "ann@example.com", "secret1");
        assertEquals(200, status);
        call("GET", "/drupal/restws/session/token", null, "ann@example.com", "wrong");
        // A wrong password gives 403, not 401.
        assertEquals(403, status);
        call("POST", "/drupal/user", "{\"name\":\"ann@example.com\",\"mail\":\"ann@example.com\",\"pass\":\"other\"}", null, null);
        // Registering an address that already exists fails with 500, even with a different
        // password.
        assertEquals(500, status);
    }

    @Test
    public void savedFavouriteIsReturnedByTheListCallsAndRemovedAgain() throws Exception {
        call("POST", "/drupal/user", "{\"name\":\"bob@example.com\",\"mail\":\"bob@example.com\",\"pass\":\"pw\"}", null, null);
        // The path carries word cat, id 1001 and the user list; the reply lists the saved ids, the
        // list's size before saving (0 for a new user) and success.
        JSONObject saved = new JSONObject(call("PUT", "/drupal/restws/save-to-list/cat/1001/user/1", null, "bob@example.com", "pw"));
        assertEquals("[1001]", saved.getJSONArray("Ids").toString());
        assertEquals(0, saved.getInt("PreSaveSize"));
        assertEquals(true, saved.getBoolean("success"));

        String lists = call("GET", "/drupal/restws/getlist/all/private", null, "bob@example.com", "pw");
        // The first private list must be the user's favourites, of type user, now holding one
        // word.
        JSONObject favourites = new org.json.JSONArray(lists).getJSONObject(0);
        assertEquals("user", favourites.getString("type"));
        assertEquals(1, favourites.getInt("size"));
        String items = call("GET", "/drupal/restws/wordlist-new/" + favourites.getString("id"), null, "bob@example.com", "pw");
        // Items come as a list containing one array of objects keyed melingo_id.
        assertEquals("{\"list\":[[{\"melingo_id\":1001}]]}", items);

        call("PUT", "/drupal/restws/remove-from-list/1001/user", null, "bob@example.com", "pw");
        items = call("GET", "/drupal/restws/wordlist-new/" + favourites.getString("id"), null, "bob@example.com", "pw");
        assertEquals("{\"list\":[[]]}", items);
        // Without authorization the private lists are refused with 403.
        call("GET", "/drupal/restws/getlist/all/private", null, null, null);
        assertEquals(403, status);
    }

    @Test
    public void translationGivesMatchSuggestionsOrNoResult() throws Exception {
        // The query cats must match word 1001, the id saved as cat above, translated from English.
        JSONObject match = new JSONObject(call("POST", "/dictionary/GetTranslation/", "{\"Query\":\"cats\"}", null, null));
        assertEquals("Match", match.getString("ResultType"));
        assertEquals("FromEnglish", match.getString("TranslationType"));
        assertEquals("1001", match.getJSONArray("Words").getJSONObject(0).getString("ID"));

        // A path without the trailing slash and a form-style body are accepted too, and a Spanish
        // query gives ToEnglish.
        JSONObject reverse = new JSONObject(call("POST", "/dictionary/GetTranslation", "Query=gato", null, null));
        assertEquals("ToEnglish", reverse.getString("TranslationType"));

        JSONObject suggestions = new JSONObject(call("POST", "/dictionary/GetTranslation/", "{\"Query\":\"houze\"}", null, null));
        // A misspelt query yields Suggestions, with house first in CorrectionList.
        assertEquals("Suggestions", suggestions.getString("ResultType"));
        assertEquals("house", suggestions.getJSONArray("CorrectionList").getJSONObject(0).getString("Word"));

        JSONObject none = new JSONObject(call("POST", "/dictionary/GetTranslation/", "{\"Query\":\"xylophonic\"}", null, null));
        // An unknown word echoes its query back with an empty Words array.
        assertEquals("NoResult", none.getString("ResultType"));
        assertEquals("xylophonic", none.getString("Query"));
        assertEquals(0, none.getJSONArray("Words").length());
    }
}

/* Stand-in server: the requests and pages of the app's account area. */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class AccountApi {

    static void register(StubServer s) {
        // The user with that name and password, without the password; else 401.
        s.api("login", p -> {
            for (JsonElement e : s.state.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.get("name").getAsString().equals(p.get("name"))
                        && u.get("password").getAsString().equals(p.get("password"))) {
                    JsonObject out = u.deepCopy();
                    out.remove("password");
                    return out;
                }
            }
            throw new StubServer.Fail(401);
        });
        // Subscribe: the token's user joins the circle with role 2.
        s.api("saveRecomentCircles", p -> {
            JsonObject user = s.user(p.get("token"));
            JsonObject members = members(s, p);
            JsonObject out = new JsonObject();
            out.addProperty("state", user == null ? 0 : 1);
            if (user != null) {
                members.add(p.get("token"), StubServer.newMember(user, 2));
            }
            return out;
        });
        // Quit: 200 when the token's user was a member, else 500.
        s.api("updateQuitCricle", p -> {
            String token = p.get("token");
            boolean was = token != null && members(s, p).remove(token) != null;
            JsonObject out = new JsonObject();
            out.addProperty("result", was ? 200 : 500);
            return out;
        });
        // The circles whose keyword holds k; a link opens the circle or its logo.
        s.page("search", p -> {
            String k = p.getOrDefault("k", "");
            StringBuilder html = new StringBuilder("<html><body>");
            for (JsonElement e : s.state.getAsJsonArray("circles")) {
                JsonObject c = e.getAsJsonObject();
                String kw = c.get("keyword").getAsString();
                if (k.isEmpty() || !kw.contains(k)) {
                    continue;
                }
                html.append(link(kw, "{\"category\":\"interest\",\"keyword\":\"" + kw + "\"}"));
                html.append(link("logo", "{\"url\":\"" + c.get("logo").getAsString() + "\"}"));
            }
            return html.append("</body></html>").toString();
        });
        s.page("youbao", p -> "<html><body><h1>友宝兑换</h1><p>版本 "
                + p.getOrDefault("version", "") + " 的兑换活动</p></body></html>");
    }

    private static JsonObject members(StubServer s, Map<String, String> p) throws StubServer.Fail {
        JsonObject circle = s.circle(p.get("srp_id"));
        if (circle == null) {
            throw new StubServer.Fail(404);
        }
        return circle.getAsJsonObject("members");
    }

    private static String link(String text, String json) {
        return "<p><a href='#' onclick='JavascriptInterface.onJSClick(JSON.stringify(" + json + "));return false;'>"
                + text + "</a></p>";
    }
}

/* Stand-in server: the requests and pages of the app's home area. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class HomeApi {

    static void register(StubServer s) {
        // The token's membership of the circle srp_id; no member: role 0.
        s.api("getMemberRole", p -> {
            JsonObject circle = s.circle(p.get("srp_id"));
            JsonObject m = StubServer.member(circle, p.get("token"));
            JsonObject out = new JsonObject();
            out.addProperty("role", m == null ? 0 : m.get("role").getAsInt());
            out.addProperty("nickname", m == null ? "" : m.get("nickname").getAsString());
            out.addProperty("is_bantalk", m == null ? 0 : m.get("is_bantalk").getAsInt());
            out.add("is_private", circle.get("is_private"));
            return out;
        });
        // The circle srp_id and its tabs; an unknown circle has none.
        s.api("searchResult", p -> {
            JsonObject circle = s.circle(p.get("srp_id"));
            JsonObject out = new JsonObject();
            out.addProperty("interest_id", circle == null ? 0 : circle.get("interest_id").getAsLong());
            out.addProperty("srpId", p.get("srp_id"));
            out.addProperty("keyword", circle == null ? p.get("keyword") : circle.get("keyword").getAsString());
            out.add("nav", circle == null ? new JsonArray() : circle.get("nav"));
            return out;
        });
        // The circle menu: the token's admin flag and, for a member, news counts.
        s.api("getCircleMenu", p -> {
            JsonObject circle = s.circle(p.get("interest_id"));
            JsonObject m = StubServer.member(circle, p.get("token"));
            JsonObject out = new JsonObject();
            out.addProperty("isAdmin", m != null && m.get("admin").getAsBoolean());
            out.addProperty("atCount", m == null ? 0 : circle.get("at_count").getAsInt());
            out.addProperty("followMyCount", m == null ? 0 : circle.get("follow_my_count").getAsInt());
            out.add("interestLogo", circle.get("logo"));
            return out;
        });
        // The posts of the tab with that url, or with tag_id in the circle srp_id.
        s.api("getTabList", p -> {
            JsonArray items = new JsonArray();
            for (JsonElement c : s.state.getAsJsonArray("circles")) {
                for (JsonElement n : c.getAsJsonObject().getAsJsonArray("nav")) {
                    JsonObject nav = n.getAsJsonObject();
                    if (nav.get("url").getAsString().equals(p.get("url"))
                            || nav.get("tag_id").getAsString().equals(p.get("tag_id")) && c == s.circle(p.get("srp_id"))) {
                        for (JsonElement post : s.state.getAsJsonArray("posts")) {
                            JsonObject o = post.getAsJsonObject();
                            if (o.get("tab").equals(nav.get("md5")) && o.get("interest_id").equals(c.getAsJsonObject().get("interest_id"))) {
                                items.add(post);
                            }
                        }
                    }
                }
            }
            JsonObject out = new JsonObject();
            out.add("items", items);
            return out;
        });
        // The tab's list as a page: its posts' titles.
        s.page("list", p -> {
            StringBuilder html = new StringBuilder("<html><body>");
            for (JsonElement e : ((JsonObject) s.apis.get("getTabList").handle(p)).getAsJsonArray("items")) {
                html.append("<p>").append(e.getAsJsonObject().get("title").getAsString()).append("</p>");
            }
            return html.append("</body></html>");
        });
    }
}

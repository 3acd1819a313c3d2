/* Stand-in server: the requests and pages of the app's post area. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

final class PostApi {

    static void register(StubServer s) {
        s.api("getPostDetail", p -> {
            JsonObject post = post(s, p.get("post_id"));
            JsonObject circle = s.circle(post.get("interest_id").getAsString());
            JsonObject out = new JsonObject();
            out.add("title", post.get("title"));
            out.addProperty("url", "/page/post?id=" + post.get("id").getAsLong());
            out.add("images", post.get("images"));
            out.add("blog_id", post.get("blog_id"));
            for (String key : new String[] {"interest_id", "srp_id", "keyword", "circle_type", "nav"}) {
                out.add(key, circle.get(key));
            }
            out.addProperty("join_status", StubServer.member(circle, p.get("token")) != null ? 1 : 0);
            out.addProperty("is_admin", admin(circle, p.get("token")));
            out.addProperty("nav_type", post.has("nav_type") ? post.get("nav_type").getAsInt() : 1);
            return out;
        });
        s.api("getComments", p -> {
            JsonArray all = post(s, p.get("post_id")).getAsJsonArray("comments");
            int size = Integer.parseInt(p.get("size"));
            int from = (Integer.parseInt(p.get("page")) - 1) * size;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(all.size(), from + size); i++) {
                page.add(all.get(i));
            }
            JsonObject out = new JsonObject();
            out.add("comments", page);
            out.addProperty("total", all.size());
            out.addProperty("has_more", from + size < all.size());
            return out;
        });
        s.api("addComment", p -> {
            JsonObject user = user(s, p);
            long id = 0;
            for (JsonElement post : s.state.getAsJsonArray("posts")) {
                for (JsonElement c : post.getAsJsonObject().getAsJsonArray("comments")) {
                    id = Math.max(id, c.getAsJsonObject().get("id").getAsLong());
                }
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("id", id + 1);
            comment.add("user", user.get("name"));
            comment.addProperty("content", p.get("content"));
            post(s, p.get("post_id")).getAsJsonArray("comments").add(comment);
            return comment;
        });
        s.api("deleteComment", p -> {
            for (JsonElement e : s.state.getAsJsonArray("posts")) {
                JsonArray comments = e.getAsJsonObject().getAsJsonArray("comments");
                for (int i = 0; i < comments.size(); i++) {
                    if (comments.get(i).getAsJsonObject().get("id").getAsString().equals(p.get("comment_id"))) {
                        comments.remove(i);
                        return Map.of("comment_id", Long.parseLong(p.get("comment_id")), "total", comments.size());
                    }
                }
            }
            throw new StubServer.Fail(404);
        });
        s.api("report", p -> {
            JsonObject report = new JsonObject();
            report.add("user", user(s, p).get("name"));
            report.addProperty("reason", Integer.parseInt(p.get("reason")));
            list(post(s, p.get("post_id")), "reports").add(report);
            return report;
        });
        s.api("setTop", p -> flag(s, p, "top"));
        s.api("setEssence", p -> flag(s, p, "essence"));
        s.api("deletePost", p -> {
            s.state.getAsJsonArray("posts").remove(post(s, p.get("post_id")));
            return Map.of("post_id", Long.parseLong(p.get("post_id")));
        });
        s.api("blockUser", p -> {
            String author = post(s, p.get("post_id")).get("author").getAsString();
            JsonObject circle = s.circle(p.get("interest_id"));
            if (!circle.has("blocked")) {
                circle.add("blocked", new JsonObject());
            }
            circle.getAsJsonObject("blocked").addProperty(author, Integer.parseInt(p.get("type")));
            return Map.of("user", author);
        });
        s.api("quitInterest", p -> {
            s.circle(p.get("interest_ids")).getAsJsonObject("members").remove(p.get("token"));
            return Map.of("interest_id", p.get("interest_ids"));
        });
        s.api("joinInterest", p -> join(s, p, s.circle(p.get("interest_id"))));
        s.api("submit", p -> join(s, p, s.circle(p.get("srp_id"))));
        s.api("shareToCircle", p -> {
            JsonObject share = new JsonObject();
            share.addProperty("post_id", Long.parseLong(p.get("post_id")));
            share.add("user", user(s, p).get("name"));
            list(s.circle(p.get("interest_id")), "shares").add(share);
            return share;
        });
        s.api("getMemberStatus", p -> Map.of("status", s.user(p.get("token")) == null ? 0
                : StubServer.member(s.circle(p.get("interest_id")), p.get("token")) == null ? 1 : 2));
        s.page("post", p -> {
            JsonObject post = post(s, p.get("id"));
            StringBuilder html = new StringBuilder("<html><head><script>"
                    + "function changeFontSize(n){document.body.style.fontSize=(12+2*n)+'px';}"
                    + "function getNewsInfo(){document.getElementById('info').innerText='" + post.getAsJsonArray("comments").size()
                    + "';}</script></head><body><h1>").append(post.get("title").getAsString()).append("</h1><p>")
                    .append(post.get("text").getAsString()).append("</p>");
            JsonArray images = post.getAsJsonArray("images");
            for (int i = 0; i < images.size(); i++) {
                html.append("<a href=\"showimage://").append(i).append("\"><img src=\"")
                        .append(images.get(i).getAsString()).append("\"></a>");
            }
            return html.append("<div id=\"info\"></div></body></html>");
        });
        s.page("editpost", p -> {
            JsonObject post = post(s, p.get("id"));
            if (p.containsKey("text")) {
                post.addProperty("text", p.get("text"));
            }
            return "<html><body><form method=post><textarea name=text>" + post.get("text").getAsString()
                    + "</textarea><input type=hidden name=token value=" + p.get("token") + "><input type=submit></form>";
        });
    }

    /** The object's array of that name, made when missing. */
    private static JsonArray list(JsonObject o, String name) {
        if (!o.has(name)) {
            o.add(name, new JsonArray());
        }
        return o.getAsJsonArray(name);
    }

    private static JsonObject post(StubServer s, String id) throws StubServer.Fail {
        for (JsonElement e : s.state.getAsJsonArray("posts")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new StubServer.Fail(404);
    }

    /** The user of the request's token; refused without one. */
    private static JsonObject user(StubServer s, Map<String, String> p) throws StubServer.Fail {
        JsonObject user = s.user(p.get("token"));
        if (user == null) {
            throw new StubServer.Fail(401);
        }
        return user;
    }


    private static boolean admin(JsonObject circle, String token) {
        JsonObject m = StubServer.member(circle, token);
        return m != null && m.has("admin") && m.get("admin").getAsBoolean();
    }

    private static Object flag(StubServer s, Map<String, String> p, String name) throws StubServer.Fail {
        post(s, p.get("post_id")).addProperty(name, true);
        return Map.of("post_id", Long.parseLong(p.get("post_id")), name, true);
    }

    private static Object join(StubServer s, Map<String, String> p, JsonObject circle) throws StubServer.Fail {
        JsonObject user = user(s, p);
        if (StubServer.member(circle, p.get("token")) == null) {
            circle.getAsJsonObject("members").add(p.get("token"), StubServer.newMember(user, 1));
        }
        return Map.of("interest_id", circle.get("interest_id").getAsLong());
    }
}

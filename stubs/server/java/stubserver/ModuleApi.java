/* Stand-in server: the requests and pages of the app's module area. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.HashMap;
import java.util.Map;

final class ModuleApi {

    static void register(StubServer s) {
        s.api("getModuleDetail", p -> s.apis.get("getPostDetail").handle(p));
        // Quits the interest for a member, joins it otherwise.
        s.api("sendInterestRequest", p -> {
            boolean member = StubServer.member(s.circle(p.get("interest_ids")), p.get("token")) != null;
            Map<String, String> q = new HashMap<>(p);
            q.put("interest_id", p.get("interest_ids"));
            s.apis.get(member ? "quitInterest" : "joinInterest").handle(q);
            return Map.of("join_status", member ? 0 : 1);
        });
        // Makes the user a member of the blog.
        s.api("sendBlogRequest", p -> {
            JsonArray members = blog(s, p).getAsJsonArray("members");
            JsonElement name = s.user(p.get("token")).get("name");
            if (!members.contains(name)) {
                members.add(name);
            }
            return Map.of("members", members.size());
        });
        // Saves the page in the blog, or takes it out again when saved; members only.
        s.api("requestBlogAction", p -> {
            JsonObject blog = blog(s, p);
            if (!blog.getAsJsonArray("members").contains(s.user(p.get("token")).get("name"))) {
                return Map.of("need_request", true);
            }
            JsonArray pages = blog.getAsJsonArray("pages");
            boolean save = !pages.remove(new JsonPrimitive(p.get("url")));
            if (save) {
                pages.add(p.get("url"));
            }
            return Map.of("saved", save, "pages", pages.size());
        });
    }

    /** The blog of the request's blog_id, made on first use. */
    private static JsonObject blog(StubServer s, Map<String, String> p) {
        if (!s.state.has("blogs")) {
            s.state.add("blogs", new JsonObject());
        }
        JsonObject blogs = s.state.getAsJsonObject("blogs");
        if (!blogs.has(p.get("blog_id"))) {
            JsonObject blog = new JsonObject();
            blog.add("members", new JsonArray());
            blog.add("pages", new JsonArray());
            blogs.add(p.get("blog_id"), blog);
        }
        return blogs.getAsJsonObject(p.get("blog_id"));
    }
}

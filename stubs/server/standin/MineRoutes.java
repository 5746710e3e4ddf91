// Stand-in for the product's backend: the "mine" module (account details, switches, nickname, avatars, favourites,
// comments and replies, system messages, activities, report and feedback). Its state lives in seed "mine" and Store.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MineRoutes {

    public static void register(StandInServer s) {
        Store st = s.store;
        JSONObject mine = st.seed.getJSONObject("mine");
        st.uploads.put("mall.html", mine.getString("mall_html").getBytes(StandardCharsets.UTF_8));
        // the seed's comments of account 1 (and a reply to its first one) join the news comments
        JSONArray seeded = mine.getJSONArray("comments");
        for (int i = 0; i < seeded.size(); i++) {
            JSONObject c = seeded.getJSONObject(i);
            synchronized (st.comments) {
                c.put("id", String.valueOf(st.comments.size() + 1));
                if (c.containsKey("reply_to")) c.put("parent_id", seeded.getJSONObject(c.getIntValue("reply_to")).get("id"));
                st.comments.add(c);
            }
        }
        s.on("mine/details", r -> {
            JSONObject a = r.needLogin();
            JSONObject rst = new JSONObject();
            for (String k : new String[]{"nick_name", "image_url", "mobile"}) rst.put(k, a.get(k));
            for (Object g : mine.getJSONArray("grades")) {
                if (a.getIntValue("total_score") >= ((JSONObject) g).getIntValue("min_score")) rst.put("grade_name", ((JSONObject) g).get("name"));
            }
            rst.put("total_integral", a.get("total_score"));
            rst.put("dynamic_new_message_flag", !a.getBooleanValue("messages_read") && !mine.getJSONArray("messages").isEmpty() ? 2 : replies(st, a).isEmpty() ? 0 : 1);
            return one("rst", rst);
        });
        s.on("mine/function_switchers", r -> one("app_feature", mine.get("switchers")));
        s.on("mine/invitation_switch", r ->
                one("first_login", mine.getBooleanValue("invitation_switch") && !r.needLogin().containsKey("invited_by")));
        s.on("mine/invitation_code", r -> {
            JSONObject a = r.needLogin();
            JSONObject inviter = st.byField("invite_code", r.need("ref_user_code"));
            if (inviter == null || inviter == a) throw new Fail(40010, "邀请码无效");
            if (a.containsKey("invited_by")) throw new Fail(40011, "已经填写过邀请码");
            a.put("invited_by", inviter.get("id"));
            a.put("ref_user_code", r.need("ref_user_code"));
            return null;
        });
        s.on("mine/nickname", r -> {
            JSONObject a = r.needLogin();
            String name = r.need("nick_name");
            if (name.length() > 10 || name.matches(".*\\s.*")) throw new Fail(40012, "昵称不超过10个字，不能有空格");
            a.put("nick_name", name);
            return null;
        });
        s.on("mine/avatar_list", r -> one("avatar_list", mine.get("avatars")));
        s.on("mine/avatar_set", r -> {
            JSONObject a = r.needLogin();
            for (Object o : mine.getJSONArray("avatars")) {
                if (((JSONObject) o).getString("id").equals(r.need("id"))) {
                    a.put("image_url", ((JSONObject) o).get("image_url"));
                    return null;
                }
            }
            throw new Fail(40013, "头像不存在");
        });
        s.on("mine/favourite_list", r -> {
            JSONObject a = r.needLogin();
            return one("collection_list", page(st.favourites.getOrDefault(a.getInteger("id"), new ArrayList<>()), r));
        });
        s.on("mine/activity_list", r -> {
            JSONArray own = mine.getJSONObject("activities").getJSONArray(r.needLogin().getString("id"));
            List<Object> list = new ArrayList<>();
            if (own != null) for (Object o : own) list.add(news(st, o));
            return one("activity_list", page(list, r));
        });
        s.on("mine/comment_list", r -> {
            JSONObject a = r.needLogin();
            List<Object> own = new ArrayList<>();
            for (JSONObject c : comments(st)) if (a.get("id").equals(c.get("account_id"))) own.add(view(st, c, a));
            return one("comment_list", page(own, r));
        });
        s.on("mine/reply_list", r -> {
            JSONObject a = r.needLogin();
            return one("comment_list", page(replies(st, a), r));
        });
        s.on("mine/message_list", r -> {
            JSONObject a = r.needLogin();
            a.put("messages_read", true);
            List<Object> shown = new ArrayList<>();
            for (Object m : mine.getJSONArray("messages")) {
                if (!list(a, "deleted_messages").contains(((JSONObject) m).get("content_state_id"))) shown.add(m);
            }
            return one("message_list", page(shown, r));
        });
        s.on("mine/message_delete", r -> {
            list(r.needLogin(), "deleted_messages").add(Integer.valueOf(r.need("content_state_id")));
            return null;
        });
        s.on("mine/report", r -> submit(mine.getJSONArray("reports"), r, "news_id", "reason", "content", "image_urls"));
        s.on("mine/feedback", r -> submit(mine.getJSONArray("feedback"), r, "content", "image_urls"));
    }

    // the page after cursor start (a sort_number) of a newest-first list; each copy's sort_number is its place
    // counted from the oldest, so a cursor stays valid while newer items are added
    static JSONArray page(List<?> newestFirst, Req r) {
        int size = r.param("size") == null ? 20 : Integer.parseInt(r.param("size"));
        long start = r.param("start") == null ? Long.MAX_VALUE : Long.parseLong(r.param("start"));
        JSONArray out = new JSONArray();
        for (int i = 0; i < newestFirst.size() && out.size() < size; i++) {
            long sort = newestFirst.size() - i;
            if (sort < start) {
                JSONObject o = (JSONObject) ((JSONObject) newestFirst.get(i)).clone();
                o.put("sort_number", String.valueOf(sort));
                out.add(o);
            }
        }
        return out;
    }

    // the list item of a news detail article of the seed
    static JSONObject news(Store st, Object id) {
        for (Object n : st.seed.getJSONObject("news_detail").getJSONArray("articles")) {
            if (id.equals(((JSONObject) n).get("id"))) return NewsDetailRoutes.listItem((JSONObject) n);
        }
        throw new IllegalStateException("no news " + id);
    }

    // news comments that are not deleted, newest first
    static List<JSONObject> comments(Store st) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (st.comments) {
            for (JSONObject c : st.comments) if (!c.getBooleanValue("deleted")) list.add(0, c);
        }
        return list;
    }

    // others' replies to the account's comments, as the account sees them
    static List<Object> replies(Store st, JSONObject a) {
        List<Object> list = new ArrayList<>();
        for (JSONObject c : comments(st)) {
            JSONObject parent = c.get("parent_id") == null ? null : st.comments.get(c.getIntValue("parent_id") - 1);
            if (parent != null && a.get("id").equals(parent.get("account_id")) && !a.get("id").equals(c.get("account_id"))) {
                list.add(view(st, c, a));
            }
        }
        return list;
    }

    // a comment as the account sees it
    static JSONObject view(Store st, JSONObject c, JSONObject a) {
        JSONObject v = (JSONObject) c.clone();
        v.put("own", a.get("id").equals(c.get("account_id")));
        v.put("liked", st.likes.contains(a.get("id") + ":c" + c.get("id")));
        return v;
    }

    // an account's list field, made on first use
    static JSONArray list(JSONObject a, String key) {
        if (!a.containsKey(key)) a.put(key, new JSONArray());
        return a.getJSONArray(key);
    }

    static Object submit(JSONArray into, Req r, String... fields) {
        JSONObject item = new JSONObject(true);
        item.put("account_id", r.needLogin().get("id"));
        r.need("content");
        for (String f : fields) item.put(f, r.param(f));
        into.add(item);
        return null;
    }

    static JSONObject one(String key, Object value) {
        JSONObject d = new JSONObject();
        d.put(key, value);
        return d;
    }
}

// Stand-in for the product's backend: news tabs and subscriptions, the news/live/activity/feedback lists with banners, local tabs and cities.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsRoutes {
    static final int PAGE = 10, ITEMS = 25;
    static final String[] KINDS = {"news", "live", "activity", "feedback"};

    public static void register(StandInServer s) {
        Store st = s.store;
        JSONObject news = st.seed.getJSONObject("news");
        Map<String, Integer> refreshed = new HashMap<>();
        s.on("news/tab_list", r -> {
            JSONObject sub = st.newsSubscriptions.get(subscriber(r));
            JSONArray tabs = new JSONArray();
            if (sub == null) {
                tabs.addAll(news.getJSONArray("tabs"));
            } else {
                for (String key : new String[]{"checked_ids", "unchecked_ids"}) {
                    for (String id : sub.getString(key).split(",")) {
                        JSONObject tab = tab(news, id);
                        if (tab == null) continue;
                        tab = (JSONObject) tab.clone();
                        tab.put("subscribed", key.equals("checked_ids"));
                        tabs.add(tab);
                    }
                }
            }
            JSONObject d = new JSONObject();
            d.put("tabs", tabs);
            return d;
        });
        s.on("news/batch_subscribe", r -> {
            JSONObject sub = new JSONObject();
            sub.put("checked_ids", r.param("checked_ids") == null ? "" : r.param("checked_ids"));
            sub.put("unchecked_ids", r.param("unchecked_ids") == null ? "" : r.param("unchecked_ids"));
            st.newsSubscriptions.put(subscriber(r), sub);
            return null;
        });
        for (int k = 0; k < KINDS.length; k++) {
            final int type = k + 1;
            for (String phase : new String[]{"load", "refresh", "pull"}) {
                s.on("news/" + KINDS[k] + "_list/" + phase, r -> {
                    String channel = r.need("channel_id");
                    int fresh = refreshed.getOrDefault(channel, 0);
                    if (phase.equals("refresh")) refreshed.put(channel, ++fresh);
                    List<JSONObject> all = items(news, channel, type, fresh);
                    long start = r.param("start") == null ? Long.MAX_VALUE : Long.parseLong(r.param("start"));
                    JSONArray page = new JSONArray();
                    int left = 0;
                    for (JSONObject item : all) {
                        if (item.getLongValue("sort_number") >= start) continue;
                        if (page.size() < PAGE) page.add(item.getBooleanValue("like_enabled") ? counts(st, item) : item);
                        else left++;
                    }
                    JSONObject d = new JSONObject();
                    d.put("article_list", page);
                    d.put("has_more", left > 0);
                    if (type == 1 && r.param("start") == null) d.put("focus_list", news.getJSONArray("banners"));
                    return d;
                });
            }
        }
        s.on("local/local_tab", r -> {
            String city = r.need("city");
            JSONObject tab = new JSONObject();
            tab.put("id", "local_" + city);
            tab.put("name", city);
            tab.put("type", 1);
            tab.put("is_local", true);
            return tab;
        });
        s.on("local/other_city", r -> {
            JSONObject d = new JSONObject();
            d.put("areas", news.getJSONArray("cities"));
            return d;
        });
    }

    // a logged-in reader's subscriptions are kept by account ("account_<id>"), a guest's by session id ("" without one)
    static String subscriber(Req r) {
        JSONObject a = r.account();
        return a != null ? "account_" + a.get("id") : r.sessionId == null ? "" : r.sessionId;
    }

    // a row's comment and like counts, as the news detail keeps them in Store
    static JSONObject counts(Store st, JSONObject item) {
        String id = item.getString("id");
        int comments = 0, likes = 0;
        for (JSONObject c : MineRoutes.comments(st)) if (id.equals(c.getString("news_id"))) comments++;
        synchronized (st.likes) {
            for (String like : st.likes) if (like.endsWith(":" + id)) likes++;
        }
        item.put("comment_count_general", String.valueOf(comments));
        item.put("like_count_general", String.valueOf(likes));
        return item;
    }

    static JSONObject tab(JSONObject news, String id) {
        for (Object t : news.getJSONArray("tabs")) {
            if (((JSONObject) t).getString("id").equals(id)) return (JSONObject) t;
        }
        return null;
    }

    // a channel's items, newest first: the seed rows of its tab type repeated, plus one row per refresh;
    // a local channel ("local_<city>") puts the city before each title
    static List<JSONObject> items(JSONObject news, String channel, int type, int fresh) {
        JSONArray rows = news.getJSONObject("rows").getJSONArray(String.valueOf(type));
        String prefix = channel.startsWith("local_") ? channel.substring(6) + "：" : "";
        List<JSONObject> all = new ArrayList<>();
        for (int i = -fresh; i < ITEMS; i++) {
            JSONObject item = (JSONObject) rows.getJSONObject(Math.floorMod(i, rows.size())).clone();
            String title = (i < 0 ? "最新：" : "") + prefix + item.getString("list_title") + (i < 0 ? "" : " " + (i + 1));
            item.put("id", channel + "_" + i);
            item.put("mlf_id", String.valueOf(10000 + i));
            item.put("channel_id", channel);
            item.put("list_title", title);
            item.put("doc_title", title);
            item.put("sort_number", String.valueOf(1000 - i));
            all.add(item);
        }
        return all;
    }
}

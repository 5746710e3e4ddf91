// Stand-in for the product's backend: news detail, collect and like, topic groups, comments and search.
package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.*;

public class NewsDetailRoutes {
    static final int PAGE = 3;
    final Store st;
    final Map<String, JSONObject> articles = new LinkedHashMap<>(), listArticles = new HashMap<>();
    final List<JSONObject> comments;
    final Set<String> likes;

    NewsDetailRoutes(Store st) {
        this.st = st;
        comments = st.comments;
        likes = st.likes;
        JSONObject seed = st.seed.getJSONObject("news_detail");
        for (Object a : seed.getJSONArray("articles")) articles.put(((JSONObject) a).getString("id"), (JSONObject) a);
        // the seed's comments join the news comments (reply_to: the seed comment replied to)
        JSONArray seeded = seed.getJSONArray("comments");
        for (int i = 0; i < seeded.size(); i++) {
            JSONObject c = seeded.getJSONObject(i);
            synchronized (comments) {
                c.put("id", String.valueOf(comments.size() + 1));
                if (c.containsKey("reply_to")) c.put("parent_id", seeded.getJSONObject(c.getIntValue("reply_to")).get("id"));
                comments.add(c);
            }
        }
    }

    public static void register(StandInServer s) {
        NewsDetailRoutes n = new NewsDetailRoutes(s.store);
        s.on("news/detail", r -> {
            JSONObject a = r.account(), article = (JSONObject) n.article(r.need("id")).clone();
            String id = article.getString("id");
            article.put("liked", a != null && n.likes.contains(a.get("id") + ":" + id));
            article.put("collected", a != null && indexOf(n.favourites(a), id) >= 0);
            article.put("comment_count", n.of(id).size());
            JSONObject d = new JSONObject();
            d.put("article", article);
            d.put("hot_comments", n.page(n.of(id), null, a));
            return d;
        });
        s.on("news/collect", r -> {
            JSONObject a = r.needLogin(), article = n.article(r.need("id"));
            List<JSONObject> fav = n.favourites(a);
            synchronized (fav) {
                int i = indexOf(fav, article.getString("id"));
                if (i >= 0) fav.remove(i);
                if (Boolean.parseBoolean(r.need("flag"))) {
                    JSONObject item = listItem(article);
                    item.put("sort_number", String.valueOf(System.nanoTime()));
                    fav.add(0, item);
                }
            }
            return null;
        });
        s.on("news/like", r -> {
            JSONObject a = r.needLogin(), article = n.article(r.need("id"));
            if (!n.likes.add(a.get("id") + ":" + article.getString("id"))) throw new Fail(40010, "你已经点赞过了");
            article.put("like_count", article.getIntValue("like_count") + 1);
            return null;
        });
        s.on("news/topic_group", r -> {
            for (Object g : n.article(r.need("id")).getJSONArray("subject_groups")) {
                JSONObject group = (JSONObject) g;
                if (group.getString("group_id").equals(r.need("group_id"))) {
                    List<JSONObject> list = new ArrayList<>();
                    for (Object id : group.getJSONArray("news_ids")) list.add(listItem(n.article((String) id)));
                    return listData(list, false);
                }
            }
            throw new Fail(40401, "专题分组不存在");
        });
        s.on("news/comment_list", r -> {
            List<JSONObject> all = n.of(n.article(r.need("id")).getString("id"));
            List<JSONObject> page = n.page(all, r.param("start"), r.account());
            JSONObject d = new JSONObject();
            d.put("comment_list", page);
            d.put("has_more", !page.isEmpty() && !page.get(page.size() - 1).get("id").equals(all.get(all.size() - 1).get("id")));
            return d;
        });
        s.on("news/comment_add", r -> {
            JSONObject a = r.needLogin(), c = new JSONObject(true);
            c.put("news_id", n.article(r.need("id")).getString("id"));
            c.put("account_id", a.get("id"));
            c.put("nick_name", a.get("nick_name"));
            c.put("portrait_url", a.get("image_url"));
            c.put("content", r.need("content"));
            c.put("created_at", System.currentTimeMillis());
            c.put("like_count", 0);
            if (r.param("parent_id") != null) c.put("parent_id", n.comment(r.param("parent_id")).get("id"));
            synchronized (n.comments) {
                c.put("id", String.valueOf(n.comments.size() + 1));
                n.comments.add(c);
            }
            JSONObject d = new JSONObject();
            d.put("comment_list", n.page(Collections.singletonList(c), null, a));
            return d;
        });
        s.on("news/comment_like", r -> {
            JSONObject a = r.needLogin(), c = n.comment(r.need("comment_id"));
            if (!n.likes.add(a.get("id") + ":c" + c.get("id"))) throw new Fail(40010, "你已经点赞过了");
            c.put("like_count", c.getIntValue("like_count") + 1);
            return null;
        });
        s.on("news/comment_delete", r -> {
            JSONObject a = r.needLogin(), c = n.comment(r.need("comment_id"));
            if (!a.get("id").equals(c.get("account_id"))) throw new Fail(40300, "只能删除自己的评论");
            c.put("deleted", true);
            return null;
        });
        s.on("news/search_hot", r -> words(s.store.seed.getJSONObject("news_detail").getJSONArray("hot_words")));
        s.on("news/search_suggest", r -> {
            List<Object> list = new ArrayList<>();
            for (JSONObject a : n.articles.values()) if (a.getString("doc_title").contains(r.need("keyword"))) list.add(a.get("doc_title"));
            return words(list);
        });
        s.on("news/search", r -> {
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject a : n.articles.values()) {
                if (a.getString("doc_title").contains(r.need("keyword"))) {
                    JSONObject item = listItem(a);
                    item.put("sort_number", String.valueOf(list.size() + 1));
                    list.add(item);
                }
            }
            int start = r.param("start") == null ? 0 : Math.min(Integer.parseInt(r.param("start")), list.size());
            return listData(list.subList(start, Math.min(start + PAGE, list.size())), start + PAGE < list.size());
        });
    }

    // the account's favourites (news list items, newest first), read by the mine area
    List<JSONObject> favourites(JSONObject account) {
        return st.favourites.computeIfAbsent(account.getInteger("id"), k -> Collections.synchronizedList(new ArrayList<JSONObject>()));
    }

    JSONObject article(String id) {
        JSONObject a = articles.containsKey(id) ? articles.get(id) : listArticles.containsKey(id) ? listArticles.get(id) : listArticle(id);
        if (a == null) throw new Fail(40401, "新闻不存在");
        return a;
    }

    // an item of the news lists (NewsRoutes, id "<channel>_<n>"): the seed article of its kind (topic groups, video)
    // with the item's own titles, and a body of its own
    JSONObject listArticle(String id) {
        JSONObject news = st.seed.getJSONObject("news");
        int cut = id.lastIndexOf('_');
        if (cut < 0 || !id.substring(cut + 1).matches("-?\\d+")) return null;
        JSONObject tab = NewsRoutes.tab(news, id.substring(0, cut));
        int n = Integer.parseInt(id.substring(cut + 1));
        for (JSONObject item : NewsRoutes.items(news, id.substring(0, cut), tab == null ? 1 : tab.getIntValue("type"), Math.max(0, -n))) {
            if (!item.getString("id").equals(id)) continue;
            JSONObject a = (JSONObject) articles.get(item.getIntValue("doc_type") == 5 ? "1004" : item.getIntValue("list_type") == 108 ? "1003" : "1001").clone();
            a.putAll(item);
            for (String k : new String[]{"summary", "source", "author"}) a.remove(k);
            a.put("content", "<p>" + item.getString("list_title") + "</p>");
            a.put("like_count", 0);
            listArticles.put(id, a);
            return a;
        }
        return null;
    }

    JSONObject comment(String id) {
        synchronized (comments) {
            for (JSONObject c : comments) if (c.getString("id").equals(id) && !c.getBooleanValue("deleted")) return c;
        }
        throw new Fail(40402, "评论不存在");
    }

    // a news's comments that are not deleted, newest first
    List<JSONObject> of(String newsId) {
        List<JSONObject> list = new ArrayList<>();
        synchronized (comments) {
            for (JSONObject c : comments) if (newsId.equals(c.getString("news_id")) && !c.getBooleanValue("deleted")) list.add(0, c);
        }
        return list;
    }

    // PAGE comments after the one whose sort_number (its id) is start, as the viewer sees them
    List<JSONObject> page(List<JSONObject> list, String start, JSONObject viewer) {
        List<JSONObject> out = new ArrayList<>();
        boolean on = start == null;
        for (JSONObject c : list) {
            if (on && out.size() < PAGE) {
                JSONObject v = new JSONObject(true);
                v.putAll(c);
                v.put("sort_number", c.get("id"));
                v.put("own", viewer != null && viewer.get("id").equals(c.get("account_id")));
                v.put("liked", viewer != null && likes.contains(viewer.get("id") + ":c" + c.get("id")));
                if (c.get("parent_id") != null) {
                    JSONObject p = comments.get(c.getIntValue("parent_id") - 1);
                    v.put("parent_nick_name", p.get("nick_name"));
                    v.put("parent_content", p.get("content"));
                    v.put("parent_status", p.getBooleanValue("deleted") ? 3 : 2);
                }
                out.add(v);
            }
            on |= c.getString("id").equals(start);
        }
        return out;
    }

    static int indexOf(List<JSONObject> list, String id) {
        synchronized (list) {
            for (int i = 0; i < list.size(); i++) if (id.equals(list.get(i).getString("id"))) return i;
        }
        return -1;
    }

    static JSONObject listItem(JSONObject a) {
        JSONObject item = new JSONObject(true);
        for (String k : new String[]{"id", "mlf_id", "doc_title", "list_title", "channel_id", "channel_name", "url", "list_pics", "list_type", "doc_type", "published_at", "read_count_general"}) {
            item.put(k, a.get(k));
        }
        return item;
    }

    static JSONObject listData(List<JSONObject> list, boolean hasMore) {
        JSONObject d = new JSONObject();
        d.put("article_list", list);
        d.put("has_more", hasMore);
        return d;
    }

    static JSONObject words(List<Object> words) {
        JSONArray list = new JSONArray();
        for (Object w : words) {
            JSONObject o = new JSONObject();
            o.put("keyword", w);
            list.add(o);
        }
        JSONObject d = new JSONObject();
        d.put("list", list);
        return d;
    }
}

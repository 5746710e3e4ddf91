// Stand-in for the product's backend: start pages, version check, push binding, member tasks, uploads.
package standin;

import com.alibaba.fastjson.JSONObject;

public class AppRoutes {

    public static void register(StandInServer s) {
        Store st = s.store;
        s.on("app_start_page/list", r -> {
            JSONObject d = new JSONObject();
            d.put("app_start_page_list", st.seed.getJSONArray("app_start_pages"));
            return d;
        });
        s.on("app_version/check", r -> {
            JSONObject d = new JSONObject();
            d.put("latest", st.version);
            return d;
        });
        s.on("push/bind_client_id", r -> {
            JSONObject a = r.account();
            st.pushClientIds.put(r.need("client_id"), a == null ? null : a.getInteger("id"));
            return null;
        });
        s.on("user_mumber/doTask", r -> {
            JSONObject a = r.account();
            String type = r.need("memberType");
            if (a == null || !st.tasksDone.add(a.getInteger("id") + ":" + type)) return null;
            JSONObject tasks = st.seed.getJSONObject("tasks");
            JSONObject task = tasks.containsKey(type) ? tasks.getJSONObject(type) : tasks.getJSONObject("default");
            a.put("total_score", a.getIntValue("total_score") + task.getIntValue("integral"));
            JSONObject d = new JSONObject();
            d.put("score_notify", task);
            return d;
        });
        s.on("upload/file", r -> {
            byte[] b = r.file("file");
            if (b == null) throw new Fail(40001, "缺少参数 file");
            String name = st.uploads.size() + "_" + r.param("file").replaceAll("[^A-Za-z0-9._-]", "_");
            st.uploads.put(name, b);
            JSONObject d = new JSONObject();
            d.put("url", s.url("/files/" + name));
            return d;
        });
    }
}

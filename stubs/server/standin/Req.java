// Stand-in for the product's backend: one API request (params, uploaded files, session).
package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class Req {
    public final String path;
    public final String sessionId;
    public final Map<String, String> params = new HashMap<>();   // a file field's value is its file name
    public final Map<String, byte[]> files = new HashMap<>();
    final Store store;

    Req(String path, String sessionId, Store store) {
        this.path = path;
        this.sessionId = sessionId;
        this.store = store;
    }

    public String param(String name) {
        return params.get(name);
    }

    // a required parameter
    public String need(String name) {
        String v = params.get(name);
        if (v == null || v.isEmpty()) throw new Fail(40001, "缺少参数 " + name);
        return v;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    // the logged-in account, or null for a guest
    public JSONObject account() {
        if (sessionId == null || store.expired.contains(sessionId)) return null;
        return store.account(store.sessions.get(sessionId));
    }

    public JSONObject needLogin() {
        if (sessionId != null && store.expired.contains(sessionId)) throw new Fail(50201, "登录已过期，请重新登录");
        JSONObject a = account();
        if (a == null) throw new Fail(50101, "请先登录");
        return a;
    }
}

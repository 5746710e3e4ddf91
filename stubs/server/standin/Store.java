// Stand-in for the product's backend: its data, in memory, seeded from stubs/server/seed.json.
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public class Store {
    public static final String[] PUBLIC_ACCOUNT = {"id", "nick_name", "mobile", "image_url", "ref_user_code", "total_score"};

    public final String base;                 // http://127.0.0.1:<port>
    public final JSONObject seed;             // seed.json with ${server} = base
    public final JSONObject version;          // app_version/check "latest"; tests may raise version_code
    public final List<JSONObject> accounts = Collections.synchronizedList(new ArrayList<JSONObject>());
    public final Map<String, Integer> sessions = Collections.synchronizedMap(new HashMap<String, Integer>()); // id -> account id, null = guest
    public final Set<String> expired = Collections.synchronizedSet(new HashSet<String>());
    public final List<JSONObject> outbox = Collections.synchronizedList(new ArrayList<JSONObject>()); // {phone, code, used}
    public final Map<String, Integer> pushClientIds = Collections.synchronizedMap(new HashMap<String, Integer>()); // -> account id
    public final Map<String, byte[]> uploads = Collections.synchronizedMap(new HashMap<String, byte[]>());
    public final Map<Integer, List<JSONObject>> favourites = Collections.synchronizedMap(new HashMap<Integer, List<JSONObject>>()); // account id -> news list items, newest first
    public final List<JSONObject> comments = Collections.synchronizedList(new ArrayList<JSONObject>()); // news comments, oldest first, id = place + 1
    public final Set<String> likes = Collections.synchronizedSet(new HashSet<String>()); // "<account>:<news id>", "<account>:c<comment id>"
    public final Set<String> tasksDone = Collections.synchronizedSet(new HashSet<String>()); // "<account id>:<memberType>"
    public final Map<String, JSONObject> newsSubscriptions = Collections.synchronizedMap(new HashMap<String, JSONObject>()); // "account_<id>", or a guest's session id ("" without one) -> {checked_ids, unchecked_ids}
    private final Random random = new Random();

    public Store(String base) throws IOException {
        this.base = base;
        String text = new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), StandardCharsets.UTF_8);
        seed = JSON.parseObject(text.replace("${server}", base));
        version = seed.getJSONObject("version");
        for (Object a : seed.getJSONArray("accounts")) accounts.add((JSONObject) a);
        JSONObject files = seed.getJSONObject("files");
        for (String name : files.keySet()) uploads.put(name, files.getString(name).getBytes(StandardCharsets.UTF_8));
    }

    public JSONObject account(Integer id) {
        if (id == null) return null;
        synchronized (accounts) {
            for (JSONObject a : accounts) if (id.equals(a.getInteger("id"))) return a;
        }
        return null;
    }

    public JSONObject byField(String field, String value) {
        synchronized (accounts) {
            for (JSONObject a : accounts) if (value.equals(a.getString(field))) return a;
        }
        return null;
    }

    // a new account with its id, own invitation code (invite_code; ref_user_code is the code it entered) and score
    public JSONObject addAccount(JSONObject a) {
        synchronized (accounts) {
            a.put("id", accounts.isEmpty() ? 1 : accounts.get(accounts.size() - 1).getIntValue("id") + 1);
            a.put("invite_code", Integer.toString(100000 + random.nextInt(900000), 36).toUpperCase());
            a.put("total_score", 0);
            accounts.add(a);
        }
        return a;
    }

    public static JSONObject pub(JSONObject a) {
        if (a == null) return null;
        JSONObject p = new JSONObject(true);
        for (String k : PUBLIC_ACCOUNT) p.put(k, a.get(k));
        return p;
    }

    public String newSession(Integer accountId) {
        String id = UUID.randomUUID().toString().replace("-", "");
        sessions.put(id, accountId);
        return id;
    }

    // tests: make a session expired, so every request with it gets 50201
    public void expire(String sessionId) {
        expired.add(sessionId);
    }

    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        JSONObject sms = new JSONObject(true);
        sms.put("phone", phone);
        sms.put("code", code);
        outbox.add(sms);
        System.out.println("SMS to " + phone + ": " + code);
        return code;
    }

    // checks a captcha sent to phone and consumes it
    public void useCode(String phone, String code) {
        synchronized (outbox) {
            for (JSONObject sms : outbox) {
                if (phone.equals(sms.get("phone")) && sms.get("code").equals(code) && !sms.getBooleanValue("used")) {
                    sms.put("used", true);
                    return;
                }
            }
        }
        throw new Fail(40005, "验证码错误");
    }
}

// Stand-in for the product's backend: account, session, captcha and agreement endpoints.
package standin;

import com.alibaba.fastjson.JSONObject;

public class AccountRoutes {

    public static void register(StandInServer s) {
        Store st = s.store;
        s.on("account/auth_login", r -> {
            JSONObject a = st.byField("phone", r.need("phone_number"));
            if (a == null || !r.need("password").equals(a.getString("password"))) throw new Fail(40002, "手机号或密码错误");
            return login(st, a);
        });
        s.on("account/third_party_login", r -> {
            String auth = r.need("auth_type") + ":" + r.need("auth_uid");
            JSONObject a = st.byField("auth", auth);
            if (a == null) {
                a = new JSONObject();
                a.put("auth", auth);
                a.put("nick_name", r.param("nick_name"));
                st.addAccount(a);
            }
            return login(st, a);
        });
        s.on("account/send_validate_code", r -> {
            st.sendCode(r.need("phone_number"));
            return null;
        });
        s.on("account/validate_code", r -> {
            JSONObject a = r.needLogin();
            String phone = r.need("phone_number");
            st.useCode(phone, r.need("validate_code"));
            a.put("mobile", phone);
            return null;
        });
        s.on("account/check_phone_number", r -> {
            JSONObject d = new JSONObject();
            d.put("exist", st.byField("phone", r.need("phone_number")) != null);
            return d;
        });
        s.on("account/register", r -> {
            String phone = r.need("phone_number");
            String password = r.need("password");
            if (st.byField("phone", phone) != null) throw new Fail(40003, "该手机号已注册");
            st.useCode(phone, r.need("validate_code"));
            JSONObject a = new JSONObject();
            a.put("phone", phone);
            a.put("password", password);
            a.put("mobile", phone);
            a.put("nick_name", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            return login(st, st.addAccount(a));
        });
        s.on("account/reset_password", r -> {
            String phone = r.need("phone_number");
            String password = r.need("password");
            JSONObject a = st.byField("phone", phone);
            if (a == null) throw new Fail(40004, "该手机号未注册");
            st.useCode(phone, r.need("validate_code"));
            a.put("password", password);
            return null;
        });
        s.on("account/agreement", r -> {
            JSONObject d = new JSONObject();
            d.put("user_agreement", st.seed.getString("agreement"));
            return d;
        });
        s.on("account/logout", r -> {
            if (r.sessionId != null) st.sessions.remove(r.sessionId);
            JSONObject d = new JSONObject(true);
            d.put("account", null);
            d.put("session", session(st.newSession(null)));
            return d;
        });
    }

    // {account, session, download_link} with a new session for the account
    static JSONObject login(Store st, JSONObject a) {
        JSONObject d = new JSONObject(true);
        d.put("account", Store.pub(a));
        d.put("session", session(st.newSession(a.getInteger("id"))));
        d.put("download_link", st.seed.getString("download_link"));
        return d;
    }

    static JSONObject session(String id) {
        JSONObject s = new JSONObject();
        s.put("id", id);
        return s;
    }
}

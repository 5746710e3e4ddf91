// Stand-in for the product's backend: the service tab (head banners, service categories) and the service pages.
package standin;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;

public class ServiceRoutes {

    public static void register(StandInServer s) {
        Store st = s.store;
        JSONObject pages = st.seed.getJSONObject("service").getJSONObject("pages");
        for (String name : pages.keySet()) st.uploads.put(name, pages.getString(name).getBytes(StandardCharsets.UTF_8));
        s.on("service/list", r -> {
            JSONObject service = st.seed.getJSONObject("service");
            JSONObject d = new JSONObject();
            d.put("top_list", service.getJSONArray("top_list"));
            d.put("category_list", service.getJSONArray("category_list"));
            return d;
        });
    }
}

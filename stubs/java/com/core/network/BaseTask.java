// Stand-in for the maker's HTTP library (com.core.network): one request sent with HttpURLConnection.
// GET sends the request object's public non-null fields as the query, POST as a form, POST_UPLOAD as multipart.
package com.core.network;

import com.core.network.api.ApiType;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class BaseTask<T> {
    private final String path;
    private final Object request;
    private final Type responseType;
    private ApiType apiType;
    private final Map<String, String> files = new LinkedHashMap<>();

    public BaseTask(String path, ApiType apiType, Object request, Type responseType) {
        this.path = path;
        this.apiType = apiType;
        this.request = request;
        this.responseType = responseType;
    }

    public String getPath() {
        return path;
    }

    public Type getResponseType() {
        return responseType;
    }

    public void setApiType(ApiType apiType) {
        this.apiType = apiType;
    }

    public void putFile(String formField, String filePath) {
        files.put(formField, filePath);
    }

    /**
     * 发送请求，返回响应正文
     */
    public String execute(String baseUrl, String sessionId) throws IOException {
        Map<String, String> params = params();
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.append(query.length() == 0 ? "" : "&").append(URLEncoder.encode(e.getKey(), "UTF-8"))
                    .append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        }
        String url = baseUrl + path;
        if (apiType == ApiType.GET && query.length() > 0) {
            url += (url.contains("?") ? "&" : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(20000);
        if (sessionId != null) {
            conn.setRequestProperty("X-SESSION-ID", sessionId);
        }
        if (apiType == ApiType.POST) {
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            conn.getOutputStream().write(query.toString().getBytes("UTF-8"));
        } else if (apiType == ApiType.POST_UPLOAD) {
            writeMultipart(conn, params);
        }
        try (InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream()) {
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            return new String(readAll(in), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        if (request == null) {
            return params;
        }
        for (Field field : request.getClass().getFields()) {
            try {
                Object value = Modifier.isStatic(field.getModifiers()) ? null : field.get(request);
                if (value != null) {
                    params.put(field.getName(), String.valueOf(value));
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return params;
    }

    private void writeMultipart(HttpURLConnection conn, Map<String, String> params) throws IOException {
        String boundary = "----BaseTask" + System.nanoTime();
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        DataOutputStream out = new DataOutputStream(conn.getOutputStream());
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + e.getValue() + "\r\n").getBytes("UTF-8"));
        }
        for (Map.Entry<String, String> e : files.entrySet()) {
            File file = new File(e.getValue());
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
            try (InputStream in = new FileInputStream(file)) {
                out.write(readAll(in));
            }
            out.write("\r\n".getBytes("UTF-8"));
        }
        out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
        out.flush();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }
}

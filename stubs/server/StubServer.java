// Stand-in for the app's server, used by tests and the Launch class.
package server;

import com.google.gson.*;
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    private HttpServer http;
    private JsonObject data;

    public static StubServer start(int port, String dataFile) throws IOException {
        StubServer s = new StubServer();
        s.data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataFile)), UTF_8)).getAsJsonObject();
        s.http = HttpServer.create(new InetSocketAddress(port), 0);
        s.http.createContext("/", s::handle);
        s.http.setExecutor(null);
        s.http.start();
        return s;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() { http.stop(0); }

    public static void main(String[] args) {
        try {
            start(Integer.parseInt(args[0]), args[1]);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        synchronized (data) {
            String path = ex.getRequestURI().getPath(), q = ex.getRequestURI().getRawQuery();
            Map<String, String> p = new HashMap<>();
            for (String kv : q == null ? new String[0] : q.split("&")) {
                String[] a = kv.split("=", 2);
                p.put(URLDecoder.decode(a[0], "UTF-8"), a.length > 1 ? URLDecoder.decode(a[1], "UTF-8") : "");
            }
            JsonObject res = answer(path.substring(path.lastIndexOf('/') + 1), p);
            byte[] body = res == null ? null : res.toString().getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(res == null ? 404 : 200, res == null ? -1 : body.length);
            if (res != null) ex.getResponseBody().write(body);
            ex.close();
        }
    }

    private JsonObject answer(String name, Map<String, String> p) {
        JsonObject u = find("users", "telphone", p.get("phone"));
        switch (name) {
            case "contactus": case "category": case "doubt": case "version":
                return ok("成功", name, data.get(name));
            case "listpic":
                return ok("成功", "shuffling", data.get("shuffling"));
            case "selkeyword":
                return ok(data.get("keytime").getAsString(), name, data.get(name));
            case "OnlyColumn": case "articlec":
                int n = 0, no = num(p.get("pageNo"), 1), size = num(p.get("pageSize"), 10);
                JsonArray page = new JsonArray();
                for (JsonElement e : data.getAsJsonArray("categorya")) // n-th match is on page n / size + 1
                    if (e.getAsJsonObject().get("column").getAsString().equals(p.get("title")) && n++ / size == no - 1) page.add(e);
                return ok("成功", "categorya", page);
            case "article":
                JsonObject a = find("categorya", "id", p.get("id"));
                return a == null ? fail("文章不存在") : ok("成功", "video", a);
            case "selswt": case "onecaseswt":
                JsonObject c = data.getAsJsonObject("cities").getAsJsonObject(p.get("cityName"));
                return c == null ? fail("暂不支持该城市") : ok("成功", name, c.get(name));
            case "login":
                return u == null || !u.get("pwd").getAsString().equals(p.get("pwd")) ? fail("手机号或密码错误") : ok("成功", "user", u);
            case "rename":
                if (u == null) return fail("手机号不存在");
                u.addProperty("username", p.get("username"));
                return ok("修改成功", null, null);
            case "ChangePassword":
                if (u == null) return fail("手机号不存在");
                if (!u.get("pwd").getAsString().equals(p.get("oldpwd"))) return fail("旧密码错误");
                u.addProperty("pwd", p.get("pwd"));
                return ok("修改成功", null, null);
            case "Add_ClientS":
                if (p.get("phone") == null || p.get("phone").isEmpty()) return fail("手机号不能为空");
                JsonObject client = new JsonObject();
                for (String k : "ype emil pwd sex pwdre deve systemversion url channel phone fulldiscount comelat comelng mfeetime balance".split(" "))
                    if (p.containsKey(k)) client.addProperty(k, p.get(k));
                if (!data.has("clients")) data.add("clients", new JsonArray());
                data.getAsJsonArray("clients").add(client);
                return ok("提交成功", null, null);
            default:
                return null;
        }
    }

    private JsonObject find(String array, String key, String value) {
        for (JsonElement e : data.getAsJsonArray(array))
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static int num(String s, int def) {
        try {
            return Integer.parseInt(s) > 0 ? Integer.parseInt(s) : def;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static JsonObject fail(String msg) {
        JsonObject o = ok(msg, null, null);
        o.addProperty("resultcode", "400");
        return o;
    }

    private static JsonObject ok(String msg, String key, JsonElement value) {
        JsonObject v = new JsonObject(), o = new JsonObject();
        if (key != null) v.add(key, value);
        o.addProperty("resultcode", "200");
        o.addProperty("resultmsg", msg);
        o.add("resultvalue", v);
        return o;
    }
}

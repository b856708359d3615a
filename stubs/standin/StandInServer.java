package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backends, which can't be had here: the task API behind tv.ip.realmssdk
 * (registration, device, channels, rooms, tms/*, mas/external-auth) and the login / report-card
 * gateway behind retrofit/ApiService (LoginCompletoToken, ListarAlunosPorResponsavel,
 * Boletim/ConsultaBoletim, Usuario/ValidarUsuario, Foto/ConsultarFotoAlunoSF, on any base path).
 * One plain JDK HttpServer on 127.0.0.1 and a free port, with its state in memory, seeded from
 * stubs/standin/seed.json. The app reaches it when the JVM system property "saladofuturo.server"
 * holds {@link #url()} (see retrofit/RetrofitModule.kt serverUrl). Run alone: main prints the URL.
 */
public final class StandInServer {
    private static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Pattern TASK = Pattern.compile("/tms/task/(\\d+)/(apply|expired|answer|essay-check)");
    private static final Pattern ANSWER = Pattern.compile("/tms/task/(\\d+)/answer/(\\d+)");
    private static final Pattern QUESTION = Pattern.compile("/tms/task/(\\d+)/question/(\\d+)/(correct|answer/(\\d+)/agreement)");
    private static final List<String> AUTO = List.of("single", "multi", "true_false", "cloud", "order_sentences", "fill_words", "fill_letters");

    private final HttpServer http;
    private final JsonObject seed;
    private final List<JsonObject> users = new ArrayList<>(), tasks = new ArrayList<>(), answers = new ArrayList<>();
    private final Map<String, String[]> devices = new HashMap<>(); // device id -> {user id, password}
    private final Map<String, JsonObject> sessions = new HashMap<>(), gatewayTokens = new HashMap<>();
    private final Map<String, String> externalTokens = new HashMap<>();
    private final Map<String, Integer> checks = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextAnswerId = 10_000;

    private StandInServer(File seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile.toPath())).getAsJsonObject();
        seed.getAsJsonArray("users").forEach(u -> users.add(u.getAsJsonObject()));
        seed.getAsJsonArray("tasks").forEach(t -> tasks.add(t.getAsJsonObject()));
        seed.getAsJsonArray("answers").forEach(a -> answers.add(a.getAsJsonObject()));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
    }

    /** Starts a server on 127.0.0.1 and a free port, with a fresh state from the seed file. */
    public static StandInServer start(File seedFile) throws IOException {
        StandInServer server = new StandInServer(seedFile);
        server.http.start();
        return server;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(new File(args.length > 0 ? args[0] : "stubs/standin/seed.json"));
        System.out.println(server.url());
    }

    // ---- HTTP plumbing ----

    private static final class Reply extends RuntimeException {
        final int code;
        final Object body;

        Reply(int code, Object body) {
            super(null, null, false, false);
            this.code = code;
            this.body = body;
        }
    }

    private static Reply fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", message);
        return new Reply(code, o);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        Object body;
        try {
            body = route(ex, ex.getRequestMethod(), ex.getRequestURI().getPath());
        } catch (Reply r) {
            code = r.code;
            body = r.body;
        } catch (RuntimeException e) {
            code = 400;
            body = fail(400, String.valueOf(e.getMessage())).body;
        }
        byte[] out = body instanceof byte[] b ? b : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body instanceof byte[] ? "application/octet-stream" : "application/json");
        ex.getResponseHeaders().set("x-server-time", now());
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, List<String>> query(HttpExchange ex) {
        Map<String, List<String>> q = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            q.computeIfAbsent(k, x -> new ArrayList<>()).add(i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    private static String q1(Map<String, List<String>> q, String key) {
        List<String> v = q.get(key);
        return v == null ? null : v.get(0);
    }

    private static Boolean qb(Map<String, List<String>> q, String key) {
        String v = q1(q, key);
        return v == null ? null : Boolean.valueOf(v);
    }

    private static byte[] bytes(HttpExchange ex) throws IOException {
        return ex.getRequestBody().readAllBytes();
    }

    private static JsonObject json(HttpExchange ex) throws IOException {
        return JsonParser.parseString(new String(bytes(ex), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String now() {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(new Date());
    }

    static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean flag(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    // ---- routes ----

    private Object route(HttpExchange ex, String method, String path) throws IOException {
        Map<String, List<String>> q = query(ex);
        Matcher m;
        if (path.endsWith("/LoginCompletoToken")) return login(json(ex));
        if (path.endsWith("/v2/Aluno/ListarAlunosPorResponsavel")) return dependents(new String(bytes(ex), StandardCharsets.UTF_8));
        if (path.endsWith("/Usuario/ValidarUsuario")) return validate(ex);
        if (path.endsWith("/Boletim/ConsultaBoletim")) return reportCards(gatewayUser(ex), q);
        if (path.endsWith("/Foto/ConsultarFotoAlunoSF")) return photo(gatewayUser(ex), json(ex));
        if (path.startsWith("/files/") && files.containsKey(path.substring(7))) return files.get(path.substring(7));
        if (method.equals("POST") && path.startsWith("/registration/")) return register(path, json(ex));
        if (method.equals("POST") && path.equals("/device")) return createDevice(json(ex));
        if ((m = Pattern.compile("/device/([^/]+)(/category)?").matcher(path)).matches()) {
            JsonObject user = deviceUser(m.group(1), ex.getRequestHeaders().getFirst("X-Authorization"));
            return m.group(2) == null ? deviceResponse(user, m.group(1), null) : seed.get("channel_categories");
        }
        if (path.equals("/css/channel")) return channels(q);
        JsonObject user = session(ex);
        if (path.startsWith("/mas/external-auth/")) return externalToken(user, path, q);
        if (path.equals("/room/user")) return rooms(actingAs(user, q1(q, "supervisee")));
        if (path.equals("/room/category")) return categories(c -> q.getOrDefault("category_ids", List.of()).contains(str(c, "id")));
        if (path.equals("/tms/category")) return categories(c -> Objects.equals(str(c, "parent_id"), q1(q, "parent_id")));
        if (path.equals("/tms/file")) return upload(ex);
        if (path.equals("/tms/answer")) return answerList(user, q);
        if (path.equals("/tms/task/todo")) return todo(user, q);
        if (path.equals("/tms/task/todo/count")) return todoCount(actingAs(user, q1(q, "supervisee")), q);
        if (path.equals("/tms/task/targets/categories")) return targetCategories(user, q);
        if ((m = TASK.matcher(path)).matches()) {
            JsonObject task = task(user, Long.parseLong(m.group(1)));
            switch (m.group(2)) {
                case "apply": return apply(user, task, q1(q, "answer_id"));
                case "expired":
                    if (!expired(task)) throw fail(403, "task is not expired");
                    return apply(user, task, null);
                case "answer": return createAnswer(user, task, json(ex));
                default: return essayCheck(task, json(ex));
            }
        }
        if ((m = ANSWER.matcher(path)).matches()) {
            JsonObject task = task(user, Long.parseLong(m.group(1)));
            JsonObject answer = answer(user, task, Long.parseLong(m.group(2)));
            if (method.equals("PUT")) return updateAnswer(task, answer, json(ex));
            JsonObject out = userAnswer(answer);
            out.addProperty("publication_target", str(task, "target"));
            out.add("task", taskWithQuestions(task, answer));
            return out;
        }
        if ((m = QUESTION.matcher(path)).matches()) {
            JsonObject task = task(user, Long.parseLong(m.group(1)));
            JsonObject question = question(task, Long.parseLong(m.group(2)));
            if (m.group(4) == null) return questionCheck(user, question, json(ex).getAsJsonObject("answer").get("answer"));
            return agreement(answer(user, task, Long.parseLong(m.group(4))), question, json(ex));
        }
        throw fail(404, "no route " + method + " " + path);
    }

    // ---- gateway (login, dependents, report card, photo) ----

    private JsonObject login(JsonObject body) {
        JsonObject out = new JsonObject();
        JsonObject u = users.stream().filter(x -> Objects.equals(str(x, "login"), str(body, "user"))
            && Objects.equals(str(x, "password"), str(body, "senha"))).findFirst().orElse(null);
        if (u == null) {
            out.addProperty("statusCode", 401);
            out.addProperty("statusRetorno", "Usuário ou senha inválidos");
            throw new Reply(401, out);
        }
        String token = UUID.randomUUID().toString();
        gatewayTokens.put(token, u);
        out.addProperty("statusCode", 200);
        out.addProperty("statusRetorno", "OK");
        out.addProperty("token", token);
        JsonObject d = new JsonObject();
        d.addProperty("CD_USUARIO", u.get("code").getAsLong());
        d.addProperty("LOGIN", str(u, "login"));
        d.addProperty("NAME", str(u, "name"));
        d.addProperty("NR_CPF", u.get("cpf").getAsLong());
        d.addProperty("EMAIL", str(u, "email"));
        d.addProperty("NM_NICK", str(u, "nick"));
        JsonArray profiles = new JsonArray();
        for (JsonElement p : u.getAsJsonArray("profiles")) {
            JsonArray a = p.getAsJsonArray();
            JsonObject o = new JsonObject();
            o.add("CD_PERFIL", a.get(0));
            o.add("NM_PERFIL", a.get(1));
            o.add("NR_COMPORTAMENTO", a.get(2));
            o.add("COMPORTAMENTO", a.get(3));
            profiles.add(o);
        }
        d.add("PERFIS", profiles);
        out.add("DadosUsuario", d);
        return out;
    }

    private JsonObject gatewayUser(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject u = auth == null ? null : gatewayTokens.get(auth.replaceFirst("^Bearer ", ""));
        if (u == null) throw fail(401, "token inválido");
        return u;
    }

    private JsonObject validate(HttpExchange ex) {
        JsonObject u = gatewayUser(ex), out = new JsonObject();
        out.addProperty("outAutenticacao", ex.getRequestHeaders().getFirst("Authorization").replaceFirst("^Bearer ", ""));
        out.addProperty("outUsuario", str(u, "login"));
        out.addProperty("outRequestID", UUID.randomUUID().toString());
        out.addProperty("outErro", "");
        return out;
    }

    private JsonObject dependents(String body) {
        String code = body.trim().replace("\"", "");
        JsonObject resp = users.stream().filter(u -> str(u, "code").equals(code)).findFirst().orElseThrow(() -> fail(404, "responsável não encontrado"));
        JsonArray data = new JsonArray();
        for (JsonObject d : dependentsOf(resp)) {
            JsonObject o = new JsonObject();
            o.addProperty("NomeAluno", str(d, "name"));
            o.addProperty("NomeSocial", "");
            o.addProperty("CodigoAluno", str(d, "code"));
            o.addProperty("NomeAfetivo", str(d, "name").split(" ")[0]);
            data.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("data", data);
        out.addProperty("erro", "");
        return out;
    }

    private List<JsonObject> dependentsOf(JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        if (u.has("dependents")) for (JsonElement nick : u.getAsJsonArray("dependents")) out.add(byNick(nick.getAsString()));
        return out;
    }

    private JsonObject byNick(String nick) {
        return users.stream().filter(u -> str(u, "nick").equals(nick)).findFirst().orElse(null);
    }

    /** The student named by RA (number, digit, state): the signed-in one or one of their dependents. */
    private JsonObject student(JsonObject u, String ra, String digit, String uf) {
        List<JsonObject> allowed = dependentsOf(u);
        allowed.add(u);
        return allowed.stream().filter(s -> Objects.equals(str(s, "ra"), ra) && Objects.equals(str(s, "ra_digit"), digit)
            && Objects.equals(str(s, "ra_uf"), uf)).findFirst().orElseThrow(() -> fail(404, "aluno não encontrado"));
    }

    private JsonObject reportCards(JsonObject u, Map<String, List<String>> q) {
        JsonObject s = student(u, q1(q, "inNumRA"), q1(q, "inDigitoRA"), q1(q, "inSiglaUFRA")), out = new JsonObject();
        if (!Objects.equals(str(s, "birth"), q1(q, "inDataNascimento"))) throw fail(403, "data de nascimento não confere");
        JsonArray list = new JsonArray();
        s.getAsJsonArray("report_cards").forEach(r -> {
            if (Objects.equals(str(r.getAsJsonObject(), "outAnoLetivo"), q1(q, "inAnoletivo"))) list.add(r);
        });
        out.addProperty("outSucesso", "true");
        out.addProperty("outRequestID", UUID.randomUUID().toString());
        out.add("outListaBoletins", list);
        out.addProperty("erro", list.isEmpty() ? "nenhum boletim para o ano" : "");
        return out;
    }

    private JsonObject photo(JsonObject u, JsonObject body) {
        JsonObject s = student(u, str(body, "inNumRA"), str(body, "inDigitoRA"), str(body, "inSiglaUFRA")), out = new JsonObject(), a = new JsonObject();
        a.addProperty("outImagem", str(s, "photo"));
        out.addProperty("outSucesso", "true");
        out.addProperty("outRequestID", UUID.randomUUID().toString());
        out.add("outAluno", a);
        out.addProperty("erro", "");
        return out;
    }

    // ---- sessions, devices, channels, rooms, categories ----

    private JsonObject register(String path, JsonObject body) {
        if (path.equals("/registration/edusp/token")) {
            JsonObject u = gatewayTokens.get(str(body, "token"));
            if (u == null) throw fail(401, "invalid token");
            List<String> ids = body.has("supervisees_external_ids") && !body.get("supervisees_external_ids").isJsonNull()
                ? GSON.fromJson(body.get("supervisees_external_ids"), List.class) : null;
            return deviceResponse(u, null, ids);
        }
        if (!path.equals("/registration/" + str(seed, "realm"))) throw fail(404, "unknown realm");
        return deviceResponse(signIn(str(body, "id"), null, str(body, "password")), null, null);
    }

    private JsonObject createDevice(JsonObject body) {
        return deviceResponse(signIn(str(body, "username"), str(body, "nick"), str(body, "password")), null, null);
    }

    private JsonObject signIn(String login, String nick, String password) {
        return users.stream().filter(u -> (Objects.equals(str(u, "login"), login) || Objects.equals(str(u, "nick"), nick))
            && Objects.equals(str(u, "password"), password)).findFirst().orElseThrow(() -> fail(401, "invalid credentials"));
    }

    /** A device call answers with the device; a new device (deviceId null) gets a fresh id, password and token. */
    private JsonObject deviceResponse(JsonObject u, String deviceId, List<String> externalIds) {
        String password;
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            password = UUID.randomUUID().toString();
            devices.put(deviceId, new String[] {str(u, "id"), password});
        } else {
            password = devices.get(deviceId)[1];
        }
        String token = sha1(deviceId + password).toLowerCase(Locale.ROOT);
        sessions.put(token, u);
        JsonObject o = new JsonObject();
        for (String k : List.of("id", "nick", "name", "role", "email")) o.add(k, u.get(k));
        JsonArray sup = new JsonArray();
        for (JsonObject d : dependentsOf(u)) {
            if (externalIds != null && !externalIds.contains(str(d, "external_id"))) continue;
            JsonObject s = new JsonObject();
            s.addProperty("nick", str(d, "nick"));
            s.addProperty("external_id", str(d, "external_id"));
            sup.add(s);
        }
        o.add("supervisees_details", sup);
        o.addProperty("device_id", deviceId);
        o.addProperty("password", password);
        o.addProperty("auth_token", token);
        o.addProperty("files_base_url", url() + "/files");
        JsonArray traffic = new JsonArray();
        traffic.add(url());
        o.add("traffic_urls", traffic);
        return o;
    }

    private JsonObject deviceUser(String deviceId, String authorization) {
        String[] d = devices.get(deviceId);
        if (d == null) throw fail(404, "unknown device");
        if (!Objects.equals(authorization, "SHA1 " + sha1(d[1]))) throw fail(401, "bad device authorization");
        return users.stream().filter(u -> str(u, "id").equals(d[0])).findFirst().orElseThrow();
    }

    private JsonObject session(HttpExchange ex) {
        JsonObject u = sessions.get(ex.getRequestHeaders().getFirst("X-Api-Key"));
        if (u == null) throw fail(401, "invalid session");
        return u;
    }

    private JsonObject actingAs(JsonObject u, String supervisee) {
        return dependentsOf(u).stream().filter(d -> str(d, "nick").equals(supervisee)).findFirst().orElse(u);
    }

    private JsonObject channels(Map<String, List<String>> q) {
        String[] token = String.valueOf(q1(q, "mas_token")).split(":");
        String[] d = token.length == 3 ? devices.get(token[1]) : null;
        if (d == null || !token[2].equals(sha1(d[1]))) throw fail(401, "bad mas_token");
        JsonArray list = new JsonArray();
        seed.getAsJsonArray("channels").forEach(c -> {
            if (Objects.equals(str(c.getAsJsonObject(), "category"), q1(q, "category"))) list.add(c);
        });
        JsonObject out = new JsonObject();
        out.add("channels", page(list, q));
        return out;
    }

    private static JsonArray page(JsonArray list, Map<String, List<String>> q) {
        int offset = Integer.parseInt(q.getOrDefault("offset", List.of("0")).get(0));
        int limit = Integer.parseInt(q.getOrDefault("limit", List.of("1000")).get(0));
        JsonArray out = new JsonArray();
        for (int i = offset; i < Math.min(list.size(), offset + limit); i++) out.add(list.get(i));
        return out;
    }

    private JsonObject rooms(JsonObject u) {
        JsonArray rooms = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("turmas")) {
            JsonObject t = e.getAsJsonObject(), r = new JsonObject();
            if (!targets(u).contains(str(t, "code"))) continue;
            r.addProperty("id", Long.parseLong(str(t, "code")));
            r.addProperty("name", str(t, "code"));
            r.addProperty("topic", str(t, "name"));
            for (String k : List.of("enable_csm", "enable_metaverse", "enable_avconf", "enable_nesting")) r.addProperty(k, false);
            r.add("category_id", JsonNull.INSTANCE);
            r.add("category_ids", t.get("category_ids"));
            r.add("cards", new JsonArray());
            r.add("oper", new JsonArray());
            r.add("group_categories", new JsonArray());
            rooms.add(r);
        }
        JsonObject out = new JsonObject();
        out.add("rooms", rooms);
        return out;
    }

    private JsonArray categories(Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            if (!which.test(c)) continue;
            c.addProperty("realm", str(seed, "realm"));
            c.add("external_id", JsonNull.INSTANCE);
            for (String k : List.of("selectable", "show_in_navigation", "show_in_filter", "show_in_list")) c.addProperty(k, true);
            c.addProperty("required", false);
            c.addProperty("allow_multi_selection", false);
            c.addProperty("created_at", "2024-01-01T00:00:00.000Z");
            c.addProperty("updated_at", "2024-01-01T00:00:00.000Z");
            out.add(c);
        }
        return out;
    }

    private JsonObject externalToken(JsonObject u, String path, Map<String, List<String>> q) {
        String[] parts = path.split("/"); // "", mas, external-auth, name, generate|check
        String key = str(u, "id") + "|" + parts[3] + "|" + q1(q, "card_label");
        JsonObject out = new JsonObject();
        if (parts[4].equals("generate")) {
            String token = UUID.randomUUID().toString();
            externalTokens.put(token, key);
            out.addProperty("token", token);
            out.addProperty("success", true);
        } else {
            out.add("token", JsonNull.INSTANCE);
            out.addProperty("success", key.equals(externalTokens.get(q1(q, "token"))));
        }
        return out;
    }

    private JsonObject upload(HttpExchange ex) throws IOException {
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        String raw = new String(bytes(ex), StandardCharsets.ISO_8859_1);
        for (String part : raw.split(Pattern.quote(boundary))) {
            Matcher m = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(part);
            if (!m.find()) continue;
            byte[] content = part.substring(part.indexOf("\r\n\r\n") + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            String name = UUID.randomUUID() + "-" + m.group(1);
            files.put(name, content);
            JsonObject out = new JsonObject();
            out.addProperty("name", name);
            out.addProperty("url", url() + "/files/" + name);
            out.addProperty("ETag", sha1(new String(content, StandardCharsets.ISO_8859_1)));
            return out;
        }
        throw fail(400, "no file part");
    }

    // ---- tasks and answers ----

    private List<String> targets(JsonObject u) {
        return GSON.fromJson(u.get("targets"), List.class);
    }

    private static boolean expired(JsonObject t) {
        String at = str(t, "expire_at");
        return at != null && at.compareTo(now()) < 0;
    }

    private static String type(JsonObject t) {
        return flag(t, "is_essay") ? "essay" : flag(t, "is_exam") ? "exam" : "task";
    }

    private JsonObject task(JsonObject u, long id) {
        return tasks.stream().filter(t -> t.get("id").getAsLong() == id && targets(u).contains(str(t, "target")))
            .findFirst().orElseThrow(() -> fail(404, "task not found"));
    }

    private static JsonObject question(JsonObject task, long id) {
        for (JsonElement q : task.getAsJsonArray("questions")) if (q.getAsJsonObject().get("id").getAsLong() == id) return q.getAsJsonObject();
        throw fail(404, "question not found");
    }

    private JsonObject answerOf(JsonObject u, JsonObject task) {
        return answers.stream().filter(a -> str(a, "nick").equals(str(u, "nick")) && a.get("task_id").equals(task.get("id"))).findFirst().orElse(null);
    }

    private JsonObject answer(JsonObject u, JsonObject task, long id) {
        JsonObject a = answerOf(u, task);
        if (a == null || a.get("id").getAsLong() != id) throw fail(404, "answer not found");
        return a;
    }

    /** The task filters shared by the list, the counts and the categories: targets, kind, component and expiry. */
    private boolean matches(JsonObject u, JsonObject t, Map<String, List<String>> q) {
        List<String> wanted = q.get("publication_target");
        Boolean essay = qb(q, "is_essay"), exam = qb(q, "is_exam");
        String category = q1(q, "category_id");
        // filter_expired asks for the expired tasks alone, expired_only lifts the expiry filter, and
        // with neither only the tasks still open are listed.
        boolean expiry = Boolean.TRUE.equals(qb(q, "filter_expired")) ? expired(t) : Boolean.TRUE.equals(qb(q, "expired_only")) || !expired(t);
        return targets(u).contains(str(t, "target")) && (wanted == null || wanted.contains(str(t, "target")))
            && (essay == null || essay == flag(t, "is_essay")) && (exam == null || exam == flag(t, "is_exam"))
            && (category == null || t.getAsJsonArray("category_ids").toString().matches(".*\\b" + category + "\\b.*")) && expiry;
    }

    private List<JsonObject> todoTasks(JsonObject u, Map<String, List<String>> q) {
        Boolean withAnswer = qb(q, "with_answer");
        List<String> statuses = q.get("answer_statuses");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject t : tasks) {
            JsonObject a = answerOf(u, t);
            boolean answerOk = a == null ? withAnswer == null || withAnswer || statuses == null
                : !Boolean.FALSE.equals(withAnswer) && (statuses == null || statuses.contains(str(a, "status")));
            if (answerOk && matches(u, t, q)) out.add(t);
        }
        out.sort((x, y) -> str(y, "publish_at").compareTo(str(x, "publish_at")));
        return out;
    }

    private JsonArray todo(JsonObject u, Map<String, List<String>> q) {
        JsonArray list = new JsonArray();
        for (JsonObject t : todoTasks(u, q)) {
            JsonObject o = taskBase(t), a = answerOf(u, t);
            if (a != null) userAnswer(a).entrySet().forEach(e -> o.add("answer_" + e.getKey(), e.getValue()));
            list.add(o);
        }
        return page(list, q);
    }

    private JsonArray todoCount(JsonObject u, Map<String, List<String>> q) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (JsonObject t : todoTasks(u, q)) counts.merge(flag(t, "is_essay") + "," + flag(t, "is_exam"), 1, Integer::sum);
        JsonArray out = new JsonArray();
        counts.forEach((k, n) -> {
            JsonObject o = new JsonObject();
            o.addProperty("is_essay", Boolean.parseBoolean(k.split(",")[0]));
            o.addProperty("is_exam", Boolean.parseBoolean(k.split(",")[1]));
            o.addProperty("count", n);
            out.add(o);
        });
        return out;
    }

    private JsonArray targetCategories(JsonObject u, Map<String, List<String>> q) {
        List<String> used = new ArrayList<>();
        for (JsonObject t : tasks) if (matches(u, t, q)) t.getAsJsonArray("category_ids").forEach(c -> used.add(c.getAsString()));
        JsonArray out = new JsonArray();
        for (JsonElement e : categories(c -> used.contains(str(c, "id")) && Objects.equals(str(c, "parent_id"), q1(q, "category_parent_id")))) {
            JsonObject o = new JsonObject();
            o.addProperty("id", str(e.getAsJsonObject(), "id"));
            o.addProperty("name", str(e.getAsJsonObject(), "name"));
            out.add(o);
        }
        return out;
    }

    private JsonArray answerList(JsonObject u, Map<String, List<String>> q) {
        List<String> statuses = q.get("status"), wanted = q.get("publication_target");
        Boolean essay = qb(q, "task_is_essay"), exam = qb(q, "task_is_exam"), pending = qb(q, "pending_agreement");
        String nick = q1(q, "nick"), category = q1(q, "task_category_id");
        JsonArray list = new JsonArray();
        for (JsonObject a : answers) {
            JsonObject t = tasks.stream().filter(x -> x.get("id").equals(a.get("task_id"))).findFirst().orElseThrow();
            if (!str(a, "nick").equals(str(u, "nick")) || (nick != null && !nick.equals(str(a, "nick")))
                || (statuses != null && !statuses.contains(str(a, "status"))) || (wanted != null && !wanted.contains(str(t, "target")))
                || (essay != null && essay != flag(t, "is_essay")) || (exam != null && exam != flag(t, "is_exam"))
                || (pending != null && pending != flag(a, "pending_agreement"))
                || (category != null && !t.getAsJsonArray("category_ids").toString().matches(".*\\b" + category + "\\b.*"))) continue;
            JsonObject o = userAnswer(a);
            taskBase(t).entrySet().forEach(e -> {
                if (!e.getKey().equals("id")) o.add("task_" + e.getKey(), e.getValue());
            });
            o.addProperty("task_title", str(t, "title"));
            o.addProperty("publication_target", str(t, "target"));
            o.addProperty("pending_agreement", flag(a, "pending_agreement"));
            list.add(o);
        }
        return page(list, q);
    }

    private JsonObject taskBase(JsonObject t) {
        JsonObject o = new JsonObject();
        double score = 0;
        boolean objective = true;
        for (JsonElement q : t.getAsJsonArray("questions")) {
            score += q.getAsJsonObject().has("score") ? q.getAsJsonObject().get("score").getAsDouble() : 0;
            objective &= AUTO.contains(str(q.getAsJsonObject(), "type")) || !q.getAsJsonObject().has("score");
        }
        o.add("id", t.get("id"));
        o.addProperty("type", type(t));
        o.add("title", t.get("title"));
        o.addProperty("description", str(t, "title"));
        o.addProperty("author", "Secretaria de Educação");
        o.addProperty("publication_target", str(t, "target"));
        o.addProperty("target_type", str(t, "target").matches("\\d+") ? "category" : "room");
        o.addProperty("target_label", str(t, "target"));
        o.addProperty("target_value", str(t, "target"));
        for (String k : List.of("publish_at", "created_at", "updated_at")) o.addProperty(k, str(t, "publish_at"));
        o.addProperty("expire_at", str(t, "expire_at"));
        o.add("tags", new JsonArray());
        o.addProperty("parent_id", 0);
        o.addProperty("realm", str(seed, "realm"));
        o.addProperty("publication", "published");
        o.addProperty("is_exam", flag(t, "is_exam"));
        o.addProperty("is_essay", flag(t, "is_essay"));
        o.addProperty("question_count", t.getAsJsonArray("questions").size());
        o.addProperty("display_answer_at", str(t, "display_answer_at"));
        o.addProperty("shuffle", false);
        o.add("question_invalid_ids", new JsonArray());
        o.addProperty("is_public", false);
        o.addProperty("score", score);
        o.addProperty("is_objective", objective);
        o.add("category_ids", t.get("category_ids"));
        o.addProperty("task_expired", expired(t));
        return o;
    }

    private JsonObject userAnswer(JsonObject a) {
        JsonObject o = new JsonObject(), map = new JsonObject();
        for (String k : List.of("id", "task_id", "nick", "status", "duration", "created_at", "obs")) o.add(k, a.get(k));
        o.addProperty("updated_at", a.has("updated_at") ? str(a, "updated_at") : str(a, "created_at"));
        o.addProperty("delivered_at", str(a, "delivered_at"));
        o.addProperty("result_score", a.has("result_score") ? a.get("result_score").getAsFloat() : 0f);
        o.addProperty("revised", flag(a, "revised"));
        o.addProperty("accessed_on", a.has("accessed_on") ? str(a, "accessed_on") : "room");
        o.addProperty("executed_on", a.has("executed_on") ? str(a, "executed_on") : "app");
        boolean show = str(a, "status").equals("finished");
        o.addProperty("enable_display_answers", show);
        o.addProperty("pending_agreement", flag(a, "pending_agreement"));
        a.getAsJsonObject("answers").entrySet().forEach(e -> {
            JsonObject qa = e.getValue().getAsJsonObject().deepCopy();
            qa.addProperty("question_invalid", false);
            map.add(e.getKey(), qa);
        });
        o.add("answers", map);
        return o;
    }

    private JsonObject taskWithQuestions(JsonObject t, JsonObject a) {
        JsonObject o = taskBase(t);
        JsonArray qs = new JsonArray();
        int order = 0, section = 0;
        for (JsonElement e : t.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject(), out = new JsonObject();
            if (str(q, "type").equals("section")) section++;
            out.add("id", q.get("id"));
            out.add("task_id", t.get("id"));
            out.add("type", q.get("type"));
            out.addProperty("order", order++);
            out.addProperty("section", section);
            out.add("statement", q.get("statement"));
            out.add("score", q.get("score"));
            out.add("media_type", q.get("media_type"));
            out.addProperty("media_url", q.has("media_url") ? url() + str(q, "media_url") : null);
            out.addProperty("required", AUTO.contains(str(q, "type")));
            out.addProperty("shuffle", false);
            out.add("category_ids", t.get("category_ids"));
            out.addProperty("invalid", false);
            out.add("options", q.get("options"));
            out.add("max_checks", q.get("max_checks"));
            qs.add(out);
        }
        o.add("questions", qs);
        o.add("answer", a == null ? JsonNull.INSTANCE : userAnswer(a));
        o.addProperty("allow_check_answer", !flag(t, "is_exam"));
        o.addProperty("allow_audio_question", false);
        o.add("min_execution_time", t.get("min_execution_time"));
        o.addProperty("show_timer", flag(t, "show_timer"));
        o.addProperty("first_apply_at", str(t, "first_apply_at"));
        o.addProperty("requested_at", now());
        return o;
    }

    private JsonObject apply(JsonObject u, JsonObject t, String answerId) {
        if (!t.has("first_apply_at")) t.addProperty("first_apply_at", now());
        JsonObject a = answerId == null ? answerOf(u, t) : answer(u, t, Long.parseLong(answerId));
        return taskWithQuestions(t, a);
    }

    private JsonObject createAnswer(JsonObject u, JsonObject t, JsonObject body) {
        if (expired(t)) throw fail(403, "task expired");
        if (answerOf(u, t) != null) throw fail(409, "answer already exists");
        JsonObject a = new JsonObject();
        a.addProperty("id", nextAnswerId++);
        a.add("task_id", t.get("id"));
        a.addProperty("nick", str(u, "nick"));
        a.addProperty("created_at", now());
        a.add("answers", new JsonObject());
        answers.add(a);
        return updateAnswer(t, a, body);
    }

    /** Stores the answers and moves the status: a draft stays open; a submission is scored and closed. */
    private JsonObject updateAnswer(JsonObject t, JsonObject a, JsonObject body) {
        String status = str(body, "status");
        if (!"draft".equals(status) && !"submitted".equals(status)) throw fail(400, "status must be draft or submitted");
        if (!"draft".equals(str(a, "status")) && a.has("status")) throw fail(409, "answer already submitted");
        JsonObject given = body.has("answers") && !body.get("answers").isJsonNull() ? body.getAsJsonObject("answers") : new JsonObject();
        given.entrySet().forEach(e -> a.getAsJsonObject("answers").add(e.getKey(), e.getValue()));
        a.addProperty("status", status);
        a.add("duration", body.get("duration"));
        a.add("accessed_on", body.get("accessed_on"));
        a.add("executed_on", body.get("executed_on"));
        a.addProperty("updated_at", now());
        if (status.equals("submitted")) {
            a.addProperty("delivered_at", now());
            double total = 0;
            for (JsonElement e : t.getAsJsonArray("questions")) {
                JsonObject q = e.getAsJsonObject(), qa = a.getAsJsonObject("answers").getAsJsonObject(str(q, "id"));
                Boolean ok = qa == null ? null : correct(q, qa.get("answer"));
                if (ok == null) continue;
                double score = ok ? q.get("score").getAsDouble() : 0;
                qa.addProperty("score", score);
                total += score;
            }
            a.addProperty("result_score", total);
        }
        return userAnswer(a);
    }

    /** Whether an answer is right, against the seed's correct options; null for types a teacher marks. */
    static Boolean correct(JsonObject q, JsonElement answer) {
        JsonObject o = q.getAsJsonObject("options");
        if (answer == null || answer.isJsonNull() || !AUTO.contains(str(q, "type"))) return null;
        switch (str(q, "type")) {
            case "single", "multi", "true_false" -> {
                JsonObject given = answer.getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : o.entrySet())
                    if (flag(e.getValue().getAsJsonObject(), "answer") != flag(given, e.getKey())) return false;
                return true;
            }
            case "cloud" -> {
                return answer.equals(o.get("ids"));
            }
            case "fill_words" -> {
                return answer.equals(o.get("items"));
            }
            case "order_sentences" -> {
                JsonArray right = new JsonArray();
                o.getAsJsonArray("sentences").forEach(s -> right.add(s.getAsJsonObject().get("value")));
                return answer.equals(right);
            }
            default -> {
                return answer.getAsString().trim().equalsIgnoreCase(str(o, "answer"));
            }
        }
    }

    private JsonObject questionCheck(JsonObject u, JsonObject q, JsonElement answer) {
        Boolean ok = correct(q, answer);
        if (ok == null) throw fail(400, "question can't be checked");
        String key = str(u, "nick") + ":" + str(q, "id");
        int used = checks.getOrDefault(key, 0);
        if (q.has("max_checks") && used >= q.get("max_checks").getAsInt()) throw fail(403, "no checks left");
        checks.put(key, ++used);
        JsonObject out = new JsonObject();
        out.addProperty("score", ok ? q.get("score").getAsFloat() : 0f);
        out.addProperty("correct", ok);
        out.addProperty("comment", ok ? "Resposta correta." : "Resposta incorreta. Tente de novo.");
        out.addProperty("count", used);
        return out;
    }

    /** One entry per essay question: title and word-count rules, and words written twice in a row. */
    private JsonArray essayCheck(JsonObject t, JsonObject body) {
        String title = Objects.toString(str(body, "title"), "").trim(), text = Objects.toString(str(body, "body"), "");
        JsonArray out = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject(), o = q.getAsJsonObject("options"), check = new JsonObject();
            if (!str(q, "type").equals("essay")) continue;
            JsonArray v = new JsonArray();
            if (title.isEmpty()) v.add(validation("title", "missing_title", 0, 0, "Dê um título à redação.", List.of()));
            int words = text.isBlank() ? 0 : text.trim().split("\\s+").length;
            if (words < o.get("min_word_count").getAsInt())
                v.add(validation("body", "too_short", 0, text.length(), "O texto tem " + words + " palavras; o mínimo é " + o.get("min_word_count") + ".", List.of()));
            if (words > o.get("max_word_count").getAsInt())
                v.add(validation("body", "too_long", 0, text.length(), "O texto passa de " + o.get("max_word_count") + " palavras.", List.of()));
            Matcher m = Pattern.compile("(?iu)\\b(\\p{L}+)\\s+\\1\\b").matcher(text);
            while (m.find())
                v.add(validation("body", "repeated_word", m.start(), m.end() - m.start(), "Palavra repetida: " + m.group(1) + ".", List.of(m.group(1))));
            check.add("question_id", q.get("id"));
            check.add("validation", v);
            out.add(check);
        }
        return out;
    }

    private static JsonObject validation(String field, String cause, int offset, int length, String message, List<String> replacements) {
        JsonObject v = new JsonObject();
        v.addProperty("field", field);
        v.addProperty("cause", cause);
        v.addProperty("offset", offset);
        v.addProperty("length", length);
        v.addProperty("message", message);
        v.addProperty("description", message);
        v.addProperty("category_id", field.equals("title") ? "1" : "2");
        v.addProperty("category_name", field.equals("title") ? "Título" : "Texto");
        v.add("replacements", GSON.toJsonTree(replacements));
        return v;
    }

    private JsonObject agreement(JsonObject a, JsonObject q, JsonObject body) {
        JsonObject qa = a.getAsJsonObject("answers").getAsJsonObject(str(q, "id"));
        if (!flag(a, "pending_agreement") || qa == null) throw fail(409, "no agreement pending");
        qa.add("agreed", body.get("agreed"));
        boolean pending = false;
        for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("answers").entrySet()) pending |= !e.getValue().getAsJsonObject().has("agreed");
        a.addProperty("pending_agreement", pending);
        JsonObject out = new JsonObject();
        out.addProperty("success", true);
        return out;
    }
}

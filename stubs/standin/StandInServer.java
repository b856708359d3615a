package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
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

    private HttpServer http;
    private final JsonObject seed;
    private final File media; // the seed's question media (stubs/standin/media), served under /media/
    private final List<JsonObject> users = new ArrayList<>(), tasks = new ArrayList<>(), answers = new ArrayList<>();
    private final Map<String, String[]> devices = new HashMap<>(); // device id -> {user id, password}
    private final Map<String, JsonObject> sessions = new HashMap<>(), gatewayTokens = new HashMap<>();
    private final Map<String, String> externalTokens = new HashMap<>();
    private final Map<String, Integer> checks = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private long nextAnswerId = 10_000;

    private StandInServer(File seedFile) throws IOException {
        seed = JsonParser.parseString(Files.readString(seedFile.toPath())).getAsJsonObject();
        media = new File(seedFile.getAbsoluteFile().getParentFile(), "media");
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

    /** Stops answering, as a lost connection does; {@link #resume()} answers again, same address and state. */
    public void pause() {
        http.stop(0);
    }

    public void resume() throws IOException {
        int port = http.getAddress().getPort();
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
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
        return new Reply(code, obj("error", message));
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

    /** A JSON object from key, value pairs. */
    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : GSON.toJsonTree(kv[i + 1]));
        return o;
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
        if (path.startsWith("/media/") && new File(media, path.substring(7)).isFile()) return Files.readAllBytes(new File(media, path.substring(7)).toPath());
        if (path.startsWith("/pages/")) return page(path.substring(7));
        if (path.equals("/Autenticacao")) return page("materiais");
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
        if (path.equals("/tms/task/todo")) return todo(askingFor(user, q.get("publication_target")), q);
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
        // A student also signs in by RA, digit and UF, as the RA form sends them joined ("10000015sp").
        String user = Objects.toString(str(body, "user"), "");
        int n = user.length();
        JsonObject u = users.stream().filter(x -> (Objects.equals(str(x, "login"), user)
            || n > 3 && ra(x, user.substring(0, n - 3), user.substring(n - 3, n - 2), user.substring(n - 2)))
            && Objects.equals(str(x, "password"), str(body, "senha"))).findFirst().orElse(null);
        if (u == null) throw new Reply(401, obj("statusCode", 401, "statusRetorno", "Usuário ou senha inválidos"));
        String token = UUID.randomUUID().toString();
        gatewayTokens.put(token, u);
        JsonArray profiles = new JsonArray();
        for (JsonElement p : u.getAsJsonArray("profiles")) {
            JsonArray a = p.getAsJsonArray();
            profiles.add(obj("CD_PERFIL", a.get(0), "NM_PERFIL", a.get(1), "NR_COMPORTAMENTO", a.get(2), "COMPORTAMENTO", a.get(3)));
        }
        // A student's statusRetorno carries the RA with its digit and UF (the app strips the UF).
        String retorno = u.has("ra") ? str(u, "ra") + str(u, "ra_digit") + str(u, "ra_uf") : "OK";
        return obj("statusCode", 200, "statusRetorno", retorno, "token", token, "DadosUsuario", obj("CD_USUARIO", u.get("code"),
            "LOGIN", u.get("login"), "NAME", u.get("name"), "NR_CPF", u.get("cpf"), "EMAIL", u.get("email"), "NM_NICK", u.get("nick"), "PERFIS", profiles));
    }

    private JsonObject gatewayUser(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        JsonObject u = auth == null ? null : gatewayTokens.get(auth.replaceFirst("^Bearer ", ""));
        if (u == null) throw fail(401, "token inválido");
        return u;
    }

    private JsonObject validate(HttpExchange ex) {
        JsonObject u = gatewayUser(ex);
        return obj("outAutenticacao", ex.getRequestHeaders().getFirst("Authorization").replaceFirst("^Bearer ", ""),
            "outUsuario", str(u, "login"), "outRequestID", UUID.randomUUID().toString(), "outErro", "");
    }

    private JsonObject dependents(String body) {
        String code = body.trim().replace("\"", "");
        JsonObject resp = users.stream().filter(u -> str(u, "code").equals(code)).findFirst().orElseThrow(() -> fail(404, "responsável não encontrado"));
        JsonArray data = new JsonArray();
        for (JsonObject d : dependentsOf(resp))
            data.add(obj("NomeAluno", d.get("name"), "NomeSocial", "", "CodigoAluno", str(d, "code"), "NomeAfetivo", str(d, "name").split(" ")[0]));
        return obj("data", data, "erro", "");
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
        return allowed.stream().filter(s -> ra(s, ra, digit, uf)).findFirst().orElseThrow(() -> fail(404, "aluno não encontrado"));
    }

    /** Whether a seed student has this RA number and digit, and this UF in either case ("sp" or "SP"). */
    private static boolean ra(JsonObject s, String ra, String digit, String uf) {
        return s.has("ra") && Objects.equals(str(s, "ra"), ra) && Objects.equals(str(s, "ra_digit"), digit) && str(s, "ra_uf").equalsIgnoreCase(uf);
    }

    private JsonObject reportCards(JsonObject u, Map<String, List<String>> q) {
        JsonObject s = student(u, q1(q, "inNumRA"), q1(q, "inDigitoRA"), q1(q, "inSiglaUFRA"));
        if (!Objects.equals(str(s, "birth"), q1(q, "inDataNascimento"))) throw fail(403, "data de nascimento não confere");
        JsonArray list = new JsonArray();
        s.getAsJsonArray("report_cards").forEach(r -> {
            if (Objects.equals(str(r.getAsJsonObject(), "outAnoLetivo"), q1(q, "inAnoletivo"))) list.add(r);
        });
        return obj("outSucesso", "true", "outRequestID", UUID.randomUUID().toString(), "outListaBoletins", list,
            "erro", list.isEmpty() ? "nenhum boletim para o ano" : "");
    }

    private JsonObject photo(JsonObject u, JsonObject body) {
        JsonObject s = student(u, str(body, "inNumRA"), str(body, "inDigitoRA"), str(body, "inSiglaUFRA"));
        return obj("outSucesso", "true", "outRequestID", UUID.randomUUID().toString(), "outAluno", obj("outImagem", s.get("photo")), "erro", "");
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
        JsonArray sup = new JsonArray(), traffic = new JsonArray();
        for (JsonObject d : dependentsOf(u))
            if (externalIds == null || externalIds.contains(str(d, "external_id"))) sup.add(obj("nick", d.get("nick"), "external_id", d.get("external_id")));
        traffic.add("127.0.0.1");
        return obj("id", u.get("id"), "nick", u.get("nick"), "name", u.get("name"), "role", u.get("role"), "email", u.get("email"),
            "supervisees_details", sup, "device_id", deviceId, "password", password, "auth_token", token,
            "files_base_url", url() + "/files", "traffic_urls", traffic);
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

    /** A responsible asking for one of its dependents' turmas acts as that dependent (its answers). */
    private JsonObject askingFor(JsonObject u, List<String> wanted) {
        return dependentsOf(u).stream().filter(d -> wanted != null && wanted.stream().anyMatch(targets(d)::contains)).findFirst().orElse(u);
    }

    private JsonObject channels(Map<String, List<String>> q) {
        String[] token = String.valueOf(q1(q, "mas_token")).split(":");
        String[] d = token.length == 3 ? devices.get(token[1]) : null;
        if (d == null || !token[2].equals(sha1(d[1]))) throw fail(401, "bad mas_token");
        JsonArray list = new JsonArray();
        seed.getAsJsonArray("channels").forEach(c -> {
            if (Objects.equals(str(c.getAsJsonObject(), "category"), q1(q, "category"))) list.add(c);
        });
        return obj("channels", page(list, q));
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
            JsonObject t = e.getAsJsonObject();
            if (targets(u).contains(str(t, "code"))) rooms.add(obj("id", Long.parseLong(str(t, "code")), "name", t.get("code"), "topic", t.get("name"),
                "enable_csm", false, "enable_metaverse", false, "enable_avconf", false, "enable_nesting", false, "category_id", null,
                "category_ids", t.get("category_ids"), "cards", cards(t), "meta", t.get("meta"), "oper", List.of(),
                "group_categories", t.has("groups") ? t.get("groups") : new JsonArray()));
        }
        return obj("rooms", rooms);
    }

    /** A plain page for the app's web screen (platform links, materials, points). */
    private static byte[] page(String name) {
        return ("<html><head><title>" + name + "</title></head><body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8);
    }

    /** A turma's platform cards, their "{server}" pointed at this server. */
    private JsonElement cards(JsonObject t) {
        if (!t.has("cards")) return new JsonArray();
        return JsonParser.parseString(t.get("cards").toString().replace("{server}", url()));
    }

    private JsonArray categories(Predicate<JsonObject> which) {
        JsonArray out = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("categories")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            obj("realm", str(seed, "realm"), "external_id", null, "selectable", true, "show_in_navigation", true, "show_in_filter", true,
                "show_in_list", true, "required", false, "allow_multi_selection", false, "created_at", "2024-01-01T00:00:00.000Z",
                "updated_at", "2024-01-01T00:00:00.000Z").entrySet().forEach(x -> c.add(x.getKey(), x.getValue()));
            if (which.test(c)) out.add(c);
        }
        return out;
    }

    private JsonObject externalToken(JsonObject u, String path, Map<String, List<String>> q) {
        String[] parts = path.split("/"); // "", mas, external-auth, name, generate|check
        String key = str(u, "id") + "|" + parts[3] + "|" + q1(q, "card_label");
        if (parts[4].equals("generate")) {
            String token = UUID.randomUUID().toString();
            externalTokens.put(token, key);
            return obj("token", token, "success", true);
        }
        return obj("token", null, "success", key.equals(externalTokens.get(q1(q, "token"))));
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
            return obj("name", name, "url", url() + "/files/" + name, "ETag", sha1(new String(content, StandardCharsets.ISO_8859_1)));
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
        // expired_only keeps the expired tasks alone, filter_expired drops them.
        boolean expiry = Boolean.TRUE.equals(qb(q, "expired_only")) ? expired(t) : !Boolean.TRUE.equals(qb(q, "filter_expired")) || !expired(t);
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
        counts.forEach((k, n) -> out.add(obj("is_essay", Boolean.parseBoolean(k.split(",")[0]), "is_exam", Boolean.parseBoolean(k.split(",")[1]), "count", n)));
        return out;
    }

    private JsonArray targetCategories(JsonObject u, Map<String, List<String>> q) {
        List<String> used = new ArrayList<>();
        for (JsonObject t : tasks) if (matches(u, t, q)) t.getAsJsonArray("category_ids").forEach(c -> used.add(c.getAsString()));
        JsonArray out = new JsonArray();
        for (JsonElement e : categories(c -> used.contains(str(c, "id")) && Objects.equals(str(c, "parent_id"), q1(q, "category_parent_id"))))
            out.add(obj("id", str(e.getAsJsonObject(), "id"), "name", e.getAsJsonObject().get("name")));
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
        double score = 0;
        boolean objective = true;
        for (JsonElement e : t.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            score += q.has("score") ? q.get("score").getAsDouble() : 0;
            objective &= AUTO.contains(str(q, "type")) || !q.has("score");
        }
        String target = str(t, "target"), at = str(t, "publish_at");
        return obj("id", t.get("id"), "type", type(t), "title", t.get("title"), "description", t.get("title"), "author", "Secretaria de Educação",
            "publication_target", target, "target_type", target.matches("\\d+") ? "category" : "room", "target_label", target, "target_value", target,
            "publish_at", at, "created_at", at, "updated_at", at, "expire_at", t.get("expire_at"), "tags", List.of(), "parent_id", 0,
            "realm", seed.get("realm"), "publication", "published", "is_exam", flag(t, "is_exam"), "is_essay", flag(t, "is_essay"),
            "question_count", t.getAsJsonArray("questions").size(), "display_answer_at", t.get("display_answer_at"), "shuffle", false,
            "question_invalid_ids", List.of(), "is_public", false, "score", score, "is_objective", objective,
            "category_ids", t.get("category_ids"), "task_expired", expired(t));
    }

    private JsonObject userAnswer(JsonObject a) {
        JsonObject map = new JsonObject();
        a.getAsJsonObject("answers").entrySet().forEach(e -> {
            JsonObject qa = e.getValue().getAsJsonObject().deepCopy();
            qa.addProperty("question_invalid", false);
            map.add(e.getKey(), qa);
        });
        return obj("id", a.get("id"), "task_id", a.get("task_id"), "nick", a.get("nick"), "status", a.get("status"), "duration", a.get("duration"),
            "created_at", a.get("created_at"), "obs", a.get("obs"), "updated_at", a.has("updated_at") ? a.get("updated_at") : a.get("created_at"),
            "delivered_at", a.get("delivered_at"), "result_score", a.has("result_score") ? a.get("result_score") : 0,
            "revised", flag(a, "revised"), "accessed_on", a.has("accessed_on") ? a.get("accessed_on") : "room",
            "executed_on", a.has("executed_on") ? a.get("executed_on") : "app", "enable_display_answers", str(a, "status").equals("finished"),
            "pending_agreement", flag(a, "pending_agreement"), "answers", map);
    }

    private JsonObject taskWithQuestions(JsonObject t, JsonObject a) {
        JsonObject o = taskBase(t);
        JsonArray qs = new JsonArray();
        int order = 0, section = 0;
        for (JsonElement e : t.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject();
            if (str(q, "type").equals("section")) section++;
            qs.add(obj("id", q.get("id"), "task_id", t.get("id"), "type", q.get("type"), "order", order++, "section", section,
                "statement", q.get("statement"), "score", q.get("score"), "media_type", q.get("media_type"),
                "media_url", media(str(q, "media_url")), "required", AUTO.contains(str(q, "type")),
                "shuffle", false, "category_ids", t.get("category_ids"), "invalid", false, "options", options(q), "max_checks", q.get("max_checks")));
        }
        o.add("questions", qs);
        obj("answer", a == null ? null : userAnswer(a), "allow_check_answer", !flag(t, "is_exam"), "allow_audio_question", flag(t, "allow_audio_question"),
            "min_execution_time", t.get("min_execution_time"), "show_timer", flag(t, "show_timer"), "first_apply_at", t.get("first_apply_at"),
            "requested_at", now()).entrySet().forEach(x -> o.add(x.getKey(), x.getValue()));
        return o;
    }

    /** A seed media address: a path ("/media/…") is served here, a full URL (a YouTube address) stays as it is. */
    private String media(String address) {
        return address != null && address.startsWith("/") ? url() + address : address;
    }

    /** A question's options, each option's statement audio given at its media address. */
    private JsonElement options(JsonObject q) {
        JsonElement options = q.has("options") ? q.get("options").deepCopy() : null;
        if (options != null && options.isJsonObject()) options.getAsJsonObject().entrySet().forEach(e -> {
            JsonObject audio = e.getValue().isJsonObject() ? e.getValue().getAsJsonObject().getAsJsonObject("statement_audio") : null;
            if (audio != null) audio.addProperty("url", media(str(audio, "url")));
        });
        return options;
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
        return obj("score", ok ? q.get("score").getAsFloat() : 0f, "correct", ok, "comment", ok ? "Resposta correta." : "Resposta incorreta. Tente de novo.", "count", used);
    }

    /** One entry per essay question: title and word-count rules, and words written twice in a row. */
    private JsonArray essayCheck(JsonObject t, JsonObject body) {
        String title = Objects.toString(str(body, "title"), "").trim(), text = Objects.toString(str(body, "body"), "");
        JsonArray out = new JsonArray();
        for (JsonElement e : t.getAsJsonArray("questions")) {
            JsonObject q = e.getAsJsonObject(), o = q.getAsJsonObject("options");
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
            out.add(obj("question_id", q.get("id"), "validation", v));
        }
        return out;
    }

    /** An essay check's finding, in the app's group (GrupoValidacao) for its cause: a repeated word is "Semântica", title and length "Observação". */
    private static JsonObject validation(String field, String cause, int offset, int length, String message, List<String> replacements) {
        boolean semantic = cause.equals("repeated_word");
        return obj("field", field, "cause", cause, "offset", offset, "length", length, "message", message, "description", message,
            "category_id", semantic ? "4" : "6", "category_name", semantic ? "Semântica" : "Observação", "replacements", replacements);
    }

    private JsonObject agreement(JsonObject a, JsonObject q, JsonObject body) {
        JsonObject qa = a.getAsJsonObject("answers").getAsJsonObject(str(q, "id"));
        if (!flag(a, "pending_agreement") || qa == null) throw fail(409, "no agreement pending");
        qa.add("agreed", body.get("agreed"));
        boolean pending = false;
        for (Map.Entry<String, JsonElement> e : a.getAsJsonObject("answers").entrySet()) pending |= !e.getValue().getAsJsonObject().has("agreed");
        a.addProperty("pending_agreement", pending);
        return obj("success", true);
    }
}

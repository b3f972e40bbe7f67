/*
 * Stand-in for the company backend the login SDK talks to. It is not the real
 * server: a small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver) that keeps its data in
 * memory, seeded from seed.json beside this file, and checks what the real one would (password,
 * JWT, session and AcctID cookies, lot states). One port per service, in PortConfig's order:
 * login (also main and demo), MES, media, DB list, push, download, web content, weight station.
 */
package com.selvelix.stub.backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class BackendStub implements Closeable {
  public static final String[] SERVICES =
      {"login", "mes", "media", "db", "pushy", "download", "webcontent", "weightstation"};
  private static final long TOKEN_LIFETIME_MS = 3 * 60 * 60 * 1000L;

  private final Gson gson = new Gson();
  private final JsonObject seed;
  private final List<HttpServer> servers = new ArrayList<>();
  private final int[] ports = new int[SERVICES.length];
  private final byte[] key = UUID.randomUUID().toString().getBytes(StandardCharsets.UTF_8);
  private final Map<String, Integer> sessions = new HashMap<>();
  private final Set<String> revokedTokens = new HashSet<>();
  private final Map<String, JsonObject> machines = new LinkedHashMap<>();
  private final Map<String, JsonObject> lots = new LinkedHashMap<>();
  private final List<JsonObject> media = new ArrayList<>();
  private final Map<String, byte[]> files = new HashMap<>();
  private final Map<String, Integer> pushTokens = new HashMap<>();
  private final Map<String, Set<String>> pushTopics = new HashMap<>();
  private final Map<String, Integer> qrLogins = new HashMap<>();
  private final Set<String> resetRequests = new HashSet<>();
  private final Map<String, JsonObject> stations = new LinkedHashMap<>();

  /** Starts the stand-in on free loopback ports. */
  public static BackendStub start() throws IOException {
    return new BackendStub(new int[SERVICES.length]);
  }

  /** Starts the stand-in on the given ports (0 = any free one), one per service of SERVICES. */
  public BackendStub(int[] wantedPorts) throws IOException {
    try (InputStream in = BackendStub.class.getResourceAsStream("seed.json")) {
      seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
    for (JsonElement m : seed.getAsJsonArray("machines")) {
      machines.put(str(m.getAsJsonObject(), "machine"), m.getAsJsonObject());
    }
    for (JsonElement l : seed.getAsJsonArray("lots")) {
      JsonObject lot = l.getAsJsonObject();
      lot.addProperty("produced", 0.0);
      lot.addProperty("wasted", 0.0);
      lots.put(str(lot, "lot"), lot);
    }
    for (JsonElement m : seed.getAsJsonArray("media")) {
      JsonObject item = m.getAsJsonObject();
      files.put(str(item, "urlToFile"), item.remove("text").getAsString().getBytes(StandardCharsets.UTF_8));
      if (item.has("png")) files.put(str(item, "thumbnail"), Base64.getDecoder().decode(item.remove("png").getAsString()));
      media.add(item);
    }
    for (JsonElement s : seed.getAsJsonArray("stations")) {
      stations.put(str(s.getAsJsonObject(), "station"), s.getAsJsonObject());
    }
    for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("pages").entrySet()) {
      files.put(page.getKey(), page.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
    }
    JsonObject web = seed.getAsJsonObject("web");
    files.put("web/" + str(web, "version") + ".zip", zip(web.getAsJsonObject("files")));
    InetAddress loopback = InetAddress.getLoopbackAddress();
    for (int i = 0; i < SERVICES.length; i++) {
      HttpServer server = HttpServer.create(new InetSocketAddress(loopback, wantedPorts[i]), 0);
      final String service = SERVICES[i];
      server.createContext("/", exchange -> {
        try {
          handle(service, exchange);
        } catch (RuntimeException e) {
          send(exchange, 400, error(String.valueOf(e.getMessage())));
        } finally {
          exchange.close();
        }
      });
      server.start();
      servers.add(server);
      ports[i] = server.getAddress().getPort();
    }
  }

  public int port(int service) {
    return ports[service];
  }

  /** The address a user types: the login service's port on loopback. */
  public String endpoint() {
    return "http://127.0.0.1:" + ports[0] + "/";
  }

  /** The e-mail addresses a password reset was asked for. */
  public synchronized Set<String> resetRequests() {
    return new HashSet<>(resetRequests);
  }

  /** The push token registered for a user, subscribed to the topic, or null. */
  public synchronized String pushTokenOf(int userId, String topic) {
    for (Map.Entry<String, Integer> e : pushTokens.entrySet()) {
      Set<String> topics = pushTopics.get(e.getKey());
      if (e.getValue() == userId && topics != null && topics.contains(topic)) return e.getKey();
    }
    return null;
  }

  /** The user logged in to a browser session by QR code, or null. */
  public synchronized Integer qrLoginOf(String browserUuid) {
    return qrLogins.get(browserUuid);
  }

  @Override
  public void close() {
    for (HttpServer server : servers) server.stop(0);
  }

  private synchronized void handle(String service, HttpExchange ex) throws IOException {
    String method = ex.getRequestMethod();
    String path = ex.getRequestURI().getPath().substring(1);
    Map<String, String> query = query(ex.getRequestURI().getRawQuery());
    String[] seg = path.split("/");
    switch (service) {
      case "login":
        if (path.equals("jwt/login") && method.equals("POST")) {
          JsonObject body = body(ex);
          JsonObject user = userOf(str(body, "email"), str(body, "password"));
          if (user == null) {
            send(ex, 401, error("Incorrect user or password"));
            return;
          }
          String session = UUID.randomUUID().toString();
          sessions.put(session, user.get("id").getAsInt());
          ex.getResponseHeaders().add("Set-Cookie", "rdt_session=" + session + "; Path=/; HttpOnly");
          send(ex, 200, loginResponse(user.get("id").getAsInt(), str(user, "email")));
        } else if (path.equals("resetpwd") && method.equals("POST")) {
          String email = str(body(ex), "email");
          if (userOf(email, null) == null) {
            send(ex, 404, error("Unknown e-mail"));
            return;
          }
          resetRequests.add(email);
          send(ex, 200, message("Password reset mail sent"));
        } else if (seg[0].equals("config") && seg.length == 2) {
          JsonObject config = seed.getAsJsonObject("apps").deepCopy();
          config.addProperty("Name", seg[1]);
          send(ex, 200, config);
        } else if (path.equals("moduleList") && method.equals("POST")) {
          if (userOfToken(str(body(ex), "jwt")) == null) {
            send(ex, 401, error("Invalid token"));
            return;
          }
          JsonArray modules = seed.getAsJsonArray("modules").deepCopy();
          for (JsonElement m : modules) {
            JsonObject parameter = m.getAsJsonObject().getAsJsonObject("Parameter");
            if (parameter != null) parameter.addProperty("url", address(ex, ports[0]) + str(parameter, "url"));
          }
          JsonObject list = new JsonObject();
          list.add("Modules", modules);
          send(ex, 200, list);
        } else if (path.equals("refresh")) {
          String auth = ex.getRequestHeaders().getFirst("Authorization");
          Integer user = auth == null ? null : userOfToken(auth.replaceFirst("^Bearer ", ""));
          if (user == null) {
            send(ex, 401, error("Token expired"));
            return;
          }
          send(ex, 200, loginResponse(user, null));
        } else if (path.equals("jwt/logout")) {
          sessions.remove(cookie(ex, "rdt_session"));
          send(ex, 200, new JsonObject());
        } else if (path.equals("mobile/qrCodeInfo") && method.equals("POST")) {
          JsonObject body = body(ex);
          Integer user = userOfToken(str(body, "jwt"));
          if (user == null || !user.equals(sessions.get(cookie(ex, "rdt_session")))) {
            send(ex, 401, error("Not logged in"));
            return;
          }
          if (str(body, "browserUUID") == null) {
            send(ex, 400, error("No browser session"));
            return;
          }
          qrLogins.put(str(body, "browserUUID"), user);
          send(ex, 200, message("QR login success"));
        } else if (path.equals("democfg/api/info")) {
          JsonArray demo = seed.getAsJsonArray("demo").deepCopy();
          for (JsonElement d : demo) d.getAsJsonObject().addProperty("host", endpoint());
          send(ex, 200, demo);
        } else {
          sendFile(ex, path);
        }
        return;
      case "db":
        if (path.equals("getU8dbs")) send(ex, 200, seed.get("dbs"));
        else notFound(ex);
        return;
      case "download":
        if (seg[0].equals("version")) {
          String latest = seed.get("latestVersion").getAsString();
          JsonObject answer = new JsonObject();
          if (!(seg.length == 3 && seg[2].equals(latest))) {
            answer.addProperty("version", latest);
            answer.addProperty("downloadUrl", "apk/" + seg[1] + "-" + latest + ".apk");
            files.put("apk/" + seg[1] + "-" + latest + ".apk", ("APK " + latest).getBytes(StandardCharsets.UTF_8));
          }
          send(ex, 200, answer);
        } else {
          sendFile(ex, path);
        }
        return;
      case "mes":
        if (path.equals("lang")) {
          send(ex, 200, seed.get("langs"));
          return;
        }
        if (!acctValid(ex)) {
          send(ex, 401, error("No database account"));
          return;
        }
        mes(ex, method, path, seg, query);
        return;
      case "pushy":
        pushy(ex, path);
        return;
      case "webcontent":
      case "weightstation":
        web(ex, service, path, seg, query);
        return;
      case "media":
        if (seg[0].equals("files")) {
          sendFile(ex, path);
          return;
        }
        if (!acctValid(ex)) {
          send(ex, 401, error("No database account"));
          return;
        }
        mediaServer(ex, method, path, seg);
        return;
      default:
        notFound(ex);
    }
  }

  private void mes(HttpExchange ex, String method, String path, String[] seg, Map<String, String> query)
      throws IOException {
    if (seg[0].equals("lang") && seg.length == 2) {
      JsonObject loc = seed.getAsJsonObject("localization").deepCopy();
      for (JsonElement l : seed.getAsJsonArray("langs")) {
        if (str(l.getAsJsonObject(), "lang").equals(seg[1])) {
          loc.add("lang", l.getAsJsonObject().get("lang"));
          loc.add("string", l.getAsJsonObject().get("string"));
          send(ex, 200, loc);
          return;
        }
      }
      notFound(ex);
    } else if (path.equals("machine") && method.equals("POST")) {
      JsonObject update = body(ex);
      JsonObject machine = machines.get(str(update, "machine"));
      if (machine == null) {
        notFound(ex);
        return;
      }
      for (String field : new String[] {"status", "reason", "fix", "eta", "op"}) {
        if (update.has(field)) machine.add(field, update.get(field));
      }
      machine.addProperty("last", now());
      send(ex, 200, message("Saved"));
    } else if (seg[0].equals("machine") && seg.length == 2) {
      sendOrNotFound(ex, machines.get(seg[1]));
    } else if (path.equals("machstatusmodel/Production")) {
      send(ex, 200, gson.toJsonTree(machines.values()));
    } else if (seg[0].equals("machinelot") && seg.length == 2) {
      JsonArray list = new JsonArray();
      for (JsonObject lot : lots.values()) if (seg[1].equals(str(lot, "machine"))) list.add(lot);
      send(ex, 200, list);
    } else if (path.equals("lotnew") && method.equals("POST")) {
      JsonObject lot = body(ex);
      String id = str(lot, "lot");
      if (id == null || id.isEmpty() || lots.containsKey(id) || !machines.containsKey(str(lot, "machine"))) {
        send(ex, 409, error("Lot exists or has no machine"));
        return;
      }
      lot.addProperty("status", "Planned");
      lot.addProperty("produced", 0.0);
      lot.addProperty("wasted", 0.0);
      lots.put(id, lot);
      send(ex, 200, message("Created"));
    } else if (seg.length == 2 && lots.containsKey(seg[1])) {
      lotAction(ex, seg[0], lots.get(seg[1]), query);
    } else {
      notFound(ex);
    }
  }

  /** The lot transitions: Planned/Paused -> Running -> Paused or Finished; counts while Running. */
  private void lotAction(HttpExchange ex, String action, JsonObject lot, Map<String, String> query)
      throws IOException {
    String status = str(lot, "status");
    boolean running = "Running".equals(status);
    switch (action) {
      case "lot":
        send(ex, 200, lot);
        return;
      case "lotstart":
        if (!"Planned".equals(status) && !"Paused".equals(status)) break;
        if (query.containsKey("op") && !query.get("op").isEmpty()) lot.addProperty("op", query.get("op"));
        lot.addProperty("status", "Running");
        if (!lot.has("start")) lot.addProperty("start", now());
        send(ex, 200, message("Started"));
        return;
      case "lotpause":
        if (!running) break;
        lot.addProperty("status", "Paused");
        send(ex, 200, message("Paused"));
        return;
      case "lotend":
        if (!running && !"Paused".equals(status)) break;
        lot.addProperty("status", "Finished");
        lot.addProperty("end", now());
        send(ex, 200, message("Finished"));
        return;
      case "lotprod":
      case "lotreject":
        String param = action.equals("lotprod") ? "produced" : "reject";
        double amount = Double.parseDouble(query.get(param));
        if (!running || amount < 0) break;
        String field = action.equals("lotprod") ? "produced" : "wasted";
        lot.addProperty(field, amount); // the lot's total, as the app shows it after the call
        send(ex, 200, message("Counted"));
        return;
      default:
        notFound(ex);
        return;
    }
    send(ex, 409, error("Lot " + str(lot, "lot") + " is " + status));
  }

  private void pushy(HttpExchange ex, String path) throws IOException {
    JsonObject body = body(ex);
    String token = str(body, "token");
    JsonObject answer = new JsonObject();
    int status = 200;
    if (path.equals("register") || path.equals("subscribe")) {
      if (!acctValid(ex)) {
        send(ex, 401, error("No database account"));
        return;
      }
      if (path.equals("register")) pushTokens.put(token, body.get("userid").getAsInt());
      else if (pushTokens.containsKey(token)) pushTopics.computeIfAbsent(token, t -> new HashSet<>()).add(str(body, "topic"));
      else status = 404;
    } else if (path.equals("status/logout")) {
      if (!Integer.valueOf(body.get("userid").getAsInt()).equals(pushTokens.get(token))) status = 404;
      pushTokens.remove(token);
      pushTopics.remove(token);
    } else {
      notFound(ex);
      return;
    }
    answer.addProperty("response", status == 200 ? "ok" : "unknown token");
    answer.addProperty("status", status);
    send(ex, 200, answer);
  }

  private void web(HttpExchange ex, String service, String path, String[] seg, Map<String, String> query)
      throws IOException {
    JsonObject web = seed.getAsJsonObject("web");
    String version = str(web, "version");
    String archive = "web/" + version + ".zip";
    boolean current = version.equals(query.get("version"));
    if (path.equals("webcontent") && service.equals("webcontent")) {
      sendFile(ex, archive);
    } else if (path.equals("webcontent")) {
      JsonArray list = new JsonArray();
      if (!current) list.add(archive);
      send(ex, 200, list);
    } else if (path.equals("webcontent2") && service.equals("webcontent")) {
      JsonObject answer = new JsonObject();
      answer.addProperty("version", version);
      answer.add("webContentList", current ? new JsonArray() : gson.toJsonTree(new String[] {archive}));
      send(ex, 200, answer);
    } else if (path.startsWith("weighstation/api/") && service.equals("weightstation") && seg.length >= 4) {
      if (!acctValid(ex)) {
        send(ex, 401, error("No database account"));
        return;
      }
      if (seg[2].equals("station")) {
        sendOrNotFound(ex, stations.get(seg[3]));
        return;
      }
      JsonObject station = null;
      for (JsonObject s : stations.values()) {
        boolean match = seg[3].equals("start") ? str(s, "station").equals(query.get("station"))
            : seg.length == 5 && seg[4].equals(str(s.getAsJsonObject("material"), "mo"));
        if (match) station = s;
      }
      if (station == null || seg.length != 5) {
        send(ex, 404, error("No such station or batch"));
        return;
      }
      JsonObject material = station.getAsJsonObject("material");
      if (seg[3].equals("start")) {
        station.addProperty("status", "Running");
        material.addProperty("mo", seg[4]);
      } else if (seg[3].equals("end")) {
        station.addProperty("status", "Finished");
      } else {
        material.addProperty("quantity", material.get("quantity").getAsDouble() + Double.parseDouble(query.get("inc")));
      }
      send(ex, 200, message("ok"));
    } else {
      sendFile(ex, path.startsWith("webcontent/") ? path.substring("webcontent/".length()) : path);
    }
  }

  private void mediaServer(HttpExchange ex, String method, String path, String[] seg) throws IOException {
    if (path.equals("media") && method.equals("GET")) {
      JsonObject answer = new JsonObject();
      JsonArray list = new JsonArray();
      for (JsonObject item : media) list.add(withFileUrl(ex, item));
      answer.add("Content", list);
      answer.addProperty("Message", "");
      answer.addProperty("StatusCode", 200);
      send(ex, 200, answer);
    } else if (seg[0].equals("media") && method.equals("POST")) {
      Map<String, String> names = new HashMap<>();
      byte[] data = mediaPart(ex, names);
      if (data == null) {
        send(ex, 400, error("No media part"));
        return;
      }
      JsonObject item = seg.length == 2 ? find(seg[1]) : new JsonObject();
      if (item == null) {
        notFound(ex);
        return;
      }
      if (seg.length == 1) {
        item.addProperty("id", String.valueOf(media.size() + 1));
        media.add(item);
      }
      item.addProperty("filename", names.get("filename"));
      item.addProperty("thumbnail", "");
      item.addProperty("urlToFile", "files/" + item.get("id").getAsString() + "-" + names.get("filename"));
      item.addProperty("uploadDate", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
      files.put(str(item, "urlToFile"), data);
      JsonObject answer = new JsonObject();
      answer.add("Content", withFileUrl(ex, item));
      answer.addProperty("Message", "Uploaded");
      answer.addProperty("StatusCode", 200);
      send(ex, 200, answer);
    } else {
      notFound(ex);
    }
  }

  /** A media item as sent: its file and thumbnail as full URLs on the media port. */
  private JsonObject withFileUrl(HttpExchange ex, JsonObject item) {
    JsonObject copy = item.deepCopy();
    copy.addProperty("urlToFile", address(ex, ports[2]) + str(item, "urlToFile"));
    if (!str(item, "thumbnail").isEmpty()) copy.addProperty("thumbnail", address(ex, ports[2]) + str(item, "thumbnail"));
    return copy;
  }

  /** "http://host:port/" of this server at [port], the host being the one the caller reached it by. */
  private static String address(HttpExchange ex, int port) {
    return "http://" + ex.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "") + ":" + port + "/";
  }

  private JsonObject find(String mediaId) {
    for (JsonObject item : media) if (mediaId.equals(str(item, "id"))) return item;
    return null;
  }

  /** The bytes of the multipart part named "media" and its file name. */
  private static byte[] mediaPart(HttpExchange ex, Map<String, String> names) throws IOException {
    String type = ex.getRequestHeaders().getFirst("Content-Type");
    if (type == null || !type.contains("boundary=")) return null;
    String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
    String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
    for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
      int split = part.indexOf("\r\n\r\n");
      if (split < 0 || !part.substring(0, split).contains("name=\"media\"")) continue;
      String head = part.substring(0, split);
      java.util.regex.Matcher m = java.util.regex.Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
      names.put("filename", m.find() ? m.group(1) : "upload");
      String data = part.substring(split + 4);
      return data.substring(0, data.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
    }
    return null;
  }

  private JsonObject userOf(String email, String password) {
    for (JsonElement u : seed.getAsJsonArray("users")) {
      JsonObject user = u.getAsJsonObject();
      if (str(user, "email").equals(email) && (password == null || str(user, "password").equals(password))) {
        return user;
      }
    }
    return null;
  }

  private JsonObject loginResponse(int userId, String email) {
    long exp = System.currentTimeMillis() + TOKEN_LIFETIME_MS;
    JsonObject claims = new JsonObject();
    claims.addProperty("userID", userId);
    if (email != null) claims.addProperty("email", email);
    claims.addProperty("exp", exp / 1000);
    String unsigned = b64("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
        + b64(claims.toString().getBytes(StandardCharsets.UTF_8));
    JsonObject answer = new JsonObject();
    answer.addProperty("JWT", unsigned + "." + b64(sign(unsigned)));
    answer.addProperty("expire", new SimpleDateFormat("yyyy-MM-dd HH:mm Z", Locale.ENGLISH).format(new Date(exp)));
    answer.addProperty("Message", "Login success");
    return answer;
  }

  /** The user of a JWT this server signed, not expired and not logged out; else null. */
  private Integer userOfToken(String jwt) {
    if (jwt == null || revokedTokens.contains(jwt)) return null;
    String[] parts = jwt.split("\\.");
    if (parts.length != 3 || !parts[2].equals(b64(sign(parts[0] + "." + parts[1])))) return null;
    JsonObject claims = JsonParser.parseString(
        new String(Base64.getUrlDecoder().decode(parts[1]), StandardCharsets.UTF_8)).getAsJsonObject();
    if (claims.get("exp").getAsLong() * 1000 < System.currentTimeMillis()) return null;
    return claims.get("userID").getAsInt();
  }

  private byte[] sign(String data) {
    try {
      Mac mac = Mac.getInstance("HmacSHA256");
      mac.init(new SecretKeySpec(key, "HmacSHA256"));
      return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    } catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }

  /** A known database account; none (an empty or missing AcctID) is taken as the first one. */
  private boolean acctValid(HttpExchange ex) {
    String acct = cookie(ex, "AcctID");
    if (acct == null || acct.isEmpty()) return true;
    for (JsonElement db : seed.getAsJsonArray("dbs")) {
      if (str(db.getAsJsonObject(), "AcctID").equals(acct)) return true;
    }
    return false;
  }

  private static String cookie(HttpExchange ex, String name) {
    String header = ex.getRequestHeaders().getFirst("Cookie");
    if (header == null) return null;
    for (String c : header.split(";")) {
      String[] kv = c.trim().split("=", 2);
      if (kv.length == 2 && kv[0].equals(name)) return kv[1].replace("\"", "");
    }
    return null;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> map = new HashMap<>();
    if (raw == null) return map;
    for (String pair : raw.split("&")) {
      String[] kv = pair.split("=", 2);
      map.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
    }
    return map;
  }

  private static JsonObject body(HttpExchange ex) throws IOException {
    String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    return text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
  }

  private static String str(JsonObject o, String name) {
    JsonElement e = o == null ? null : o.get(name);
    return e == null || e.isJsonNull() ? null : e.getAsString();
  }

  private static String now() {
    return new SimpleDateFormat("yyyy-MM-dd HH:mm Z", Locale.ENGLISH).format(new Date());
  }

  private static String b64(byte[] bytes) {
    return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
  }

  private static JsonObject message(String text) {
    JsonObject o = new JsonObject();
    o.addProperty("Message", text);
    o.addProperty("status", "ok");
    return o;
  }

  private static JsonObject error(String text) {
    JsonObject o = new JsonObject();
    o.addProperty("ErrorMessage", text);
    return o;
  }

  private static byte[] zip(JsonObject entries) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    try (ZipOutputStream zip = new ZipOutputStream(out)) {
      for (Map.Entry<String, JsonElement> e : entries.entrySet()) {
        zip.putNextEntry(new ZipEntry(e.getKey()));
        zip.write(e.getValue().getAsString().getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
      }
    }
    return out.toByteArray();
  }

  private void sendFile(HttpExchange ex, String path) throws IOException {
    byte[] data = files.get(path);
    if (data == null) {
      notFound(ex);
      return;
    }
    ex.sendResponseHeaders(200, data.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(data);
    }
  }

  private void sendOrNotFound(HttpExchange ex, JsonElement json) throws IOException {
    if (json == null) notFound(ex);
    else send(ex, 200, json);
  }

  private void notFound(HttpExchange ex) throws IOException {
    send(ex, 404, error("Not found: " + ex.getRequestURI().getPath()));
  }

  private static void send(HttpExchange ex, int code, JsonElement json) throws IOException {
    byte[] data = json.toString().getBytes(StandardCharsets.UTF_8);
    ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    ex.sendResponseHeaders(code, data.length);
    try (OutputStream os = ex.getResponseBody()) {
      os.write(data);
    }
  }
}

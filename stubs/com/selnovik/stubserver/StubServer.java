/*
 * Stand-in for the app's HTTP server (not the real one): a small server on 127.0.0.1 for the
 * paths of api.ApiService (/api-mobile/api/, /talk-mobile/api/, /api-pay/pay/), the advert and log
 * services, the device-id service (/q) and Aliyun OSS (PUT, then GET, of /<objectKey>).
 * State is in memory (Store), seeded from seed.json. Requests carry version, timestamp, salt
 * (nonce), data (JSON, or 3DES+Base64 where serviceList says so) and sign; answers are
 * {status, message, body}, status 200 for success, as ApiRequestHelper.decryptResponse reads
 * them. Payment stays unpaid. SMS codes are printed on the console.
 */
package com.selnovik.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;
import com.selnovik.stubserver.Store.Book;
import com.selnovik.stubserver.Store.Chapter;
import com.selnovik.stubserver.Store.User;
import com.selnovik.xuetang.api.ApiRequestHelper;
import com.selnovik.xuetang.api.ApiService;
import com.selnovik.xuetang.util.CryptoUtils;
import com.selnovik.xuetang.util.TripleDes;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.ToIntFunction;
import java.util.stream.Collectors;

import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Each request path is routed to a handler keyed by its last segment, with "talk:" in front for
 * /talk-mobile/ paths. Handlers run one at a time under the store's lock, and their result is
 * wrapped into the status, message and body answer.
 */
public final class StubServer {
    /**
     * Used by main when no port argument is given.
     */
    public static final int DEFAULT_PORT = 18080;
    /**
     * With LONG_OR_DOUBLE, untyped JSON numbers become Long when whole and Double otherwise, so a
     * request field "bookId":5 reaches handlers as "5", not "5.0", and seed numbers are read
     * through Number. With HTML escaping off, characters such as '=' stay literal, as in
     * precreate's orderStr.
     */
    static final Gson GSON = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).disableHtmlEscaping().create();

    /**
     * Returns the answer's body, or null for an answer without one; a Fail gives an error status
     * instead.
     */
    interface Handler {
        Object handle(Req q) throws Fail;
    }

    /**
     * Its status goes into the JSON status field; the HTTP code of an API answer stays 200 either
     * way.
     */
    static final class Fail extends Exception {
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /**
     * Holds the merged parameters of the query string, the form body and the decoded data JSON; a
     * later source overwrites an earlier key of the same name.
     */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        String method;

        /**
         * A missing key gives "" rather than null, so handlers test isEmpty(); the value is
         * trimmed, so " 5 " gives "5".
         */
        String s(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }

        /**
         * Parsing as a double accepts both "3" and "3.0" and truncates "2.9" to 2; "" or any
         * non-number gives def.
         */
        int i(String k, int def) {
            try {
                return (int) Double.parseDouble(s(k));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    /**
     * Shared by every handler; api and serve touch it only while holding its monitor.
     */
    private final Store store;
    /**
     * Registering a key a second time keeps the later handler.
     */
    private final Map<String, Handler> handlers = new HashMap<>();
    /** "METHOD path" of each ApiService method -> whether it answers a list. */
    private final Map<String, Boolean> listAnswers = new HashMap<>();

    /**
     * The first argument, if any, is the port; 0 lets the system pick one, and the line printed
     * shows the real port.
     */
    public static void main(String[] args) throws Exception {
        HttpServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        System.out.println("listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns it running. */
    public static HttpServer start(int port) throws Exception {
        // The seed is loaded before binding, so a missing or bad seed fails start before any port
        // is taken.
        StubServer stub = new StubServer(Store.load());
        // Binding the loopback address only keeps the server unreachable from other hosts; a
        // backlog of 0 asks for the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", stub::serve);
        // One thread serves every exchange in turn; it is a daemon thread, so it does not by
        // itself keep the JVM running.
        server.setExecutor(Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server;
    }

    /**
     * The listAnswers map is built by reflection over ApiService's Retrofit annotations, so that
     * fallback can answer a list or an object as the client expects. Each method must carry GET or
     * POST and a parameterized return type, or construction throws.
     */
    StubServer(Store store) {
        this.store = store;
        // The key is "GET value" or "POST value"; the value is true when the first type argument
        // of the return type is itself a List, so X<List<Y>> gives true and X<Y> false.
        for (Method m : ApiService.class.getMethods()) {
            GET g = m.getAnnotation(GET.class);
            Object answer = ((ParameterizedType) m.getGenericReturnType()).getActualTypeArguments()[0];
            listAnswers.put(g != null ? "GET " + g.value() : "POST " + m.getAnnotation(POST.class).value(),
                    answer instanceof ParameterizedType && ((ParameterizedType) answer).getRawType() == List.class);
        }
        // The groups fill one map; a key put by a later group would replace an earlier one.
        startHandlers();
        accountHandlers();
        bookHandlers();
        readHandlers();
        walletHandlers();
        incomeHandlers();
        newsHandlers();
        talkHandlers();
        taskHandlers();
        messageHandlers();
    }

    // ---------------------------------------------------------------- transport

    private void serve(HttpExchange ex) throws IOException {
        // The branch order matters: /q first, then the API prefixes and the forum marks, then any
        // PUT stores a file, and every other request reads a stored file.
        try {
            String path = ex.getRequestURI().getPath();
            // The whole body is read before routing, because a PUT stores it and an API call
            // parses it as a form.
            byte[] in = ex.getRequestBody().readAllBytes();
            // The device-id service gets a fixed answer, whatever was sent.
            if (path.equals("/q")) {
                send(ex, 200, GSON.toJson(m("err", 0, "device_type", "0")).getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/(api-mobile|talk-mobile|api-pay|api-web)/.*")) {
                // API answers are always sent with HTTP 200; an error travels in the JSON status.
                String answer = api(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), new String(in, StandardCharsets.UTF_8));
                send(ex, 200, answer.getBytes(StandardCharsets.UTF_8));
            } else if (path.matches("/index.php/Community/(Postmark|Classmark)")) {
                // The forum's tab marks (hot posts / hot classes), as {"result": [...]}.
                List<Map<String, Object>> marks;
                // The list is copied under the lock and serialized after it is released.
                synchronized (store) {
                    marks = new ArrayList<>(path.endsWith("Postmark") ? store.postMarks : store.classMarks);
                }
                send(ex, 200, GSON.toJson(m("result", marks)).getBytes(StandardCharsets.UTF_8));
            } else if (ex.getRequestMethod().equals("PUT")) {
                // A PUT stores the raw bytes under the path, and a later GET of the same path
                // returns them, as the object store upload and download expect.
                synchronized (store) {
                    store.files.put(path, in);
                }
                send(ex, 200, new byte[0]);
            } else {
                // An unknown path answers 404 with no body.
                byte[] file;
                synchronized (store) {
                    file = store.files.get(path);
                }
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file);
            }
        } catch (RuntimeException e) {
            // Only runtime exceptions become a 500 with the exception text; an IOException goes on
            // to the HttpServer.
            e.printStackTrace();
            send(ex, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, byte[] bytes) throws IOException {
        // The type is chosen by the first byte: '{' gives JSON, anything else octet-stream, so a
        // stored file that starts with '{' is served as JSON too.
        ex.getResponseHeaders().set("Content-Type", bytes.length > 0 && bytes[0] == '{' ? "application/json;charset=utf-8" : "application/octet-stream");
        // A length of -1 tells HttpExchange there is no body; 0 would mean a chunked body of
        // unknown length.
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        // Closing the body stream ends the exchange.
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String api(String method, String path, String rawQuery, String form) {
        // The handler name is the last path segment: "/api-mobile/api/bookDetails" gives
        // "bookDetails".
        String name = path.substring(path.lastIndexOf('/') + 1);
        Req q = new Req();
        q.method = method;
        // Query pairs go in first and form pairs after them, so a form value wins over a query
        // value of the same name.
        for (String query : new String[]{rawQuery, form}) {
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                // A pair with no '=' or an empty name (eq 0) is skipped.
                if (eq > 0) {
                    q.p.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
        }
        // A data value that does not start with '{' is taken as Base64 of 3DES ciphertext, keyed
        // by md5 of the request's salt followed by the shared key.
        String data = q.s("data");
        if (!data.isEmpty() && !data.startsWith("{")) {
            byte[] plain = TripleDes.decrypt(CryptoUtils.md5(q.s("salt") + key()), CryptoUtils.base64Decode(data.getBytes(StandardCharsets.UTF_8)));
            // When decryption gives null, data becomes "" and no fields are added from it.
            data = plain == null ? "" : new String(plain, StandardCharsets.UTF_8);
        }
        // The JSON fields overwrite query and form parameters of the same name.
        if (data.startsWith("{")) {
            Map<String, Object> fields = GSON.fromJson(data, new TypeToken<Map<String, Object>>() { }.getType());
            // Values are stored as text: null becomes "", a number 5 becomes "5", and a nested
            // object or list becomes its Java toString form rather than JSON.
            fields.forEach((k, v) -> q.p.put(k, v == null ? "" : String.valueOf(v)));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        Object body;
        synchronized (store) {
            try {
                // The api-pay and api-web paths share the plain namespace with api-mobile; only
                // /talk-mobile/ adds "talk:".
                Handler h = handlers.get((path.startsWith("/talk-mobile/") ? "talk:" : "") + name);
                // A path with no handler is answered as a success by fallback.
                body = h != null ? h.handle(q) : fallback(method + " " + path);
                answer.put("status", 200);
                answer.put("message", "success");
            } catch (Fail f) {
                // A failed call carries no body, only its status and message.
                body = null;
                answer.put("status", f.status);
                answer.put("message", f.getMessage());
            }
        }
        // Only a Map body is encrypted, and only when serviceList has an entry whose service is
        // this name and whose response is Boolean true; lists, plain values and null are sent as
        // they are.
        if (body instanceof Map && store.serviceList.stream().anyMatch(s -> name.equals(s.get("service")) && Boolean.TRUE.equals(s.get("response")))) {
            // Each encrypted answer gets a fresh random key, sent beside the body; the 3DES key is
            // md5 of that key followed by the shared key.
            String k = CryptoUtils.randomCode();
            answer.put("key", k);
            answer.put("body", Base64.getEncoder().encodeToString(TripleDes.encrypt(CryptoUtils.md5(k + key()), GSON.toJson(body))));
        } else if (body != null) {
            answer.put("body", body);
        }
        return GSON.toJson(answer);
    }

    /** What no handler serves is accepted: an empty list or object, as ApiService declares it. */
    private Object fallback(String methodAndPath) {
        // Each unserved call is logged, so gaps show on the console.
        System.out.println("stub server: no handler for " + methodAndPath);
        // The method and path must match the annotation value exactly; a path that is not declared
        // gives an empty object.
        return Boolean.TRUE.equals(listAnswers.get(methodAndPath)) ? new ArrayList<>() : new LinkedHashMap<>();
    }

    /** The app's request key, the one ApiRequestHelper derives its 3DES keys from. */
    private static String key() {
        try {
            // The key is read from ApiRequestHelper's private static KEY, so client and server use
            // one value; a missing field gives an IllegalStateException, which serve answers with
            // 500.
            Field f = ApiRequestHelper.class.getDeclaredField("KEY");
            f.setAccessible(true);
            return (String) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String s) {
        // Form decoding: '+' becomes a space and %XX escapes become UTF-8 characters.
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static Map<String, Object> m(Object... kv) {
        // Keys and values alternate; an odd count throws ArrayIndexOutOfBoundsException, and a key
        // that is not a String throws ClassCastException.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            // The LinkedHashMap keeps the given order in the JSON; a repeated key keeps its first
            // position with the last value.
            map.put((String) kv[i], kv[i + 1]);
        }
        return map;
    }

    /** One page (page from 1, limit rows) of a list. */
    static <T> List<T> page(List<T> all, Req q) {
        // A limit below 1 becomes 1, and a page below 1 becomes page 1.
        int limit = Math.max(1, q.i("limit", 20));
        // With 45 rows and limit 20, page 3 starts at 40 and returns 5 rows; page 4 starts at
        // min(45, 60) = 45 and returns none.
        int from = Math.min(all.size(), (Math.max(1, q.i("page", 1)) - 1) * limit);
        // The page is a copy, so later changes to the source list do not alter an answer being
        // built.
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    // ---------------------------------------------------------------- lookups and shapes

    /** The caller by userId or selfId, else the visitor of this device (guid), made on first use. */
    private User user(Req q) throws Fail {
        // userId wins over selfId when both name users; an empty or unknown id finds nobody.
        User u = store.usersById.getOrDefault(q.s("userId"), store.usersById.get(q.s("selfId")));
        // Looking up the visitor with a guid may make a new user as a side effect.
        if (u == null && !q.s("guid").isEmpty()) {
            u = visitor(q);
        }
        if (u == null) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    /** The visitor of this device (guid), made on first use, whoever is signed in on it. */
    private User visitor(Req q) throws Fail {
        // Refused when the device id is empty, even if a signed-in account is meant.
        if (q.s("guid").isEmpty()) {
            throw new Fail(400, "设备号为空");
        }
        // Only a visitor (a guid and no phone) of the same guid is reused; once such a user binds
        // a phone it stops being a visitor, and the next call with that guid makes a fresh one.
        User u = store.usersById.values().stream().filter(v -> v.visitor() && v.guid.equals(q.s("guid"))).findFirst().orElse(null);
        // A new user gets its guid right after creation, which makes it a visitor.
        if (u == null) {
            u = store.newUser();
            u.guid = q.s("guid");
        }
        return u;
    }

    /** The caller, who must have an account (not a visitor). */
    private User member(Req q) throws Fail {
        // A visitor is refused with the same 401 as nobody at all.
        User u = user(q);
        if (u.visitor()) {
            throw new Fail(401, "请先登录");
        }
        return u;
    }

    private Book book(Req q) throws Fail {
        // A missing or non-numeric bookId becomes -1, which matches no book, so the answer is 404.
        Book b = store.book(q.i("bookId", -1));
        if (b == null) {
            throw new Fail(404, "书籍不存在");
        }
        return b;
    }

    private static Chapter chapter(Book b, Req q) throws Fail {
        Chapter c = Store.chapter(b, q.i("chapterId", -1));
        if (c == null) {
            throw new Fail(404, "章节不存在");
        }
        return c;
    }

    private Map<String, Object> find(List<Map<String, Object>> rows, String key, String value, String missing) throws Fail {
        // The row value is compared as text, so a seed id stored as the number 7 matches the
        // parameter "7".
        for (Map<String, Object> row : rows) {
            // The first matching row is returned, and it is the stored map itself, so callers that
            // change it change the store.
            if (value.equals(String.valueOf(row.get(key)))) {
                return row;
            }
        }
        throw new Fail(404, missing);
    }

    private static boolean owns(User u, Chapter c) {
        // Free chapters count as owned by everyone; u must not be null when the chapter has a
        // price.
        return c.chapterPrice == 0 || u.bought.contains(c.chapterId);
    }

    private static boolean boughtIn(User u, Book b) {
        // Null-safe, so shelfItem can be built with no reader (bookInit).
        return u != null && b.chapters.stream().anyMatch(c -> u.bought.contains(c.chapterId));
    }

    private static int words(Book b) {
        // Counts characters of chapter text, not words: content "abc" counts 3.
        return b.chapters.stream().mapToInt(c -> c.content.length()).sum();
    }

    /** Position (from 1) of the chapter last read, 0 when none. */
    private static int readIndex(Book b, User u) {
        // read[0] is the chapter id last read, read[1] the time.
        long[] read = u == null ? null : u.reads.get(b.bookId);
        // Chapter ids are bookId*100 + position, so in book 5 the chapters are 501, 502, 503; a
        // last read of 502 gives index 1 + 1 = 2. A stored id that matches no chapter gives
        // indexOf(null) = -1, hence 0.
        return read == null ? 0 : b.chapters.indexOf(Store.chapter(b, (int) read[0])) + 1;
    }

    private static int rank(List<Book> books, Book b, ToIntFunction<Book> score) {
        // The sort works on a copy, so the caller's list keeps its order.
        List<Book> sorted = new ArrayList<>(books);
        // The sort is stable, so ties keep the store order; with scores 10, 30, 30 for books A, B,
        // C the order is B, C, A and A ranks 3.
        sorted.sort(Comparator.comparingInt(score).reversed());
        return sorted.indexOf(b) + 1;
    }

    /** Books of one channel ("1" boys, "2" girls; any other value: all), most read first. */
    private List<Book> booksOf(String sex) {
        // Only "1" and "2" filter, by an exact match with the book's sex; "", "0" or any other
        // value keeps every book.
        return store.books.stream().filter(b -> !sex.matches("[12]") || sex.equals(b.sex))
                .sorted(Comparator.comparingInt((Book b) -> -b.bookClickNumber)).collect(Collectors.toList());
    }

    /** bookDetail.BookDetail; its fans are the book's donors, as bookPinkList lists them. */
    private Map<String, Object> detail(Book b, User u) {
        // The book must have at least one chapter, because of get(0) and last(). bookIsRead is
        // true once any chapter was read, and bookUpdateTime is the time of this call.
        return m("bookId", b.bookId, "bookName", b.bookName, "bookAuthor", b.bookAuthor, "bookCover", b.bookCover,
                "bookSynopsis", b.bookSynopsis, "bookCategoryId", b.bookCategoryId, "bookCategory", b.bookCategory,
                "bookFinishStatus", b.bookFinishStatus, "bookClickNumber", b.bookClickNumber, "bookWordNumber", words(b),
                "bookChapterNumber", b.chapters.size(), "bookFirstChapterId", b.chapters.get(0).chapterId,
                "bookLastChapterName", b.last().chapterTitle, "bookIsFree", b.chapters.stream().allMatch(c -> c.chapterPrice == 0),
                "bookIsRead", readIndex(b, u) > 0, "bookPageIndex", readIndex(b, u), "bookRecommendNumber", b.recommendNumber,
                "bookMonthlyTicketNumber", b.monthTicketNumber, "bookRewordTotal", b.rewardTotal, "bookFansNumber", fans(b).size(),
                "bookIsCoinSale", 0, "bookActivitySale", 0, "bookCopyright", "", "bookPlatform", "", "bookUpdateTime", Store.now());
    }

    /** bookShelf.BookShelf (bookShelfId stays empty: a non-empty one marks a chat book). */
    private static Map<String, Object> shelfItem(Book b, User u) {
        // With no reader, or a book never read, bookChapterId is the first chapter and
        // bookPageIndex is 0.
        long[] read = u == null ? null : u.reads.get(b.bookId);
        // Ids are sent as strings here, unlike detail, to match the shelf row's fields.
        return m("bookId", String.valueOf(b.bookId), "bookName", b.bookName, "bookAuthor", b.bookAuthor, "bookCover", b.bookCover,
                "bookCategoryId", b.bookCategoryId, "bookCategory", b.bookCategory, "bookFinishStatus", b.bookFinishStatus,
                "bookChapterNumber", b.chapters.size(), "bookLastChapterName", b.last().chapterTitle,
                "bookChapterId", String.valueOf(read == null ? b.chapters.get(0).chapterId : read[0]), "bookPageIndex", readIndex(b, u),
                "bookIsBuy", boughtIn(u, b), "hasUpdate", false,
                "categorys", List.of(m("bookCategory", b.bookCategory, "bookCategoryId", String.valueOf(b.bookCategoryId))));
    }

    /** bookCategory.BookCategory, ranking.BookRanking */
    private static Map<String, Object> brief(Book b) {
        // Used for category, special and ranking lists; progress carries the finish status and
        // chaseNum the recommendation count.
        return m("bookId", b.bookId, "name", b.bookName, "author", b.bookAuthor, "image", b.bookCover, "des", b.bookSynopsis,
                "category", b.bookCategory, "platform", "", "words", words(b), "clickNum", b.bookClickNumber,
                "progress", b.bookFinishStatus, "chaseNum", b.recommendNumber);
    }

    /** recommend.ReadPageRecommend, ReaderRecommend, BookRecommendByCategory: other books of the same channel. */
    private List<Map<String, Object>> others(Book of) {
        // The book itself is left out by identity; a book whose sex is neither "1" nor "2" gets
        // every other book.
        return booksOf(of.sex).stream().filter(b -> b != of)
                .map(b -> m("bookId", String.valueOf(b.bookId), "bookName", b.bookName, "bookCover", b.bookCover)).collect(Collectors.toList());
    }

    /** login.UserLogin and visitorLogin.VisitorLogin */
    private static Map<String, Object> login(User u) {
        // session is the userId itself. A visitor's phone is null, so its token is md5 of the
        // userId followed by the letters "null".
        return m("userId", u.userId, "session", u.userId, "token", CryptoUtils.md5(u.userId + u.phone), "phone", u.phone,
                "nickname", u.nickname, "sex", u.sex, "birth", u.birth, "avatar", u.avatar == null ? "" : u.avatar);
    }

    /** Pays a chapter: coins first, else read tickets; a short balance fails with 402. */
    private static void buy(User u, Book b, Chapter c) throws Fail {
        // A chapter already owned, or free, costs nothing again.
        if (owns(u, c)) {
            return;
        }
        // Coins or read tickets pay the whole price, never a mix: price 30 with 20 coins and 50
        // tickets takes 30 tickets; with 20 coins and 10 tickets it fails.
        boolean coins = u.coin >= c.chapterPrice;
        if (!coins && u.readTicket < c.chapterPrice) {
            throw new Fail(402, "余额不足，请先充值");
        }
        // Exactly one of the two amounts is the price and the other is 0.
        pay(u, b, c, coins ? c.chapterPrice : 0, coins ? 0 : c.chapterPrice);
    }

    /** Takes a chapter's coins and read tickets from the balance, marks it bought and logs it. */
    private static void pay(User u, Book b, Chapter c, int coin, int ticket) {
        // No balance check here; callers check before paying.
        u.coin -= coin;
        u.readTicket -= ticket;
        u.bought.add(c.chapterId);
        // Newest first, which userConsumeLogList relies on when it groups by book.
        u.consumeLog.add(0, m("bookId", b.bookId, "bookName", b.bookName, "chapterId", c.chapterId, "chapterTitle", c.chapterTitle,
                "coin", coin, "ticket", ticket, "time", Store.now()));
    }

    private void checkCode(Req q) throws Fail {
        // A missing phone, or a code that differs from the one last sent to that phone, is
        // refused.
        if (q.s("phone").isEmpty() || !q.s("code").equals(store.smsCodes.get(q.s("phone")))) {
            throw new Fail(400, "验证码错误");
        }
        // A code works once: it is removed after a match, while a wrong guess leaves it in place.
        store.smsCodes.remove(q.s("phone"));
    }

    // ---------------------------------------------------------------- start and main screen

    private void startHandlers() {
        // Always answers the device's visitor, even when a userId is sent.
        handlers.put("visitorLogin", q -> login(visitor(q)));
        // Returns the seed's own list, which api also reads to decide which answers to encrypt.
        handlers.put("serviceList", q -> store.serviceList);
        handlers.put("lastVersion", q -> store.lastVersion);
        handlers.put("talk:indexImageFind", q -> store.indexImage);
        // activSlot is a comma list; an ad matches only when its slot equals one of those strings,
        // so a slot stored as a number in the seed never matches.
        handlers.put("newsActiv", q -> store.ads.stream().filter(ad -> List.of(q.s("activSlot").split(",")).contains(ad.get("slot")))
                .map(ad -> m("imageUrl", ad.get("imageUrl"), "activUrl", ad.get("activUrl"))).collect(Collectors.toList()));
        // The advert library reads control 0 as "no third-party advert": the app's own splash shows.
        handlers.put("advertControl", q -> m("control", 0));
        // message "1": unread reminds or notices (the "my" tab's dots); invite: apprentices brought in; task: envelopes waiting.
        handlers.put("redPointRemind", q -> {
            // Calling this with only a guid may create the device's visitor.
            User u = user(q);
            // Both book reviews (false) and chat-novel comments (true) are checked, for replies
            // and for likes.
            boolean unread = unreadNotices(u) || List.of(false, true).stream()
                    .anyMatch(chat -> !reminds(u, "COMMENT", "0", chat).isEmpty() || !reminds(u, "THUMBUP", "0", chat).isEmpty());
            // invite counts direct apprentices only, not theirs.
            return m("invite", String.valueOf(apprentices(List.of(u)).size()), "task", String.valueOf(u.envelopes.size()), "message", unread ? "1" : "0");
        });
        // "2": the user has a master (the "my master" entry); "1": none yet (the invite-code entry).
        handlers.put("relationship", q -> m("type", user(q).masterId != null ? "2" : "1"));
        // Red envelopes waiting on the "my" tab (achieveTask opens them).
        handlers.put("taskCount", q -> m("current", String.valueOf(user(q).envelopes.size())));
        // Notices are paged in seed order.
        handlers.put("talk:userSystemRemindList", q -> page(store.notices, q));
        handlers.put("userSignInfo", q -> {
            User u = user(q);
            // signWeekDays is signDays mod 7: 9 days give 2, and 7 give 0.
            return m("isSign", Store.today().equals(u.lastSign) ? 1 : 0, "signDays", u.signDays, "signWeekDays", u.signDays % 7,
                    "specialDay", false, "coin", store.signCoin, "dayTicket", store.signDayTicket, "monthTicket", 0);
        });
        handlers.put("userSign", q -> {
            User u = member(q);
            // Only one sign per calendar day of the server's time zone.
            if (Store.today().equals(u.lastSign)) {
                throw new Fail(400, "今天已经签到过了");
            }
            u.lastSign = Store.today();
            // Every sign adds one; nothing here resets the count when a day is skipped.
            u.signDays++;
            u.coin += store.signCoin;
            // Reaching a month-rule day count adds its bonus.
            for (Map<String, Object> rule : store.signMonthRule) {
                // fewDays is compared as text, so the seed must hold it as a string; the rule's
                // coin must be a numeric string. With signDays 7 and a rule of "7" and "50", the
                // user gets signCoin + 50.
                if (String.valueOf(u.signDays).equals(rule.get("fewDays"))) {
                    u.coin += Integer.parseInt((String) rule.get("coin"));
                }
            }
            u.dayTicket += store.signDayTicket;
            // The log and the answer give the base signCoin only; the month bonus shows only in
            // currentCoin.
            u.signLog.add(0, m("coin", store.signCoin, "dayTicket", store.signDayTicket, "monthTicket", 0, "readTicket", 0, "createAt", Store.now()));
            return m("signDays", u.signDays, "signWeekDays", u.signDays % 7, "coin", store.signCoin, "dayTicket", store.signDayTicket,
                    "monthTicket", 0, "currentCoin", u.coin, "currentDayTicket", u.dayTicket, "currentMonthTicket", u.monthTicket);
        });
        // No week rules are served.
        handlers.put("userSignRule", q -> m("monthRule", store.signMonthRule, "weekRule", List.of()));
        handlers.put("userSignLogList", q -> page(member(q).signLog, q));
    }

    // ---------------------------------------------------------------- account

    private void accountHandlers() {
        handlers.put("sendSmsCode", q -> {
            // Eleven digits starting with 1; anything else is refused before a code is made.
            if (!q.s("phone").matches("1\\d{10}")) {
                throw new Fail(400, "手机号格式不正确");
            }
            // Sending again replaces the earlier code for that phone.
            store.smsCodes.put(q.s("phone"), CryptoUtils.randomCode());
            System.out.println("SMS code for " + q.s("phone") + ": " + store.smsCodes.get(q.s("phone")));
            // Success with no body.
            return null;
        });
        // isRegister is a boolean here, not "0" or "1".
        handlers.put("userPhoneIsRegister", q -> m("isRegister", store.byPhone(q.s("phone")) != null));
        handlers.put("login", q -> {
            // The account field is matched against phone numbers only.
            User u = store.byPhone(q.s("account"));
            // An account with no password, as made by SMS or third-party sign-in, can never log in
            // this way.
            if (u == null || u.password == null || !u.password.equals(q.s("password"))) {
                throw new Fail(400, "账号或密码错误");
            }
            return login(u);
        });
        // Logging in by SMS code registers a new number.
        handlers.put("smsCodeLogin", q -> {
            // The code is checked, and spent, before the number is looked up or registered.
            checkCode(q);
            User u = store.byPhone(q.s("phone"));
            if (u == null) {
                u = store.newUser();
                u.phone = q.s("phone");
            }
            return login(u);
        });
        // Third-party sign-in: the account of that platform's openId, made on first use.
        handlers.put("tLogin", q -> {
            // The key is "PLATFORM:openId", the same form userBindThirdPlatform stores.
            String openId = q.s("thirdPlatform") + ":" + q.s("openId");
            // Any account holding the key signs in, including one that bound it later.
            User u = store.usersById.values().stream().filter(v -> v.openIds.contains(openId)).findFirst().orElse(null);
            if (u == null) {
                u = store.newUser();
                u.openIds.add(openId);
                // The platform's nickname and sex are taken only when the account is created.
                u.nickname = q.s("nickName");
                u.sex = q.s("sex").isEmpty() ? u.sex : q.s("sex");
            }
            return login(u);
        });
        handlers.put("userPasswordReset", q -> {
            // An unregistered number is refused before the code is checked, so that code stays
            // usable.
            User u = store.byPhone(q.s("phone"));
            if (u == null) {
                throw new Fail(400, "该手机号未注册");
            }
            // A reset needs no current session, only the code sent to the account's phone.
            checkCode(q);
            u.password = q.s("password");
            return null;
        });
        handlers.put("userPasswordEdit", q -> {
            User u = member(q);
            // The phone sent must be the account's own; the code is checked only after that.
            if (!q.s("phone").equals(u.phone)) {
                throw new Fail(400, "手机号与账号不符");
            }
            checkCode(q);
            u.password = q.s("newPassword");
            return null;
        });
        handlers.put("userBindPhone", q -> {
            User u = member(q);
            // The code is spent before the number is checked, so a refused bind still uses it up.
            checkCode(q);
            // Any account already holding the number refuses the bind.
            if (store.byPhone(q.s("phone")) != null) {
                throw new Fail(400, "该手机号已绑定其他账号");
            }
            u.phone = q.s("phone");
            // The bind completes the bind-phone task ("3"), whose package the app then asks for.
            return m("taskType", "3");
        });
        // Binds a third-party account to the caller; one bound to another account is refused (405).
        handlers.put("userBindThirdPlatform", q -> {
            User u = member(q);
            // Both the platform and the openId are needed.
            if (q.s("thirdPlatform").isEmpty() || q.s("openId").isEmpty()) {
                throw new Fail(400, "授权信息不完整");
            }
            String openId = q.s("thirdPlatform") + ":" + q.s("openId");
            // Binding an openId the caller already holds succeeds again, as the set keeps one
            // copy.
            if (store.usersById.values().stream().anyMatch(v -> v != u && v.openIds.contains(openId))) {
                throw new Fail(405, "该第三方账号已绑定其他用户");
            }
            // The bind completes no task, so taskType is empty.
            u.openIds.add(openId);
            return m("taskType", "");
        });
        handlers.put("jpushQuiet", q -> {
            User u = user(q);
            // Only "0" and "1" are accepted; visitors may set it too.
            if (!q.s("quiet").matches("[01]")) {
                throw new Fail(400, "推送设置有误");
            }
            // Stored only: nothing in this server reads it.
            u.pushQuiet = q.s("quiet");
            return null;
        });
        handlers.put("userInfoEdit", q -> {
            User u = member(q);
            // A first birthday completes the profile task ("9").
            String taskType = u.birth == null && !q.s("birth").isEmpty() ? "9" : "";
            // An empty field keeps the old value, so no field can be cleared here.
            u.nickname = q.s("nickName").isEmpty() ? u.nickname : q.s("nickName");
            u.avatar = q.s("avatar").isEmpty() ? u.avatar : q.s("avatar");
            u.sex = q.s("sex").isEmpty() ? u.sex : q.s("sex");
            u.birth = q.s("birth").isEmpty() ? u.birth : q.s("birth");
            return m("taskType", taskType);
        });
        // Fixed credentials; the upload that follows is a PUT that serve stores.
        handlers.put("ossTokenGen", q -> m("requestId", store.newId(), "accessKeyId", "stub-key", "accessKeySecret", "stub-secret",
                "securityToken", "stub-token", "expiration", "2099-12-31T00:00:00Z"));
    }

    // ---------------------------------------------------------------- books, shelf, search, reviews

    private void bookHandlers() {
        handlers.put("bookDetails", q -> {
            Book b = book(q);
            // Every view counts a click before the caller is checked, so a refused call still
            // counts; clicks order booksOf and the rankings.
            b.bookClickNumber++;
            // The caller is needed only for read progress; no user and no guid gives 401.
            return detail(b, user(q));
        });
        handlers.put("bookChapterFullList", q -> {
            Book b = book(q);
            User u = user(q);
            // isBuy and hasConsume are the same value; isRead is true only for the chapter last
            // read.
            List<Map<String, Object>> list = b.chapters.stream().map(c -> m("chapterId", c.chapterId, "chapterTitle", c.chapterTitle,
                    "isVip", c.chapterPrice > 0 ? 1 : 0, "chapterPrice", c.chapterPrice, "words", c.content.length(), "isBuy", owns(u, c),
                    "hasConsume", owns(u, c), "isRead", readIndex(b, u) == b.chapters.indexOf(c) + 1, "isSave", false)).collect(Collectors.toList());
            // The list is reversed before paging, so page 1 of order "2" holds the last chapters.
            if ("2".equals(q.s("order"))) {
                Collections.reverse(list);
            }
            return page(list, q);
        });
        handlers.put("userShelfIsBook", q -> m("isShelf", user(q).shelf.contains(book(q).bookId)));
        handlers.put("userBookShelfAdd", q -> {
            Book b = book(q);
            User u = user(q);
            // The shelf lists its books in the order they were added: BookShelfFragment's sync
            // puts each book new to the device on top, so the book added last shows first.
            u.shelf.remove((Integer) b.bookId);
            // Removing first (by the Integer object, not by position) and then appending moves a
            // book already on the shelf to the end rather than listing it twice.
            u.shelf.add(b.bookId);
            return shelfItem(b, u);
        });
        handlers.put("userBookShelfCancel", q -> {
            // bookId is a comma list here; ids not on the shelf are ignored and the answer is
            // still true.
            List<String> ids = List.of(q.s("bookId").split(","));
            // Ids are compared as text, so "7" removes book 7.
            user(q).shelf.removeIf(id -> ids.contains(String.valueOf(id)));
            return m("isCancel", true);
        });
        handlers.put("userBookShelfList", q -> {
            User u = user(q);
            // Rows follow the shelf order, so the last book added comes last.
            return page(u.shelf.stream().map(id -> shelfItem(store.book(id), u)).collect(Collectors.toList()), q);
        });
        // bookShelf.BookShelf rows of the chat novels on the shelf: bookShelfId, the shelf record, marks a chat book.
        handlers.put("talk:userBookShelfList", q -> {
            User u = user(q);
            List<Map<String, Object>> rows = new ArrayList<>();
            // A shelf record whose chat novel is no longer in the store gives no row.
            u.talkShelf.forEach((shelfId, talkId) -> store.talks.stream().filter(t -> talkId.equals(t.get("id"))).findFirst().ifPresent(t -> {
                // A chapter counts as published unless its commit is Boolean false, so one with no
                // commit field counts.
                List<Map<String, Object>> published = chapters(t).stream().filter(c -> !Boolean.FALSE.equals(c.get("commit"))).collect(Collectors.toList());
                rows.add(m("bookShelfId", shelfId, "bookId", t.get("id"), "bookName", t.get("name"), "bookAuthor", t.get("allonym"), "bookCover", t.get("cover"),
                        "bookChapterNumber", published.size(), "bookLastChapterName", published.isEmpty() ? "" : published.get(published.size() - 1).get("title"),
                        "bookPageIndex", 0, "bookIsBuy", false, "hasUpdate", false));
            }));
            return page(rows, q);
        });
        // id names the shelf record.
        handlers.put("talk:userBookShelfRemove", q -> {
            // The id names the shelf record, not the chat novel.
            if (member(q).talkShelf.remove(q.s("id")) == null) {
                throw new Fail(404, "书架中没有这本书");
            }
            return null;
        });
        // Every book of the channel, most read first, as shelf rows with no reader.
        handlers.put("bookInit", q -> booksOf(q.s("sex")).stream().map(b -> shelfItem(b, null)).collect(Collectors.toList()));
        // The hot words are sent as one comma-joined string.
        handlers.put("searchWords", q -> m("content", String.join(",", store.hotWords)));
        // Every book, most read first, ignoring channels.
        handlers.put("searchRec", q -> page(booksOf("").stream()
                .map(b -> m("bookId", String.valueOf(b.bookId), "name", b.bookName, "image", b.bookCover)).collect(Collectors.toList()), q));
        // An empty key finds nothing; matching is a case-sensitive substring of name or author.
        handlers.put("searchList", q -> page(booksOf("").stream()
                .filter(b -> !q.s("searchKey").isEmpty() && (b.bookName.contains(q.s("searchKey")) || b.bookAuthor.contains(q.s("searchKey"))))
                .map(b -> m("bookId", String.valueOf(b.bookId), "bookName", b.bookName, "bookAuthor", b.bookAuthor, "bookCover", b.bookCover,
                        "bookCategory", b.bookCategory, "bookSynopsis", b.bookSynopsis, "bookFinishStatus", b.bookFinishStatus,
                        "bookClickNumber", b.bookClickNumber, "bookPopularityNumber", b.recommendNumber, "bookWordNumber", words(b),
                        "bookCopyright", "", "bookPlatform", "")).collect(Collectors.toList()), q));
        // orderType 3 puts the longest books first, 5 the most chased, 6 the newest, any other the
        // most read; isVip 0 keeps the free books, 1 those with priced chapters.
        handlers.put("bookCategoryList", q -> page(booksOf("").stream()
                .filter(b -> b.bookCategoryId == q.i("categoryId", b.bookCategoryId) && (q.i("isProgress", -1) < 0 || q.i("isProgress", -1) == b.bookFinishStatus))
                .filter(b -> q.i("isVip", -1) < 0 || q.i("isVip", -1) == (b.chapters.stream().anyMatch(c -> c.chapterPrice > 0) ? 1 : 0))
                .sorted(Comparator.comparingInt((Book b) -> -(switch (q.i("orderType", 1)) {
                    // Keys are negated so the ascending sort puts the largest first: orderType 6
                    // lists bookIds 12, 9, 3 in that order. A missing categoryId defaults to each
                    // book's own, so every category passes; isProgress and isVip of -1 keep every
                    // book.
                    case 3 -> words(b);
                    case 5 -> b.recommendNumber;
                    case 6 -> b.bookId;
                    // Ties keep the click order from booksOf, as the sort is stable.
                    default -> b.bookClickNumber;
                })))
                .map(StubServer::brief).collect(Collectors.toList()), q));
        // bookIds in the special hold seed numbers, hence Number.intValue().
        handlers.put("bookSpecialDetail", q -> page(((List<?>) find(store.specials, "sid", q.s("sid"), "专题不存在").get("bookIds")).stream()
                .map(id -> brief(store.book(((Number) id).intValue()))).collect(Collectors.toList()), q));
        // The seed's rank types, as they stand.
        handlers.put("rankingList", q -> store.rankTypes);
        // Rank type 2 ranks by recommendation tickets, any other by reads.
        handlers.put("bookRankingList", q -> page(booksOf(q.s("sex")).stream()
                .sorted(Comparator.comparingInt((Book b) -> q.i("rankType", 1) == 2 ? -b.recommendNumber : -b.bookClickNumber))
                .map(StubServer::brief).collect(Collectors.toList()), q));
        // The same books as readPageRecommendList, but paged.
        handlers.put("bookRecommendByCategory", q -> page(others(book(q)), q));
        // Not paged: every other book of the channel.
        handlers.put("readPageRecommendList", q -> others(book(q)));
        handlers.put("readerRecommendList", q -> page(others(book(q)), q));
        // The share link is built from the bookId.
        handlers.put("bookShare", q -> {
            Book b = book(q);
            return m("content", b.bookName, "desc", b.bookSynopsis, "image", b.bookCover, "shareUrl", "https://share.reader.example/book/" + b.bookId);
        });
        // Reviews: a comment with parent "0" reviews the book, any other is a reply to the comment of that pid.
        handlers.put("bookCommentList", q -> {
            Book b = book(q);
            // Only reviews (parent "0") of this book; comments were added at the front, so the
            // list is newest first.
            List<Map<String, Object>> list = store.comments.stream().filter(c -> c.get("bookId").equals(b.bookId) && "0".equals(c.get("parent")))
                    .map(c -> comment(c, q)).collect(Collectors.toList());
            // The sort is stable, so reviews with equal likes stay newest first.
            if ("2".equals(q.s("orderType"))) {
                // thumbUpNum was built as text by comment, so it is parsed back to sort.
                list.sort(Comparator.comparingInt(c -> -Integer.parseInt((String) c.get("thumbUpNum"))));
            }
            // total counts every review before paging.
            return m("total", list.size(), "list", page(list, q));
        });
        // The id parameter names the comment's pid.
        handlers.put("bookComment", q -> comment(find(store.comments, "pid", q.s("id"), "评论不存在"), q));
        handlers.put("userComment", q -> {
            User u = member(q);
            Book b = book(q);
            // An empty pid posts a review; otherwise the new comment replies to the comment of
            // that pid, which may itself be a reply.
            String parent = q.s("pid").isEmpty() ? "0" : q.s("pid");
            if (q.s("content").isEmpty()) {
                throw new Fail(400, "内容不能为空");
            } else if (!"0".equals(parent)) {
                // The parent must exist, or 404; the empty-content check runs before this.
                find(store.comments, "pid", parent, "评论不存在");
            }
            // Added at the front, so store.comments stays newest first; toUser is stored as sent,
            // possibly empty, which reminds reads as the parent's author.
            store.comments.add(0, m("pid", store.newId(), "parent", parent, "bookId", b.bookId, "userId", u.userId,
                    "content", q.s("content"), "toUser", q.s("toUser"), "time", Store.now(), "likes", new HashSet<String>()));
            return null;
        });
        handlers.put("bookReplyList", q -> {
            // Loading a thread first marks its reply reminds read for the caller.
            readThread(q, false);
            List<Map<String, Object>> list = new ArrayList<>();
            // store.comments is newest first, so inserting each match at the front gives replies
            // oldest first.
            for (Map<String, Object> c : store.comments) {
                if (q.s("pid").equals(c.get("parent"))) {
                    list.add(0, comment(c, q));
                    // The raw toUser id, possibly empty, is added to the row.
                    list.get(0).put("toUser", c.get("toUser"));
                }
            }
            return page(list, q);
        });
        handlers.put("bookCommentThumbsUp", q -> {
            // The comment is looked up before the caller, so an unknown pid gives 404 even to a
            // visitor.
            @SuppressWarnings("unchecked")
            Set<String> likes = (Set<String>) find(store.comments, "pid", q.s("pid"), "评论不存在").get("likes");
            // Set.add returns false when this user already liked it.
            if (!likes.add(member(q).userId)) {
                throw new Fail(400, "您已经点过赞了");
            }
            return null;
        });
    }

    /** bookDetail.BookComment.Comment */
    private Map<String, Object> comment(Map<String, Object> c, Req q) {
        // The comment's author must be in usersById.
        User author = store.usersById.get(c.get("userId"));
        // The likes set holds user ids; its size is the like count.
        Set<?> likes = (Set<?>) c.get("likes");
        // thumbUp compares the request's userId, so without one it is false; replyNum counts the
        // comments whose parent is this pid.
        return m("pid", c.get("pid"), "userId", c.get("userId"), "name", author.nickname, "image", author.avatar, "vipLevel", "0",
                "content", c.get("content"), "createTime", String.valueOf(c.get("time")), "thumbUpNum", String.valueOf(likes.size()),
                "replyNum", String.valueOf(store.comments.stream().filter(r -> c.get("pid").equals(r.get("parent"))).count()),
                "thumbUp", likes.contains(q.s("userId")));
    }

    // ---------------------------------------------------------------- reading

    private void readHandlers() {
        // Loading a priced chapter is buying it (ReadActivity.onBuyClick): its price leaves the balance.
        handlers.put("bookChapterDetail", q -> {
            // Both the book and the chapter must exist, or 404.
            Book b = book(q);
            Chapter c = chapter(b, q);
            // Free chapters need no account; a priced one needs a member and is charged only the
            // first time, since buy skips owned chapters.
            if (c.chapterPrice > 0) {
                // A short balance answers 402 and sends no text.
                buy(member(q), b, c);
            }
            return m("bookId", b.bookId, "chapterId", c.chapterId, "chapterTitle", c.chapterTitle, "des", c.content);
        });
        handlers.put("chapterPrice", q -> {
            // Read only: it shows the price and balances without charging.
            Chapter c = chapter(book(q), q);
            User u = user(q);
            // originalPrice equals the price: no discount is served.
            return m("chapterPrice", c.chapterPrice, "originalPrice", c.chapterPrice, "type", 0, "level", "0", "isConsume", owns(u, c),
                    "isCoinSale", "0", "saleCoinPrice", "0", "userCoin", u.coin, "readTicket", u.readTicket, "words", c.content.length());
        });
        // Ids only, in chapter order.
        handlers.put("freeChapterList", q -> page(book(q).chapters.stream().filter(c -> c.chapterPrice == 0)
                .map(c -> m("chapterId", c.chapterId)).collect(Collectors.toList()), q));
        handlers.put("hasConsumeChapter", q -> {
            // Only priced chapters are ever added to bought, as buy returns early for free ones.
            User u = user(q);
            return book(q).chapters.stream().filter(c -> u.bought.contains(c.chapterId))
                    .map(c -> m("consumeChapterId", c.chapterId)).collect(Collectors.toList());
        });
        // Only chapters that are free or bought are handed out.
        handlers.put("batchBookChapterDownload", q -> {
            // Nothing is charged here; ids not owned are silently left out.
            Book b = book(q);
            User u = user(q);
            // chapterIds is a comma list; ids are compared as text.
            List<String> ids = List.of(q.s("chapterIds").split(","));
            // The answer is an object holding the list.
            return m("list", b.chapters.stream().filter(c -> ids.contains(String.valueOf(c.chapterId)) && owns(u, c))
                    .map(c -> m("bookId", b.bookId, "chapterId", c.chapterId, "chapterTitle", c.chapterTitle, "des", c.content))
                    .collect(Collectors.toList()));
        });
        // Buys the unbought of the "number" chapters from chapterId on, all or none, priced as
        // AllCacheActivity prices them: read tickets pay, in order, each chapter they cover whole;
        // the others cost coins by their words, wordsPrice (of userCoinAndSaleLimit) a thousand,
        // rounded up.
        handlers.put("batchBookChapterConsume", q -> {
            // Charging is all or none: every price is worked out before anything is paid.
            Book b = book(q);
            User u = member(q);
            // The start chapter must exist, or 404.
            int from = b.chapters.indexOf(chapter(b, q));
            // number defaults to 1 and is at least 1, and the window stops at the book's end;
            // owned chapters in it are skipped.
            List<Chapter> toBuy = b.chapters.subList(from, Math.min(b.chapters.size(), from + Math.max(1, q.i("number", 1)))).stream()
                    .filter(c -> !owns(u, c)).collect(Collectors.toList());
            // A local copy of the tickets is spent chapter by chapter, so the real balance changes
            // only in pay.
            int tickets = u.readTicket;
            int coinSum = 0;
            int[] coins = new int[toBuy.size()];
            int[] ticketsOf = new int[toBuy.size()];
            for (int i = 0; i < toBuy.size(); i++) {
                Chapter c = toBuy.get(i);
                // Tickets pay a chapter only when they cover its whole price: with 25 tickets and
                // three chapters of price 10, the first two take 20 and the third falls to coins.
                if (tickets >= c.chapterPrice) {
                    ticketsOf[i] = c.chapterPrice;
                    tickets -= c.chapterPrice;
                } else {
                    // The last chapter's price is the words rate per thousand characters, rounded
                    // up: 2100 characters at rate 5 give (10500 + 999) / 1000 = 11 coins.
                    coins[i] = (c.content.length() * b.last().chapterPrice + 999) / 1000;
                    coinSum += coins[i];
                }
            }
            // Refused before any payment, so a failed batch changes nothing.
            if (coinSum > u.coin) {
                throw new Fail(402, "余额不足，请先充值");
            }
            // Each chapter is logged with its own coins or tickets.
            for (int i = 0; i < toBuy.size(); i++) {
                pay(u, b, toBuy.get(i), coins[i], ticketsOf[i]);
            }
            return null;
        });
        // wordsPrice is the last chapter's price, the same rate batchBookChapterConsume charges.
        handlers.put("userCoinAndSaleLimit", q -> m("coin", String.valueOf(user(q).coin), "readTicket", String.valueOf(user(q).readTicket),
                "level", "0", "sale", "100", "isActivitySale", false, "wordsPrice", book(q).last().chapterPrice));
        // Only records the choice; nothing in this server buys automatically.
        handlers.put("userAutoIsBook", q -> m("isAuto", user(q).autoBuy.contains(book(q).bookId)));
        handlers.put("userAutoCreate", q -> {
            // Only members may turn it on, though anyone known may turn it off.
            member(q).autoBuy.add(book(q).bookId);
            return m("isCreate", true);
        });
        handlers.put("userAutoCancel", q -> {
            // The cast boxes the id so the set removes that value.
            user(q).autoBuy.remove((Integer) book(q).bookId);
            return m("isCancel", true);
        });
        handlers.put("userReadLog", q -> {
            // The book and the caller are checked before the old record is changed.
            Book b = book(q);
            User u = user(q);
            // put on an existing key keeps its old position in a LinkedHashMap; removing first
            // moves the book to the end, the latest read.
            u.reads.remove(b.bookId);
            // The chapter must exist, or 404.
            u.reads.put(b.bookId, new long[]{chapter(b, q).chapterId, Store.now()});
            // A read today makes the user active (active()); the books read on are readBook's.
            u.readsPerDay.computeIfAbsent(Store.today(), d -> new HashSet<>());
            return null;
        });
        // The reader reports a book read on (ReadActivity.onIngotReceived): today's count is of such books.
        handlers.put("readBook", q -> {
            // A set, so reporting the same book twice in a day counts once.
            Set<Integer> today = user(q).readsPerDay.computeIfAbsent(Store.today(), d -> new HashSet<>());
            today.add(book(q).bookId);
            // current is capped at the goal: with goal 3 and 5 books read, current is "3".
            return m("total", String.valueOf(store.dailyReadGoal), "current", String.valueOf(Math.min(store.dailyReadGoal, today.size())));
        });
        handlers.put("userReadLogList", q -> {
            User u = user(q);
            List<Map<String, Object>> list = new ArrayList<>();
            // reads is oldest first, so inserting at the front lists the latest read first.
            u.reads.forEach((bookId, read) -> {
                Book b = store.book(bookId);
                Chapter c = Store.chapter(b, (int) read[0]);
                // form 1 marks a normal book in the record.
                list.add(0, m("form", 1, "bookId", String.valueOf(b.bookId), "bookName", b.bookName, "cover", b.bookCover,
                        "bookCover", b.bookCover, "category", b.bookCategory, "chapterId", String.valueOf(c.chapterId), "chapterTitle", c.chapterTitle,
                        "lastChapter", readIndex(b, u), "totalChapter", b.chapters.size(), "updateTime", read[1], "isBuy", boughtIn(u, b)));
            });
            return page(list, q);
        });
        // Without a bookId the whole record goes.
        handlers.put("userReadLogClean", q -> {
            User u = user(q);
            // An empty bookId clears the whole record; otherwise the comma list names the books to
            // drop.
            u.reads.keySet().removeIf(id -> q.s("bookId").isEmpty() || List.of(q.s("bookId").split(",")).contains(String.valueOf(id)));
            return null;
        });
        handlers.put("reportTypeList", q -> store.reportTypes);
        handlers.put("bookReport", q -> {
            // Only checks that the chapter exists; the report is printed, not stored.
            chapter(book(q), q);
            // Printed on the server console.
            System.out.println("error report on chapter " + q.s("chapterId") + ": type " + q.s("reportType"));
            return null;
        });
    }

    // ---------------------------------------------------------------- wallet, votes, gifts, records

    private void walletHandlers() {
        handlers.put("userWallet", q -> {
            // Visitors may see a wallet too.
            User u = user(q);
            // cash is formatted with two decimals; cashSum adds every cash entry ever earned and
            // is not lowered by withdrawals, so each log entry's cash must be a numeric string.
            return m("coin", u.coin, "readTicket", u.readTicket, "dayTicket", u.dayTicket, "monthTicket", u.monthTicket,
                    "cash", yuan(u.cash), "ingot", String.valueOf(u.ingot),
                    "cashSum", yuan(u.cashLog.stream().mapToDouble(c -> Double.parseDouble((String) c.get("cash"))).sum()));
        });
        handlers.put("userDayTicket", q -> vote(q, true));
        handlers.put("userMonthTicket", q -> vote(q, false));
        // Counts are totals, not this month's.
        handlers.put("bookMonthTicket", q -> {
            Book b = book(q);
            // The rank is among all books, with ties in store order.
            int rank = rank(store.books, b, x -> x.monthTicketNumber);
            // The nearest higher count: with counts 50, 80 and 120 and this book at 80, rank is 2
            // and distance 40; the top book has none higher, so its distance is 0.
            int ahead = store.books.stream().mapToInt(x -> x.monthTicketNumber).filter(n -> n > b.monthTicketNumber).min().orElse(b.monthTicketNumber);
            return m("tickNum", b.monthTicketNumber, "rank", rank, "distance", ahead - b.monthTicketNumber);
        });
        // recommendNumber is a running total, not a weekly one.
        handlers.put("bookWeeklyRecommend", q -> m("tickNum", book(q).recommendNumber,
                "ranking", rank(store.books, book(q), x -> x.recommendNumber), "total", store.books.size()));
        // The reward total is in coins, so the same value goes to both fields.
        handlers.put("bookWeeklyDonate", q -> m("rewadTotal", String.valueOf(book(q).rewardTotal),
                "ranking", rank(store.books, book(q), x -> x.rewardTotal), "coin", book(q).rewardTotal));
        handlers.put("lyDonateList", q -> store.donates);
        // Status 301 carries a refusal the gift screen shows; a gift's tickets go to the book's monthly tickets.
        handlers.put("userDonate", q -> {
            User u = member(q);
            Book b = book(q);
            // donateId must match a gift's id, or 404.
            Map<String, Object> gift = find(store.donates, "id", q.s("donateId"), "礼物不存在");
            // At least one gift.
            int count = Math.max(1, q.i("count", 1));
            // A gift of 100 coins sent 3 times costs 300.
            int coin = ((Number) gift.get("coin")).intValue() * count;
            // A short balance answers 301, which the gift screen shows.
            if (coin > u.coin) {
                throw new Fail(301, "余额不足，请先充值");
            }
            u.coin -= coin;
            // The book's reward total grows by the coins spent.
            b.rewardTotal += coin;
            // Each gift adds its tickets per count: tickNum 1 sent 3 times adds 3 monthly tickets.
            b.monthTicketNumber += ((Number) gift.get("tickNum")).intValue() * count;
            // The coin is logged as text, which vipLevel parses back.
            u.rewardLog.add(0, m("type", 0, "coin", String.valueOf(coin), "bookName", b.bookName, "createAt", String.valueOf(Store.now())));
            // Kept newest first; the row holds the gift map itself, and fans and bookDonateList
            // read it.
            store.donations.add(0, m("bookId", b.bookId, "userId", u.userId, "gift", gift, "num", count, "coin", coin,
                    "words", q.s("words"), "time", Store.now()));
            return null;
        });
        // Donors of a book, newest first (fans.BookDonateList).
        handlers.put("bookDonateList", q -> {
            Book b = book(q);
            // Book ids were stored as Integer, so equals with the int bookId matches.
            List<Map<String, Object>> rows = store.donations.stream().filter(d -> d.get("bookId").equals(b.bookId)).map(d -> {
                User u = store.usersById.get(d.get("userId"));
                Map<?, ?> gift = (Map<?, ?>) d.get("gift");
                // userLevel is the donor's member level, from their spending.
                return m("userId", u.userId, "userName", u.nickname, "avatar", u.avatar, "userLevel", vipLevel(u).get("name"),
                        "des", d.get("words"), "num", String.valueOf(d.get("num")), "donateImg", gift.get("mimg"), "type", gift.get("name"),
                        "donateCoin", String.valueOf(d.get("coin")), "createTime", d.get("time"));
            }).collect(Collectors.toList());
            return m("total", rows.size(), "list", page(rows, q));
        });
        // Fans of a book: its donors, by the coins each gave it (fans.BookPinkList).
        handlers.put("bookPinkList", q -> {
            // fans gives donors by coins, most first.
            List<Map<String, Object>> rows = fans(book(q)).entrySet().stream().map(f -> {
                User u = store.usersById.get(f.getKey());
                // userId is sent as a number here.
                return m("userId", Integer.parseInt(u.userId), "userName", u.nickname, "avatar", u.avatar, "coin", f.getValue(),
                        "levelName", pinkLevel(f.getValue(), 0).get("name"));
            }).collect(Collectors.toList());
            return m("total", rows.size(), "list", page(rows, q));
        });
        handlers.put("bookPinkLevel", q -> store.pinkLevels);
        // The caller's place among a book's fans (fans.BookPinkTop): rank 0 when not one of them.
        handlers.put("bookPinkTop", q -> {
            // Only members have a place; a non-donor gets rank 0 and 0 coins.
            User u = member(q);
            // fans is called twice on the same data, so both calls give the same order.
            List<String> fans = new ArrayList<>(fans(book(q)).keySet());
            // 0 when the caller never gave to this book.
            int coin = fans(book(q)).getOrDefault(u.userId, 0);
            Map<String, Object> level = pinkLevel(coin, 0), next = pinkLevel(coin, 1);
            // point is what is still missing for the next level; at the top level next is the same
            // level, so point is 0 or less and shows as 0.
            return m("level_name", level.get("name"), "image", level.get("mCover"), "MyCoin", coin, "rank", fans.indexOf(u.userId) + 1,
                    "nextLevel", next.get("name"), "point", Math.max(0, ((Number) next.get("point")).intValue() - coin));
        });
        handlers.put("userLevel", q -> {
            // The level reached by coins spent on chapters and gifts.
            Map<String, Object> level = vipLevel(member(q));
            return m("id", level.get("id"), "name", level.get("name"));
        });
        handlers.put("userRewardLogList", q -> page(member(q).rewardLog, q));
        handlers.put("userReadTicketList", q -> page(member(q).ticketLog, q));
        // GET: the recharge page's products; POST: the same products offered for a money gift.
        handlers.put("payProduct", q -> "POST".equals(q.method) ? store.products : m("cash", yuan(user(q).cash), "recharge", store.products, "exchange", store.exchanges));
        handlers.put("precreate", q -> {
            User u = member(q);
            // productId must match a product id, or 404.
            Map<String, Object> product = find(store.products, "id", q.s("productId"), "商品不存在");
            String orderId = store.newId();
            // The order is remembered so orderQuery can tell it from an unknown one.
            store.orders.add(orderId);
            // The product's coin must be a numeric string; status 0 means unpaid and never changes
            // here.
            u.payLog.add(0, m("orderId", orderId, "coin", Integer.parseInt((String) product.get("coin")), "readTicket", 0,
                    "payType", q.s("payChannel"), "type", 1, "status", 0, "createTime", Store.now(), "updateTime", Store.now()));
            // The payment fields only imitate a prepay answer; the sign is md5 of the order id.
            return m("orderId", orderId, "appid", "stub", "partnerid", "stub", "prepayid", orderId, "noncestr", CryptoUtils.randomCode(),
                    "timestamp", String.valueOf(Store.now() / 1000), "sign", CryptoUtils.md5(orderId), "orderStr", "orderId=" + orderId);
        });
        // Nothing pays here: a known order is always still unpaid.
        handlers.put("orderQuery", q -> {
            // Every call throws: 402 for an order made by precreate, 404 for any other.
            throw store.orders.contains(q.s("orderId")) ? new Fail(402, "订单未支付") : new Fail(404, "订单不存在");
        });
        handlers.put("userPayLogList", q -> page(member(q).payLog, q));
        handlers.put("userConsumeLogList", q -> {
            // One row per book, in the order books first appear.
            Map<Object, Map<String, Object>> byBook = new LinkedHashMap<>();
            // consumeLog is newest first, so each book's row takes its createAt from its latest
            // purchase, and books follow their latest purchase.
            for (Map<String, Object> c : member(q).consumeLog) {
                // The row starts at 0 coins and 0 tickets and is summed below.
                Map<String, Object> row = byBook.computeIfAbsent(c.get("bookId"), k -> m("bookId", k, "bookName", c.get("bookName"),
                        "bookCoin", 0, "bookReadTicket", 0, "createAt", String.valueOf(c.get("time"))));
                // Two chapters of one book, one for 10 coins and one for 20 tickets, give bookCoin
                // 10 and bookReadTicket 20.
                row.merge("bookCoin", c.get("coin"), (a, b) -> (Integer) a + (Integer) b);
                row.merge("bookReadTicket", c.get("ticket"), (a, b) -> (Integer) a + (Integer) b);
            }
            return page(new ArrayList<>(byBook.values()), q);
        });
        // bookId is boxed to Integer for equals; a missing one becomes -1 and matches nothing.
        handlers.put("userConsumeLogDetail", q -> page(member(q).consumeLog.stream().filter(c -> c.get("bookId").equals(q.i("bookId", -1)))
                .map(c -> m("id", c.get("chapterId"), "bookChapterId", c.get("chapterId"), "bookChapterName", c.get("chapterTitle"),
                        "chapterCoin", c.get("coin"), "chapterReadTicket", c.get("ticket"), "updateTime", c.get("time"))).collect(Collectors.toList()), q));
        // One row per chapter bought, the chapter title after the book name.
        handlers.put("userPurchaseBookList", q -> page(member(q).consumeLog.stream().map(c -> m("bookName", c.get("bookName") + " " + c.get("chapterTitle"),
                "coin", String.valueOf(c.get("coin")), "createTime", String.valueOf(c.get("time")))).collect(Collectors.toList()), q));
    }

    /** Coins each user gave the book, most first. */
    private Map<String, Integer> fans(Book b) {
        // Sums by donor, then orders them.
        Map<String, Integer> coins = new HashMap<>();
        // Donation coins were stored as Integer, hence the cast and Integer::sum.
        store.donations.stream().filter(d -> d.get("bookId").equals(b.bookId))
                .forEach(d -> coins.merge((String) d.get("userId"), (Integer) d.get("coin"), Integer::sum));
        // Most coins first; ties come in HashMap order, which is not defined. The LinkedHashMap
        // keeps the sorted order for callers.
        return coins.entrySet().stream().sorted(Map.Entry.<String, Integer>comparingByValue().reversed())
                .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (a, b2) -> a, LinkedHashMap::new));
    }

    /** The fan level that many coins reach, or the one after it (ahead 1; the top level has none after it). */
    private Map<String, Object> pinkLevel(int coin, int ahead) {
        // Levels must be in ascending point order, with the first reached at 0 coins.
        int i = 0;
        // With points 0, 100 and 500, 120 coins stop at index 1.
        while (i + 1 < store.pinkLevels.size() && ((Number) store.pinkLevels.get(i + 1).get("point")).intValue() <= coin) {
            i++;
        }
        // ahead 1 from index 1 gives index 2; from index 2, the top, it stays 2.
        return store.pinkLevels.get(Math.min(i + ahead, store.pinkLevels.size() - 1));
    }

    /** The member level the coins a user has spent on chapters and gifts reach. */
    private Map<String, Object> vipLevel(User u) {
        // Chapter coins are stored as Integer, gift coins as text, hence the two ways of reading
        // them.
        int spent = u.consumeLog.stream().mapToInt(c -> (Integer) c.get("coin")).sum()
                + u.rewardLog.stream().mapToInt(r -> Integer.parseInt((String) r.get("coin"))).sum();
        // The last level whose spent is at most the total, so levels must be in ascending order;
        // when none qualifies, orElseThrow throws and serve answers 500.
        return store.vipLevels.stream().filter(l -> ((Number) l.get("spent")).intValue() <= spent).reduce((a, b) -> b).orElseThrow();
    }

    private static String yuan(double cash) {
        // 3.5 gives "3.50".
        return String.format("%.2f", cash);
    }

    /** Cash withdraws, welfare tasks and the invite share links. */
    private void incomeHandlers() {
        handlers.put("withdrawList", q -> store.withdraws);
        // The raw seed row of that taskId, or 404.
        handlers.put("withdrawDetails", q -> find(store.withdraws, "taskId", q.s("taskId"), "任务不存在"));
        // type "2": the cash covers the item, "0": it does not.
        // type "2": the cash covers the item, "0": it does not, "1": a newbie item (type "1") already withdrawn once.
        handlers.put("withdrawBalance", q -> {
            // Only members; the item must exist, or 404.
            User u = member(q);
            Map<String, Object> task = find(store.withdraws, "taskId", q.s("taskId"), "任务不存在");
            double price = Double.parseDouble((String) task.get("cashOld"));
            // "1" is checked first, so a newbie item already withdrawn answers "1" whatever the
            // balance.
            return m("type", withdrawn(u, task) ? "1" : u.cash >= price ? "2" : "0", "balance", yuan(u.cash));
        });
        // The confirm screen sends the item's amount only: the item is the one of that amount.
        handlers.put("cashWithdrawCreate", q -> {
            User u = member(q);
            // A cash value that is not a number throws NumberFormatException, which serve answers
            // with 500.
            double cash = Double.parseDouble(q.s("cash"));
            // The balance is checked before the item is looked up.
            if (cash > u.cash) {
                throw new Fail(402, "余额不足");
            }
            // Amounts are compared as parsed numbers, so "1" and "1.00" both match a cashOld of
            // "1.0".
            Map<String, Object> task = store.withdraws.stream().filter(w -> Double.parseDouble((String) w.get("cashOld")) == cash)
                    .findFirst().orElseThrow(() -> new Fail(404, "提现金额不存在"));
            // A newbie item, type "1", can be withdrawn once per account.
            if (withdrawn(u, task)) {
                throw new Fail(400, "一个账号限提一次");
            }
            // The balance falls at once; the log marks the withdraw as being handled.
            u.cash -= cash;
            // orderStatus "0": being handled (nothing pays out here).
            u.withdrawLog.add(0, m("taskId", task.get("taskId"), "cash", yuan(cash), "type", "1", "taskName", task.get("taskName"),
                    "orderStatus", "0", "tradeNo", store.newId(), "coin", "0", "date", Store.time(Store.now()), "time", Store.now()));
            return null;
        });
        // Cash to coins, at the item's rate (the recharge screen's exchange grid).
        handlers.put("exchangeCoinCreate", q -> {
            User u = member(q);
            Map<String, Object> item = find(store.exchanges, "taskId", q.s("taskId"), "兑换项不存在");
            // amount is the cash taken; coin and giveCoin must be integer strings.
            double cash = Double.parseDouble((String) item.get("amount"));
            // amount "5", coin "500" and giveCoin "50" take 5 yuan and give 550 coins.
            int coin = Integer.parseInt((String) item.get("coin")) + Integer.parseInt((String) item.get("giveCoin"));
            // Checked before any change.
            if (cash > u.cash) {
                throw new Fail(402, "余额不足");
            }
            u.cash -= cash;
            u.coin += coin;
            // type "2" marks an exchange and orderStatus "1" a done one, unlike a withdraw.
            u.withdrawLog.add(0, m("taskId", item.get("taskId"), "cash", yuan(cash), "type", "2", "taskName", item.get("description"),
                    "orderStatus", "1", "tradeNo", store.newId(), "coin", String.valueOf(coin), "date", Store.time(Store.now()), "time", Store.now()));
            return null;
        });
        handlers.put("withdrawRecordList", q -> page(member(q).withdrawLog, q));
        // Income tabs: cash and ingots earned; the cash-out list: cash withdrawn or exchanged.
        handlers.put("cashDetail", q -> page(member(q).cashLog, q));
        // Ingot income, newest first.
        handlers.put("ingotDetail", q -> page(member(q).ingotLog, q));
        // Withdraws and exchanges both appear here.
        handlers.put("cashOut", q -> page(member(q).withdrawLog.stream().map(w -> m("cash", w.get("cash"), "taskName", w.get("taskName"),
                "createTime", w.get("time"))).collect(Collectors.toList()), q));
        // State 400: reward taken; 200: not taken yet. Signing takes its reward at once.
        handlers.put("bonusTicketFullList", q -> {
            // Visitors get the list too.
            User u = user(q);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> t : store.welfareTasks) {
                // A copy, so the state never lands in the seed's rows.
                Map<String, Object> row = new LinkedHashMap<>(t);
                String type = (String) t.get("taskType");
                // The sign task, type "1", shows taken once the user signed today, even if its
                // reward was never asked for.
                row.put("state", u.claimed.contains(type) || "1".equals(type) && welfareDone(u, type) ? 400 : 200);
                list.add(row);
            }
            return list;
        });
        handlers.put("bonusTicketList", q -> {
            User u = member(q);
            // The task must exist, or 404.
            String type = q.s("taskType");
            Map<String, Object> task = find(store.welfareTasks, "taskType", type, "任务不存在");
            // 100: the reward is taken now; 400: taken before; 200: the task is not done.
            int state = u.claimed.contains(type) ? 400 : welfareDone(u, type) ? 100 : 200;
            // The tickets are added only on the call that finds the task done and not yet taken.
            if (state == 100) {
                u.claimed.add(type);
                int tickets = ((Number) task.get("readTicket")).intValue();
                u.readTicket += tickets;
                // Granted tickets are logged with an end time 30 days on; nothing here expires
                // them.
                u.ticketLog.add(0, m("readTicket", String.valueOf(tickets), "total", String.valueOf(tickets), "from", type,
                        "endTime", Store.now() + 30L * 24 * 3600 * 1000));
            }
            return m("taskType", type, "title", task.get("title"), "readTicket", task.get("readTicket"), "state", state);
        });
        handlers.put("acceptShare", q -> {
            // Only members get an invite link.
            String url = inviteUrl(member(q));
            Map<String, Object> links = new LinkedHashMap<>();
            for (String platform : new String[]{"QQ", "WECHAT", "SMS", "WECHATTIMELINE"}) {
                // Each platform's value is a JSON string, not a nested object.
                links.put(platform, GSON.toJson(m("type", platform, "content", "一起来读小说，领书币", "shareUrl", url)));
            }
            return links;
        });
    }

    /** Whether a newbie withdraw item (type "1", once an account) was withdrawn by the user. */
    private static boolean withdrawn(User u, Map<String, Object> task) {
        // Other item types can be withdrawn again and again.
        return "1".equals(task.get("type")) && u.withdrawLog.stream().anyMatch(w -> task.get("taskId").equals(w.get("taskId")));
    }

    /** Whether the task of that type is done: "1" signed today, "3" phone bound, "9" profile completed (birthday given). */
    private static boolean welfareDone(User u, String taskType) {
        // Type "1" is done for today only; "3" stays done once a phone is bound, "9" once a
        // birthday is set.
        return "1".equals(taskType) ? Store.today().equals(u.lastSign) : "3".equals(taskType) ? u.phone != null : "9".equals(taskType) && u.birth != null;
    }

    /** Income from a task: cash when its unit is 元, else ingots, which also count towards the tribute the master pays. */
    private static void earn(User u, String taskName, String num, String unit, String from) {
        // The unit decides the kind of income: "元" adds cash, anything else adds ingots.
        if ("元".equals(unit)) {
            // num is parsed as a decimal: "0.3" adds 0.3 yuan.
            u.cash += Double.parseDouble(num);
            u.cashLog.add(0, m("taskName", taskName, "cash", yuan(Double.parseDouble(num)), "from", from, "createTime", Store.now()));
        } else {
            // For ingots num must be an integer string, or NumberFormatException.
            u.ingot += Integer.parseInt(num);
            // Ingots also count towards the tribute until tributeDraw resets it.
            u.tributeIngot += Integer.parseInt(num);
            u.ingotLog.add(0, m("taskName", taskName, "ingot", num, "createTime", Store.now()));
        }
    }

    /** Spends recommendation (day) or monthly tickets on a book. */
    private Object vote(Req q, boolean day) throws Fail {
        User u = member(q);
        Book b = book(q);
        // At least one ticket.
        int num = Math.max(1, q.i("num", 1));
        // Refused before any change, so a short balance changes nothing.
        if ((day ? u.dayTicket : u.monthTicket) < num) {
            throw new Fail(402, day ? "推荐票不足" : "月票不足");
        } else if (day) {
            u.dayTicket -= num;
            b.recommendNumber += num;
        } else {
            u.monthTicket -= num;
            b.monthTicketNumber += num;
        }
        return null;
    }

    // ---------------------------------------------------------------- tasks, welfare, master and apprentices

    private void taskHandlers() {
        // A newbie task's red envelope (taskhall.NewbiePackage), once, when the task is done; the master gets an envelope to open.
        handlers.put("newbiePackage", q -> {
            User u = member(q);
            // The task must exist, or 404.
            Map<String, Object> task = find(store.newbieTasks, "taskType", q.s("taskType"), "任务不存在");
            // Each package is given once per account.
            if (u.packages.contains(q.s("taskType"))) {
                throw new Fail(400, "红包已领取");
            } else if (!welfareDone(u, q.s("taskType"))) {
                throw new Fail(400, "任务还未完成");
            }
            // Marked taken before paying, in the same locked call.
            u.packages.add(q.s("taskType"));
            // The task's name field is the unit passed to earn.
            earn(u, (String) task.get("taskName"), (String) task.get("num"), (String) task.get("name"), "");
            // A user with no master gets null, and nobody is notified.
            User master = store.usersById.get(u.masterId);
            if (master != null) {
                // from holds the apprentice's id, which achieveTask passes on to earn, so
                // contribution can count it.
                master.envelopes.add(m("taskName", "徒弟" + u.nickname + "完成" + task.get("taskName"), "from", u.userId));
            }
            return task;
        });
        // The oldest envelope waiting on the "my" tab: an apprentice's task brings the master cash and ingots (main.AchieveTask).
        handlers.put("achieveTask", q -> {
            User u = member(q);
            // Only members with a waiting envelope.
            if (u.envelopes.isEmpty()) {
                throw new Fail(400, "暂无可领取的红包");
            }
            // Envelopes are appended, so removing index 0 opens the oldest.
            Map<String, Object> e = u.envelopes.remove(0);
            String taskName = (String) e.get("taskName");
            // The cash carries the apprentice's id as its from, which contribution sums for the
            // master screens.
            earn(u, taskName, (String) store.master.get("envelopeCash"), "元", (String) e.get("from"));
            // The ingots also raise the master's own tribute count.
            earn(u, taskName, (String) store.master.get("envelopeIngot"), "金币", "");
            return m("taskName", taskName, "cashNum", store.master.get("envelopeCash"), "cashName", "元",
                    "num", store.master.get("envelopeIngot"), "name", "金币", "residue", String.valueOf(u.envelopes.size()));
        });
        handlers.put("againShare", q -> m("shareUrl", inviteUrl(member(q)), "content", "一起来读小说，领书币"));
        // Sharing to friends earns ingots once a day.
        handlers.put("friendShareAwards", q -> {
            User u = member(q);
            // The key holds today's date, so add fails on a second share the same day.
            if (!u.packages.add("share:" + Store.today())) {
                throw new Fail(400, "今天的分享奖励已领取");
            }
            earn(u, "好友分享奖励", (String) store.master.get("shareIngot"), "金币", "");
            return null;
        });
        // Notifications turned on (the task page's openMessage): ingots, once.
        handlers.put("alarmTask", q -> {
            User u = member(q);
            // Once per account, ever.
            if (!u.packages.add("alarm")) {
                throw new Fail(400, "奖励已领取");
            }
            earn(u, "开启消息提醒", (String) store.master.get("alarmIngot"), "金币", "");
            return null;
        });
        // userCenter.GoldMedalMaster: apprentices (accept) and theirs (disciple), the cash each group brought, the way to gold.
        handlers.put("goldMedalMaster", q -> {
            User u = member(q);
            // Two levels: the caller's apprentices, then theirs.
            List<User> accepted = apprentices(List.of(u)), disciples = apprentices(accepted);
            // goalGoal must be a number; with 0 the tribute division below would throw.
            int goal = ((Number) store.master.get("goldGoal")).intValue();
            // Cash the caller got through each group's envelopes.
            double acceptCash = contribution(u, accepted), discipleCash = contribution(u, disciples);
            // tribute is 1 + min(3, accepted * 3 / goal) in integers: with goal 10, 4 apprentices
            // give 1 + 1 = 2 and 10 give 1 + 3 = 4.
            return m("accept", String.valueOf(accepted.size()), "acceptNum", yuan(acceptCash), "disciple", String.valueOf(disciples.size()),
                    "discipleNum", yuan(discipleCash), "income", yuan(acceptCash + discipleCash), "condition", String.valueOf(goal),
                    "residue", String.valueOf(Math.max(0, goal - accepted.size())), "tribute", String.valueOf(1 + Math.min(3, accepted.size() * 3 / goal)));
        });
        // Type "1": the user's apprentices; "2": their apprentices (userCenter.AcceptList). Active: read today.
        handlers.put("acceptList", q -> {
            User u = member(q);
            // type "2" lists the apprentices' apprentices instead.
            List<User> list = apprentices(List.of(u));
            // cash is what the caller got from that one apprentice; time is their registration in
            // ms.
            return page(("2".equals(q.s("type")) ? apprentices(list) : list).stream().map(a -> m("nickname", a.nickname, "img", a.avatar,
                    "isActive", active(a) ? "1" : "0", "cash", yuan(contribution(u, List.of(a))), "time", String.valueOf(a.registered)))
                    .collect(Collectors.toList()), q);
        });
        // Apprentices to wake up: those not active today.
        handlers.put("rousePrenticeList", q -> page(apprentices(List.of(member(q))).stream().filter(a -> !active(a))
                .map(a -> m("phone", a.phone == null ? "" : a.phone, "nickName", a.nickname)).collect(Collectors.toList()), q));
        handlers.put("rousePrenticeTitle", q -> {
            // Counts the caller's apprentices with no read today.
            long asleep = apprentices(List.of(member(q))).stream().filter(a -> !active(a)).count();
            return m("user", "师傅", "prentice", "徒弟", "num", String.valueOf(asleep), "content", "好久不见，快回来一起读书领现金吧！");
        });
        // The wake link is the invite link with wake=1 added.
        handlers.put("rousePrenticeShare", q -> m("desc", "师傅喊你回来读书领现金", "content", "好久不见，快回来一起读书领现金吧！",
                "shareUrl", inviteUrl(member(q)) + "&wake=1", "image", "https://img.reader.example/share/wake.png"));
        // userCenter.UserMaster: the master, and the ingots earned towards the tribute drawn from them.
        handlers.put("userMaster", q -> {
            User u = member(q);
            // An unknown or absent master id gives null and 404.
            User master = store.usersById.get(u.masterId);
            if (master == null) {
                throw new Fail(404, "还没有师傅");
            }
            int threshold = ((Number) store.master.get("ingotThreshold")).intValue();
            // ingotCount is capped at the threshold, so the screen never shows more than needed.
            return m("id", u.userId, "masterId", master.userId, "nickname", master.nickname, "avatar", master.avatar,
                    "apprenticeCount", String.valueOf(apprentices(List.of(master)).size()), "expectedIncome", store.master.get("tributeCash"),
                    "ingotThreshold", String.valueOf(threshold), "ingotCount", String.valueOf(Math.min(threshold, u.tributeIngot)),
                    "everyDayIngotThreshold", String.valueOf(store.master.get("everyDayIngot")));
        });
        handlers.put("tributeDraw", q -> {
            User u = member(q);
            // The master must still exist.
            if (store.usersById.get(u.masterId) == null) {
                throw new Fail(404, "还没有师傅");
            } else if (u.tributeIngot < ((Number) store.master.get("ingotThreshold")).intValue()) {
                throw new Fail(400, "金币还未达到领取条件");
            }
            // Reset before earning: the tribute is cash, which does not add ingots, so it starts
            // from 0.
            u.tributeIngot = 0;
            // tributeCash must be a decimal string.
            earn(u, "师傅俸禄", (String) store.master.get("tributeCash"), "元", "");
            return m("taskName", "师傅俸禄", "num", store.master.get("tributeCash"), "name", "元");
        });
    }

    private static String inviteUrl(User u) {
        // The link carries the inviter's id.
        return "https://share.reader.example/invite?inviter=" + u.userId;
    }

    /** The users whose master is one of these. */
    private List<User> apprentices(List<User> masters) {
        // One level per call; calling it again on the result gives the next level.
        Set<String> ids = masters.stream().map(v -> v.userId).collect(Collectors.toSet());
        // Users with no master never match, as the ids are all real users'.
        return store.usersById.values().stream().filter(v -> ids.contains(v.masterId)).collect(Collectors.toList());
    }

    /** Cash the user got from these users. */
    private static double contribution(User u, List<User> from) {
        // Only cash entries whose from is one of these users' ids count, as achieveTask logs them.
        Set<String> ids = from.stream().map(v -> v.userId).collect(Collectors.toSet());
        // Each entry's cash must be a numeric string.
        return u.cashLog.stream().filter(c -> ids.contains(c.get("from"))).mapToDouble(c -> Double.parseDouble((String) c.get("cash"))).sum();
    }

    private static boolean active(User u) {
        // A day entry exists once userReadLog or readBook ran today, even with no book counted.
        return u.readsPerDay.containsKey(Store.today());
    }

    // ---------------------------------------------------------------- news and videos

    private void newsHandlers() {
        // State "2" channels are fixed; the others follow the user's choice once made (newsChannelUpdate).
        handlers.put("newsChannelList", q -> {
            // null until the user first saves a choice.
            Set<String> chosen = user(q).channels;
            // Before any choice, each channel shows its seed state; state "2" is always kept, and
            // the others show "1" when chosen and "0" when not.
            return store.channels.stream().map(c -> m("channelId", c.get("channelId"), "channelName", c.get("channelName"), "state",
                    chosen == null || "2".equals(c.get("state")) ? c.get("state") : chosen.contains(c.get("channelId")) ? "1" : "0"))
                    .collect(Collectors.toList());
        });
        handlers.put("newsChannelUpdate", q -> {
            // The comma list replaces the whole choice.
            user(q).channels = new HashSet<>(List.of(q.s("channelArr").split(",")));
            return null;
        });
        // News and videos share the feed shape.
        handlers.put("newsList", q -> feed(store.news, q));
        handlers.put("videoList", q -> feed(store.videos, q));
        // like "1" likes the news, "2" dislikes it; the same vote twice is refused.
        handlers.put("newsLikeThumb", q -> {
            User u = user(q);
            // 404 when the id names neither a news item nor a video.
            newsItem(q);
            // An invalid like is refused before put runs; otherwise put returns the previous vote,
            // and the same vote again is refused, while switching from "1" to "2" is allowed.
            if (!q.s("like").matches("[12]") || q.s("like").equals(u.newsLikes.put(q.s("newsId"), q.s("like")))) {
                throw new Fail(400, "1".equals(q.s("like")) ? "您已经点过赞了" : "您已经表过态了");
            }
            return null;
        });
        handlers.put("newsCommentList", q -> newsComments(q, false));
        handlers.put("videoCommentList", q -> newsComments(q, true));
        handlers.put("newsUserComment", q -> addNewsComment(q, false));
        handlers.put("videoUserComment", q -> addNewsComment(q, true));
        handlers.put("newsCommentThumbsUp", this::thumbUpNewsComment);
        handlers.put("videoCommentThumbsUp", this::thumbUpNewsComment);
        handlers.put("newsShare", this::newsShare);
        handlers.put("videoShare", this::newsShare);
        // Only news items, not videos; a comma list of ids, returned in store order.
        handlers.put("newsDetails", q -> store.news.stream().filter(n -> List.of(q.s("newsIdArr").split(",")).contains(n.get("newsId")))
                .map(n -> m("newsId", n.get("newsId"), "title", n.get("title"), "content", n.get("content"), "categoryName", n.get("from"),
                        "createTime", Store.time(Store.now()))).collect(Collectors.toList()));
        handlers.put("readNews", q -> {
            User u = user(q);
            // A set, so rereading an item counts once; nothing here clears it, so the count covers
            // all days.
            u.readNews.add(q.s("newsId"));
            // current is capped at the daily goal.
            return m("total", String.valueOf(store.dailyReadGoal), "current", String.valueOf(Math.min(store.dailyReadGoal, u.readNews.size())));
        });
        // Uncapped, unlike readNews.
        handlers.put("showReadNews", q -> m("current", String.valueOf(user(q).readNews.size())));
        // collection "2" collects, "1" removes (news.NewsDetailActivity, NewsVideoActivity); collected rows answer "2".
        handlers.put("newsCollection", this::collect);
        handlers.put("videoCollection", this::collect);
        // Latest first; a video is listed as type "4" (news.NewsCollectionListActivity).
        handlers.put("newsCollectionList", q -> {
            // collected keeps insertion order, so reversing puts the latest first.
            List<String> ids = new ArrayList<>(member(q).collected);
            // Each id is looked up in both lists.
            Collections.reverse(ids);
            List<Map<String, Object>> items = new ArrayList<>();
            for (String id : ids) {
                store.news.stream().filter(n -> id.equals(n.get("newsId"))).forEach(items::add);
                // Video rows are copies, so marking type "4" leaves the store's rows unchanged.
                store.videos.stream().filter(n -> id.equals(n.get("newsId"))).map(n -> new LinkedHashMap<>(n)).forEach(v -> {
                    v.put("type", "4");
                    items.add(v);
                });
            }
            // Removing channelId lets feed keep every collected item, then page them.
            q.p.remove("channelId");
            return feed(items, q);
        });
        handlers.put("commentReport", q -> {
            // Printed only; the report is not stored.
            System.out.println("report on comment " + q.s("pid") + " by user " + member(q).userId + ": type " + q.s("type"));
            return null;
        });
    }

    // ---------------------------------------------------------------- chat novels ("talk")

    private Map<String, Object> talk(Req q) throws Fail {
        // bookId names the chat novel's id, compared as text.
        return find(store.talks, "id", q.s("bookId"), "书籍不存在");
    }

    private void talkHandlers() {
        // The raw stored map, with its chapters and roles.
        handlers.put("talk:bookCover", q -> talk(q));
        handlers.put("talk:bookDetails", q -> {
            Map<String, Object> t = talk(q);
            // categoryId is sent as a list: one id, or empty when none is set.
            return m("bookImage", t.get("cover"), "bookName", t.get("name"), "author", t.get("allonym"), "summary", t.get("summary"),
                    "categoryId", t.get("categoryId") == null ? List.of() : List.of(t.get("categoryId")));
        });
        // chat.myCreation.AuthorList rows: the caller's own works.
        handlers.put("talk:authorList", q -> {
            // Only members; works are matched by authorId.
            String me = member(q).userId;
            // chapterNum counts every chapter, committed or not.
            return page(store.talks.stream().filter(t -> me.equals(t.get("authorId")))
                    .map(t -> m("bookId", t.get("id"), "name", t.get("name"), "cover", t.get("cover"),
                            "chapterNum", chapters(t).size(), "words", t.get("words"), "canDelete", true)).collect(Collectors.toList()), q);
        });
        // chat.chatBookDirectory.ChatBookDirectoryBean: the work and its committed chapters (rate: this reader's progress, kept by the H5 reader).
        handlers.put("talk:readerBookDetail", q -> {
            Map<String, Object> t = talk(q);
            // The author may be unknown, which gives an empty avatar.
            User author = store.usersById.get(t.get("authorId"));
            String bookId = String.valueOf(t.get("id"));
            // commentNumbers counts every comment on the work, replies included; only chapters
            // whose commit is not Boolean false are listed.
            return m("bookName", t.get("name"), "bookCover", t.get("cover"), "allonym", t.get("allonym"), "allonymCover", author == null ? "" : author.avatar,
                    "thumbupNumbers", "0", "commentNumbers", String.valueOf(store.talkComments.stream().filter(c -> bookId.equals(c.get("talkBookId"))).count()),
                    "donateNumbers", "0", "chapterList", chapters(t).stream().filter(c -> !Boolean.FALSE.equals(c.get("commit")))
                            .map(c -> m("id", c.get("id"), "title", c.get("title"), "rate", "0")).collect(Collectors.toList()));
        });
        // The seed's categories, as they stand.
        handlers.put("talk:categoryList", q -> store.talkCategories);
        handlers.put("talk:categoryChooseList", q -> store.talkCategories.stream().map(c -> m("id", c.get("id"), "name", c.get("name"))).collect(Collectors.toList()));
        handlers.put("talk:bookDetailEdit", q -> {
            // Ownership is checked first: 404 for an unknown work, 403 for another's.
            Map<String, Object> t = ownTalk(q);
            if (q.s("name").isEmpty() || q.s("summary").isEmpty()) {
                throw new Fail(400, "作品名和简介不能为空");
            }
            // The category must exist, or the answer is an error.
            find(store.talkCategories, "id", q.s("categoryId"), "请选择分类");
            t.putAll(m("name", q.s("name"), "summary", q.s("summary"), "categoryId", q.s("categoryId")));
            // An empty cover or the text "null" keeps the old one.
            if (!q.s("cover").isEmpty() && !"null".equals(q.s("cover"))) {
                t.put("cover", q.s("cover"));
            }
            return null;
        });
        // roleStr: a JSON list of chat.roleManage.BookRole. Without a bookId a new work is made, with its first chapter.
        handlers.put("talk:bookRoleEdit", q -> {
            User u = member(q);
            // roleStr must be a JSON list; text that is not JSON throws and serve answers 500.
            List<Map<String, Object>> roles = GSON.fromJson(q.s("roleStr"), new TypeToken<List<Map<String, Object>>>() { }.getType());
            // At least two roles, none with a blank name.
            if (roles == null || roles.size() < 2 || roles.stream().anyMatch(r -> String.valueOf(r.get("name")).trim().isEmpty())) {
                throw new Fail(400, "至少需要两个有名字的角色");
            }
            Map<String, Object> t;
            // An empty bookId or the text "null" makes a new work.
            if (q.s("bookId").isEmpty() || "null".equals(q.s("bookId"))) {
                String id = store.newId();
                // A new work uses two ids, its own and its first chapter's; that chapter starts
                // uncommitted, so readers do not see it yet.
                t = m("id", id, "name", "未命名作品", "allonym", u.nickname, "authorId", u.userId, "cover", "", "clickNum", "0", "words", 0, "summary", "",
                        "chapters", new ArrayList<>(List.of(m("id", store.newId(), "title", "第一话", "commit", false))));
                // Added at the front, newest first.
                store.talks.add(0, t);
            } else {
                t = ownTalk(q);
            }
            // Roles with no id get a new one; sent ids are kept.
            roles.forEach(r -> r.putIfAbsent("id", store.newId()));
            t.put("roles", roles);
            // The text "null" keeps the work's current background, or "" when it has none.
            t.put("background", "null".equals(q.s("background")) ? t.getOrDefault("background", "") : q.s("background"));
            // The first chapter's id, so a new work can be edited at once.
            return m("bookId", t.get("id"), "chapterId", chapters(t).get(0).get("id"));
        });
        // An empty list when roles were never set.
        handlers.put("talk:bookRoleList", q -> talk(q).getOrDefault("roles", List.of()));
        handlers.put("talk:bookBackground", q -> m("background", talk(q).getOrDefault("background", "")));
        // A committed chapter is published: readers see it in the directory.
        handlers.put("talk:bookChapterCommit", q -> {
            // Only the owner can commit; the chapter must exist in that work.
            find(chapters(ownTalk(q)), "id", q.s("chapterId"), "章节不存在").put("commit", true);
            return null;
        });
        handlers.put("talk:bookShare", q -> {
            Map<String, Object> t = talk(q);
            // The chapter is added to the link only when one is given.
            return m("image", t.get("cover"), "roleCover", t.get("cover"), "content", t.get("name"), "desc", t.get("summary"),
                    "shareUrl", "https://share.reader.example/talk/" + t.get("id") + (q.s("chapterId").isEmpty() ? "" : "?chapterId=" + q.s("chapterId")));
        });
        // chat.chatBookComment.TalkBookComment rows of one chat novel (replies aside), newest first.
        handlers.put("talk:bookCommentList", q -> {
            // Unknown works give 404 before comments are read.
            String bookId = String.valueOf(talk(q).get("id"));
            List<Map<String, Object>> rows = new ArrayList<>();
            // talkComments is oldest first, so inserting at the front lists the newest first.
            for (Map<String, Object> c : store.talkComments) {
                if (bookId.equals(c.get("talkBookId")) && "0".equals(c.get("parent"))) {
                    User author = store.usersById.get(c.get("userId"));
                    // The time is formatted here and must be stored as a Long; replies are left
                    // out of the rows and counted in replyNum.
                    rows.add(0, m("name", author.nickname, "image", author.avatar, "userId", Integer.parseInt(author.userId), "pid", c.get("pid"),
                            "createTime", Store.time((Long) c.get("time")), "content", c.get("content"), "vipLevel", "0",
                            "replyNum", store.talkComments.stream().filter(r -> c.get("pid").equals(r.get("parent"))).count(),
                            "thumbUpNum", ((Set<?>) c.get("likes")).size(), "isThumbUp", ((Set<?>) c.get("likes")).contains(q.s("userId"))));
                }
            }
            return page(rows, q);
        });
        // toCommentId names the comment a reply is under, toUserId whom it answers (empty: that comment's author).
        handlers.put("talk:bookCommentAdd", q -> {
            User u = member(q);
            Map<String, Object> t = talk(q);
            // The parent is the pid of the named comment, which must exist or 404.
            String parent = q.s("toCommentId").isEmpty() ? "0" : String.valueOf(find(store.talkComments, "pid", q.s("toCommentId"), "评论不存在").get("pid"));
            // Content is checked after the parent lookup.
            if (q.s("content").isEmpty()) {
                throw new Fail(400, "评论内容不能为空");
            }
            // Appended, so the list stays oldest first.
            store.talkComments.add(m("talkBookId", t.get("id"), "chapterId", q.s("chapterId"), "pid", store.newId(), "parent", parent,
                    "toUser", q.s("toUserId"), "userId", u.userId, "content", q.s("content"), "time", Store.now(), "likes", new HashSet<String>()));
            return null;
        });
        handlers.put("talk:bookComment", q -> {
            // The id parameter names the comment's pid.
            Map<String, Object> c = find(store.talkComments, "pid", q.s("id"), "评论不存在");
            User author = store.usersById.get(c.get("userId"));
            // createTime is raw ms here, unlike the list's formatted time.
            return m("id", c.get("pid"), "pid", c.get("pid"), "talkId", "", "chapterId", c.get("chapterId"), "bookId", c.get("talkBookId"), "name", author.nickname,
                    "image", author.avatar, "content", c.get("content"), "vipLevel", "0", "userId", Integer.parseInt(author.userId), "createTime", c.get("time"),
                    "replyNum", store.talkComments.stream().filter(r -> c.get("pid").equals(r.get("parent"))).count(), "thumbUpNum", ((Set<?>) c.get("likes")).size());
        });
        // createTime in milliseconds, as ChatBookCommentReplyAdapter reads it.
        handlers.put("talk:bookReplyList", q -> {
            // The thread's reply reminds are marked read for the caller first.
            readThread(q, true);
            List<Map<String, Object>> rows = new ArrayList<>();
            // Store order, so replies come oldest first.
            for (Map<String, Object> c : store.talkComments) {
                if (q.s("pid").equals(c.get("parent"))) {
                    User author = store.usersById.get(c.get("userId"));
                    // An empty or unknown toUser gives an empty name.
                    User to = store.usersById.get(c.get("toUser"));
                    // createTime is sent as ms in text.
                    rows.add(m("name", author.nickname, "image", author.avatar, "userId", author.userId, "createTime", String.valueOf(c.get("time")),
                            "content", c.get("content"), "vipLevel", "0", "toUser", to == null ? "" : to.nickname));
                }
            }
            return page(rows, q);
        });
        handlers.put("talk:bookCommentThumbsup", q -> {
            @SuppressWarnings("unchecked")
            Set<String> likes = (Set<String>) find(store.talkComments, "pid", q.s("commentId"), "评论不存在").get("likes");
            // One like per user, or 400.
            if (!likes.add(member(q).userId)) {
                throw new Fail(400, "您已经点过赞了");
            }
            return null;
        });
        handlers.put("talk:bookDelete", q -> {
            // Only the owner can delete; the work's map is removed from the list.
            store.talks.remove(ownTalk(q));
            return null;
        });
    }

    /** The chat novel of bookId, which must be the caller's own work. */
    private Map<String, Object> ownTalk(Req q) throws Fail {
        // The lookup comes first, so an unknown work gives 404 before 403.
        Map<String, Object> t = talk(q);
        // Visitors fail in member with 401.
        if (!member(q).userId.equals(t.get("authorId"))) {
            throw new Fail(403, "只能修改自己的作品");
        }
        return t;
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> chapters(Map<String, Object> talk) {
        // Every stored work keeps its chapters as a list of maps under "chapters".
        return (List<Map<String, Object>>) talk.get("chapters");
    }

    // ---------------------------------------------------------------- messages

    /**
     * message.MessageCommentBackPraiseBean rows for the caller, newest first: type COMMENT, the replies
     * to their book reviews (or chat-novel comments); THUMBUP, the likes of them. read "0" keeps the
     * unread ones, "1" the read ones.
     */
    private List<Map<String, Object>> reminds(User u, String type, String read, boolean chat) {
        // The same walk serves book reviews and chat-novel comments; only the source list differs.
        List<Map<String, Object>> comments = chat ? store.talkComments : store.comments, rows = new ArrayList<>();
        for (Map<String, Object> c : comments) {
            // Top-level comments have parent "0", which matches no pid, so they yield no reply
            // remind.
            Map<String, Object> parent = comments.stream().filter(p -> p.get("pid").equals(c.get("parent"))).findFirst().orElse(null);
            // An explicit toUser names the one answered; an empty one means the parent's author.
            // When B replies to A's review with no toUser, A gets the remind.
            String to = parent == null ? null : String.valueOf(c.get("toUser")).isEmpty() ? (String) parent.get("userId") : String.valueOf(c.get("toUser"));
            // Replies a user wrote to themselves are left out.
            if ("COMMENT".equals(type) && u.userId.equals(to) && !u.userId.equals(c.get("userId"))) {
                rows.add(remind("COMMENT:" + c.get("pid"), parent, (String) c.get("userId"), c.get("content"), (Long) c.get("time"), chat));
            }
            // For like reminds, each user who liked one of the caller's comments gives a row;
            // other types loop over an empty set.
            for (Object liker : "THUMBUP".equals(type) && u.userId.equals(c.get("userId")) ? (Set<?>) c.get("likes") : Set.of()) {
                if (!u.userId.equals(liker)) {
                    rows.add(remind("THUMBUP:" + c.get("pid") + ":" + liker, c, (String) liker, null, (Long) c.get("time"), chat));
                }
            }
        }
        // read "" keeps all; "0" keeps reminds not in readReminds and "1" keeps those in it. A
        // read remind with "0" gives true != false, so it is removed.
        rows.removeIf(r -> !read.isEmpty() && u.readReminds.contains(r.get("remindKey")) != "1".equals(read));
        // Newest first; a like remind takes the liked comment's time, as no like time is stored.
        rows.sort(Comparator.comparingLong(r -> -(Long) r.get("createTime")));
        return rows;
    }

    /** A reply (its text given) from user "from" to the comment "about", or that user's like of it (text null). */
    private Map<String, Object> remind(String key, Map<String, Object> about, String from, Object text, long time, boolean chat) {
        // The sender must be in usersById.
        User sender = store.usersById.get(from);
        // Chat comments keep their work in talkBookId and book comments in bookId.
        Object bookId = chat ? about.get("talkBookId") : about.get("bookId");
        // An unknown chat work gives an empty name.
        Object bookName = chat ? store.talks.stream().filter(t -> bookId.equals(t.get("id"))).map(t -> t.get("name")).findFirst().orElse("")
                : store.book((Integer) bookId).bookName;
        // The thread is the top-level comment: about itself when it has parent "0", else its
        // parent.
        String thread = String.valueOf("0".equals(about.get("parent")) ? about.get("pid") : about.get("parent"));
        // Likes and replies differ only by whether text is given.
        String label = text == null ? "赞了你的评论" : "回复了你的评论";
        // The praise list shows a book remind's mainContent over its content, a chat remind's content over its subContent.
        return m("remindKey", key, "pid", thread, "bookId", String.valueOf(bookId), "bookName", bookName, "chapterId", chat ? about.get("chapterId") : "",
                "chapterName", "", "contentId", chat ? thread : "", "replyId", thread, "createTime", time, "image", sender.avatar, "name", sender.nickname,
                "content", text != null ? text : chat ? label : about.get("content"), "mainContent", label, "subContent", about.get("content"));
    }

    /** The user (userId) who loads a thread (pid) has read its replies to them (their likes are read in the praise list). */
    private void readThread(Req q, boolean chat) {
        // The reader comes from userId without a login check; an unknown id marks nothing.
        User reader = store.usersById.get(q.s("userId"));
        // Only reply reminds of the loaded thread are marked; likes are not.
        if (reader != null) {
            // The row's pid is its thread, so a thread's replies at any depth match.
            reminds(reader, "COMMENT", "", chat).stream().filter(r -> q.s("pid").equals(r.get("pid")))
                    .forEach(r -> reader.readReminds.add((String) r.get("remindKey")));
        }
    }

    private void messageHandlers() {
        // Each pass registers the book variant and then the "talk:" variant; each lambda keeps the
        // chat value of its own pass.
        for (boolean chat : new boolean[]{false, true}) {
            String prefix = chat ? "talk:" : "";
            // The read filter is named "status" on the chat side and "isRead" on the book side.
            handlers.put(prefix + "userRemindList", q -> page(reminds(member(q), q.s("type"), q.s(chat ? "status" : "isRead"), chat), q));
            handlers.put(prefix + "userHasRemind", q -> {
                // An unknown user gives false rather than 401.
                User u = store.usersById.get(q.s("userId"));
                return m("hasRemind", u != null && !reminds(u, q.s("type"), "0", chat).isEmpty());
            });
            // Marks every remind of remindType read.
            handlers.put(prefix + "userRemindClean", q -> {
                // A remindType that is neither COMMENT nor THUMBUP matches nothing, so nothing is
                // marked.
                User u = member(q);
                // Marks the reminds found now; later ones stay unread.
                reminds(u, q.s("remindType"), "", chat).forEach(r -> u.readReminds.add((String) r.get("remindKey")));
                return null;
            });
            // Both system dots show the notices of talk:userSystemRemindList.
            handlers.put(chat ? "talk:userSystemHasRemind" : "userSysMessageHasRemind", q -> {
                // Unknown users get false.
                User u = store.usersById.get(q.s("userId"));
                return m("hasRemind", u != null && unreadNotices(u));
            });
        }
        // The notices list is read: every notice so far.
        handlers.put("talk:userSystemRemindClean", q -> {
            // Every notice created up to now counts as read.
            member(q).noticesRead = Store.now();
            return null;
        });
    }

    /** Whether a system notice came after the user last read the notices. */
    private boolean unreadNotices(User u) {
        // Each notice's createTime must be a number in the seed.
        return store.notices.stream().anyMatch(n -> ((Number) n.get("createTime")).longValue() > u.noticesRead);
    }

    /** community.News rows of one channel (all when none is given), with the caller's vote and collection. */
    private List<Map<String, Object>> feed(List<Map<String, Object>> items, Req q) {
        // One timestamp for every row of the page.
        String now = Store.time(Store.now());
        // The caller is optional: with no user, like is "0" and collection "1".
        User u = store.usersById.get(q.s("userId"));
        // An empty channelId keeps every item.
        return page(items.stream().filter(n -> q.s("channelId").isEmpty() || q.s("channelId").equals(n.get("channelId"))).map(n -> {
            Map<String, Object> row = new LinkedHashMap<>(n);
            // Rows are copies, so removing channelId leaves the store's items unchanged.
            row.remove("channelId");
            Object id = n.get("newsId");
            // likeNum counts users whose vote is "1"; commentNum counts news and video comments on
            // that id together.
            row.putAll(m("thumbArr", List.of("https://img.reader.example/news/" + id + ".png"), "createTime", now, "curTime", now,
                    "like", u == null ? "0" : u.newsLikes.getOrDefault(id, "0"),
                    "likeNum", String.valueOf(store.usersById.values().stream().filter(v -> "1".equals(v.newsLikes.get(id))).count()),
                    "commentNum", String.valueOf(store.newsComments.stream().filter(c -> id.equals(c.get("newsId"))).count()),
                    "collection", u != null && u.collected.contains(id) ? "2" : "1"));
            return row;
        }).collect(Collectors.toList()), q);
    }

    /** The news or video of newsId. */
    private Map<String, Object> newsItem(Req q) throws Fail {
        // News are searched before videos, and the first match wins.
        for (List<Map<String, Object>> items : List.of(store.news, store.videos)) {
            for (Map<String, Object> n : items) {
                if (q.s("newsId").equals(n.get("newsId"))) {
                    return n;
                }
            }
        }
        // Neither list holds the id.
        throw new Fail(404, "资讯不存在");
    }

    private Object collect(Req q) throws Fail {
        User u = member(q);
        newsItem(q);
        // "2" collects; any other value removes.
        if ("2".equals(q.s("collection"))) {
            u.collected.add(q.s("newsId"));
        } else {
            u.collected.remove(q.s("newsId"));
        }
        return null;
    }

    /** news.NewsComment: the comments on one news or video; orderType "2" puts the most liked first, else the newest. */
    private Map<String, Object> newsComments(Req q, boolean video) throws Fail {
        // An unknown id gives 404 before listing.
        newsItem(q);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> c : store.newsComments) {
            // The video flag must match, so a news list never shows video comments.
            if (q.s("newsId").equals(c.get("newsId")) && video == (Boolean) c.get("video")) {
                User author = store.usersById.get(c.get("userId"));
                Set<?> likes = (Set<?>) c.get("likes");
                // Comments are appended, so inserting at the front lists the newest first;
                // isThumbUp is "true" or "false" as text.
                rows.add(0, m("pid", c.get("pid"), "userId", c.get("userId"), "name", author.nickname, "image", author.avatar, "vipLevel", "0",
                        "content", c.get("content"), "createTime", String.valueOf(c.get("time")), "thumbUpNum", String.valueOf(likes.size()),
                        "replyNum", "0", "isThumbUp", String.valueOf(likes.contains(q.s("userId")))));
            }
        }
        // The sort is stable, so equal like counts stay newest first.
        if ("2".equals(q.s("orderType"))) {
            rows.sort(Comparator.comparingInt(c -> -Integer.parseInt((String) c.get("thumbUpNum"))));
        }
        return m("total", rows.size(), "list", page(rows, q));
    }

    private Object addNewsComment(Req q, boolean video) throws Fail {
        // Checked in order: member, then the item, then the content.
        User u = member(q);
        newsItem(q);
        if (q.s("content").isEmpty()) {
            throw new Fail(400, "评论内容不能为空");
        }
        // Appended, so the store stays oldest first.
        store.newsComments.add(m("pid", store.newId(), "newsId", q.s("newsId"), "video", video, "userId", u.userId,
                "content", q.s("content"), "time", Store.now(), "likes", new HashSet<String>()));
        return null;
    }

    /** A comment is liked once by each user. */
    private Object thumbUpNewsComment(Req q) throws Fail {
        // The same handler serves news and videos, as comment pids come from one counter.
        @SuppressWarnings("unchecked")
        Set<String> likes = (Set<String>) find(store.newsComments, "pid", q.s("pid"), "评论不存在").get("likes");
        // One like per user, or 400.
        if (!likes.add(member(q).userId)) {
            throw new Fail(400, "您已经点过赞了");
        }
        return null;
    }

    /** news.NewsShare of a news or video. */
    private Map<String, Object> newsShare(Req q) throws Fail {
        // 404 when the id names neither list.
        Map<String, Object> n = newsItem(q);
        // The description falls back to the from field when an item has no content.
        return m("content", n.get("title"), "desc", n.get("content") != null ? n.get("content") : n.get("from"),
                "image", "https://img.reader.example/news/" + n.get("newsId") + ".png", "shareUrl", "https://share.reader.example/news/" + n.get("newsId"));
    }
}

/*
 * Stand-in for the app's HTTP server: its in-memory state (users, SMS codes, books, shelves,
 * wallets, purchases, records, comments, orders), seeded from seed.json beside this file.
 * Not the real server; StubServer answers the requests from it.
 */
package com.selnovik.stubserver;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Store {
    static final String SEED = "stubs/com/selnovik/stubserver/seed.json";

    static class Chapter {
        int chapterId;
        String chapterTitle;
        int chapterPrice;
        String content;
    }

    static class Book {
        int bookId;
        String bookName, bookAuthor, bookCover, bookSynopsis, bookCategory, sex;
        int bookCategoryId, bookFinishStatus, bookClickNumber, recommendNumber, monthTicketNumber, rewardTotal;
        List<Chapter> chapters = new ArrayList<>();

        Chapter last() {
            return chapters.get(chapters.size() - 1);
        }
    }

    static class User {
        String userId, phone, password, nickname, sex, birth, avatar, guid;
        /** Third-party accounts signed in with or bound, as "PLATFORM:openId". */
        final Set<String> openIds = new HashSet<>();
        /** Push quiet hours ("1" on, "0" off), as jpushQuiet last set them. */
        String pushQuiet = "0";
        /** The user whose invite brought this one in (its master), or null. */
        String masterId;
        int coin, readTicket, dayTicket, monthTicket, signDays;
        /** Ingots (金币) earned by tasks; of them, those since the last tribute drawn from the master. */
        int ingot, tributeIngot;
        /** Cash income in yuan, which withdraws take from. */
        double cash;
        /** Welfare task types whose reward was taken; newbie task types whose package was taken. */
        final Set<String> claimed = new HashSet<>(), packages = new HashSet<>();
        long registered;
        /** Cash and ingot income, cash withdrawn or exchanged, red envelopes not yet opened (apprentices' tasks). */
        List<Map<String, Object>> cashLog = new ArrayList<>(), ingotLog = new ArrayList<>(), withdrawLog = new ArrayList<>(), envelopes = new ArrayList<>();
        String lastSign;
        final Set<Integer> bought = new HashSet<>();
        final Set<Integer> autoBuy = new HashSet<>();
        final List<Integer> shelf = new ArrayList<>();
        /** Chat novels on the shelf: shelf record id -> chat novel id. */
        Map<String, String> talkShelf = new LinkedHashMap<>();
        /** bookId -> {chapterId, time in ms}, latest read last. */
        final LinkedHashMap<Integer, long[]> reads = new LinkedHashMap<>();
        /** Day -> the books the reader reported read on that day (readBook). */
        final Map<String, Set<Integer>> readsPerDay = new HashMap<>();
        final List<Map<String, Object>> payLog = new ArrayList<>(), consumeLog = new ArrayList<>(),
                rewardLog = new ArrayList<>(), signLog = new ArrayList<>(), ticketLog = new ArrayList<>();
        Set<String> channels;
        final Set<String> readNews = new HashSet<>();
        /** Collected news ids, latest last. */
        final Set<String> collected = new LinkedHashSet<>();
        /** newsId -> this user's vote on that news or video: "1" likes it, "2" dislikes it. */
        final Map<String, String> newsLikes = new HashMap<>();
        /** Reminds (a reply to or a like of this user's comment) already read. */
        final Set<String> readReminds = new HashSet<>();
        /** When the user last read the system notices (ms): those up to then are read. */
        long noticesRead;

        boolean visitor() {
            return guid != null && phone == null;
        }
    }

    /** The seed file's shape; the lists of maps are answered as they stand. */
    List<Map<String, Object>> newbieTasks, exchanges, pinkLevels, vipLevels, signMonthRule, withdraws, welfareTasks, serviceList, ads, categories, rankTypes, specials, reportTypes, donates, products, channels, news, videos, talks, postMarks, classMarks, notices;
    /** Invite rewards: gold master goal, tribute threshold and cash, envelope and share rewards. */
    Map<String, Object> lastVersion, indexImage, master;
    List<String> hotWords;
    int dailyReadGoal, signCoin, signDayTicket;
    List<User> users;
    List<Book> books;

    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> orders = new HashSet<>();
    final List<Map<String, Object>> comments = new ArrayList<>();
    /** Gifts to books, newest first. */
    final List<Map<String, Object>> donations = new ArrayList<>();
    final List<Map<String, Object>> talkComments = new ArrayList<>();
    /** Comments on news and videos (video true), oldest first. */
    final List<Map<String, Object>> newsComments = new ArrayList<>();
    /** Categories a chat novel is filed under. */
    List<Map<String, Object>> talkCategories;
    final Map<String, byte[]> files = new HashMap<>();
    private int nextId = 20000;

    static Store load() throws Exception {
        try (Reader r = new InputStreamReader(seedStream(), StandardCharsets.UTF_8)) {
            Store s = StubServer.GSON.fromJson(r, Store.class);
            s.index();
            return s;
        }
    }

    /** The seed in the working directory or above it (the project root), else on the class path. */
    private static InputStream seedStream() throws Exception {
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, SEED);
            if (f.isFile()) {
                return Files.newInputStream(f.toPath());
            }
        }
        InputStream in = Store.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException(SEED + " not found from " + System.getProperty("user.dir"));
        }
        return in;
    }

    private void index() {
        for (User u : users) {
            usersById.put(u.userId, u);
            u.registered = now() - 7L * 24 * 3600 * 1000;
            u.cashLog.forEach(c -> c.put("createTime", u.registered));
            if (u.readTicket > 0) {
                u.ticketLog.add(StubServer.m("readTicket", String.valueOf(u.readTicket), "total", String.valueOf(u.readTicket),
                        "from", "4", "endTime", now() + 30L * 24 * 3600 * 1000));
            }
        }
        for (Book b : books) {
            for (Map<String, Object> c : categories) {
                if (((Number) c.get("id")).intValue() == b.bookCategoryId) {
                    b.bookCategory = (String) c.get("name");
                }
            }
            if (b.bookCover == null) {
                b.bookCover = "https://img.reader.example/cover/" + b.bookId + ".png";
            }
            for (int i = 0; i < b.chapters.size(); i++) {
                b.chapters.get(i).chapterId = b.bookId * 100 + i + 1;
            }
        }
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    User newUser() {
        User u = new User();
        u.userId = newId();
        u.nickname = "书友" + u.userId;
        // As the seed's accounts, a new one answers a sex: UNKNOWN until the user picks one.
        u.sex = "UNKNOWN";
        u.registered = now();
        usersById.put(u.userId, u);
        return u;
    }

    User byPhone(String phone) {
        for (User u : usersById.values()) {
            if (phone != null && phone.equals(u.phone)) {
                return u;
            }
        }
        return null;
    }

    Book book(int id) {
        for (Book b : books) {
            if (b.bookId == id) {
                return b;
            }
        }
        return null;
    }

    static Chapter chapter(Book b, int chapterId) {
        for (Chapter c : b.chapters) {
            if (c.chapterId == chapterId) {
                return c;
            }
        }
        return null;
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
    }
}

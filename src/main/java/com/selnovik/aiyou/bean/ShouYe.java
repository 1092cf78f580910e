package com.selnovik.aiyou.bean;

import java.util.List;

/**
 * Reply to the store home (recommend/index): its sections, each a list of books.
 */
public class ShouYe {
    public Result result;

    public class Result {
        public List<Data> data;

        public class Data {
            public String name;
            public List<Info> info;

            public class Info {
                public String id;
                public String name;
                public String cover;
                public String desc;
                public String allonym;
                public String category;
                public String tag;
                public String words;
                /** The first chapter's id. */
                public String chapterid;
            }
        }
    }
}

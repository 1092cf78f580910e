/*
 * Holds one bookshelf entry as private fields with accessor pairs. getBookShelf fills the id,
 * first chapter id, name, cover, renewal time, word count and title from a server JSON object. The
 * remaining fields, namely category, author, progress, content, lastCid, nextCid, position and
 * select, are set only through their setters.
 */
package com.selnovik.aiyou.bean;

import org.json.JSONException;
import org.json.JSONObject;

public class BookShelfBean {
            private String book_id;
            private String book_name;
            private String cover;
            private String renewal_time;
            private String bookwords;
            private String title;
            /**
             * Boxed Boolean, so getSelect returns null until setSelect is called, and unboxing it
             * before then throws NullPointerException; position, being an int, reads 0 until set.
             */
            private Boolean select;
            private int position;
            private String bookcategory;
            private String bookauther;
            private String first_chapterid;
			private String bookprogress;
			private String content;
			private String lastCid ;

			private String nextCid;

			public String getNextCid() {
				return nextCid;
			}

			public void setNextCid(String nextCid) {
				this.nextCid = nextCid;
			}

			public String getLastCid() {
				return lastCid;
			}

			public void setLastCid(String lastCid) {
				this.lastCid = lastCid;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}
			public String getBookwords() {
				return bookwords;
			}
			public void setBookwords(String bookwords) {
				this.bookwords = bookwords;
			}
			
			
			
			public int getPosition() {
				return position;
			}
			public void setPosition(int position) {
				this.position = position;
			}
			public Boolean getSelect() {
				return select;
			}
			public void setSelect(Boolean select) {
				this.select = select;
			}
			public String getTitle() {
				return title;
			}
			public void setTitle(String title) {
				this.title = title;
			}
			/**
			 * Returns nothing and mutates this instance. It reads the first element of
			 * "chapterList" for book_id and first_chapterid (its "id" key), then "bookInfo" for
			 * name, cover, renewal_time and words, then the title inside "info_renewal". Setters
			 * run in that order, so a JSONException part way, for example a missing "bookInfo",
			 * leaves book_id and first_chapterid updated and the later fields unchanged, and the
			 * exception is only printed. An empty chapterList throws at index 0 before anything is
			 * set.
			 */
			public void getBookShelf(JSONObject jsonObject){
				try {
					JSONObject jsonObject1=jsonObject.getJSONArray("chapterList").getJSONObject(0);
					setBook_id(jsonObject1.getString("book_id"));
					setFirst_chapterid(jsonObject1.getString("id"));
					JSONObject jsonObject3=jsonObject.getJSONObject("bookInfo");
					setBook_name(jsonObject3.getString("name"));
					setCover(jsonObject3.getString("cover"));
					setRenewal_time(jsonObject3.getString("renewal_time"));
					setBookwords(jsonObject3.getString("words"));
					setTitle(jsonObject.getJSONObject("info_renewal").getString("title"));
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }
			public String getBookprogress() {
				return bookprogress;
			}

			public void setBookprogress(String bookprogress) {
				this.bookprogress = bookprogress;
			}

			public String getBookauther() {
				return bookauther;
			}

			public void setBookauther(String bookauther) {
				this.bookauther = bookauther;
			}

			public String getBookcategory() {
				return bookcategory;
			}

			public void setBookcategory(String bookcategory) {
				this.bookcategory = bookcategory;
			}

			public String getBook_id() {
                return book_id;
            }

            public void setBook_id(String book_id) {
                this.book_id = book_id;
            }

            public String getFirst_chapterid() {
				return first_chapterid;
			}

			public void setFirst_chapterid(String first_chapterid) {
				this.first_chapterid = first_chapterid;
			}
           
            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getRenewal_time() {
                return renewal_time;
            }

            public void setRenewal_time(String renewal_time) {
                this.renewal_time = renewal_time;
            }
            public String getBook_name() {
                return book_name;
            }
            public void setBook_name(String book_name) {
                this.book_name = book_name;
            }
            
}

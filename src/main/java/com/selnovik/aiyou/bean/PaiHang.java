/*
 * Models a paged list response as a tree of public-field beans: a PaiHang holds one Result, which
 * carries a Status (code and msg), paging counters and a list of Data entries, each with a nested
 * Info_book, Info_descr and Chapterid. Every nested type is a non-static inner class, so an
 * instance can only be created through an instance of its enclosing type. Nothing here fills,
 * validates or converts values; they are set through the public fields or the matching setters.
 * Printing the root expands the whole tree, because most levels build toString by reflecting over
 * their public fields, and string concatenation calls each child's toString in turn.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class PaiHang implements Serializable {
	/**
	 * Null until setResult or a direct assignment runs; the root toString then prints it as
	 * result=null.
	 */
	public Result result;

	public Result getResult() {
		return result;
	}

	public void setResult(Result result) {
		this.result = result;
	}

	/**
	 * Holds one page of entries with its Status. The int counters stay 0 when never assigned,
	 * while total_num is kept as a String, so it has to be parsed before it can be compared
	 * numerically with total_page or num.
	 */
	public class Result implements Serializable {
		public Status status;
		public String total_num;
		public int total_page;
		public int cur_page;
		public int num;
		/**
		 * getData returns this very list and setData stores the caller's list as given, so changes
		 * made through either reference are seen by both; it stays null when no list was set.
		 */
		public List<Data> data;

		public int getNum() {
			return num;
		}

		public void setNum(int num) {
			this.num = num;
		}

		public int getCur_page() {
			return cur_page;
		}

		public void setCur_page(int cur_page) {
			this.cur_page = cur_page;
		}

		public int getTotal_page() {
			return total_page;
		}

		public void setTotal_page(int total_page) {
			this.total_page = total_page;
		}

		public String getTotal_num() {
			return total_num;
		}

		public void setTotal_num(String total_num) {
			this.total_num = total_num;
		}

		public Status getStatus() {
			return status;
		}

		public void setStatus(Status status) {
			this.status = status;
		}

		public List<Data> getData() {
			return data;
		}

		public void setData(List<Data> data) {
			this.data = data;
		}

		/**
		 * One entry of the page. Every scalar, including counts such as click and sale, is held as
		 * text, and the three nested objects may each be null independently.
		 */
		public class Data implements Serializable {
			public String click;
			public String book_id;
			public Info_book info_book;
			public Chapterid chapterid;
			public String collection;
			public String comment;
			public String recommend;
			public String date_time;
			public String sale;
			public Info_descr info_descr;
			public String progress;
			public String id;
			public String platform;
			public String news;
			public String reward;

			public String getProgress() {
				return progress;
			}

			public void setProgress(String progress) {
				this.progress = progress;
			}

			public String getId() {
				return id;
			}

			public void setId(String id) {
				this.id = id;
			}

			public String getPlatform() {
				return platform;
			}

			public void setPlatform(String platform) {
				this.platform = platform;
			}

			public String getNews() {
				return news;
			}

			public void setNews(String news) {
				this.news = news;
			}

			public String getReward() {
				return reward;
			}

			public void setReward(String reward) {
				this.reward = reward;
			}

			public String getBook_id() {
				return book_id;
			}

			public void setBook_id(String book_id) {
				this.book_id = book_id;
			}

			public String getClick() {
				return click;
			}

			public void setClick(String click) {
				this.click = click;
			}

			public String getCollection() {
				return collection;
			}

			public void setCollection(String collection) {
				this.collection = collection;
			}

			public String getComment() {
				return comment;
			}

			public void setComment(String comment) {
				this.comment = comment;
			}

			public String getRecommend() {
				return recommend;
			}

			public void setRecommend(String recommend) {
				this.recommend = recommend;
			}

			public String getDate_time() {
				return date_time;
			}

			public void setDate_time(String date_time) {
				this.date_time = date_time;
			}

			public String getSale() {
				return sale;
			}

			public void setSale(String sale) {
				this.sale = sale;
			}

			public Info_book getInfo_book() {
				return info_book;
			}

			public void setInfo_book(Info_book info_book) {
				this.info_book = info_book;
			}

			public Info_descr getInfo_descr() {
				return info_descr;
			}

			public void setInfo_descr(Info_descr info_descr) {
				this.info_descr = info_descr;
			}

			public Chapterid getChapterid() {
				return chapterid;
			}

			public void setChapterid(Chapterid chapterid) {
				this.chapterid = chapterid;
			}

			/**
			 * Flat record of book attributes, all kept as String, so flags such as is_free or
			 * is_vip and numbers such as words are stored and returned exactly as given, with no
			 * parsing here.
			 */
			public class Info_book implements Serializable {

				public String keywords;
				public String old_id;
				public String status;
				public String words;
				public String is_free;
				public String recommend_num;
				public String allonym;
				public String book_id;
				public String category_id;
				public String create_time;
				public String update_time;
				public String cover;
				public String is_sale;
				public String id;
				public String editor_id;
				public String name;
				public String is_monthly;
				public String platform;
				public String click_num;
				public String user_id;

				public String chase_num;
				public String cp_bookid;
				public String is_vip;
				public String sign_price;
				public String sale_price;
				public String is_copy;
				public String sign_model;
				public String sign_level;
				public String renewal_time;
				public String cp_id;
				public String progress;

				public String getProgress() {
					return progress;
				}

				public void setProgress(String progress) {
					this.progress = progress;
				}

				public String getIs_copy() {
					return is_copy;
				}

				public void setIs_copy(String is_copy) {
					this.is_copy = is_copy;
				}

				public String getSign_price() {
					return sign_price;
				}

				public void setSign_price(String sign_price) {
					this.sign_price = sign_price;
				}

				public String getIs_vip() {
					return is_vip;
				}

				public void setIs_vip(String is_vip) {
					this.is_vip = is_vip;
				}

				public String getCp_bookid() {
					return cp_bookid;
				}

				public void setCp_bookid(String cp_bookid) {
					this.cp_bookid = cp_bookid;
				}

				public String getChase_num() {
					return chase_num;
				}

				public void setChase_num(String chase_num) {
					this.chase_num = chase_num;
				}

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getCp_id() {
					return cp_id;
				}

				public void setCp_id(String cp_id) {
					this.cp_id = cp_id;
				}

				public String getCover() {
					return cover;
				}

				public void setCover(String cover) {
					this.cover = cover;
				}

				public String getWords() {
					return words;
				}

				public void setWords(String words) {
					this.words = words;
				}

				public String getName() {
					return name;
				}

				public void setName(String name) {
					this.name = name;
				}

				public String getUser_id() {
					return user_id;
				}

				public void setUser_id(String user_id) {
					this.user_id = user_id;
				}

				public String getSign_model() {
					return sign_model;
				}

				public void setSign_model(String sign_model) {
					this.sign_model = sign_model;
				}

				public String getSign_level() {
					return sign_level;
				}

				public void setSign_level(String sign_level) {
					this.sign_level = sign_level;
				}

				public String getRecommend_num() {
					return recommend_num;
				}

				public void setRecommend_num(String recommend_num) {
					this.recommend_num = recommend_num;
				}

				public String getIs_sale() {
					return is_sale;
				}

				public void setIs_sale(String is_sale) {
					this.is_sale = is_sale;
				}

				public String getOld_id() {
					return old_id;
				}

				public void setOld_id(String old_id) {
					this.old_id = old_id;
				}

				public String getPlatform() {
					return platform;
				}

				public void setPlatform(String platform) {
					this.platform = platform;
				}

				public String getKeywords() {
					return keywords;
				}

				public void setKeywords(String keywords) {
					this.keywords = keywords;
				}

				public String getSale_price() {
					return sale_price;
				}

				public void setSale_price(String sale_price) {
					this.sale_price = sale_price;
				}

				public String getStatus() {
					return status;
				}

				public void setStatus(String status) {
					this.status = status;
				}

				public String getBook_id() {
					return book_id;
				}

				public void setBook_id(String book_id) {
					this.book_id = book_id;
				}

				public String getCategory_id() {
					return category_id;
				}

				public void setCategory_id(String category_id) {
					this.category_id = category_id;
				}

				public String getIs_monthly() {
					return is_monthly;
				}

				public void setIs_monthly(String is_monthly) {
					this.is_monthly = is_monthly;
				}

				public String getUpdate_time() {
					return update_time;
				}

				public void setUpdate_time(String update_time) {
					this.update_time = update_time;
				}

				public String getClick_num() {
					return click_num;
				}

				public void setClick_num(String click_num) {
					this.click_num = click_num;
				}

				public String getCreate_time() {
					return create_time;
				}

				public void setCreate_time(String create_time) {
					this.create_time = create_time;
				}

				public String getAllonym() {
					return allonym;
				}

				public void setAllonym(String allonym) {
					this.allonym = allonym;
				}

				public String getEditor_id() {
					return editor_id;
				}

				public void setEditor_id(String editor_id) {
					this.editor_id = editor_id;
				}

				public String getIs_free() {
					return is_free;
				}

				public void setIs_free(String is_free) {
					this.is_free = is_free;
				}

				public String getRenewal_time() {
					return renewal_time;
				}

				public void setRenewal_time(String renewal_time) {
					this.renewal_time = renewal_time;
				}

				/**
				 * Builds the text by reflection. getFields lists the public fields; the hidden
				 * link to the enclosing Data is not public, so it is left out. Each field is
				 * appended as name=value followed by a newline and a comma, and the final comma is
				 * then cut. getFields returns the fields in no fixed order, so the output order
				 * can differ from the declaration order.
				 */
				@Override
				public String toString() {
					String s = "";
					Field[] fields = getClass().getFields();
					for (Field field : getClass().getFields()) {
						try {
							// Concatenation prints a null value as null and calls toString on any
							// other object. An exception while reading a field is swallowed, so
							// that field is simply missing from the output.
							s = s + field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception e) {}
					}
					// Cutting one character removes only the trailing comma, so the last entry
					// keeps its newline before the closing bracket. The length check skips the cut
					// when the class has no public fields at all.
					return new StringBuilder().append(getClass().getSimpleName()).append("[")
							.append(fields.length != 0 ? s.substring(0, s.length() - 1) : s).append("]").toString();
				}

			}

			/**
			 * Unlike its sibling types, this one prints a fixed layout instead of reflecting, so a
			 * field added here will not show in toString unless the string below is edited.
			 */
			public class Info_descr implements Serializable {
				public String id;
				public String summary;

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				public String getSummary() {
					return summary;
				}

				public void setSummary(String summary) {
					this.summary = summary;
				}

				@Override
				public String toString() {
					// For id=5 and summary=null this yields Info_descr [id=5, summary=null], with
					// a space before the bracket and no newlines, so it reads differently from the
					// reflective text around it.
					return "Info_descr [id=" + id + ", summary=" + summary + "]";
				}

			}

			/**
			 * Wraps a single id string.
			 */
			public class Chapterid implements Serializable {
				public String id;

				public String getId() {
					return id;
				}

				public void setId(String id) {
					this.id = id;
				}

				/**
				 * With one public field the output has a single entry; id=12 gives
				 * Chapterid[id=12\n].
				 */
				@Override
				public String toString() {
					String s = "";
					Field[] fields = getClass().getFields();
					for (Field field : getClass().getFields()) {
						try {
							s = s + field.getName() + "=" + field.get(this) + "\n,";
						} catch (Exception e) {}
					}
					return new StringBuilder().append(getClass().getSimpleName()).append("[")
							.append(fields.length != 0 ? s.substring(0, s.length() - 1) : s).append("]").toString();
				}

			}

			/**
			 * Covers Data's 15 public fields. The nested info_book, chapterid and info_descr
			 * values print through their own toString methods, so info_descr appears in its fixed
			 * layout inside this reflective text.
			 */
			@Override
			public String toString() {
				String s = "";
				Field[] fields = getClass().getFields();
				for (Field field : getClass().getFields()) {
					try {
						s = s + field.getName() + "=" + field.get(this) + "\n,";
					} catch (Exception e) {}
				}
				return new StringBuilder().append(getClass().getSimpleName()).append("[")
						.append(fields.length != 0 ? s.substring(0, s.length() - 1) : s).append("]").toString();
			}

		}

		/**
		 * The data list prints through the list's own toString, which calls each Data entry's
		 * toString between brackets and commas, so one call here expands the whole page. Unset int
		 * counters print as 0.
		 */
		@Override
		public String toString() {
			String s = "";
			Field[] fields = getClass().getFields();
			for (Field field : getClass().getFields()) {
				try {
					s = s + field.getName() + "=" + field.get(this) + "\n,";
				} catch (Exception e) {}
			}
			return new StringBuilder().append(getClass().getSimpleName()).append("[")
					.append(fields.length != 0 ? s.substring(0, s.length() - 1) : s).append("]").toString();
		}

		/**
		 * Has no getters or setters, so code and msg are read and written directly.
		 */
		public class Status implements Serializable {

			public int code;
			public String msg;

			/**
			 * Worked case: code=0 and msg=ok build s as code=0\n,msg=ok\n, (in whatever order
			 * getFields returns them), and cutting the last comma gives Status[code=0\n,msg=ok\n].
			 */
			@Override
			public String toString() {
				String s = "";
				Field[] fields = getClass().getFields();
				for (Field field : getClass().getFields()) {
					try {
						s = s + field.getName() + "=" + field.get(this) + "\n,";
					} catch (Exception e) {}
				}
				return new StringBuilder().append(getClass().getSimpleName()).append("[")
						.append(fields.length != 0 ? s.substring(0, s.length() - 1) : s).append("]").toString();
			}

		}

	}

	/**
	 * Only result is public at this level, so the output is PaiHang[result=...\n] with the Result
	 * text nested inside, or PaiHang[result=null\n] when none is set.
	 */
	@Override
	public String toString() {
		String s = "";
		Field[] fields = getClass().getFields();
		for (Field field : getClass().getFields()) {
			try {
				s = s + field.getName() + "=" + field.get(this) + "\n,";
			} catch (Exception e) {}
		}
		return new StringBuilder().append(getClass().getSimpleName()).append("[")
				.append(fields.length != 0 ? s.substring(0, s.length() - 1) : s).append("]").toString();
	}
}

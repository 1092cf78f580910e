/*
 * Bean tree for a paged search response: a Result with a Status, paging counters and a list of
 * Data entries, each describing a book with a nested Chapterid and Info_descr. Values are read and
 * written through public fields only, with no accessors. Every level, Info_descr included, builds
 * toString by reflection, so printing the root expands the whole tree.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class SearchBean implements Serializable  {
	public Result result;

	public class Result implements Serializable {
		public Status status;

		public class Status implements Serializable {

			public int code;
			public String msg;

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

		public String total_num;
		public int total_page;
		public int cur_page;
		/**
		 * Holds book fields as plain strings plus two nested objects. tag appears here but has no
		 * counterpart in PaiHang's Data.
		 */
		public class Data implements Serializable{
			public String id;
			public String book_id;
			public String name;
			public String category_id;
			public String words;
			public String allonym;
			public String progress;
			public String cover;
			public String old_id;
			public String keywords;
			public String status;
			public Chapterid chapterid;
			public Info_descr info_descr;
			public String create_time;
			public String renewal_time;
			public String platform;
			public String tag;
			/**
			 * Inner class of Data, so it keeps a link to the Data it was created through. That
			 * link is not public and never shows in toString.
			 */
			public class Chapterid implements Serializable{
				public String id;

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
			 * Differs from PaiHang's Info_descr by adding book_id and by printing through
			 * reflection, so its text looks like Info_descr[summary=...\n,id=...\n,book_id=...\n],
			 * in no fixed order.
			 */
			public class Info_descr implements Serializable{
				public String summary;
				public String id;
				public String book_id;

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
			 * Seventeen public fields print here. chapterid and info_descr expand through their
			 * own toString, and a null child prints as null.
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

		public int num;
		public List<Data> data;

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
	 * The root has one public field, so its output wraps the Result text as
	 * SearchBean[result=...\n].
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

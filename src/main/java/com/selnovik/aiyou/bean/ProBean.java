/*
 * Bean tree for a paged response whose entries carry id, user_id, type, datatype, content, status
 * and create_time, all as text. Unlike PaiHang, nothing here has getters or setters; values go
 * straight into the public fields, and every level prints itself by reflecting over those fields.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ProBean implements Serializable {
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
		 * Non-static inner class, so each Data is bound to a Result instance. Its seven String
		 * fields default to null.
		 */
		public class Data implements Serializable {
			public String id;
			public String user_id;
			public String type;
			public String datatype;
			public String content;
			public String status;
			public String create_time;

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

		/**
		 * Fields print in getFields order, not source order, so status, the paging counters and
		 * data may come out in whatever order the runtime lists them.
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
	 * Only result is public here, so this prints ProBean[result=...\n], or result=null when unset.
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

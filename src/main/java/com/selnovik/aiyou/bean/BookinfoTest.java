/*
 * Models a single-book detail response: the root holds a Result with a Status and one Data record,
 * and Data carries the book's attributes plus nested Info_renewal, Info_descr and Info_category
 * objects. All are public-field, non-static inner classes. Data, Info_category and Info_descr
 * print themselves with handwritten toString methods, while Status uses the reflective one.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;

public class BookinfoTest implements Serializable{
	public Result result;
	public class Result implements Serializable{
		public Status status;
		public Data data;
		
		public class Data implements Serializable{
			public String click_num;//点击数
			public String id;
			public String old_id;
			public String book_id;//书籍id
			public String cp_bookid;
			public String cp_id;
			public String name;//书名
			public String allonym;//作者
			public String is_vip;
			public String is_sale;
			public String is_copy;//是否正版
			public String category_id;//分类id
			public String cover;//封面
			public String words;//字数
			public String progress;//进度
			public String sale_price;
			public String recommend_num;//推荐数
			public String platform;
			public String is_free;
			public String status;//更新状态
			public String editor_id;
			public String renewal_time;//最新更新时间
			public Info_renewal info_renewal;
			public Info_descr info_descr;//介绍
			public String keywords;
			public String create_time;//建立时间
			public String is_monthly;
			public String chase_num;//收藏数
			public Info_category info_category;
			public String user_id;
			
	 		/**
	 		 * Prints fields in a fixed, hand-chosen order that differs from declaration order, and
	 		 * info_renewal is not part of the string, so a new field appears here only if this
	 		 * method is edited by hand.
	 		 */
	 		@Override
			public  String toString() {
				return "Data [allonym=" + allonym + ", book_id=" + book_id
						+ ", category_id=" + category_id + ", chase_num="
						+ chase_num + ", click_num=" + click_num + ", cover="
						+ cover + ", cp_bookid=" + cp_bookid + ", cp_id="
						+ cp_id + ", create_time=" + create_time
						+ ", editor_id=" + editor_id + ", id=" + id
						+ ", is_copy=" + is_copy + ", is_free=" + is_free
						+ ", is_monthly=" + is_monthly + ", is_sale=" + is_sale
						+ ", is_vip=" + is_vip + ", keywords=" + keywords
						+ ", name=" + name + ", old_id=" + old_id
						+ ", renewal_time=" + renewal_time + ", platform="
						+ platform + ", progress=" + progress
						+ ", recommend_num=" + recommend_num + ", sale_price="
						+ sale_price + ", status=" + status + ", user_id="
						+ user_id + ", words=" + words + ", info_descr="
						+ info_descr + ", info_category=" + info_category + "]";
			}
	 		/**
	 		 * Declares no toString, and its values do not appear in Data's printed form.
	 		 */
	 		public class Info_renewal implements Serializable{
	 			public String title;
	 			public String id;
	 			public String summary;
	 			public String is_vip;
	 			public String renewal_time;
	 			public String create_time;
	 			public String book_id;
	 		}
			public class Info_category implements Serializable{
				public String id;
				public String name;
				public String pid;
				public String status;
				public String platform;
				public String create_time;
				public String update_time;
				@Override
				public String toString() {
					return "Info_category [id=" + id + ", name=" + name
							+ ", pid=" + pid + ", status=" + status
							+ ", platform=" + platform + ", create_time="
							+ create_time + ", update_time=" + update_time + "]";
				}
			}
			public class Info_descr implements Serializable{
				public String summary;
				/**
				 * Uses id and book_id declared below it, which Java allows because a method body
				 * may refer to fields declared later in the class.
				 */
				@Override
				public String toString() {
					return "Info_descr [summary=" + summary + ", id=" + id
							+ ", book_id=" + book_id + "]";
				}
				public String id;
				public String book_id;
			}
			
		}
		public class Status  implements Serializable{
			public int code;
			public String msg;
			/**
			 * Reflective: each public field becomes "name=value\n," and the last comma is removed.
			 * With code 0 and msg null, the state before anything is assigned, this yields
			 * "Status[code=0\n,msg=null\n]"; unreadable fields are skipped without notice.
			 */
			@Override
			public String toString(){
				String str="";
				Field field[] = this.getClass().getFields();  
		        for (Field f : this.getClass().getFields()) {  
		            try {  
		                str+=f.getName()+"="+f.get(this)+"\n,";  
		            } catch (Exception e) {  
		            }  
		        }  
		    return this.getClass().getSimpleName()+"["+((field.length==0)? str:str.substring(0, str.length()-1))+"]"; 
			}
		}
	}

}

/*
 * Models a paged list response whose Data records carry, besides string attributes, links to a
 * Chapterid, an Info_descr, an Info_renewal and a Bookinfo object. The root wraps a Result holding
 * page counters, the Data list and a Status nested in Result. Printing the root recurses through
 * the reflective toString of every level except Bookinfo, which has none. All nested types are
 * non-static inner classes, so each needs an enclosing instance to be created.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class ChaoHaoKan implements Serializable {
	public Result result;
	
	/**
	 * For each public field returned by getFields, appends the name, "=", the value's own string
	 * and "\n,"; the substring call then removes just the trailing comma, leaving a newline before
	 * the closing bracket. For example, a Chapterid whose id is "7" prints "Chapterid[id=7\n]".
	 * Exceptions while reading a field are swallowed, so that field is missing from the output.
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

	public class Result implements Serializable{
		public int cur_page;
	 	public List<Data> data;
	 	public int num;
		public Status status;
		/**
		 * A String, unlike cur_page, num and total_page, so a missing value stays null.
		 */
		public String total_num;
		public int total_page;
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
		public class Data implements Serializable{
			public String id;
			public String category_id;
			public String name;
			public String keywords;
			public String cp_id;
			public String cover;
			public String user_id;
			public String words;
			public String sale_price;
			public String tag;
			public String renewal_time;
			public String status;
			public Chapterid chapterid;
			public Info_descr info_descr;
			/**
			 * Bookinfo declares no toString, so this field appears in Data's output only as class
			 * name and hash code.
			 */
			public Bookinfo bookinfo;
			
				
			public String platform;
			//编辑id
			public String editor_id;
			
			public String is_sale;
			
			public String create_time;
			public String is_copy;
			//作者
			public String allonym;
			public String is_monthly;
			public String click_num;
			public String chase_num;
			public String channel;
			public String recommend_num;
			public String c_status;

			public String is_vip;

			public String sign_level;
			public String sign_model;
			public String sign_price;
			
			public Info_renewal info_renewal;
			public String limit_free;
			public String old_id;
			public String progress;
			public String series_id;
			
			/**
			 * Lists every public field of Data, including those declared after this method, and
			 * calls toString on the nested Chapterid, Info_descr and Info_renewal objects; null
			 * references print as "null".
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
	
			 public class Chapterid implements Serializable {
			        public String id;
			        @Override
					public String toString(){
						String str="";
						Field field[] = this.getClass().getFields();
				        for (java.lang.reflect.Field f : this.getClass().getFields()) {  
				            try {  
				                str+=f.getName()+"="+f.get(this)+"\n,";
				            } catch (Exception e) {  
				            }  
				        }
					return this.getClass().getSimpleName()+"["+((field.length==0)? str:str.substring(0, str.length()-1))+"]"; 
					}
			    }
	
		        /**
		         * Its reflective toString lists summary, id and book_id in whatever order
		         * getFields returns them.
		         */
		        public class Info_descr implements Serializable {
		            public String summary;
		            public String id;
		            public String book_id;

		            
					@Override
					public String toString(){
						String str="";
						Field field[] = this.getClass().getFields();
				        for (java.lang.reflect.Field f : this.getClass().getFields()) {  
				            try {  
				                str+=f.getName()+"="+f.get(this)+"\n,";
				            } catch (Exception e) {  
				            }  
				        }
					return this.getClass().getSimpleName()+"["+((field.length==0)? str:str.substring(0, str.length()-1))+"]"; 
					}
					
		        }
		        /**
		         * Prints through the same reflective pattern, so a new public field shows up in
		         * the output without editing toString.
		         */
		        public class Info_renewal implements Serializable{
		        	public String chapter_id;
		        	public String title;
		        	public String id;
		        	public String is_vip;
		        	public String renewal_time;
		        	public String create_time;
		        	public String book_id;
		        	
		        	@Override
					public String toString(){
						String str="";
						Field field[] = this.getClass().getFields();
						for (java.lang.reflect.Field f : this.getClass().getFields()) {  
				            try {  
				                str+=f.getName()+"="+f.get(this)+"\n,";  
				            } catch (Exception e) {  
				            }  
				        }  
				    return this.getClass().getSimpleName()+"["+((field.length==0)? str:str.substring(0, str.length()-1))+"]"; 
					}
		        }
		        /**
		         * Repeats many of Data's attribute names as a separate object with plain public
		         * fields and no toString override.
		         */
		        public class Bookinfo implements Serializable {
		            public String id;
		            public String category_id;
		            public String name;
		            public String cp_id;
		            public String cover;
		            public String user_id;
		            public String words;
		            public String sale_price;
		            public String create_time;
		            public String renewal_time;
		            public String status;

		            
		            public String platform;
		            //编辑id
		            public String editor_id;
		            
		            public String is_sale;
		            
		            public String cp_bookid;
		            
		            public String is_copy;
		            public String series_id;
		            //作者
		            public String allonym;
		            
		            public String is_monthly;
		            
		            public String progress;
		            
		            public String click_num;
		            public String chase_num;
		            public String channel;
		            public String recommend_num;
		            public String c_status;

		            public String is_vip;
		            public String sign_level;
		            public String sign_model;
		            public String sign_price;
		            public String limit_free;
		            public String old_id;
		        }
		}
	/**
	 * A member of Result rather than of the root class, so it is reached as result.status.
	 */
	public class Status implements Serializable{
		public int code;
		public String msg;
		@Override
		public String toString(){
			String str="";
			java.lang.reflect.Field field[] = this.getClass().getFields();
			for (java.lang.reflect.Field f : this.getClass().getFields()) {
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

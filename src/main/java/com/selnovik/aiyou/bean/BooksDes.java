/*
 * Holds a paged list response: the root wraps a Result carrying page counters, a Status and a list
 * of flat Data records with only string fields. Status is a member of Result, so it is created
 * through a Result instance. Each level prints through a reflective toString, and Result's output
 * includes each Data's through the list's own toString.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.util.List;

public class BooksDes implements Serializable {
	public Result result;
	
	/**
	 * Joins every public field as name=value followed by "\n," then removes the final character,
	 * leaving a newline before the closing bracket. Reflection errors are ignored, which drops
	 * that field from the string.
	 */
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

	public class Result implements Serializable{
		public int cur_page;
	 	public List<Data> data;
	 	public int num;
		public Status status;
		/**
		 * A String while the other counters are ints, so when unset it prints "null" rather than
		 * 0.
		 */
		public String total_num;
		public int total_page;
		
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
		public class Data implements Serializable{
			
			public String id;
			public String cp_id;
			public String name;
			public String keywords;
			public String cover;
			public String user_id;
			public String words;
			public String sale_price;
			public String update_time;
			public String renewal_time;
			public String status;
			public String series_id;
				
			public String platform;
			
			public String editor_id;
			public String is_sale;
			
			public String cp_bookid;
			public String book_id;
			public String create_time;
			
			public String is_copy;
			
			public String allonym;
			
			public String is_monthly;
			public String is_free;
				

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

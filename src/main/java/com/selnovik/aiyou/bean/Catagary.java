/*
 * Maps a paged response whose Data entries each carry a book_id, an own id, a title, a sort_order,
 * status flags and an int is_read. The root holds a Result with paging counters, a Status nested
 * in Result and the Data list. Every level prints with a reflective toString that recurses through
 * nested fields.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.util.List;

public class Catagary implements Serializable {
	public Result result;
	/**
	 * Builds "Catagary[result=...\n]": each public field adds name=value and "\n,", and the last
	 * comma is trimmed. Exceptions from reading a field are swallowed.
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
			
			
			public String book_id;
			public String id;
			public String old_id;
			public String title;
			public String sort_order;
			public String type;
			public String is_vip;
			public String status;
			public String words;
			public String create_time;
			/**
			 * The only primitive in Data, so it reads 0 when never assigned while the string
			 * fields stay null.
			 */
			public int is_read;
				
			
			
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
			
	/**
	 * Declared inside Result, so its string appears within Result's output under the field name
	 * status.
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

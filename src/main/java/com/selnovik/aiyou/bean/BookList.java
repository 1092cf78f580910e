/*
 * Holds a paged book-list response as public fields: the root wraps a Result with paging counters,
 * a Status with code and message, and a list of Data records, each of which may point to an
 * Info_descr and a Chapterid. Status is nested inside Result, and all the types are non-static
 * inner classes. Most levels print through the same reflective toString, so printing the root
 * recurses down through Result into each list entry.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.util.List;

public class BookList implements Serializable {
	public Result result;
	/**
	 * Concatenates name=value plus "\n," for every public field that getFields returns, then drops
	 * the last character, the trailing comma. For a Status holding code 200 and msg "ok" the
	 * result would be "Status[code=200\n,msg=ok\n]". Failures while reading a field are swallowed.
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
			public String id;
			public String name;
			public String keywords;
			public String cover;
			public String user_id;
			/**
			 * Sits between field declarations but still lists the fields declared below it,
			 * because getFields reports every public field of the class regardless of where the
			 * method appears.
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
			public String words;
			public String sale_price;
			public String update_time;
			public String renewal_time;
			public String status;
			public Chapterid chapterid;
				
			public String platform;
			public String progress;
			public String editor_id;
			public String cp_id;
			public String cp_bookid;
			public String book_id;
			public String create_time;
			
			public String is_copy;
			public String series_id;
			public String allonym;
			public String is_sale;
			public String is_monthly;
			public String is_free;
				
			public Info_descr info_descr;

		     /**
		      * Has a handwritten toString and accessor pairs; the accessors only read and write
		      * the public fields, so both ways of access see the same values.
		      */
		     public class Info_descr implements Serializable {
		    	 	@Override
		    	 	public String toString(){
		    	 		return "Info_descr [id="+id+", summary="+summary+"]";
		    	 	}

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

		    	}
			/**
			 * Has no toString, so Data's output shows it as class name and hash code.
			 */
			public class Chapterid implements Serializable{
					public String id;
					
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

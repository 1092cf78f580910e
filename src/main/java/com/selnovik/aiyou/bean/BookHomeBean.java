/*
 * Models a nested home-page payload as public fields: BookHomeBean holds a Result, whose list of
 * Data entries each carry Booktype lists of Book entries, which in turn hold lists of Books. The
 * types are non-static inner classes, so building one by hand needs an enclosing instance.
 * Printing the root walks down through the overridden toString methods of the first three levels.
 */
package com.selnovik.aiyou.bean;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.List;

public class BookHomeBean implements Serializable {
	public Result result;
	
	/**
	 * Builds "Name[field=value\n,field=value\n]" from every public field found by reflection, in
	 * whatever order getFields returns them; each pair ends with "\n," and the final comma is then
	 * cut off. A field whose read throws is skipped silently, and null values print as "null".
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
		public List<Data> data;
		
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
			public List<Booktype> booktype;
			public String pic;
			public String bookName;
			public int book_id;
			
			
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
			
			/**
			 * Neither this class nor Book overrides toString, so the list printed by Data shows
			 * each entry as its class name and hash code rather than its fields.
			 */
			public class Booktype implements Serializable{
				public List<Book> book;
				
				public class Book implements Serializable{
					public String id;
					public String pic;
					public String title;
					public Booktype booktype;
					public int book_id;
					public String bookName;
					
					
					
					public String hasmore;//该 栏目 是否 有更多
				public String categary1; //栏目名字
				public String categary2;
				public String categary3;
				
				public String url1;
				public String url2;
				public String url3;
					
					
					
					public List<Books> books;
					
					public class Books implements Serializable{
						public String id;
						public String pic;
						public String bookName;
						public int book_id;
						
					}

					
				}
			}
		}
	}

}

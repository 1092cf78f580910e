package com.selnovik.xuetang.chat.productDetail;

import com.tortalor.baselayer.base.BaseBean;

import java.util.List;

/**
 * A chat book's details from chatBookDetails: cover, name, author, summary and its category ids.
 * It is passed on in an Intent to the book edit screen.
 */
public class ProductDetail extends BaseBean {
    public String bookImage;
    public String bookName;
    public String author;
    public String summary;
    public List<String> categoryId;
}

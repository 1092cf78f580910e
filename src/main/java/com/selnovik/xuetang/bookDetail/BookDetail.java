/*
 * Holds the properties of one book as private fields, each with a getter and a setter, and does no
 * validation or conversion. Numeric fields read 0, boolean fields false and String fields null
 * until they are set. Callers therefore cannot tell an unset value from a real zero or false.
 */
package com.selnovik.xuetang.bookDetail;

import com.tortalor.baselayer.base.BaseBean;

public class BookDetail extends BaseBean{

  private String bookName;
  /**
   * The id is an int, so it holds at most Integer.MAX_VALUE.
   */
  private int bookId;
  private String bookLastChapterName;
  private int bookFirstChapterId;
  private String bookPlatform;
  private int bookMonthlyTicketNumber;
  /**
   * The flags use mixed types: bookIsFree and bookIsRead are booleans, while bookIsCoinSale and
   * bookFinishStatus are ints whose allowed values are not constrained here.
   */
  private boolean bookIsFree;
  private int bookWordNumber;
  private boolean bookIsRead;
  private int bookRecommendNumber;
  private String bookCopyright;
  private int bookIsCoinSale;
  /**
   * Any int is accepted, and this class defines no mapping from values to states.
   */
  private int bookFinishStatus;
  private int bookClickNumber;
  private int bookPageIndex;
  private String bookSynopsis;
  private String bookAuthor;
  private int bookActivitySale;
  private String bookCover;
  private int bookCategoryId;
  private int bookFansNumber;
  private int bookChapterNumber;
  private int bookRewordTotal;
  private String bookCategory;
  /**
   * Kept as a long; this class does not fix its unit, and the setter stores whatever is passed.
   */
  private long bookUpdateTime;

  public String getBookName() {
    return bookName;
  }

  public void setBookName(String bookName) {
    this.bookName = bookName;
  }

  public int getBookId() {
    return bookId;
  }

  public void setBookId(int bookId) {
    this.bookId = bookId;
  }

  public String getBookLastChapterName() {
    return bookLastChapterName;
  }

  public void setBookLastChapterName(String bookLastChapterName) {
    this.bookLastChapterName = bookLastChapterName;
  }

  public int getBookFirstChapterId() {
    return bookFirstChapterId;
  }

  public void setBookFirstChapterId(int bookFirstChapterId) {
    this.bookFirstChapterId = bookFirstChapterId;
  }

  public String getBookPlatform() {
    return bookPlatform;
  }

  public void setBookPlatform(String bookPlatform) {
    this.bookPlatform = bookPlatform;
  }

  public int getBookMonthlyTicketNumber() {
    return bookMonthlyTicketNumber;
  }

  public void setBookMonthlyTicketNumber(int bookMonthlyTicketNumber) {
    this.bookMonthlyTicketNumber = bookMonthlyTicketNumber;
  }

  /**
   * Boolean getters put the is prefix on the full field name, which gives the doubled
   * isBookIsFree.
   */
  public boolean isBookIsFree() {
    return bookIsFree;
  }

  public void setBookIsFree(boolean bookIsFree) {
    this.bookIsFree = bookIsFree;
  }

  public int getBookWordNumber() {
    return bookWordNumber;
  }

  public void setBookWordNumber(int bookWordNumber) {
    this.bookWordNumber = bookWordNumber;
  }

  public boolean isBookIsRead() {
    return bookIsRead;
  }

  public void setBookIsRead(boolean bookIsRead) {
    this.bookIsRead = bookIsRead;
  }

  public int getBookRecommendNumber() {
    return bookRecommendNumber;
  }

  public void setBookRecommendNumber(int bookRecommendNumber) {
    this.bookRecommendNumber = bookRecommendNumber;
  }

  public String getBookCopyright() {
    return bookCopyright;
  }

  public void setBookCopyright(String bookCopyright) {
    this.bookCopyright = bookCopyright;
  }

  /**
   * Returns an int rather than a boolean, so callers compare it against numbers instead of testing
   * it directly.
   */
  public int getBookIsCoinSale() {
    return bookIsCoinSale;
  }

  public void setBookIsCoinSale(int bookIsCoinSale) {
    this.bookIsCoinSale = bookIsCoinSale;
  }

  /**
   * There is no range check; the value is whatever was last set, and 0 by default.
   */
  public int getBookFinishStatus() {
    return bookFinishStatus;
  }

  public void setBookFinishStatus(int bookFinishStatus) {
    this.bookFinishStatus = bookFinishStatus;
  }

  public int getBookClickNumber() {
    return bookClickNumber;
  }

  public void setBookClickNumber(int bookClickNumber) {
    this.bookClickNumber = bookClickNumber;
  }

  public int getBookPageIndex() {
    return bookPageIndex;
  }

  public void setBookPageIndex(int bookPageIndex) {
    this.bookPageIndex = bookPageIndex;
  }

  public String getBookSynopsis() {
    return bookSynopsis;
  }

  public void setBookSynopsis(String bookSynopsis) {
    this.bookSynopsis = bookSynopsis;
  }

  public String getBookAuthor() {
    return bookAuthor;
  }

  public void setBookAuthor(String bookAuthor) {
    this.bookAuthor = bookAuthor;
  }

  /**
   * Stored as a String, and nothing here checks its format.
   */
  public String getBookCover() {
    return bookCover;
  }

  public void setBookCover(String bookCover) {
    this.bookCover = bookCover;
  }

  public int getBookCategoryId() {
    return bookCategoryId;
  }

  public void setBookCategoryId(int bookCategoryId) {
    this.bookCategoryId = bookCategoryId;
  }

  public int getBookFansNumber() {
    return bookFansNumber;
  }

  public void setBookFansNumber(int bookFansNumber) {
    this.bookFansNumber = bookFansNumber;
  }

  public int getBookChapterNumber() {
    return bookChapterNumber;
  }

  public void setBookChapterNumber(int bookChapterNumber) {
    this.bookChapterNumber = bookChapterNumber;
  }

  /**
   * The accessors for bookActivitySale come after bookChapterNumber rather than next to the field;
   * their order has no effect.
   */
  public int getBookActivitySale() {
    return bookActivitySale;
  }

  public void setBookActivitySale(int bookActivitySale) {
    this.bookActivitySale = bookActivitySale;
  }

  public int getBookRewordTotal() {
    return bookRewordTotal;
  }

  public void setBookRewordTotal(int bookRewordTotal) {
    this.bookRewordTotal = bookRewordTotal;
  }

  public String getBookCategory() {
    return bookCategory;
  }

  public void setBookCategory(String bookCategory) {
    this.bookCategory = bookCategory;
  }

  /**
   * Returns the raw long as set, with no formatting or conversion done here.
   */
  public long getBookUpdateTime() {
    return bookUpdateTime;
  }

  /**
   * Accepts any long, including negative values.
   */
  public void setBookUpdateTime(long bookUpdateTime) {
    this.bookUpdateTime = bookUpdateTime;
  }
}

/*
 * Callbacks the presenter uses to push hot words, recommended books and paged search results back
 * to the search screen, on top of the base view contract.
 */
package com.selnovik.xuetang.chat.chatBookSearch;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookDetail.SearchRec;
import com.selnovik.xuetang.search.SearchList;

import java.util.List;

public interface ChatBookSearchContract {

    interface View2 extends BaseContract.View2 {

        void showHotWords(ChatBookSearchWords words);

        void showRecommendBooks(List<SearchRec> recommends);

        void showSearchResults(List<SearchList> results);
    }
}

/*
 * View-side contract for the search screen: SearchPresenter calls these methods after each
 * request, on top of what BaseContract.View2 requires.
 */
package com.selnovik.xuetang.search;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.bookDetail.SearchRec;

import java.util.List;

public interface SearchListContract {

    interface SearchListView extends BaseContract.View2 {

        void showSearchWords(SearchWords searchWords);

        void showRecommendList(List<SearchRec> recommendations);

        void showSearchResults(List<SearchList> searchList);

        void showRecommendations(List<SearchRec> recommendations);

        void showBookResults(List<SearchList> searchList);
    }
}

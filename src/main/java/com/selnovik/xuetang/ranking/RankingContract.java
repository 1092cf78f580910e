/*
 * Defines the view the ranking presenter reports to: a page of ranked books, or the list of rank
 * types. BookRankingActivity and TypeFragment both implement it.
 */
package com.selnovik.xuetang.ranking;

import com.selnovik.xuetang.base.BaseContract;

import java.util.List;

public interface RankingContract {
    interface RankingView extends BaseContract.View2 {
        void showBooks(List<BookRanking> bookRankingList);

        void showRankTypes(List<RankType> bookRankingList);

    }
}

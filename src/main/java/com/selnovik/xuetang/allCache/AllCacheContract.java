/*
 * Defines the view callbacks that the cache screen's presenter uses to hand back balance results,
 * auto-subscription results and batch-consumption results.
 */
package com.selnovik.xuetang.allCache;

import com.selnovik.xuetang.base.BaseContract;
import com.selnovik.xuetang.read.UserAutoCreate;
import com.tortalor.baselayer.base.BaseBean;

public interface AllCacheContract {

    interface View2 extends BaseContract.View2 {

        void showCoinAndSaleLimit(UserCoinAndSaleLimit userCoinAndSaleLimit);

        void showAutoCreate(UserAutoCreate userAutoCreate);

        void showBatchConsume(BaseBean baseBean);
    }
}

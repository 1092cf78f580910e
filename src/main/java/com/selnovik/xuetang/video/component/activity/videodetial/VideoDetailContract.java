package com.selnovik.xuetang.video.component.activity.videodetial;

import com.selnovik.xuetang.video.component.activity.model.CommentModel;
import com.selnovik.xuetang.video.component.activity.model.ReadModel;
import com.selnovik.xuetang.video.component.activity.model.ShareModel;
import com.selnovik.xuetang.video.component.activity.model.VideoRecommendMapModel;
import com.tortalor.baselayer.base.BaseBean;

/**
 * What VideoDetailPresenter reports to the video screen.
 */
public interface VideoDetailContract {

    interface DetailView {
        /** A request failed. */
        void showNoWifiTip();

        /** The comments have loaded: the comment entry can show. */
        void showEntryView();

        /** How many stories were watched today, after a full round. */
        void showReadNews(ReadModel model);

        void showRecommendVideos(VideoRecommendMapModel model);

        void showCommentResult(BaseBean response);

        void showCollectionResult(BaseBean response);

        void showComments(CommentModel commentModel);

        void showShare(ShareModel response);

        void showReportResult(BaseBean response);

        void showThumbUpResult(BaseBean response);
    }
}

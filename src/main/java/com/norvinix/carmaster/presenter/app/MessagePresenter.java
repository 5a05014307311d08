/*
 * Shows a paged message list with pull-to-refresh and load-more, opens a message in the web
 * screen, and sends a status update for it. loadData creates the list and calls refresh, which
 * resets to page 1; loadMore advances mCurrentPage only while pages remain. Both share
 * executeGetMessageList, whose callbacks clear the view's refresh and loading flags. Page 1
 * replaces the held list, later pages are appended, and a failure on a later page steps
 * mCurrentPage back. Each use case is kept in a field so onDestroy can unsubscribe it.
 */
package com.norvinix.carmaster.presenter.app;

import android.content.Context;

import com.norvinix.carmaster.model.api.app.GetMessageUseCase;
import com.norvinix.carmaster.model.api.app.UpdateMessageStatusUseCase;
import com.norvinix.carmaster.model.api.base.ErrBundle;
import com.norvinix.carmaster.model.api.base.NetRequestCallback;
import com.norvinix.carmaster.model.api.params.GetMessageParams;
import com.norvinix.carmaster.model.api.params.PutMessageStateParams;
import com.norvinix.carmaster.model.entity.MessageInfo;
import com.norvinix.carmaster.model.entity.MessageResult;
import com.norvinix.carmaster.model.entity.base.ObjEntity;
import com.norvinix.carmaster.presenter.base.BaseActivityPresenter;
import com.norvinix.carmaster.ui.view.app.IMessageView;
import com.norvinix.carmaster.utils.ActivitySkipHelper;

import java.util.ArrayList;
import java.util.List;

public class MessagePresenter extends BaseActivityPresenter<IMessageView> implements IMessagePresenter {
    /**
     * Lets the no-more-data tip show once per refresh: loadMore clears it, and refresh or retry
     * set it again.
     */
    private boolean isShowNoMoreTips = true;
    private int mCurrentPage = 1;
    /**
     * Stays zero until the first successful page, so a loadMore before then only shows the no-more
     * tip; after that it is at least 1.
     */
    private int mTotalPage;
    /**
     * Created in loadData; the request callbacks read it, so any request assumes loadData has
     * already run.
     */
    private List<MessageInfo> mMessageInfoList;
    private GetMessageUseCase mGetMessageUseCase;
    private UpdateMessageStatusUseCase mUpdateMessageStatusUseCase;

    public MessagePresenter(Context context, IMessageView view) {
        super(context, view);
    }

    @Override
    protected void loadData() {
        mMessageInfoList = new ArrayList<>();
        refresh();
    }

    /**
     * Both callbacks are empty, so the outcome of the status update, success or failure, never
     * reaches the view.
     */
    private void executeUpdateMessageStatus(String messageId) {
        PutMessageStateParams params = new PutMessageStateParams("/u/message/update");
        params.setMessageId(messageId);
        mUpdateMessageStatusUseCase = new UpdateMessageStatusUseCase(params);
        mUpdateMessageStatusUseCase.execute(new NetRequestCallback<ObjEntity>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {

            }

            @Override
            public void onSuccess(ObjEntity objEntity) {

            }
        });
    }

    private void executeGetMessageList() {
        GetMessageParams params = new GetMessageParams("/u/message/lists");
        params.setPage(mCurrentPage);
        mGetMessageUseCase = new GetMessageUseCase(params);
        mGetMessageUseCase.execute(new NetRequestCallback<ObjEntity<MessageResult>>() {
            @Override
            public void onGetDataFail(ErrBundle errBundle) {
                mView.setRefresh(false);
                mView.setLoadingMore(false);
                // A first-page failure with nothing shown switches to the error view. Otherwise
                // the page number is rolled back and a tip is shown, e.g. a failed load of page 3
                // leaves mCurrentPage at 2, so the next loadMore asks for page 3 again.
                if (mCurrentPage == 1 && mMessageInfoList.isEmpty()) {
                    mView.showErrView();
                } else {
                    mCurrentPage--;
                    // A 404 uses tip type 1 and other errors use type 2.
                    if (errBundle.getRecode() == 404) {
                        mView.showTips(errBundle.getMsg(), 1);
                    } else {
                        mView.showTips(errBundle.getMsg(), 2);
                    }
                }

            }

            @Override
            public void onSuccess(ObjEntity<MessageResult> messageResultObjEntity) {
                mView.setRefresh(false);
                mView.setLoadingMore(false);
                MessageResult messageResult = messageResultObjEntity.getData();
                if (messageResult != null) {
                    List<MessageInfo> dataList = messageResult.getList();
                    // An empty first page shows the empty view and returns, leaving the held list
                    // untouched.
                    if (mCurrentPage == 1) {
                        if (dataList == null || dataList.isEmpty()) {
                            mView.showEmptyView("找不到相关消息列表");
                            return;
                        }
                        // Cleared only once page 1 data arrives, so the old list stays on screen
                        // while a refresh is in flight.
                        mMessageInfoList.clear();
                    }
                    if (dataList != null) {
                        mView.showContentView();
                        // The whole accumulated list is passed to the view each time, not just the
                        // new page.
                        mMessageInfoList.addAll(dataList);
                        mView.setMessageList(mMessageInfoList);
                        mTotalPage = messageResult.getPages();
                        // Page counts of 0 or below become 1, so loadMore then treats page 1 as
                        // the last page.
                        mTotalPage = mTotalPage <= 0 ? 1 : mTotalPage;
                    }

                } else {
                    // A missing payload shows the default empty view whatever the current page.
                    mView.showEmptyView();
                }
            }
        });
    }

    @Override
    public void longClickItem(MessageInfo messageInfo) {
        mView.showDeleteMessageDialog();
    }

    @Override
    public void deleteMessage() {
        executeDeleteMessage();
    }

    @Override
    public void clickMessageItem(MessageInfo messageInfo) {
        // Opens the message's content URL under its title, then sends the status update for its id
        // without waiting for a result.
        ActivitySkipHelper.toWebActivity(mContext, messageInfo.getTitle(), messageInfo.getContenturl());
        // 更新消息状态
        executeUpdateMessageStatus(messageInfo.getId());
    }

    private void executeDeleteMessage() {
        //TODO 删除消息未完成
    }

    @Override
    public void onRetryClickListener() {
        // Skipped while a load-more is running, so the two requests do not both change
        // mCurrentPage; the body otherwise matches refresh.
        if (!mView.isLoadingMore()) {
            mCurrentPage = 1;
            isShowNoMoreTips = true;
            executeGetMessageList();
        }
    }

    @Override
    public void refresh() {
        if (!mView.isLoadingMore()) {
            mCurrentPage = 1;
            isShowNoMoreTips = true;
            executeGetMessageList();
        }
    }

    @Override
    public void loadMore() {
        // Example: with 3 pages and page 2 loaded, this requests page 3; once page 3 is loaded it
        // stops and shows the tip once. It also skips while a refresh runs, so mCurrentPage is not
        // advanced under it.
        if (mTotalPage > mCurrentPage) {
            if (!mView.isRefresh()) {
                // Incremented before the request is sent; the failure callback decrements it
                // again.
                mCurrentPage += 1;
                mView.setLoadingMore(true);
                executeGetMessageList();
            }
        } else {
            mView.setLoadingMore(false);
            if (isShowNoMoreTips) {
                isShowNoMoreTips = false;
                mView.showTips("没有更多数据了", 1);
            }
        }
    }

    @Override
    public void onDestroy() {
        // A use case is null if its request never ran, e.g. no status update is created until an
        // item is tapped.
        if (mGetMessageUseCase != null) {
            mGetMessageUseCase.unSubscriber();
        }
        if (mUpdateMessageStatusUseCase != null) {
            mUpdateMessageStatusUseCase.unSubscriber();
        }
        super.onDestroy();
    }
}

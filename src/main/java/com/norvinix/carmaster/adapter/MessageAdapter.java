package com.norvinix.carmaster.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.MessageInfo;
import com.norvinix.carmaster.presenter.app.MessagePresenter;
import com.norvinix.carmaster.utils.DateUtil;

/**
 * Message list adapter with a single view type. Tapping a row hides its unread badge and forwards
 * the message to the presenter.
 */
public class MessageAdapter extends AbsAdapter<MessagePresenter, MessageInfo> {

    public MessageAdapter(@NonNull MessagePresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }


    @Override
    public void onBindViewHolder(AbsViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        /** 获取当前行的类型数据 **/
        MessageInfo messageInfo = mDatas.get(position);

        /** 消息图片 **/
        String picture = messageInfo.getImageUrl();
        // Each field is set only when non-empty. A recycled holder may therefore show values from
        // an earlier row when the current row's field is empty.
        if (!TextUtils.isEmpty(picture)) {
            ImageView ivImage = (ImageView) holder.getView(R.id.ivImage);
            Glide.with(mContext)
                    .load(picture)
                    .placeholder(R.mipmap.ic_default_pic)
                    .error(R.mipmap.ic_default_pic)
                    .into(ivImage);
        }

        /** 信息种类标题 **/
        String typeString = messageInfo.getTitle();
        if (!TextUtils.isEmpty(typeString)) {
            TextView tvTypeTittle = (TextView) holder.getView(R.id.tvTypeTittle);
            tvTypeTittle.setText(typeString);
        }

        /** 消息内容简介 **/
        String title = messageInfo.getContent();
        if (!TextUtils.isEmpty(title)) {
            TextView tvMsgContent = (TextView) holder.getView(R.id.tvMsgContent);
            tvMsgContent.setText(title);
        }

        /** 消息的发送时间 **/
        long sendTime = mDatas.get(position).getSendtime();
        String sendTimeStr = DateUtil.stamp2TimeStr(sendTime);
        if (!TextUtils.isEmpty(sendTimeStr)) {
            TextView tvTime = (TextView) holder.getView(R.id.tvTime);
            tvTime.setText(sendTimeStr);
        }

        /** 消息的已读未读标识 **/
        int read = mDatas.get(position).getBRead();
        final TextView tvNewMessage = (TextView) holder.getView(R.id.tvNewMessage);
        // A read flag of 0 means unread. Any other value hides the badge.
        if (read == 0) {
            tvNewMessage.setVisibility(View.VISIBLE);
        } else {
            tvNewMessage.setVisibility(View.GONE);
        }

        /**
         * 给ItemView添加点击事件
         */
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 当用户点击本条消息时，本条信息位为已读状态
                 */
                tvNewMessage.setVisibility(View.GONE);
                ((MessagePresenter) mPresenter).clickMessageItem(mDatas.get(position));
            }
        });
    }
}

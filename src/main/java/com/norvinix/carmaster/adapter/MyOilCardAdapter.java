/*
 * Binds oil card rows, choosing the background and which action views to show from the card's
 * status string, and forwarding taps to MyOilCardPresenter with the card id. There are three
 * states: "2" shows unbind and recharge, "3" shows the rejected label, edit and delete, and any
 * other value shows only the under-review label. Each branch sets all six action views, so a
 * recycled row never keeps another card's buttons. The unbind text and the delete icon both call
 * clickRelieveBinding.
 */
package com.norvinix.carmaster.adapter;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.adapter.base.AbsAdapter;
import com.norvinix.carmaster.adapter.base.AbsViewHolder;
import com.norvinix.carmaster.model.entity.OilCardItemInfo;
import com.norvinix.carmaster.presenter.oil.MyOilCardPresenter;

public class MyOilCardAdapter extends AbsAdapter<MyOilCardPresenter, OilCardItemInfo> {

    public MyOilCardAdapter(@NonNull MyOilCardPresenter presenter, @NonNull int... layoutId) {
        super(presenter, layoutId);
    }

    @Override
    public int getItemViewType(int position) {
        // All rows use one view type, so only one of the layout ids is needed to inflate them.
        return 0;
    }

    @Override
    public void onBindViewHolder(AbsViewHolder holder, int position) {
        /**
         * 设置当前油卡卡号
         */
        String oil_card_id = mDatas.get(position).getOil_card_id();
        if (!TextUtils.isEmpty(oil_card_id)) {
            TextView tvOilCardId = (TextView) holder.getView(R.id.tvOilCardId);
            tvOilCardId.setText(oil_card_id);
        }

        /**
         * 获取到各个组件
         */
        TextView tvRelieveBinding = (TextView) holder.getView(R.id.tvRelieveBinding);
        TextView tvOilCardRecharge = (TextView) holder.getView(R.id.tvOilCardRecharge);
        TextView tvCheckTurnDown = (TextView) holder.getView(R.id.tvCheckTurnDown);
        TextView tvOilCardCompile = (TextView) holder.getView(R.id.tvOilCardCompile);
        TextView tvChecking = (TextView) holder.getView(R.id.tvChecking);
        ImageView ivOilCardDelete = (ImageView) holder.getView(R.id.ivOilCardDelete);

        /**
         * 每个item中的状态控件进行操作，2表示审核通过；3表示审核未通过；其他表示审核中。
         * 根据不同状态显示不同背景
         */
        String status = mDatas.get(position).getStatus();

        /**
         * 根据不同的状态改变背景颜色
         */
        RelativeLayout rlOilCardItem = (RelativeLayout) holder.getView(R.id.rlOilCardItem);

        // status must be non-null, because equals is called on it; a null status throws here.
        if (status.equals("2")) {
            /** 绑定的为审核通过的油卡 **/
            rlOilCardItem.setBackgroundResource(R.drawable.shape_round_corner_semi_blue_inner);
            /** 同时显示解除绑定和油卡充值 **/
            tvRelieveBinding.setVisibility(View.VISIBLE);
            tvOilCardRecharge.setVisibility(View.VISIBLE);
            /** 油卡审批被拒绝，油卡编辑按钮和审核中按钮不显示 **/
            tvCheckTurnDown.setVisibility(View.GONE);
            tvOilCardCompile.setVisibility(View.GONE);
            tvChecking.setVisibility(View.GONE);
            ivOilCardDelete.setVisibility(View.GONE);
        } else if (status.equals("3")) {
            /** 绑定的为审核被拒绝油卡 **/
            rlOilCardItem.setBackgroundResource(R.drawable.shape_round_corner_semi_grey_inner);
            /** 解除绑定和油卡充值按钮不显示 **/
            tvRelieveBinding.setVisibility(View.GONE);
            tvOilCardRecharge.setVisibility(View.GONE);
            /** 显示出审批被拒绝，油卡编辑和删除按钮 **/
            tvCheckTurnDown.setVisibility(View.VISIBLE);
            tvOilCardCompile.setVisibility(View.VISIBLE);
            tvChecking.setVisibility(View.GONE);
            ivOilCardDelete.setVisibility(View.VISIBLE);
        } else {
            /** 绑定的为审核中油卡 **/
            rlOilCardItem.setBackgroundResource(R.drawable.shape_round_corner_semi_grey_inner);
            /** 将"解除绑定"和"油卡充值"按钮不显示 **/
            tvRelieveBinding.setVisibility(View.GONE);
            tvOilCardRecharge.setVisibility(View.GONE);
            /** 审批被拒绝、油卡编辑和删除按钮不显示，只显示审核中 **/
            tvCheckTurnDown.setVisibility(View.GONE);
            tvOilCardCompile.setVisibility(View.GONE);
            tvChecking.setVisibility(View.VISIBLE);
            ivOilCardDelete.setVisibility(View.GONE);
        }

        /**
         * set item's listener
         */
        tvRelieveBinding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oil_card_id = mDatas.get(position).getOil_card_id();
                // An empty card id makes the tap do nothing, so the presenter never gets an empty
                // id.
                if (!TextUtils.isEmpty(oil_card_id)) {
                    ((MyOilCardPresenter) mPresenter).clickRelieveBinding(oil_card_id);
                }
            }
        });

        /**
         * 设置"审批未通过"油卡删除
         */
        ivOilCardDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oil_card_id = mDatas.get(position).getOil_card_id();
                if (!TextUtils.isEmpty(oil_card_id)) {
                    ((MyOilCardPresenter) mPresenter).clickRelieveBinding(oil_card_id);
                }
            }
        });

        // Only visible for status "2", so recharge is offered only for approved cards.
        tvOilCardRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oil_card_id = mDatas.get(position).getOil_card_id();
                if (!TextUtils.isEmpty(oil_card_id)) {
                    ((MyOilCardPresenter) mPresenter).clickOilCardRecharge(oil_card_id);
                }
            }
        });

        // Only visible for status "3", so editing is offered only for rejected cards.
        tvOilCardCompile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String oil_card_id = mDatas.get(position).getOil_card_id();
                if (!TextUtils.isEmpty(oil_card_id)) {
                    ((MyOilCardPresenter) mPresenter).clickOilCardCompile(oil_card_id);
                }
            }
        });
    }
}

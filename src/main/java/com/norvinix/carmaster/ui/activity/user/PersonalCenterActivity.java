/*
 * Shows the signed-in user's personal center. Each tap on an entry is forwarded to
 * PersonalCenterPresenter, and the presenter calls back through the IPersonalCenterView methods to
 * fill in the avatar, name, membership medal, and order, coupon and balance counts, or to show the
 * level-up dialog. The bound views must be set by the ViewBinder before any callback uses them.
 * setUserName reads the nickname from the local cache, while setUserData takes it from server
 * objects; a later non-empty name overwrites an earlier one.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.UserDataInfo;
import com.norvinix.carmaster.model.entity.UserInfo;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.presenter.user.PersonalCenterPresenter;
import com.norvinix.carmaster.activity.activities.BannerActivity;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.user.IPersonalCenterView;
import com.norvinix.carmaster.ui.widget.MemberLevelDialog;
import com.norvinix.carmaster.ui.widget.RoundImageView;
import com.norvinix.carmaster.utils.ASimpleCache;

public class PersonalCenterActivity extends BaseActivity<PersonalCenterPresenter> implements IPersonalCenterView {

    @Bind(R.id.rivHeadPortrait)
    RoundImageView rivHeadPortrait;
    @Bind(R.id.tvUserName)
    TextView tvUserName;
    @Bind(R.id.tvMaintenanceOfOrderNumber)
    TextView tvMaintenanceOfOrderNumber;
    @Bind(R.id.tvOilCardOfOrderNumber)
    TextView tvOilCardOfOrderNumber;
    @Bind(R.id.tvUMoneyNumber)
    TextView tvUMoneyNumber;
    @Bind(R.id.tvDiscountCouponNumber)
    TextView tvDiscountCouponNumber;
    @Bind(R.id.tvCosmeticOfOrderNumber)
    TextView tvCosmeticOfOrderNumber;
    private Bitmap rivHeadPortraitBitmap;

    @Override
    protected void initPresenter() {
        // The presenter receives this activity as its view, so its callbacks land on the methods
        // below.
        mPresenter = new PersonalCenterPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        // The layout must contain every id the ViewBinder looks up, plus ivMedal and
        // tvMemberLevel, which setUserData finds on demand.
        return R.layout.activity_personal_center;
    }

    /**
     * No toolbar title is set here; the screen closes through its own ivBack button instead.
     */
    @Override
    protected void initialize() {

    }

    // 点击 优惠券
    @OnClick(R.id.llDiscountCoupon)
    void onDiscountCouponClick() {
        mPresenter.clickDiscountCoupon();
    }

    // 点击 UMoney
    @OnClick(R.id.llUMoney)
    void onUMoneyClick() {
        mPresenter.clickUMoney();
    }

    // 点击 保养订单
    @OnClick(R.id.llMaintenanceOfOrder)
    void onMaintenanceOfOrderClick() {
        mPresenter.clickMaintenanceOfOrder();
    }

    // 点击 美容订单
    @OnClick(R.id.llCosmeticOfOrder)
    void onCosmeticOfOrderClick() {
        mPresenter.clickCosmeticOfOrder();
    }

    // 点击 油卡订单
    @OnClick(R.id.llOilCardOfOrder)
    void onOilCardOfOrderClick() {
        mPresenter.clickOilCardOfOrder();
    }

    // 点击 我的验车报告
    @OnClick(R.id.llExaminingReport)
    void onExaminingReportClick() {
        mPresenter.clickExaminingReport();
    }

    // 点击 我的车库
    @OnClick(R.id.llMyGarage)
    void onMyGarageClick() {
        mPresenter.clickMyGarage();
    }

    // 点击 意见反馈
    @OnClick(R.id.llFeedback)
    void onFeedbackClick() {
        mPresenter.clickFeedback();
    }

    // 点击 设置
    @OnClick(R.id.llSeting)
    void onSetingClick() {
        mPresenter.clickSetting();
    }

    // 点击 返回
    @OnClick(R.id.ivBack)
    void onBackClick() {finish();}

    // 点击 会员体系
    @OnClick(R.id.rlMemberSystem)
    void onvMemberSystemClick() {
        mPresenter.clickMemberSystem();
    }

    // 点击 个人资料
    @OnClick(R.id.ivPersonalData)
    void onPersonalDataClick() {
        mPresenter.clickPersonalData();
    }

    // 设置头像
    @Override
    public void setHeadPortrait(Bitmap bitmap) {
        // Replaces whatever image was shown before, including one loaded by Glide in setUserData.
        rivHeadPortrait.setImageBitmap(bitmap);
    }

    // 已登录的用户名称
    @Override
    public void setUserName() {
        // Reads the object cached under the key "userInfo"; a null result leaves the displayed
        // name as it is.
        UserInfo mUserInfo = (UserInfo) ASimpleCache.get().getAsObject("userInfo");// 用户信息
        if (mUserInfo != null) {
            String name = mUserInfo.getNickname();
            // An empty nickname also keeps the current text, so this method never blanks a name
            // that is already shown.
            if (!TextUtils.isEmpty(name)) {
                tvUserName.setText(name);
            }
        }
    }

    @Override
    public void setUserData(UserDataInfo userDataInfo, UserSimpleInfo userSimpleInfo) {
        // 头像图片
        String picture = userSimpleInfo.getHead_img();
        // Glide shows the default picture while loading and if loading fails; with an empty URL
        // nothing is requested and the current image stays. Both arguments are dereferenced
        // without null checks.
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(mContext).load(picture)
                    .placeholder(R.mipmap.ic_default_pic)
                    .error(R.mipmap.ic_default_pic)
                    .into(rivHeadPortrait);
        }

        // 会员等级图标
        // 会员级别(1:铜牌会员; 2:银牌会员; 3:金牌会员; 4:白金会员)
        int level = userSimpleInfo.getLevel();
        // ivMedal is not a bound field, so it is looked up on every call; the layout must contain
        // it, or setImageResource below throws.
        ImageView ivMedal = (ImageView) findViewById(R.id.ivMedal);
        // A level outside 1 to 4, such as 0 or 5, matches no case and leaves the medal image
        // unchanged.
        switch (level) {
            case 1:
                ivMedal.setImageResource(R.mipmap.copper);
                break;
            case 2:
                ivMedal.setImageResource(R.mipmap.silver);
                break;
            case 3:
                ivMedal.setImageResource(R.mipmap.gold);
                break;
            case 4:
                ivMedal.setImageResource(R.mipmap.pt);
                break;
        }

        // 会员等级名称
        String level_name = userSimpleInfo.getLevel_name();
        if (!TextUtils.isEmpty(level_name)) {
            TextView tvMemberLevel = (TextView) findViewById(R.id.tvMemberLevel);
            tvMemberLevel.setText(level_name);
        }

        // 昵称
        String nickname = userSimpleInfo.getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            tvUserName.setText(nickname);
        }

        // 保养订单
        String maintain_order = userDataInfo.getMaintain_order();
        // A count of "0" is treated like no data. For example, "3" shows the badge with 3, while
        // "0", "" or null hide it with GONE, which also frees its layout space.
        if (!TextUtils.isEmpty(maintain_order) && !maintain_order.equals("0")) {
            tvMaintenanceOfOrderNumber.setText(maintain_order);
            tvMaintenanceOfOrderNumber.setVisibility(View.VISIBLE);
        } else {
            tvMaintenanceOfOrderNumber.setVisibility(View.GONE);
        }

        // 油卡订单
        String oilcard_order = userDataInfo.getOilcard_order();
        if (!TextUtils.isEmpty(oilcard_order) && !oilcard_order.equals("0")) {
            tvOilCardOfOrderNumber.setText(oilcard_order);
            tvOilCardOfOrderNumber.setVisibility(View.VISIBLE);
        } else {
            tvOilCardOfOrderNumber.setVisibility(View.GONE);
        }

        // 优惠券
        String unused_coupon = userDataInfo.getUnused_coupon();
        if (!TextUtils.isEmpty(unused_coupon) && !unused_coupon.equals("0")) {
            tvDiscountCouponNumber.setText(unused_coupon);
            tvDiscountCouponNumber.setVisibility(View.VISIBLE);
        } else {
            tvDiscountCouponNumber.setVisibility(View.GONE);
        }

        // ub
        String ub = userDataInfo.getUb();
        // Unlike the order counts, the balance is hidden only when empty; a value of "0" is still
        // shown.
        if (!TextUtils.isEmpty(ub)) {
            tvUMoneyNumber.setText(ub);
            tvUMoneyNumber.setVisibility(View.VISIBLE);
        } else {
            tvUMoneyNumber.setVisibility(View.GONE);
        }

        // 美容订单
        String beautify_order = userDataInfo.getBeautify_order();
        if (!TextUtils.isEmpty(beautify_order) && !beautify_order.equals("0")) {
            tvCosmeticOfOrderNumber.setText(beautify_order);
            tvCosmeticOfOrderNumber.setVisibility(View.VISIBLE);
        } else {
            tvCosmeticOfOrderNumber.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMemberLevel(int level) {
        MemberLevelDialog.Builder builder = new MemberLevelDialog.Builder(this);
        // These defaults cover levels outside 1 to 4: the title falls back to the level 1 name and
        // the link stays empty, so the positive button then does nothing.
        String levelName = "铜牌会员";
        String url = "";
        switch (level) {
            case 1:
                levelName = "铜牌会员";
                url = "http://m.carclub.example/html/medal_copper.html";
                break;
            case 2:
                levelName = "银牌会员";
                url = "http://m.carclub.example/html/medal_silver.html";
                break;
            case 3:
                levelName = "金牌会员";
                url = "http://m.carclub.example/html/medal_gold.html";
                break;
            case 4:
                levelName = "白金会员";
                url = "http://m.carclub.example/html/medal_platinum.html";
                break;
        }
        builder.setTitle(levelName);
        builder.setState("恭喜升级");
        builder.setMessage("我可是" + levelName + "了哦！");
        // A final copy is needed for the anonymous listener, because url is reassigned in the
        // switch.
        final String finalUrl = url;
        builder.setPositiveButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With an empty link the dialog stays open and no page opens. Otherwise the dialog
                // closes and BannerActivity starts with the link and a fixed title in the "url"
                // and "title" extras.
                if (!TextUtils.isEmpty(finalUrl)) {
                    dialog.dismiss();
                    Intent intent = new Intent(mContext, BannerActivity.class);
                    intent.putExtra("url", finalUrl);
                    intent.putExtra("title", "会员权益");
                    mContext.startActivity(intent);
                }
            }
        });
        builder.setNegativeButton(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // A new dialog is built and shown on every call.
        builder.create().show();
    }

}

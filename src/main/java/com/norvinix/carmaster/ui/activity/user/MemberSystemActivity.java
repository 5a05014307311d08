/*
 * Shows the member level page. The presenter passes a UserSimpleInfo to setUserData, which fills
 * the avatar, medal, level name, nickname and a growth progress bar by looking up the views
 * directly. Levels 1 to 4 each pick a medal image and the name of the next level, and level 4 is
 * treated as the top. The progress bar is two views in one row, weighted by the points earned and
 * the points still missing.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.presenter.user.MemberSystemPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.user.IMemberSystemView;

public class MemberSystemActivity extends BaseActivity<MemberSystemPresenter> implements IMemberSystemView {

    @Override
    protected void initPresenter() {
        mPresenter = new MemberSystemPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_member_system;
    }

    @Override
    protected void initialize() {
        setToolbarTitle("会员体系", "", true);
    }

    @Override
    public void setUserData(UserSimpleInfo mUserSimpleInfo) {
        //头像
        String picture = mUserSimpleInfo.getHead_img();
        // The avatar loads only for a non-empty URL. Glide shows the default picture while loading
        // and on error, and an empty URL leaves the layout's own image in place.
        if (!TextUtils.isEmpty(picture)) {
            ImageView rivHeadPortrait = (ImageView) findViewById(R.id.rivHeadPortrait);
            Glide.with(mContext).load(picture).placeholder(R.mipmap.ic_default_pic).error(R.mipmap.ic_default_pic).into(rivHeadPortrait);
        }
        //奖章
        int level = mUserSimpleInfo.getLevel();
        ImageView ivMedal = (ImageView) findViewById(R.id.ivMedal);
        // This default next-level name is used when level matches no case, for example 0, and such
        // a level also sets no medal image.
        String nextLevelName = "铜牌会员";
        switch (level) {
            case 1:
                ivMedal.setImageResource(R.mipmap.copper);
                nextLevelName = "银牌会员";
                break;
            case 2:
                nextLevelName = "金牌会员";
                ivMedal.setImageResource(R.mipmap.silver);
                break;
            case 3:
                nextLevelName = "白金会员";
                ivMedal.setImageResource(R.mipmap.gold);
                break;
            // Level 4 keeps the default next-level name, but the upgrade line below prints the
            // top-level message instead, so that name is never shown.
            case 4:
                ivMedal.setImageResource(R.mipmap.pt);
                break;
        }
        //称号
        String level_name = mUserSimpleInfo.getLevel_name();
        if (!TextUtils.isEmpty(level_name)) {
            TextView tvMemberLevel = (TextView) findViewById(R.id.tvMemberLevel);
            tvMemberLevel.setText(level_name);
        }
        //用户名称
        String nickname = mUserSimpleInfo.getNickname();
        if (!TextUtils.isEmpty(nickname)) {
            TextView tvUserName = (TextView) findViewById(R.id.tvUserName);
            tvUserName.setText(nickname);
        }
        int growing = mUserSimpleInfo.getGrowing();
        int nextLevel = mUserSimpleInfo.getNextLevel();
        // The points still needed; for example, growing 300 and nextLevel 1000 give "700".
        String upgradeTheRemainingPoints = String.valueOf(nextLevel - growing);
        if (!TextUtils.isEmpty(upgradeTheRemainingPoints)) {
            TextView tvUpgradeTheRemainingPoints = (TextView) findViewById(R.id.tvUpgradeTheRemainingPoints);
            // For example, level 2 with 700 points missing reads "700 more growth points to
            // upgrade to gold member".
            if (level != 4) {
                tvUpgradeTheRemainingPoints.setText("还差" + upgradeTheRemainingPoints + "点成长值升级至" + nextLevelName);
            } else {
                tvUpgradeTheRemainingPoints.setText("白金会员已为最高级别");
            }
        }
        TextView tvMemberPoints = (TextView) findViewById(R.id.tvMemberPoints);
        tvMemberPoints.setText(String.valueOf(growing) + "/" + String.valueOf(nextLevel));
        View vUpgradeTheRemainingPoints = findViewById(R.id.vUpgradeTheRemainingPoints);
        // Both views get width 0 and share the row by weight. With growing 300 and nextLevel 1000,
        // the remaining part gets weight 700 and the points label gets 300, so the label takes 30%
        // of the row and reads "300/1000".
        vUpgradeTheRemainingPoints.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) (nextLevel - growing)));
        tvMemberPoints.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) growing));
    }
}

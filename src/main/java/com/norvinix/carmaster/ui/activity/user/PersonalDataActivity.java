/*
 * Edits the user's profile. setPersonalData fills in the name, phone and avatar for the presenter.
 * The presenter hands back gallery or camera intents through photoAlbums or camera, and their
 * results return to the presenter's cropImage with request codes 1 and 2. Entering a new name
 * through the dialog puts a save action in the toolbar, and pressing it sends the displayed name
 * to the presenter.
 */
package com.norvinix.carmaster.ui.activity.user;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norvinix.carmaster.R;
import com.norvinix.carmaster.model.entity.UserSimpleInfo;
import com.norvinix.carmaster.presenter.user.PersonalDataPresenter;
import com.norvinix.carmaster.ui.activity.base.BaseActivity;
import com.norvinix.carmaster.ui.view.user.IPersonalDataView;
import com.norvinix.carmaster.ui.widget.RoundImageView;

public class PersonalDataActivity extends BaseActivity<PersonalDataPresenter> implements IPersonalDataView {

    @Bind(R.id.tvPhoneNumber)
    TextView tvPhoneNumber;
    @Bind(R.id.tvName)
    TextView tvName;
    @Bind(R.id.rivHeadPortrait)
    RoundImageView rivHeadPortrait;

    @Override
    protected void initPresenter() {
        mPresenter = new PersonalDataPresenter(mContext, this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_personal_data;
    }

    @Override
    protected void initialize() {
        // There is no right-side text at first; onNameClick sets it to the save label once a
        // non-empty name has been entered.
        setToolbarTitle("个人资料", "", true);
    }

    // 设置个人资料
    @Override
    public void setPersonalData(UserSimpleInfo userInfo) {
        // 昵称
        String name = userInfo.getNickname();
        // Empty values keep whatever the views already show, so a missing phone number leaves the
        // layout's default text.
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }

        // 电话号码
        String cell = userInfo.getCell();
        if (!TextUtils.isEmpty(cell)) {
            tvPhoneNumber.setText(cell);
        }

        // 头像图片
        String picture = userInfo.getHead_img();
        if (!TextUtils.isEmpty(picture)) {
            Glide.with(mContext).load(picture)
                    .placeholder(R.mipmap.ic_default_pic)
                    .error(R.mipmap.ic_default_pic)
                    .into(rivHeadPortrait);
        }
    }

    // 设置头像
    @Override
    public void setHeadPortrait(Bitmap bitmap) {
        rivHeadPortrait.setImageBitmap(bitmap);
    }

    // 相册获取
    @Override
    public void photoAlbums(Intent intent) {
        // Request code 1 marks a gallery pick and 2 a camera shot; cropImage receives the code to
        // tell them apart.
        startActivityForResult(intent, 1);
    }

    // 照相获取
    @Override
    public void camera(Intent intent) {
        startActivityForResult(intent, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks are ignored, so cropImage runs only with RESULT_OK; the super
        // call still runs for every result.
        if (resultCode == RESULT_OK) {
            mPresenter.cropImage(requestCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // 点击 照相机
    @OnClick({R.id.ibCamera, R.id.rivHeadPortrait})
    void onCameraClick() {
        mPresenter.cameraClick();
    }

    // 点击 姓 名
    @OnClick(R.id.tvName)
    void onNameClick() {
        // The input field starts empty rather than holding the current name.
        final EditText inputServer = new EditText(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("请输入姓名").setView(inputServer).setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = inputServer.getText().toString();
                // Empty input shows a tip and keeps the old name. A non-empty name only updates
                // the label; nothing is sent until the toolbar action is pressed.
                if (TextUtils.isEmpty(name)) {
                    showTips("输入姓名不能为空，请重新输入", 1);
                } else {
                    tvName.setText(name);
                    setToolbarTitle("个人资料", "保存", true);
                }
            }
        });
        builder.show();
    }

    // 保 存
    @Override
    protected void onNavigationRightTextClick() {
        super.onNavigationRightTextClick();

        // Sends the displayed text, which is the server's name if the user never edited it; an
        // empty label sends nothing.
        String name = tvName.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            mPresenter.save(name);
        }
    }
}

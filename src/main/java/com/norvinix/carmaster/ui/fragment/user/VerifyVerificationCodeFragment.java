/*
 * Screen where the user types a four-character code sent to a phone number. Four code boxes pass
 * focus forward as each one fills, and the delete key steps back through them. Every change in the
 * last box hands the joined code to VerifyVerificationCodePresenter. The presenter sets the resend
 * label's text, color and clickability and the resubmit button's visibility through the view
 * methods, and it receives the back, close, resend and resubmit taps. setPhone may be called
 * before or after the views are bound.
 */
package com.norvinix.carmaster.ui.fragment.user;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.presenter.user.VerifyVerificationCodePresenter;
import com.norvinix.carmaster.ui.fragment.base.BaseFragment;
import com.norvinix.carmaster.ui.view.user.IVerifyVerificationCodeView;

public class VerifyVerificationCodeFragment extends BaseFragment<VerifyVerificationCodePresenter>implements
        IVerifyVerificationCodeView {
    @Bind(R.id.ivBack)
    ImageView ivBack;
    @Bind(R.id.tvTitle)
    TextView tvTitle;
    @Bind(R.id.ivClose)
    ImageView ivClose;
    @Bind(R.id.tvPhone)
    TextView tvPhone;
    @Bind(R.id.tvReSend)
    TextView tvReSend;
    @Bind(R.id.etFirstCode)
    EditText etFirstCode;
    @Bind(R.id.etSecondCode)
    EditText etSecondCode;
    @Bind(R.id.etThirdCode)
    EditText etThirdCode;
    @Bind(R.id.etFourCode)
    EditText etFourCode;
    @Bind(R.id.tvReSubmit)
    TextView tvReSubmit;


    /**
     * This value is copied into tvPhone by initialize; a later setPhone with another number
     * updates tvPhone itself.
     */
    private String mPhone;

    /**
     * One flag per box: true when that box was already empty at its last delete-key event, so that
     * a further delete on the empty box moves back. Each flag is reset to false when its box gains
     * focus.
     */
    private boolean mIsSecondCodeFirstDel = false;
    private boolean mIsThirdCodeFirstDel = false;
    private boolean mIsFourCodeFirstDel = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_verify_verification_code;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new VerifyVerificationCodePresenter(mContext, this);
    }

    @Override
    protected void initialize() {
        tvPhone.setText(mPhone);
        initInputCodeEditTextView();
    }

    private void initInputCodeEditTextView() {
        // Focus starts in the first box; that box has no key or focus listener, so delete never
        // moves back from it.
        etFirstCode.requestFocus();
        etFirstCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Focus advances only when the box holds exactly one character. A box cleared to
                // length 0 keeps focus, which stops the delete handling's setText("") from pushing
                // focus forward again.
                if (s.length() == 1) {
                    etSecondCode.requestFocus();
                }
            }
        });

        etSecondCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    etThirdCode.requestFocus();
                }
            }
        });
        // Arriving in this box, by typing forward or by stepping back, starts a fresh count, so
        // the first delete event on an empty box here never jumps back.
        etSecondCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mIsSecondCodeFirstDel = false;
                }
            }
        });
        etSecondCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                //判断是否是删除键(67)
                if (keyCode == 67) {
                    // The jump needs this event and the one before to both find the box empty.
                    // E.g. with "7" in the box, a delete event sees "7" and leaves the flag false.
                    // The next sees "" and sets it true, and the one after that clears etFirstCode
                    // and focuses it.
                    String strLastText = etSecondCode.getText().toString();
                    if (strLastText.isEmpty() && mIsSecondCodeFirstDel) {
                        etFirstCode.setText("");
                        etFirstCode.requestFocus();
                    }
                    mIsSecondCodeFirstDel = strLastText.isEmpty();
                }
                // Returning false lets the EditText still handle the key, so the normal deletion
                // of a character still happens.
                return false;
            }
        });
        etThirdCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 1) {
                    etFourCode.requestFocus();
                }
            }
        });
        etThirdCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mIsThirdCodeFirstDel = false;
                }
            }
        });
        etThirdCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                //判断是否是删除键(67)
                if (keyCode == 67) {
                    String strLastText = etThirdCode.getText().toString();
                    if (strLastText.isEmpty() && mIsThirdCodeFirstDel) {
                        // Clearing the previous box runs its watcher with length 0, so focus is
                        // not sent forward again, and its focus listener resets its flag.
                        etSecondCode.setText("");
                        etSecondCode.requestFocus();
                    }
                    mIsThirdCodeFirstDel = strLastText.isEmpty();
                }
                return false;
            }
        });

        etFourCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs on every edit of the last box, deletions included, so the presenter
                // can receive fewer than four characters, e.g. "123" after the last digit of
                // "1234" is deleted.
                mPresenter.inputVerificationCodeEnd(getVerificationCodeText());
            }
        });
        etFourCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mIsFourCodeFirstDel = false;
                }
            }
        });
        etFourCode.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                //判断是否是删除键(67)
                if (keyCode == 67) {
                    String strLastText = etFourCode.getText().toString();
                    if (strLastText.isEmpty() && mIsFourCodeFirstDel) {
                        etThirdCode.setText("");
                        etThirdCode.requestFocus();
                    }
                    mIsFourCodeFirstDel = strLastText.isEmpty();
                }
                return false;
            }
        });
    }

    private String getVerificationCodeText() {
        // Joins the boxes in order, and empty boxes contribute nothing: "1", "", "3", "" gives
        // "13".
        return etFirstCode.getText().toString() +
                etSecondCode.getText().toString() +
                etThirdCode.getText().toString() +
                etFourCode.getText().toString();
    }

    /**
     * tvPhone is null before binding, so an early call only stores the number for initialize. A
     * repeat of the same number neither updates the label nor resends.
     */
    public void setPhone(String phone) {
        // Shown again with another number: show it and send the code to it.
        if (tvPhone != null && !phone.equals(mPhone)) {
            tvPhone.setText(phone);
            mPresenter.clickReSend();
        }
        mPhone = phone;
    }

    @Override
    public String getPhone() {
        // Reads the label rather than mPhone, so it returns what is on screen.
        return tvPhone.getText().toString();
    }

    @Override
    public void setGetVerificationCodeClickable(boolean clickable) {
        tvReSend.setClickable(clickable);
    }

    @Override
    public void setGetVerificationCodeText(String text, int resColor) {
        tvReSend.setText(text);
        // resColor goes straight to setTextColor, so it is treated as a color value.
        tvReSend.setTextColor(resColor);
    }

    @Override
    public void setReSubmitVisible(boolean value) {
        // GONE also removes the button from the layout, unlike INVISIBLE.
        tvReSubmit.setVisibility(value ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.ivBack)
    void onBackClick() {
        mPresenter.clickPrevious();
    }

    @OnClick(R.id.ivClose)
    void onCloseClick() {
        mPresenter.clickClose();
    }

    @OnClick(R.id.tvReSend)
    void onReSendClick() {
        mPresenter.clickReSend();
    }

    @OnClick(R.id.tvReSubmit)
    void onReSubmitClick() {
        // Sends the same joined code as the last box's watcher, so the user can retry without
        // editing.
        mPresenter.inputVerificationCodeEnd(getVerificationCodeText());
    }
}

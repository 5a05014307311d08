/*
 * Builds a confirm dialog as a support DialogFragment. A getInstance factory stores texts and the
 * negative-button flag on a new instance, and the caller then chains a listener setter before
 * showing it. When the framework builds the view, onCreateView inflates the layout and initView
 * copies the stored settings onto it and wires the buttons. onStart makes the window transparent,
 * narrows it to the screen width less 50 dp and consumes the back key, and onCreate closes any
 * instance restored from saved state.
 */
package com.norvinix.carmaster.ui.widget;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norvinix.carmaster.R;
import com.norvinix.carmaster.utils.ScreenUtil;

/**
 * Dialog text and button settings belong to each instance; a field not passed to getInstance keeps
 * the text of the layout. The latest instance is also kept in a static field.
 */
public class AlertDialogFragment extends DialogFragment {
    /**
     * Each text stays null unless a factory sets it; null or empty keeps the layout's own text,
     * and the two button texts are parsed as HTML.
     */
    private String title;
    private String content;
    private String positiveText;
    private String negativeText;
    /**
     * True by default, so only the two factories taking a boolean can hide the cancel button and
     * its divider.
     */
    private boolean negativeButtonVisible = true;
    private OnDialogClickListener onDialogClickListener;
    private OnSimpleDialogClickListener onSimpleDialogClickListener;
    /**
     * Each getInstance call overwrites this with the instance it returns.
     */
    private static AlertDialogFragment fragment;

    /**
     * Sets only the content; title and button texts are those of the layout.
     */
    public static AlertDialogFragment getInstance(String content) {
        fragment = new AlertDialogFragment();
        fragment.content = content;
        return fragment;
    }

    /**
     * Sets title and content; both buttons keep the layout's texts.
     */
    public static AlertDialogFragment getInstance(String title, String content) {
        fragment = new AlertDialogFragment();
        fragment.title = title;
        fragment.content = content;
        return fragment;
    }

    public static AlertDialogFragment getInstance(String content, boolean negativeButtonVisible) {
        fragment = new AlertDialogFragment();
        fragment.content = content;
        fragment.negativeButtonVisible = negativeButtonVisible;
        return fragment;
    }

    public static AlertDialogFragment getInstance(String content, String positiveText, boolean negativeButtonVisible) {
        fragment = new AlertDialogFragment();
        fragment.content = content;
        fragment.positiveText = positiveText;
        fragment.negativeButtonVisible = negativeButtonVisible;
        return fragment;
    }

    /**
     * Gives both buttons new texts while leaving the cancel button visible.
     */
    public static AlertDialogFragment getInstance(String content, String positiveText, String negativeText) {
        fragment = new AlertDialogFragment();
        fragment.content = content;
        fragment.positiveText = positiveText;
        fragment.negativeText = negativeText;
        return fragment;
    }

    /**
     * An instance recreated by the system has lost its texts and listeners, so it closes itself.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        }
    }


    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            // A fully transparent ColorDrawable replaces the window's default background.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));

            // Width is the screen width in pixels minus 50 dp, e.g. 1080 px at density 3.0 gives
            // 1080 - 150 = 930 px; the height keeps the window's current value.
            getDialog().getWindow().setLayout((int) (ScreenUtil.WIDTHPX - 50 * ScreenUtil.DENSITY), getDialog().getWindow().getAttributes().height);

            getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Returning true for every back-key event, down and up, consumes it, so back
                    // never cancels this dialog; other keys go on to default handling.
                    return KeyEvent.KEYCODE_BACK == keyCode;
                }
            });
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // The title feature has to be requested before the dialog's content is attached, which is
        // why it is done here.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Together with the back-key handling in onStart, only a button click closes the dialog.
        getDialog().setCanceledOnTouchOutside(false);

        View contentView = inflater.inflate(R.layout.fragment_dialog, container, false);
        initView(contentView);
        return contentView;
    }

    private void initView(View contentView) {
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tvTitle);
        // The same rule holds for every text below: only a non-empty value replaces the layout's
        // text.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
        }
        TextView tvContent = (TextView) contentView.findViewById(R.id.tvContent);
        if (!TextUtils.isEmpty(content)) {
            tvContent.setText(content);
        }
        TextView tvEnsure = (TextView) contentView.findViewById(R.id.tvEnsure);
        if (!TextUtils.isEmpty(positiveText)) {
            // Html.fromHtml renders markup in the button text instead of showing the tags.
            tvEnsure.setText(Html.fromHtml(positiveText));
        }
        View divider = contentView.findViewById(R.id.divider);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tvCancel);
        if (!TextUtils.isEmpty(negativeText)) {
            tvCancel.setText(Html.fromHtml(negativeText));
        }
        if (!negativeButtonVisible) {
            // GONE also frees the space both views took.
            divider.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
        // If neither listener is set by the time the view is built, the buttons get no handlers
        // and clicks do nothing; the handlers read the fields at click time, so a listener
        // replaced later is still the one called.
        if (onDialogClickListener != null || onSimpleDialogClickListener != null) {
            tvEnsure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before any callback runs; the state-loss variant
                    // still closes it after the host has saved its state.
                    dismissAllowingStateLoss();
                    // If both listeners are set, both hear the positive click, the two-button one
                    // first.
                    if (onDialogClickListener != null)
                        onDialogClickListener.onPositiveButtonClickListener();
                    if (onSimpleDialogClickListener != null)
                        onSimpleDialogClickListener.onPositiveButtonClickListener();
                }
            });
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                    // Only the two-button listener hears the cancel click; with just the simple
                    // listener set, cancel only closes the dialog.
                    if (onDialogClickListener != null)
                        onDialogClickListener.onNegativeButtonClickListener();
                }
            });
        }
    }

    /**
     * Returns this for chaining after getInstance; set it before the view is created so the
     * buttons get wired.
     */
    public AlertDialogFragment setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
        return this;
    }

    public AlertDialogFragment setOnSimpleDialogClickListener(OnSimpleDialogClickListener onSimpleDialogClickListener) {
        this.onSimpleDialogClickListener = onSimpleDialogClickListener;
        return this;
    }

    /**
     * Callbacks for the two buttons; each runs after the dialog has been dismissed.
     */
    public interface OnDialogClickListener {
        void onPositiveButtonClickListener();

        void onNegativeButtonClickListener();
    }

    /**
     * Positive-only callback for dialogs where cancelling needs no action.
     */
    public interface OnSimpleDialogClickListener {
        void onPositiveButtonClickListener();
    }
}

/*
 * Dialog configured by setters that return this, with an optional title, message, image and one or
 * two buttons. The setters only store fields; applyContent copies them into the views in onCreate
 * and again after each show, so values set between shows still appear. Both buttons report to the
 * single ButtonClickListener, and with no listener they do nothing. A touch outside does not
 * dismiss the dialog.
 */
package com.zenbevio.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.smg.bbjjy.hddzmnq.mmy.R;

public class PermissionDialog extends Dialog {
    public Button btnNegative;
    public Button btnPositive;
    public View divider;
    public ImageView imageView;
    public ButtonClickListener listener;
    public String message;
    public TextView messageView;
    /**
     * Null or empty falls back to the default labels in applyContent, as does positiveText.
     */
    public String negativeText;
    public String positiveText;
    public String title;
    public TextView titleView;
    /**
     * -1 means no image, and applyContent then hides imageView.
     */
    public int imageResId = -1;
    /**
     * When true, applyContent hides both the negative button and its divider.
     */
    public boolean hideNegative = false;


    public PermissionDialog setImageResId(int resId) {
        this.imageResId = resId;
        return this;
    }

    public interface ButtonClickListener {
        void onNegativeClick();

        void onPositiveClick();
    }

    public PermissionDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    public PermissionDialog setListener(ButtonClickListener btnListener) {
        listener = btnListener;
        return this;
    }

    public PermissionDialog setMessage(String content) {
        message = content;
        return this;
    }

    public PermissionDialog setHideNegative(boolean bHide) {
        hideNegative = bHide;
        return this;
    }

    /**
     * Overloads Dialog.setTitle; a String argument resolves here and only stores the text for
     * titleView.
     */
    public PermissionDialog setTitle(String text) {
        this.title = text;
        return this;
    }

    /**
     * Must run after setContentView; before that, findViewById finds none of these views.
     */
    private void bindViews() {
        btnNegative = findViewById(R.id.per_negtive);
        btnPositive = findViewById(R.id.per_positive);
        titleView = findViewById(R.id.per_title);
        messageView = findViewById(R.id.per_message);
        imageView = findViewById(R.id.per_image);
        divider = findViewById(R.id.per_column_line);
    }

    private void applyContent() {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // An empty message keeps the layout's own text, unlike an empty title, which hides
        // titleView.
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
        if(!TextUtils.isEmpty(positiveText)){
            btnPositive.setText(positiveText);
        } else {
            btnPositive.setText("确定");
        }
        if(!TextUtils.isEmpty(negativeText)) {
            btnNegative.setText(negativeText);
        } else {
            btnNegative.setText("取消");
        }
        if(imageResId != -1) {
            imageView.setImageResource(imageResId);
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
        // The early return skips the VISIBLE calls below, so hidden and shown states never mix.
        if (hideNegative) {
            divider.setVisibility(View.GONE);
            btnNegative.setVisibility(View.GONE);
            return;
        }
        btnNegative.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
    }

    private void bindClickListeners() {
        btnPositive.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPositiveClick();
                }
            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (listener != null) {
                    listener.onNegativeClick();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog);
        setCanceledOnTouchOutside(false);
        bindViews();
        applyContent();
        bindClickListeners();
    }

    @Override
    public void show() {
        // On the first show, super.show() runs onCreate, so the views exist before applyContent is
        // called again here.
        super.show();
        applyContent();
    }
}

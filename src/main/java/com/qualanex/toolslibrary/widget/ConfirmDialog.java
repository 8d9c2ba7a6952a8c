/*
 * Shows a title-less dialog with a message and two buttons from the my_dialog layout. Each button
 * dismisses the dialog and then calls onCancel or onConfirm, which subclasses override to act on
 * the choice.
 */
package com.qualanex.toolslibrary.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.qsystem.ym.water.R;

/**
 * A message with cancel and confirm buttons. A button closes the dialog and then calls onCancel()/onConfirm().
 */
public class ConfirmDialog extends Dialog {

    public ConfirmDialog(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.my_dialog);
        // The transparent window background removes the default dialog frame, so only the layout's
        // own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) findViewById(R.id.content_tv)).setText(message);
        findViewById(R.id.cancel_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onCancel();
            }
        });
        findViewById(R.id.confirm_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                onConfirm();
            }
        });
    }

    /**
     * Overrides run after the dialog has already been dismissed by the click handler, so they can
     * open other screens or dialogs directly.
     */
    public void onConfirm() {
        dismiss();
    }

    public void onCancel() {
        dismiss();
    }
}

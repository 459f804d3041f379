package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import garvidor.companyapp.training.R;

/**
 * Confirmation dialog with a title, a message and ok / cancel buttons. The listeners are run as
 * given; they dismiss the dialog themselves. The cancel button shows only once setCancelText
 * gives it a text, so a dialog without one has a single way out.
 */
public class Dialog_Custom extends Dialog {
    public TextView tvTitle, tvMessage, tvOk, tvCancel;

    public Dialog_Custom(Context context, View.OnClickListener ok, View.OnClickListener cancel) {
        super(context);
        // Must come before setContentView; a window feature requested afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        Window window = getWindow();
        if (window != null) {
            // Transparent, so only the layout's own background shows and not the default dialog
            // frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Full width; the height follows the content.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        tvTitle = findViewById(R.id.tv_title_dialog_custom);
        tvMessage = findViewById(R.id.tv_message_dialog_custom);
        tvOk = findViewById(R.id.tv_ok_dialog_custom);
        tvCancel = findViewById(R.id.tv_cancel_dialog_custom);
        // A null listener leaves its button with no click action.
        setlisntener(ok, cancel);
    }

    public void setlisntener(View.OnClickListener ok, View.OnClickListener cancel) {
        tvOk.setOnClickListener(ok);
        tvCancel.setOnClickListener(cancel);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Shown in the layout's title view, not the window title, which is hidden.
        tvTitle.setText(title);
    }

    public void setMessag(String message) {
        tvMessage.setText(message);
    }

    public void setOkText(String text) {
        tvOk.setText(text);
    }

    public void setCancelText(String text) {
        tvCancel.setText(text);
        tvCancel.setVisibility(View.VISIBLE);
    }
}

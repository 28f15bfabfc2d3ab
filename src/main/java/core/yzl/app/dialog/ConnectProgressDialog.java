package core.yzl.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvanix.yzl.R;

/**
 * Shows how far the device connection has got. It cannot be cancelled by touching outside; its
 * cancel button runs cancelListener, or just closes the dialog when none is set.
 */
public final class ConnectProgressDialog extends Dialog implements View.OnClickListener {
    public View.OnClickListener cancelListener;
    public View contentView;
    public ProgressBar progressBar;
    public TextView titleView;
    public TextView messageView;
    public TextView cancelButton;

    public ConnectProgressDialog(Context context) {
        super(context);
        this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_connect_progress, null);
        this.progressBar = contentView.findViewById(R.id.progress);
        this.titleView = contentView.findViewById(R.id.title);
        this.messageView = contentView.findViewById(R.id.message);
        this.cancelButton = contentView.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(this);
        setCancelable(false);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(contentView);
    }

    /** progress is 0-100; the message line hides when message is empty. */
    public final void setProgress(int progress, String title, String message) {
        progressBar.setProgress(progress);
        titleView.setText(title);
        messageView.setText(message);
        messageView.setVisibility(message == null || message.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (cancelListener != null) {
            cancelListener.onClick(v);
        } else {
            dismiss();
        }
    }
}

/*
 * Builds a list of export choices from date strings, one button per entry, plus a cancel button.
 * Each entry is parsed as yyyy-MM-dd and labelled with a year-and-month title. A click passes the
 * original string to the dialog's listener through ExportItemClickListener. The views are built in
 * the constructor and only attached and styled in onCreate, so the listener can be set after
 * construction.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.selvanix.yzl.R;
import com.selvanix.yzl.view.AnButton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public final class DataExportDialog extends Dialog {
    /**
     * Receives the raw date string of the clicked entry; clicks do nothing while this is null.
     */
    public TextResultCallback listener;
    public List<String> items;
    public View contentView;

    public DataExportDialog(Context context, List<String> items) {
        super(context);
        this.items = items;
        // Input format of each entry; the second format only shapes the displayed title.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat targetDateFormat = new SimpleDateFormat("yyyy年MM月");
        Context dialogContext = getContext();
        contentView = dialogContext == null ? null
                : LayoutInflater.from(dialogContext).inflate(R.layout.dialog_data_export, null);
        LinearLayout layouts = contentView == null ? null : (LinearLayout) contentView.findViewById(R.id.layouts);
        if (this.items != null) {
            for (String it : this.items) {
                Context itemContext = getContext();
                View itemView = itemContext == null ? null
                        : LayoutInflater.from(itemContext).inflate(R.layout.layout_data_export_item, null);
                if (itemView != null) {
                    AnButton textView = (AnButton) itemView.findViewById(R.id.text);
                    if (textView != null) {
                        String title;
                        try {
                            // Only the year and month of the parsed date appear in the title, so
                            // two entries in the same month get the same label.
                            title = targetDateFormat.format(simpleDateFormat.parse(it)) + "数据";
                        } catch (ParseException e) {
                            // An entry that doesn't match the input pattern stops construction
                            // with the ParseException, thrown unchecked.
                            throw sneakyThrow(e);
                        }
                        textView.setText(title);
                        // Each button captures its own string, so the listener gets the raw value,
                        // not the formatted title.
                        textView.setOnClickListener(new ExportItemClickListener(this, it));
                    }
                }
                if (layouts != null) {
                    // Items are added in list order.
                    layouts.addView(itemView);
                }
            }
        }
        if (contentView != null) {
            AnButton cancel = (AnButton) contentView.findViewById(R.id.cancel);
            if (cancel != null) {
                // Cancel only dismisses; the export listener is not called.
                cancel.setOnClickListener(new DismissClickListener2(this));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The views already exist; this step attaches the content and styles the window.
        super.onCreate(savedInstanceState);
        if (contentView != null) {
            setContentView(contentView);
        }
        Window window = getWindow();
        if (window != null) {
            window.setGravity(80);
        }
        window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.AnTranslateAnimation);
        }
        window = getWindow();
        if (window != null) {
            // A transparent background lets the inflated layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        window = getWindow();
        WindowManager.LayoutParams params = window == null ? null : window.getAttributes();
        if (params != null) {
            params.width = getContext().getResources().getDisplayMetrics().widthPixels;
        }
        window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            if (decorView != null) {
                // Together with the screen-width assignment above, clearing the decor padding lets
                // the content reach both screen edges.
                decorView.setPadding(0, 0, 0, 0);
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception propagates unchanged;
        // the return type only lets callers write throw.
        throw (T) thrown;
    }
}

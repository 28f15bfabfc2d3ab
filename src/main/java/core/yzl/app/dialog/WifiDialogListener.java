package core.yzl.app.dialog;

import java.util.List;

/**
 * Events of the Wi-Fi list dialog.
 */
public interface WifiDialogListener {
    void onSsidSelected(String ssid);

    void onCancel();

    void onSsidListUpdated(List<String> list);
}

/*
 * Lists the names of nearby Wi-Fi networks in a dialog. onStart registers a receiver for finished
 * scans, fills the list from the cached results, then asks for a fresh scan; each scan broadcast
 * rebuilds the list through refresh. onStop unregisters the receiver, so the two calls must stay
 * paired with the dialog's start and stop. The listener gets the picked name, cancel clicks and a
 * copy of each rebuilt list.
 */
package core.yzl.app.dialog;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selvanix.yzl.R;

import java.util.ArrayList;
import java.util.List;

import core.wifi.connect.util.WifiUtils;

/**
 * Lists the names of the Wi-Fi networks around the phone. The list is read from the last scan when
 * the dialog shows and refreshed whenever a new scan finishes; picking a name or cancelling goes to
 * dialogListener.
 */
public final class WifiDialog extends Dialog implements AdapterView.OnItemClickListener, View.OnClickListener {
    public WifiDialogListener dialogListener;
    public View contentView;
    public ListView listView;
    public TextView cancelButton;
    /**
     * Backing list of the adapter: it is cleared and refilled in place, never replaced, so the
     * adapter keeps seeing the current names.
     */
    public final List<String> ssids = new ArrayList<>();
    public final ArrayAdapter<String> adapter;
    public final BroadcastReceiver scanReceiver = new ScanReceiver(this);

    public WifiDialog(Context context) {
        super(context);
        this.contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_wifi_list, null);
        this.listView = contentView.findViewById(R.id.wifiList);
        this.cancelButton = contentView.findViewById(R.id.cancel);
        this.adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, ssids);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(contentView);
    }

    @Override
    public void onStart() {
        super.onStart();
        getContext().registerReceiver(scanReceiver, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        // The cached results show at once; startScan may add newer ones later through the
        // receiver.
        refresh();
        WifiManager wifiManager = WifiUtils.getWifiManager(getContext());
        if (wifiManager != null) {
            wifiManager.startScan();
        }
    }

    @Override
    public void onStop() {
        getContext().unregisterReceiver(scanReceiver);
        super.onStop();
    }

    /** Rebuilds the list from the latest scan results: each name once, hidden networks left out. */
    public final void refresh() {
        ssids.clear();
        WifiManager wifiManager = WifiUtils.getWifiManager(getContext());
        List<ScanResult> results = null;
        try {
            // Stays null when there is no WifiManager, and the loop below is then skipped.
            results = wifiManager == null ? null : wifiManager.getScanResults();
        } catch (SecurityException e) {
            // Without the location permission the list stays empty.
        }
        if (results != null) {
            for (ScanResult result : results) {
                // The same name can come from several access points; contains keeps only its first
                // position.
                if (!TextUtils.isEmpty(result.SSID) && !ssids.contains(result.SSID)) {
                    ssids.add(result.SSID);
                }
            }
        }
        adapter.notifyDataSetChanged();
        if (dialogListener != null) {
            // A copy is passed so the listener cannot change the list the adapter shows.
            dialogListener.onSsidListUpdated(new ArrayList<>(ssids));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (dialogListener != null) {
            // The position indexes ssids directly because the adapter is built on that list.
            dialogListener.onSsidSelected(ssids.get(position));
        }
    }

    /** The cancel button. */
    @Override
    public void onClick(View v) {
        if (dialogListener != null) {
            // With a listener set, the dialog stays open unless the listener dismisses it.
            dialogListener.onCancel();
        } else {
            dismiss();
        }
    }

    static final class ScanReceiver extends BroadcastReceiver {
        final WifiDialog dialog;

        ScanReceiver(WifiDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            dialog.refresh();
        }
    }
}

/*
 * Opens the business detail screen for a row picked in the seven-days list; the activity serves as
 * the Intent's context while the fragment starts the screen.
 */
package ad.ui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.selvanix.yzl.activity.BusinessDetailActivity;
import com.selvanix.yzl.entity.SevenDaysDataBean;

import app.ui.adapter.SevenDaysDataListener;

public final class BusinessClickListener implements SevenDaysDataListener {
   public final FragmentActivity activity;
   public final HomeFragment fragment;

   public BusinessClickListener(FragmentActivity activity, HomeFragment fragment) {
      this.activity = activity;
      this.fragment = fragment;
   }

   @Override
   public void onSevenDaysSelected(SevenDaysDataBean data) {
      Intent intent = new Intent(this.activity, BusinessDetailActivity.class);
      // The detail screen receives the picked row's date under the "selectDate" key.
      intent.putExtra("selectDate", data.getDate());
      this.fragment.startActivity(intent);
   }
}

/*
 * Click handler for adding a store. It reads the logged-in user's mobile number and, if one is
 * present, opens the registration screen in add-store mode with that number prefilled, under
 * request code 574822.
 */
package app.listeners;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.selvanix.yzl.activity.RegisterActivity;
import com.selvanix.yzl.activity.StoreActivity;
import com.selvanix.yzl.entity.UserInfo;
import com.selvanix.yzl.manager.LoginManager;

/*
* 新增门店
* */
public final class StoreAddClickListener implements View.OnClickListener {
    public final StoreActivity activity;

    @Override
    public final void onClick(View v) {
        UserInfo userInfo = LoginManager.INSTANCE.getUser();
        UserInfo.User user = userInfo == null ? null : userInfo.getUser();
        String phone;
        // A missing user info, user or mobile number all yield an empty phone. That takes the
        // toast branch, which tells the user the store cannot be added and to contact customer
        // service.
        if (user == null || (phone = user.getMobile()) == null) {
            phone = "";
        }
        if (!TextUtils.isEmpty(phone)) {
            Intent intent = new Intent(activity, RegisterActivity.class);
            intent.putExtra("defaultPhone", phone);
            intent.putExtra("isAddStoreMode", true);
            activity.startActivityForResult(intent, 574822);
        } else {
            Toast.makeText(activity, "无法新增门店，请联系客服", Toast.LENGTH_SHORT).show();
        }
    }

    public StoreAddClickListener(StoreActivity activity) {
        this.activity = activity;
    }
}

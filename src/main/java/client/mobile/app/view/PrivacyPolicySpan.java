/*
 * The span builds an Intent from the hosting view's context, adds a fixed page title and an
 * address passed through Hosts.of, and starts WebActivity. It draws its text without underline in
 * a fixed blue.
 */
package client.mobile.app.view;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.selvanix.yzl.activity.WebActivity;
import com.selvanix.yzl.view.RegisterSecondView;
import com.selvanix.yzl.network.Hosts;

/**
 * Opens the privacy policy in WebActivity, passing the page title and address as the "title" and
 * "url" extras.
 */
public final class PrivacyPolicySpan extends ClickableSpan {
    public final RegisterSecondView view;

    public PrivacyPolicySpan(RegisterSecondView view) {
        this.view = view;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(view.getContext(), WebActivity.class);
        intent.putExtra("title", "隐私条例");
        // WebActivity receives whatever Hosts.of returns for the full address, not the literal
        // itself.
        intent.putExtra("url", Hosts.of("https://cdn.app-vendor.example/app/provisions/privacy_policy.html"));
        view.getContext().startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        ds.setColor(Color.parseColor("#3789FF"));
    }
}

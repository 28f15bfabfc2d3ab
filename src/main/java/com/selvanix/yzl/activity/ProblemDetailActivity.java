/*
 * Builds a problem detail page at runtime from the JSON string in the problemDetail extra.
 * onCreate parses it with Gson into a ProblemResultBean and walks its problems. Each non-empty
 * title adds a title row, and each detail entry adds either a text row (optionally bold, coloured
 * and with an action button) or a row of images, all appended to problemDetailList in list order.
 * Action keys and image entries are looked up in the bean's resource map for button text, click
 * targets and image URLs. An empty or unparseable extra shows a toast and closes the screen.
 */
package com.selvanix.yzl.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.baidu.mobstat.StatService;
import com.selvanix.yzl.Application;
import com.selvanix.yzl.R;
import com.selvanix.yzl.entity.ProblemResultBean;
import com.selvanix.yzl.entity.ProblemResultBean.ProblemBean;
import com.selvanix.yzl.entity.ProblemResultBean.ProblemDetailBean;
import com.selvanix.yzl.entity.ProblemResultBean.ResourceBean;
import com.selvanix.yzl.view.AnButton;
import com.selvanix.yzl.view.AnLinearLayout;

import app.base.LightStatusBarActivity;
import app.listeners.ProblemDetailCloseListener;
import app.listeners.ResourceClickListener;
import app.util.GsonUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * 问题详情
 */
@SuppressWarnings("unused")
public final class ProblemDetailActivity extends LightStatusBarActivity {
  public static final int defaultCode = 0;

  /**
   * 初始化 View
   */
  @SuppressWarnings("unchecked")
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // The later lookups of back and problemDetailList are used without null checks, so this layout
    // must contain both ids.
    this.setContentView(R.layout.activity_problem_detail);

    // 客户端行为埋点
    String type = "A021";
    Context context = Application.appContext;
    if (context == null) {
      Intrinsics.throwUninitializedPropertyAccessException("context");
      throw null;
    }
    StatService.onEvent(context, type, "");

    // 点击事件
    AnLinearLayout backView = this.findViewById(R.id.back);
    backView.setOnClickListener(new ProblemDetailCloseListener(this));

    Intent intent = this.getIntent();
    String jsonValue = intent.getStringExtra("problemDetail");
    ProblemResultBean problemDetail;

    // Parsing runs only for a non-empty string, and a null parse result takes the same error
    // branch as a missing extra.
    if (!TextUtils.isEmpty(jsonValue) && (problemDetail = (ProblemResultBean) GsonUtils.Companion.getInstance().fromJson(jsonValue, ProblemResultBean.class)) != null) {
      HashMap<String, ResourceBean> resourceMap = problemDetail.getResource();
      // A missing resource map becomes empty, so every lookup below returns null and finds no
      // button or image URL.
      if (resourceMap == null) {
        resourceMap = new HashMap<>();
      }

      List<ProblemBean> problemList = problemDetail.getList();
      if (problemList == null) {
        // With no problem list the method returns and the page stays empty; unlike the error
        // branch, the activity stays open and no toast is shown.
        return;
      }

      Iterator<ProblemBean> iterator = problemList.iterator();

      while (iterator.hasNext()) {
        ProblemBean itemProblemBean = iterator.next();
        if (!TextUtils.isEmpty(itemProblemBean.getTitle())) {
          View title = null;
          LayoutInflater layoutInflater = this.getLayoutInflater();
          if (layoutInflater != null) {
            // Inflating with a null parent drops the root's layout_ attributes, so addView
            // attaches the row with default layout params.
            title = layoutInflater.inflate(R.layout.layout_problem_item_title, null);
          }

          // 标题栏
          TextView titleTextView = title == null ? null : title.findViewById(R.id.title);
          if (titleTextView != null) {
            titleTextView.setText(itemProblemBean.getTitle());
          }

          if (title != null) {
            LinearLayout linearLayout = this.findViewById(R.id.problemDetailList);
            linearLayout.addView(title);
          }
        }

        List<ProblemDetailBean> itemContentList = itemProblemBean.getList();
        if (itemContentList == null) {
          // A problem without a detail list contributes only its title row.
          continue;
        }

        Iterator<ProblemDetailBean> iteratorD = itemContentList.iterator();

        while (iteratorD.hasNext()) {
          ProblemDetailBean itemDetailBean = iteratorD.next();

          // item stays null for any other template, and for an image entry with no URLs, so such
          // entries add nothing.
          View item = null;

          if (Intrinsics.areEqual(itemDetailBean.getTemplate(), "text")) {
            // 文字部分
            LayoutInflater layoutInflater = this.getLayoutInflater();
            if (layoutInflater != null) {
              item = layoutInflater.inflate(R.layout.layout_problem_item_content, null);
            }

            TextView contentTV = item == null ? null : item.findViewById(R.id.content);
            if (contentTV != null) {
              contentTV.setText(itemDetailBean.getContent());
            }

            // 加粗
            if (Intrinsics.areEqual(itemDetailBean.getBold(), true)) {
              if (contentTV != null) {
                contentTV.setTypeface(Typeface.DEFAULT_BOLD);
              }
            }

            // 是否有颜色
            if (!TextUtils.isEmpty(itemDetailBean.getColor())) {
              if (contentTV != null) {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
                // IllegalArgumentException for anything else.
                contentTV.setTextColor(Color.parseColor(itemDetailBean.getColor()));
              }
            }

            // 摁钮动作
            if (!TextUtils.isEmpty(itemDetailBean.getAction())) {
              // The action value is a key into the resource map. The button keeps its layout's
              // default visibility unless the resource has both a type and content; then it shows
              // the content as its label and passes the resource and this activity to
              // ResourceClickListener.
              ResourceBean itemResource = resourceMap.get(itemDetailBean.getAction());
              if (itemResource != null && !TextUtils.isEmpty(itemResource.getType())) {
                if (!TextUtils.isEmpty(itemResource.getContent())) {
                  AnButton actionView = item == null ? null : item.findViewById(R.id.action);
                  if (actionView != null) {
                    actionView.setText(itemResource.getContent());
                  }

                  if (actionView != null) {
                    actionView.setOnClickListener(new ResourceClickListener(itemResource, ProblemDetailActivity.this));
                  }

                  if (actionView != null) {
                    actionView.setVisibility(View.VISIBLE);
                  }
                }
              }
            }
          } else if (Intrinsics.areEqual(itemDetailBean.getTemplate(), "image")) {
            // 图片部分
            if (Intrinsics.areEqual(itemDetailBean.getImageUrl() == null ? null : !itemDetailBean.getImageUrl().isEmpty(), true)) {
              LayoutInflater layoutInflater = getLayoutInflater();
              if (layoutInflater != null) {
                item = layoutInflater.inflate(R.layout.layout_problem_item_image, null);
              }

              LinearLayout imageContent = item == null ? null : item.findViewById(R.id.layout);

              List<String> imageUrlList = itemDetailBean.getImageUrl();
              if (imageUrlList != null) {
                Iterator<String> imageUrlListIterator = imageUrlList.iterator();

                while (imageUrlListIterator.hasNext()) {
                  // 原始的图片展示方式
                  String itemUrl = imageUrlListIterator.next();
                  layoutInflater = getLayoutInflater();
                  View imageItem = null;
                  if (layoutInflater != null) {
                    imageItem = layoutInflater.inflate(R.layout.layout_problem_item_image_item, null);
                  }

                  ImageView imageView = imageItem == null ? null : imageItem.findViewById(R.id.image);
                  // Each image entry is itself a resource-map key, and the loaded URL is that
                  // resource's url; an entry with no resource loads a null model.
                  ResourceBean resource = resourceMap.get(itemUrl);

                  if (imageView != null) {
                    // Glide shows icon_code_error on failure and uses a 300 ms crossfade. It
                    // applies CenterInside and then RoundedCorners with a 20 pixel radius, so the
                    // corners are rounded on the scaled image.
                    RequestBuilder<Drawable> requestBuilder = (RequestBuilder) Glide.with(ProblemDetailActivity.this)
                    .load((resource == null ? null : resource.getUrl()))
                    .error(R.mipmap.icon_code_error);
                    TransitionOptions transitionOptions = DrawableTransitionOptions.withCrossFade(300);
                    requestBuilder
                    .transition(transitionOptions)
                    .apply(new RequestOptions()
                    .transform(
                    new CenterInside(),
                    new RoundedCorners(20)
                    ))
                    .into(imageView);
                  }

                  if (imageItem != null && imageContent != null) {
                    imageContent.addView(imageItem);
                  }
                }
              }
            }
          }

          // Each entry is appended after its problem's title row, so the container reads each
          // title followed by its entries, in list order.
          if (item != null) {
            LinearLayout linearLayout2 = this.findViewById(R.id.problemDetailList);
            linearLayout2.addView(item);
          }
        }
      }
    } else {
      // 顯示錯誤消息並關閉
      Toast.makeText(this, "无法获取问题详情", Toast.LENGTH_SHORT).show();
      this.finish();
    }
  }
}

/*
 * Shows either a purchase-request form or a supply form, chosen by the "postType" intent extra,
 * and submits the description text through ApiService. onCreate binds the views, reads postType,
 * then initView shows the matching container and configures only that form's widgets. onClick
 * later branches on the same postType, so both steps depend on it being read first. A response
 * with code 0 posts "refreshNeeds" and "refreshMineNeeds" events and closes the page; any other
 * code shows the server's message. Requests tagged with the activity are cancelled in onDestroy.
 */
package com.garrilix.newfarmer.adapter.needs;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrilix.newfarmer.R;
import com.garrilix.newfarmer.api.ApiService;
import com.garrilix.newfarmer.entity.BaseResult;
import com.garrilix.newfarmer.utils.OkHttpClientManager;
import com.garrilix.newfarmer.widget.EditLayoutWithClearWidget;
import com.garrilix.newfarmer.widget.GeneralHeadLayout;
import com.squareup.okhttp.Request;

import org.simple.eventbus.EventBus;

/**
 * Description: 发布求购/供应信息的页面
 */
public class PostActivity extends FragmentActivity {

    /**
     * Starts empty so that without extras the equals checks in initView and onClick match neither
     * branch; values other than "Needs" or "Provide" leave both containers as the layout declares
     * them.
     */
    private String postType = "";

    @Bind(R.id.generalHeadLayout)
    GeneralHeadLayout generalHeadLayout;

    // 供应描述
    @Bind(R.id.ewProvideDescribe)
    EditLayoutWithClearWidget ewProvideDescribe;

    // 供应联系人
    @Bind(R.id.ewProvideContact)
    EditLayoutWithClearWidget ewProvideContact;

    // 供应电话
    @Bind(R.id.ewProvidePhone)
    EditLayoutWithClearWidget ewProvidePhone;

    @Bind(R.id.llPostProvide)
    LinearLayout llPostProvide;

    //求购标题
    @Bind(R.id.ewNeedTitle)
    EditLayoutWithClearWidget ewNeedTitle;

    //求购描述
    @Bind(R.id.ewNeedDescribe)
    EditLayoutWithClearWidget ewNeedDescribe;

    //求购联系人
    @Bind(R.id.ewNeedeContact)
    EditLayoutWithClearWidget ewNeedeContact;

    @Bind(R.id.llPostNeed)
    LinearLayout llPostNeed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post);
        // Must run before initView, which uses the bound fields; it goes through the generated
        // PostActivity$$ViewBinder.
        ButterKnife.bind(this);
        if (getIntent().getExtras() != null) {
            postType = getIntent().getExtras().getString("postType");
        }
        initView();
    }

    private void initView() {
        // 判断从求购页面进入还是供应页面进入，加载对应的布局
        if (postType.equals("Needs")) {
            llPostNeed.setVisibility(View.VISIBLE);
            llPostProvide.setVisibility(View.GONE);
            // Only the visible form's widgets get initWidget and validators; the hidden form's
            // widgets are left unconfigured.
            initNeeds();
        } else if (postType.equals("Provide")) {
            llPostProvide.setVisibility(View.VISIBLE);
            llPostNeed.setVisibility(View.GONE);
            initProvide();
        }

        // 初始化公用头布局
        generalHeadLayout.setTitle("发布");
        // The back button only finishes the activity, so nothing typed is kept.
        generalHeadLayout.setBackButtonWithText(R.drawable.common_ic4_all_white, "返回", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PostActivity.this.finish();
            }
        });
    }

    private void initProvide() {
        // Arguments are label, hint, a number (150 for the descriptions, -1 for single-line
        // fields) and a checker; setSingline(false) is chained on the returned widget so the
        // description can span lines.
        ewProvideDescribe.initWidget("供应描述:", "", 150, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                // trim means whitespace-only input fails, for example three spaces show the toast
                // and return false.
                if (content.trim().length() > 0) {
                    return true;
                }
                Toast.makeText(PostActivity.this, "请填写供应描述", Toast.LENGTH_SHORT).show();
                return false;
            }
        }).setSingline(false);

        ewProvideContact.initWidget("联系人:", "请填写联系人", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                if (content.trim().length() > 0) {
                    return true;
                }
                Toast.makeText(PostActivity.this, "请填写联系人", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        ewProvidePhone.initWidget("联系电话:", "请填写联系人电话", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                if (content.trim().length() > 0) {
                    return true;
                }
                Toast.makeText(PostActivity.this, "请填写联系人电话", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

    }

    private void initNeeds() {
        ewNeedTitle.initWidget("求购标题:", "", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                if (content.trim().length() > 0) {
                    return true;
                }
                Toast.makeText(PostActivity.this, "请填写求购标题", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        ewNeedDescribe.initWidget("求购描述:", "请填写求购描述", 150, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                if (content.trim().length() > 0) {
                    return true;
                }
                Toast.makeText(PostActivity.this, "请填写求购描述", Toast.LENGTH_SHORT).show();
                return false;
            }
        }).setSingline(false);

        ewNeedeContact.initWidget("联系人:", "请填写联系人", -1, new EditLayoutWithClearWidget.ValidChecker() {
            @Override
            public boolean check(String content) {
                if (content.trim().length() > 0) {
                    return true;
                }
                Toast.makeText(PostActivity.this, "请填写联系人", Toast.LENGTH_SHORT).show();
                return false;
            }
        });
    }

    /**
     * Both buttons land here, and the branch follows postType rather than view.getId(), so either
     * button submits the form that is showing.
     */
    @OnClick({R.id.btnSubmitProvide, R.id.btnSubmitNeeds})
    public void onClick(View view) {
        // 判断从求购页面进入还是供应页面进入，发布数据
        if (postType.equals("Needs")) {
            // getContent runs before isChecked and its return is not kept; the post goes ahead
            // only when the description widget reports checked.
            ewNeedDescribe.getContent();
            if (ewNeedDescribe.isChecked()) {
                postNeeds();
            }
        } else if (postType.equals("Provide")) {
            ewProvideDescribe.getContent();
            if (ewProvideDescribe.isChecked()) {
                postProvide();
            }
        }
    }

    /**
     * 发布求购信息
     */
    private void postNeeds() {
        // Sends type "purchase" with the description text; passing this as the final argument tags
        // the request for cancelTag in onDestroy.
        ApiService.postSupplyAndProvide("purchase", ewNeedDescribe.getContent(), new OkHttpClientManager.ResultCallback<BaseResult>(getApplicationContext()) {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseResult baseResult) {
                // Any nonzero code shows the server's message and leaves the form open, so the
                // user can edit and resubmit.
                if (baseResult.getCode() == 0) {
                    Toast.makeText(PostActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    // Two tags let both the public list and the user's own list refresh; the
                    // payloads are an empty string and true.
                    EventBus.getDefault().post("", "refreshNeeds");
                    EventBus.getDefault().post(true,"refreshMineNeeds");
                    PostActivity.this.finish();
                } else {
                    Toast.makeText(PostActivity.this, baseResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    /**
     * 发布供应信息
     */
    private void postProvide() {
        // Same flow as postNeeds but with type "supply" and the supply description field.
        ApiService.postSupplyAndProvide("supply", ewProvideDescribe.getContent(), new OkHttpClientManager.ResultCallback<BaseResult>(getApplicationContext()) {
            @Override
            public void onError(Request request, Exception e) {
            }

            @Override
            public void onResponse(BaseResult baseResult) {
                if (baseResult.getCode() == 0) {
                    Toast.makeText(PostActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                    // Posts the same two refresh events as the purchase path, so listeners reload
                    // whichever kind was published.
                    EventBus.getDefault().post("", "refreshNeeds");
                    EventBus.getDefault().post(true,"refreshMineNeeds");
                    PostActivity.this.finish();
                } else {
                    Toast.makeText(PostActivity.this, baseResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels in-flight requests that postNeeds or postProvide tagged with this activity.
        OkHttpClientManager.cancelTag(this);
        EventBus.getDefault().unregister(this);
    }
}

/*
 * Sets up process-wide services when the app starts and turns push-notification clicks into screen
 * navigation. onCreate registers the application on the EventBus and keeps it in a static field
 * for getContext. It then initializes the image loader, the network helper, the Baidu map SDK and
 * the Umeng push agent. A clicked notification's custom payload goes to dealWithAction, which
 * parses it as JSON into a PushEntity and picks screens by its type. A "loginDisabled" bus event
 * logs the user out and opens the login screen.
 */
package com.garrilix.newfarmer;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.baidu.mapapi.SDKInitializer;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrilix.newfarmer.entity.PushEntity;
import com.garrilix.newfarmer.ui.homepage.GoodsDetailActivity;
import com.garrilix.newfarmer.ui.homepage.GrabActivity;
import com.garrilix.newfarmer.ui.homepage.ShopDetailActivity;
import com.garrilix.newfarmer.ui.index.ContainerActivity;
import com.garrilix.newfarmer.ui.mine.MyOrderActivity;
import com.garrilix.newfarmer.ui.mine.SellerActivity;
import com.garrilix.newfarmer.ui.usr.LoginActivity;
import com.garrilix.newfarmer.utils.NetUtil;
import com.garrilix.newfarmer.utils.UILUtils;
import com.garrilix.newfarmer.utils.UserUtils;
import com.garrilix.newfarmer.widget.H5Activity;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MApplication extends Application {
    /**
     * Application instance shared through getContext; it is assigned in onCreate, so any read
     * before that sees null.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration lets the EventBus deliver tagged events to loginDisabled for the whole
        // process lifetime; without it the "loginDisabled" event would reach no handler here.
        EventBus.getDefault().register(this);
        context = this;
        //初始化图片加载器
        UILUtils.newInstance().initConfig(this);
        //初始化网络工具
        NetUtil.inject(this);
        NetUtil.writeDebugLog();
        //百度地图初始化
        SDKInitializer.initialize(this);
        /* 友盟云推送 begin */
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        mPushAgent.setPushIntentServiceClass(null);
        // Only custom-action clicks are routed: the message's custom string is passed to
        // dealWithAction as the navigation payload.
        UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage msg) {
                dealWithAction(msg.custom);
            }
        };
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        PushAgent.getInstance(context).onAppStart();
        /* 友盟云推送 end */

    }

    public static Context getContext() {
        return context;
    }

    /**
     * Runs when any code posts with tag "loginDisabled"; the message body is ignored. The user is
     * logged out first, then the login screen is launched. FLAG_ACTIVITY_NEW_TASK is required
     * because the start goes through the application context, which is not an activity.
     */
    @Subscriber(tag = "loginDisabled")
    public void loginDisabled(String msg) {
        UserUtils.logOut(this);
        Intent intent = new Intent(getContext(), LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(intent);
    }

    /**
     * Parses a push payload and opens screens by its type. Every handled case starts the home
     * ContainerActivity first and the target screen after it, so the target lands on top of the
     * container. All starts use FLAG_ACTIVITY_NEW_TASK because they come from the application, not
     * an activity. An empty payload, a null parse result or a type outside 1 to 11 opens nothing.
     * For example, a payload of type 9 opens the container and then GoodsDetailActivity, with the
     * entity's redirect id as "goodsId".
     */
    private void dealWithAction(String msg) {
        if (!"".equals(msg)) {
            Gson gson = new Gson();
            PushEntity pushEntity = gson.fromJson(msg, new TypeToken<PushEntity>() {
            }.getType());
            if (pushEntity != null) {
                switch (pushEntity.getType()) {
                    case 1:
                    case 2:
                    case 3:
                    case 4: {
                        Intent intent = new Intent(this, ContainerActivity.class);//关于首页
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        // The tab-switch event, carrying the ibMine view id, is posted 1000 ms
                        // after the container launch rather than at once. An EventBus post reaches
                        // only subscribers that are already registered, so an immediate post could
                        // arrive before a newly started screen is listening.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                EventBus.getDefault().post(R.id.ibMine, "changeTab");
                            }

                        }, 1000);
                        break;
                    }
                    case 5:
                    case 6:
                        Intent intentOrder = new Intent(this, ContainerActivity.class);//关于首页
                        intentOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentOrder);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            @Override
                            public void run() {
                                EventBus.getDefault().post(R.id.ibMine, "changeTab");
                            }

                        }, 1000);
                        // Types 5 and 6 also open the order list in MODE_MY_ORDER right away; it
                        // starts before the delayed tab switch fires, so the tab changes
                        // underneath it.
                        Intent intentOrder2 = new Intent(this, MyOrderActivity.class);
                        intentOrder2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intentOrder2.putExtra("MODE", MyOrderActivity.MODE_MY_ORDER);
                        startActivity(intentOrder2);
                        break;
                    case 7: {//抢购
                        Intent intent = new Intent(this, ContainerActivity.class);//关于首页
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Intent intent2 = new Intent(MApplication.getContext(), GrabActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent2);
                        break;
                    }
                    case 8:
                        Intent intentStoreOrder = new Intent(this, ContainerActivity.class);//关于首页
                        intentStoreOrder.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentStoreOrder);

                        Intent intentStoreOrder2 = new Intent(this, SellerActivity.class);
                        intentStoreOrder2.putExtra("MODE", SellerActivity.APPLY_SUCCESS);
                        intentStoreOrder2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intentStoreOrder2);
                        break;
                    case 9: {//商品详情
                        Intent intent = new Intent(this, ContainerActivity.class);//关于首页
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Intent intent2 = new Intent(MApplication.getContext(), GoodsDetailActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("goodsId", pushEntity.getRedirectId());
                        startActivity(intent2);
                        break;
                    }
                    case 10: {//店铺详情
                        Intent intent = new Intent(this, ContainerActivity.class);//关于首页
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        Intent intent2 = new Intent(MApplication.getContext(), ShopDetailActivity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent2.putExtra("shopId", pushEntity.getRedirectId());
                        // The shop screen gets empty image and name extras; only the shop id comes
                        // from the payload.
                        intent2.putExtra("img", "");
                        intent2.putExtra("name", "");
                        startActivity(intent2);
                        break;
                    }
                    case 11: {//文章
                        final Intent intent = new Intent(this, ContainerActivity.class);//关于首页
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        final Intent intent2 = new Intent(getContext(), H5Activity.class);
                        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // Type 11 opens the web page at the payload's url, with the "from" extra
                        // marking it as an article.
                        intent2.putExtra("url", pushEntity.getUrl());
                        intent2.putExtra("from", "文章");
                        startActivity(intent2);
                        break;
                    }
                }
            }
        }
    }
}

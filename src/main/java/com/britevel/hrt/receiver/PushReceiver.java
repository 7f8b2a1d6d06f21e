/*
 * Turns push broadcasts into a status-bar notification. For the payload action, the raw bytes are
 * read as text and parsed by fastjson into an AdverBean. The notification shows the bean's title
 * and the raw text in a custom layout, and the bean's link decides which activity a tap opens. The
 * helper substringAfter extracts the id or URL that follows the link prefix. The client-id action
 * is only logged, and other actions are ignored.
 */
package com.britevel.hrt.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.alibaba.fastjson.JSON;
import com.britevel.hrt.R;
import com.britevel.hrt.activity.product.ProductDetailActivity;
import com.britevel.hrt.activity.web.CommonWebActivity;
import com.britevel.hrt.bean.home.AdverBean;
import com.britevel.hrt.bean.product.ProductInfoBean;
import com.britevel.hrt.config.LinkType;
import com.britevel.sdk.util.Logger;

/**
 * desc: 推送的消息接收器
 */
public class PushReceiver extends BroadcastReceiver {


    /**
     * Set at the start of every onReceive and overwritten by the next broadcast, while the method
     * body works from its parameter.
     */
    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;

        Bundle bundle = intent.getExtras();
        Logger.errorWithTag("PushReveiver", "*************** 接收到推送消息 ***************");

        // The action code selects the branch: 10001 carries task, message and payload data, and
        // 10002 carries the client id.
        switch (bundle.getInt("action")) {
            case 10001:
                // 处理收到的推送数据
                // 获取透传（payload）数据
                String taskId = bundle.getString("taskid");
                String messageId = bundle.getString("messageid");
                byte[] payload = bundle.getByteArray("payload");
                // Without payload bytes, no notification is posted at all.
                if (payload != null) {
                    // The bytes are decoded with the platform default charset.
                    String data = new String(payload);

                    Logger.errorWithTag("PushReveiver", "接收处理透传（payload）数据->" + "taskid=" + taskId + " messageid=" + messageId);
                    Logger.errorWithTag("PushReveiver", "接收处理透传（payload）数据->" + "payload=" + data);
                    // Parsing can yield null; the title calls below then pass null, and no tap
                    // target is chosen.
                    AdverBean adverBean = JSON.parseObject(data, AdverBean.class);

                    // 进行通知栏的展示
                    NotificationManager notificationManager = (NotificationManager) (context.getSystemService(Context.NOTIFICATION_SERVICE));
                    Notification.Builder builder = new Notification.Builder(context);

                    builder.setAutoCancel(true);
                    // The default sound, vibration and lights are all used.
                    builder.setDefaults(Notification.DEFAULT_ALL);
                    builder.setWhen(System.currentTimeMillis());
                    builder.setContentTitle(adverBean != null ? adverBean.getTitle() : null);
                    builder.setContentText(data);
                    builder.setSmallIcon(R.mipmap.ic_launcher);

                    // 自定义通知栏布局
                    RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.custom_notification);
                    // The builder keeps this RemoteViews reference, so the text and icon set on it
                    // afterwards still appear when build() runs.
                    builder.setContent(contentView);
                    contentView.setTextViewText(R.id.title, adverBean != null ? adverBean.getTitle() : null);
                    contentView.setTextViewText(R.id.text, data);
                    contentView.setImageViewResource(R.id.icon, R.mipmap.ic_launcher);

                    // 根据链接类型决定点击通知后的跳转
                    Context mContext = context;
                    // FLAG_ACTIVITY_NEW_TASK is needed because the activity is launched from
                    // outside any activity task.
                    Intent point_it = new Intent();
                    point_it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (null != adverBean && null != mContext) {
                        String linkTo = adverBean.getLinkTo();
                        if (!TextUtils.isEmpty(linkTo)) {
                            if (linkTo.startsWith(LinkType.HRT_DATATEMPLET.value)
                                    || linkTo.startsWith(LinkType.HRT_LIST.value)) {
                                // 这两类链接不设置跳转目标
                            } else {
                                // Example: if the goods prefix is P, the link "Pabc" gives the
                                // product id "abc", which is sent as the go_product_detail extra.
                                if (linkTo.startsWith(LinkType.HRT_GOOD.value)) {
                                    point_it.setClass(mContext, ProductDetailActivity.class);
                                    // The bean only holds the id, and just that id string goes
                                    // into the extra.
                                    ProductInfoBean productInfoBean = new ProductInfoBean();
                                    productInfoBean.id = substringAfter(linkTo, LinkType.HRT_GOOD.value);
                                    point_it.putExtra("go_product_detail", productInfoBean.id);
                                } else if (linkTo.startsWith(LinkType.HRT_URL.value)) {
                                    point_it.setClass(mContext, CommonWebActivity.class);
                                    String mUrl = substringAfter(linkTo, LinkType.HRT_URL.value);
                                    if (!TextUtils.isEmpty(mUrl) && !mUrl.startsWith("http://") && !mUrl.startsWith("https://")) {
                                        mUrl = "http://" + mUrl;
                                    }
                                    point_it.putExtra("com.britevel.hrt.EXTRA_INFO1", mUrl);
                                    // The title extra is added only when it is non-empty, so
                                    // otherwise the web screen gets no title.
                                    if (!TextUtils.isEmpty(adverBean.getTitle()))
                                        point_it.putExtra("com.britevel.hrt.EXTRA_INFO2", adverBean.getTitle());
                                }
                            }
                        }
                    }
                    // Request code 1 and notification id 1 never change, so each new push replaces
                    // the previous one, extras too. FLAG_ONE_SHOT lets the click fire only once.
                    PendingIntent contentIntent = PendingIntent.getActivity(context, 1, point_it, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
                    builder.setContentIntent(contentIntent);
                    notificationManager.notify(1, builder.build());
                }
                break;

            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                // The client id is only logged here and is not stored.
                Logger.errorWithTag("PushReveiver", "处理cid返回->" + cid);
                break;

            default:
                break;
        }
        Logger.errorWithTag("PushReveiver", "*************** 接收到推送消息 ***************");

    }

    /**
     * Returns the text after the last occurrence of key, or "" when key is absent. For example,
     * key "ab" in "xabyab1" gives "1". Callers check startsWith first, so the key is present, but
     * a later repeat of it still wins.
     */
    private static String substringAfter(String linkTo, String key) {
        return linkTo.indexOf(key) != -1 ? linkTo.substring(linkTo.lastIndexOf(key) + key.length()) : "";
    }

}

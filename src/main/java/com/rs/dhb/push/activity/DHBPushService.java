/*
 * Turns a push broadcast into a screen the user can open. onReceive parses the JSON in the
 * "custom_message" extra and picks a target activity from "model", except that a payload for a
 * company other than the stored one opens the provider switch screen instead. It then either
 * forwards the content to an open feedback chat by broadcast or posts a notification through
 * showNotification, which parses the same message again for its title and content. Unless the
 * model is "finance", it finally broadcasts "com.home.msg.budget".
 */
package com.rs.dhb.push.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.orhanobut.logger.d;
import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.rs.dhb.login.activity.ChoiseProviderActivity;
import com.rs.dhb.me.activity.FadebackDetailActivity;
import com.rs.dhb.me.activity.MoneyAccountActivity;
import com.rs.dhb.me.activity.StoreActivity;
import com.rs.dhb.message.activity.DetailSingleMessageActivity;
import com.rs.dhb.order.activity.OrderDetailActivity;
import com.rs.dhb.push.SpeechPlayer;
import com.rs.dhb.returngoods.activity.ReturnGoodsActivity;
import com.zenvidex.dhbplugin.common.PreferenceUtils;
import com.zenvidex.dhbplugin.util.StringUtils;

import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收到通知，并解析jsonObject
 */

public class DHBPushService extends BroadcastReceiver {
    private static final String TAG = DHBPushService.class.getName();

    /**
     * Any failure here, such as a null payload, ends
     * the whole receive silently after logging, so no notification and no broadcasts are sent.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        try {


            // Every branch below assigns both intent1 and id, so they are always set before the
            // notify/broadcast step uses them.
            Intent intent1;
            int id;

            String message = intent.getStringExtra("custom_message");
            d.a(TAG, new Object[]{"message=" + message});

            JSONObject obj = new JSONObject(message);
            String model = obj.optString("model");
            String storeType = obj.optString("store_type");
            String url = obj.optString("url");
            // optInt reads a missing "audio" key as 0, like the optString reads around it, so a
            // payload without this key is still handled.
            int audio = obj.optInt("audio");
            String obj_id = obj.optString("id");
            String content = obj.optString("content");
            String title = obj.optString("title");
            String company_id = obj.optString("company_id");
            // The company check comes first, so a push for another company opens
            // ChoiseProviderActivity whatever its model; an empty stored id skips the check
            // entirely.
            String currCompanyID = PreferenceUtils.getString(context, "companyid");
            Uri defaultSoundUri = null;
            if (!StringUtils.isEmpty(currCompanyID) && !currCompanyID.equals(company_id)) {//公司ID不同就切换
                intent1 = new Intent(context, com.rs.dhb.login.activity.ChoiseProviderActivity.class);
                intent1.putExtra("isfirst", false);
                intent1.putExtra("from", "push");
                intent1.putExtra("company_id", company_id);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                // nextInt(10000) + 1 gives 1 to 10000; this value is both the notification id and
                // the PendingIntent request code, so two pushes drawing the same number share one
                // notification slot.
                id = new Random().nextInt(10000) + 1;

            } else if ("order".equals(model)) {//订单详情
                intent1 = new Intent(context, OrderDetailActivity.class);
                intent1.putExtra("orderid", obj_id);
                intent1.putExtra("from", "push");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                id = new Random().nextInt(10000) + 1;
            } else if ("returns".equals(model)) {
                intent1 = new Intent(context, ReturnGoodsActivity.class);
                intent1.putExtra("orderid", obj_id);
                intent1.putExtra("from", "push");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                id = new Random().nextInt(10000) + 1;
            } else if ("msg_post".equals(model)) {//帖子模块
                intent1 = new Intent(context, FadebackDetailActivity.class);
                intent1.putExtra("from", "push");
                intent1.putExtra("title", AppHelper.appContext.getString(R.string.liuyanzixun_djw));
                intent1.putExtra("post_title_id", obj_id);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                id = new Random().nextInt(10000) + 1;
            } else if ("finance".equals(model)) {//预存账户
                intent1 = new Intent(context, MoneyAccountActivity.class);
                intent1.putExtra("from", "push");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                id = new Random().nextInt(10000) + 1;
            } else if ("store".equals(model)) {//商城
                // Only audio == 1 with store_type "order" sets a custom sound; in every other case
                // defaultSoundUri stays null and the notification gets no explicit sound.
                if (audio == 1) {
                    // optString returns an empty string for a missing key, never null, so this
                    // string switch cannot throw; an empty store_type falls to default.
                    switch (storeType) {
                        case "order":
                            SpeechPlayer.getInstance().getAudioManager(context);
                            defaultSoundUri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.furcrdnr);
                            break;
                        default:
                            break;
                    }
                }
                intent1 = new Intent(context, StoreActivity.class);
                // Replaces the {{SKEY}} placeholder with appName and appends "&from=android"; the
                // suffix starts with "&", so it extends an existing query, e.g. "...?k={{SKEY}}"
                // becomes "...?k=" + appName + "&from=android".
                intent1.putExtra("adUrl", url.replace("{{SKEY}}", AppHelper.appName) + "&from=android");
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                id = new Random().nextInt(10000) + 1;
            } else {//系统消息
                intent1 = new Intent(context, DetailSingleMessageActivity.class);
                intent1.putExtra("from", "push");
                intent1.putExtra("type", "custom");
                intent1.putExtra("detailItem", obj_id);
                intent1.putExtra("title", title);
                intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED | Intent.FLAG_ACTIVITY_NEW_TASK);
                id = new Random().nextInt(10000) + 1;
            }
            // When the user is already viewing the chat for this same post, the content goes
            // straight to that screen by broadcast and no notification is shown; the null check
            // keeps equals from running on a missing chatID.
            if (PreferenceUtils.getBoolean(context, "isChatNow") && "msg_post".equals(model) &&
                    PreferenceUtils.getString(context, "chatID") != null
                    && PreferenceUtils.getString(context, "chatID").equals(obj_id)) {
                Intent intent2 = new Intent("fadeback.detail.activity");
                intent2.putExtra("content", content);
                context.sendBroadcast(intent2);

            } else {
                showNotification(context, message, intent1, id, defaultSoundUri);

            }
            // This runs after either delivery path, so every model except "finance" also triggers
            // the home screen broadcast.
            if (!"finance".equals(model)) {
                Intent intent2 = new Intent("com.home.msg.budget");
                context.sendBroadcast(intent2);
            }
        } catch (Exception e) {
            d.b(TAG, e.getMessage());
        }
    }

    /**
     * random is reused as the PendingIntent request code and the notification id; a null sound
     * leaves the builder's sound unset.
     */
    private void showNotification(Context context, String message,
                                  Intent intent, int random, Uri sound) {
        NotificationManager notiman = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String NOTIFICATION_CHANNEL_NAME = context.getString(R.string.channel_name);
        // Notification channels exist only from Android O; creating a channel that already exists
        // is a no-op, so calling this on every push is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "channel_id_dhb";
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
            notiman.createNotificationChannel(notificationChannel);
        }
        // The same channel id is passed on all versions; below O the compat builder ignores it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "channel_id_dhb");
        builder.setAutoCancel(true);
        JSONObject jsonObject = null;
        String title = "", content = "";
        try {
            jsonObject = new JSONObject(message);
            // getString throws when a key is missing, unlike the optString reads in onReceive;
            // jsonObject is already assigned by then, so a payload without "title" or "content"
            // still posts a notification with empty text.
            title = jsonObject.getString("title");
            content = jsonObject.getString("content");
        } catch (JSONException e) {

            e.printStackTrace();
        }
        // Only a message that fails to parse as JSON at all leaves jsonObject null and posts
        // nothing.
        if (jsonObject != null) {
            builder.setContentText(content);
            builder.setContentTitle(title);
            // DEFAULT_SOUND is not included, so sound comes only from setSound below.
            builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE);

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
            builder.setLargeIcon(bitmap);
            //设置Notification可以点击
            PendingIntent pendingIntent = PendingIntent.getActivity(context, random, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            if (sound != null) {
                builder.setSound(sound);
            }
            Notification notification = builder.build();
            // Assigning rather than OR-ing replaces the whole flags field with auto-cancel alone.
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            //发出消息
            notiman.notify(random, notification);
        }
    }
}

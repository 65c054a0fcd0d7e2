/*
 * Stand-in for the NetEase IM (NIM) SDK, which is not served: notification texts (format strings take the sender or title).
 */
package com.netease.nimlib;

public class NimStrings {
    public String status_bar_ticker_text = "%s 发来一条新消息";
    public String status_bar_hidden_message_content = "你收到一条新消息";
    public String status_bar_image_message = "%s 发来一张图片";
    public String status_bar_audio_message = "%s 发来一段语音";
    public String status_bar_video_message = "%s 发来一段视频";
    public String status_bar_file_message = "%s 发来一个文件";
    public String status_bar_location_message = "%s 分享了一个地理位置";
    public String status_bar_notification_message = "%s: 通知消息";
    public String status_bar_custom_message = "%s 发来一条消息";
    public String status_bar_avchat_message = "%s: 音视频通话";
    public String status_bar_tip_message = "%s: 提醒消息";
    public String status_bar_unsupported_message = "%s 发来一条消息";
}

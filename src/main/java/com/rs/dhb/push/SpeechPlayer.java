/*
 * A singleton that speaks text aloud with TextToSpeech and raises the notification stream volume.
 * The first getAudioManager call caches the AudioManager, saves the current notification volume
 * and sets that stream to its maximum. restoreVolume later writes the saved value back. speak
 * builds a new engine unless one is still speaking, and InitListener speaks the text once the
 * engine has started.
 */
package com.rs.dhb.push;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.rs.push.R;
import com.rs.dhb.base.app.AppHelper;
import com.zenvidex.dhbplugin.toast.ToastUtils;

import java.util.Locale;

/**
 * 语音播报 单例类
 */

public class SpeechPlayer {

    private TextToSpeech tts;
    private static SpeechPlayer instance;
    /**
     * Holds -1 until the first getAudioManager call saves the real notification volume; it is
     * static, so it is shared across calls.
     */
    private static int savedVolume = -1;
    private static AudioManager audioManager;
    private static int maxVolume;

    public static synchronized SpeechPlayer getInstance() {
        if (instance == null) {
            instance = new SpeechPlayer();
        }
        return instance;
    }

    public AudioManager getAudioManager(Context context) {
        // 调整音量
        if (audioManager == null) {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
            maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
            audioManager.setStreamVolume(AudioManager.STREAM_NOTIFICATION, maxVolume, AudioManager.FLAG_PLAY_SOUND);
        }
        return audioManager;
    }

    public void restoreVolume(Context context) {
        // Going through getAudioManager means a first call here saves the volume and maxes it,
        // then sets it straight back to the value it just saved.
        getAudioManager(context).setStreamVolume(AudioManager.STREAM_NOTIFICATION, savedVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    public void speak(Context context, String text) {
        // A request made while speech is playing is dropped, not queued: a second speak during
        // playback does nothing.
        if (tts == null || !tts.isSpeaking()) {
            tts = new TextToSpeech(context, new InitListener(text));
            tts.setPitch(1.0f);
            tts.setSpeechRate(1.0f);
        }
    }

    private class InitListener implements TextToSpeech.OnInitListener {

        private String text;

        public InitListener(String text) {
            this.text = text;
        }

        @Override
        public void onInit(int status) {
            if (status == TextToSpeech.SUCCESS) {
                // If Chinese voice data is missing or unsupported, a toast is shown and nothing is
                // spoken.
                int result = tts.setLanguage(Locale.CHINA);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    ToastUtils.show(AppHelper.appContext, AppHelper.appContext.getString(R.string.shujudiu_io3));
                } else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

                        @Override
                        public void onStart(String s) {

                        }

                        @Override
                        public void onDone(String s) {
                            // Frees the engine once the utterance ends; the tts field still refers
                            // to it, and the next speak call replaces it.
                            tts.shutdown();
                        }

                        @Override
                        public void onError(String s) {

                        }

                    });
                    // QUEUE_FLUSH drops any utterances still queued, and "ttsId" is the utterance
                    // id passed to the progress listener.
                    tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "ttsId");
                }
            }
        }

    }

}

package com.rs.dhb.permissions.text;

/**
 * Texts shown when the app explains why it asks for permissions.
 */
public class PermissionText {
    public static final String RATIONALE_TITLE = "权限申请";
    /**
     * The message names the camera, phone and microphone permissions; change it when the requested
     * permissions change.
     */
    public static final String RATIONALE_MESSAGE = "为了正常使用扫码、电话和语音功能，请允许相机、电话和麦克风权限";
}

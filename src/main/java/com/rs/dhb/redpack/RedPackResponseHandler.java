package com.rs.dhb.redpack;

import com.loopj.android.http.TextHttpResponseHandler;

/**
 * Receives the text answer of a red packet request sent through GzipRequestSender.
 */
public abstract class RedPackResponseHandler extends TextHttpResponseHandler {
}

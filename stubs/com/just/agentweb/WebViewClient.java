// Stand-in for AgentWeb 4.x (com.just.agentweb) WebViewClient, which is not served: the web client a page
// hands to its AgentWeb holder; it behaves as the platform WebViewClient.
package com.just.agentweb;

public class WebViewClient extends android.webkit.WebViewClient {
}

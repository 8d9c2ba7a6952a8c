// Stand-in for the Sina Weibo SDK 4.x (com.sina.weibo.sdk): the message shareMessage sends.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public WebpageObject mediaObject;
}

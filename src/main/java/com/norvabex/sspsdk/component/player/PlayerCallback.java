package com.norvabex.sspsdk.component.player;

/**
 * PlayerView 子类的回调
 */
public interface PlayerCallback {
}

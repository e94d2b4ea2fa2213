/* Stand-in for the billing SDK (com.gugame.gusdk), which cannot be had here: only the members the game calls. */
package com.gugame.gusdk;

/** Hands orders and exit on to the channel SDK. */
public interface OtherSDKCallback {
	void pay(String payCode, String payInfo);
	void orherExit();
}

/* Stand-in for the channel SDK (com.gugame.othersdk), which cannot be had here: only the members the game calls. */
package com.gugame.othersdk;

public interface GuGameOtherCallback {
	void paySusses();
	void payFaild(String reason);
	void payCancal();
}

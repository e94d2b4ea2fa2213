/* Stand-in for the billing SDK (com.gugame.gusdk), which cannot be had here: only the members the game calls. */
package com.gugame.gusdk;

public interface GuGameCallback {
	void paySusses();
	void payFaild();
	void payCancal();
}

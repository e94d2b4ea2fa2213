/* Stand-in for the billing SDK (com.gugame.gusdk), which cannot be had here: only the members the game calls. */
package com.gugame.gusdk;

/** The billing SDK's server switches and start-up, handed to the game. */
public interface BuyInfoCallback {
	void setdrop(int d1, int d2, int d3);
	void setSound(boolean enabled);
	void setKong(int k, int g, int v, int p);
	void setHappiness(int s1, int j1, int a1);
	void setMyDlog(int value);
	void setMianFei(int value);
	void setMonth(int value);
	void setOtherKong(String yb, String lb, String db);
	void onCreateAfter();
}

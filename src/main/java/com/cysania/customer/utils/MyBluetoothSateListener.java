/*
 * Callback set for device events: discovery, band and toilet connect or disconnect, their raw byte
 * messages, and device updates.
 */
package com.cysania.customer.utils;

import com.cysania.customer.data.EntityDevice;

public interface MyBluetoothSateListener {

	void discovery();

	void connectBand(EntityDevice band);

	void disConnectBand();

	void connectToilet(EntityDevice toilet);

	void disConnectToilet();

	void receiverBandMessage(byte[] msg);

	void receiverToiletMessage(byte[] msg);

	void update(EntityDevice device);



}

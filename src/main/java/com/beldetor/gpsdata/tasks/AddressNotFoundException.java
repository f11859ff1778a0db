package com.beldetor.gpsdata.tasks;

/**
 * A geocoding look-up that finished without error but matched no address.
 */
public class AddressNotFoundException extends Exception {
	public AddressNotFoundException() {
		super();
	}
}
